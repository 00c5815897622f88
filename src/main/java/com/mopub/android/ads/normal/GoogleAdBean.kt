/*
 * Wraps each network's loaded ad in a bean the app can use without knowing the network. The format
 * base classes implement the markers from AdListenerContract and carry the slot id. Native and
 * banner beans keep the network's view and place it through showIn, and the interstitial beans
 * forward show() to the network's interstitial object.
 */
package com.mopub.android.ads.normal

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView

/**
 * The loaded ads, one bean for each network and format. A native or banner bean shows the network's
 * ad view in a container; an interstitial bean shows the network's interstitial.
 */
class GoogleAdBean {

    /**
     * The view stays private, so show() is the only way to put it on screen, and each show moves
     * the same view rather than a copy.
     */
    abstract class NativeAd(private val view: View, val slotId: String) :
        AdListenerContract.BaseNativeAd {
        fun show(container: ViewGroup?) = showIn(view, container)
    }

    abstract class BannerAd(private val view: View, val slotId: String) :
        AdListenerContract.BaseBannerAd {
        fun show(container: ViewGroup?) = showIn(view, container)
    }

    abstract class InterstitialAd(val slotId: String) : AdListenerContract.BaseInterstitialAd {
        abstract fun show()
    }

    class MoPubNativeAd(view: View, slotId: String) : NativeAd(view, slotId)

    class FacebookNativeAd(view: View, val nativeAd: com.facebook.ads.NativeAd, slotId: String) :
        NativeAd(view, slotId)

    class AdMobNativeAd(adView: UnifiedNativeAdView, slotId: String) : NativeAd(adView, slotId)

    class MoPubBannerAd(moPubView: MoPubView, slotId: String) : BannerAd(moPubView, slotId)

    class FacebookBannerAd(adView: com.facebook.ads.AdView, slotId: String) :
        BannerAd(adView, slotId)

    class AdMobBannerAd(adView: com.google.android.gms.ads.AdView, slotId: String) :
        BannerAd(adView, slotId)

    /**
     * The MoPub interstitial may be null, and show() then does nothing.
     */
    class MoPubInterstitialAd(private val interstitial: MoPubInterstitial?, slotId: String) :
        InterstitialAd(slotId) {
        override fun show() {
            interstitial?.show()
        }
    }

    class FacebookInterstitialAd(
        private val interstitialAd: com.facebook.ads.InterstitialAd,
        slotId: String
    ) : InterstitialAd(slotId) {
        override fun show() = interstitialAd.show()
    }

    class AdMobInterstitialAd(
        private val interstitialAd: com.google.android.gms.ads.InterstitialAd,
        slotId: String
    ) : InterstitialAd(slotId) {
        override fun show() = interstitialAd.show()
    }
}

/**
 * Takes the view out of the parent it was shown in before and adds it to the container.
 */
private fun showIn(view: View, container: ViewGroup?) {
    (view.parent as? ViewGroup)?.removeView(view)
    // Detaching first is needed because Android refuses to add a view that still has a parent. A
    // null container still detaches the view, so show(null) takes the ad off screen.
    container?.addView(view)
}
