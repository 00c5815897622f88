/*
 * Declares the types that pass between GoAdMgr, the network listeners and the app: empty marker
 * interfaces for each format, which the GoogleAdBean classes implement, and listeners typed to the
 * bean of their format. Only the interstitial listener has onAdClose, and GoAdMgr forwards a close
 * to no other listener.
 */
package com.mopub.android.ads.normal

/**
 * The two sides of an ad load. The Base types are what the network listeners hand to GoAdMgr; the
 * LoadListeners are what the app gives GoAdMgr, and they get the GoogleAdBean of the loaded ad.
 */
class AdListenerContract {

    interface BaseNativeAd

    interface BaseBannerAd

    interface BaseInterstitialAd

    /**
     * onAdError is called once, after the last network of the slot has failed.
     */
    interface LoadListener<T> {
        fun onAdLoaded(ad: T?)
        fun onAdError(errorCode: String)
        fun onAdClick()
    }

    interface NativeLoadListener : LoadListener<GoogleAdBean.NativeAd>

    interface BannerLoadListener : LoadListener<GoogleAdBean.BannerAd>

    interface InterstitialLoadListener : LoadListener<GoogleAdBean.InterstitialAd> {
        fun onAdClose()
    }
}
