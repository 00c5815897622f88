/*
 * Turns one slot request into a chain of attempts. Each public method passes a start lambda that
 * builds the listener for a dsp's name and calls its load(), and the private load() walks the
 * slot's dsp list by index. Every attempt gets a new callback holding its own index, so a failure
 * starts index + 1 and only the end of the list reaches the caller's onAdError. Loaded, click and
 * close pass straight to the caller. GoConfig.slots is read afresh at each attempt.
 */
package com.mopub.android.ads.normal

import android.content.Context
import com.android.go.R
import com.facebook.ads.internal.pub.mediation.AdNetworkListeners
import com.facebook.ads.internal.pub.mediation.NativeViewBuilder

/**
 * Loads the ad of a slot through the networks GoConfig lists for it, first to last. A network's
 * error moves on to the next one; after the last, the listener gets the error.
 */
class GoAdMgr {

    /**
     * style 0 is go_native_ad, the one native layout the SDK ships.
     */
    fun loadNative(
        context: Context,
        slotId: String,
        style: Int,
        listener: AdListenerContract.NativeLoadListener
    ) {
        val layoutId = R.layout.go_native_ad
        val viewBuilder = NativeViewBuilder.Default
        // The bean arrives typed only as BaseNativeAd; as? turns a bean of any other class into
        // null instead of throwing, and the listener is still called, with null.
        load<AdListenerContract.BaseNativeAd>(slotId, 0, listener, {
            listener.onAdLoaded(it as? GoogleAdBean.NativeAd)
        }) { dsp, callback ->
            when (dsp.name) {
                // Dispatch is on dsp.name alone: a name that is neither MOPUB nor FACEBOOK,
                // whether ADMOB or any other string, builds the AdMob listener.
                GoConfig.MOPUB -> AdNetworkListeners.MoPubNativeListener(
                    context, dsp.adUnitId, dsp.name, layoutId, viewBuilder, slotId, callback
                ).load()
                GoConfig.FACEBOOK -> AdNetworkListeners.FacebookNativeListener(
                    context, dsp.adUnitId, dsp.name, layoutId, viewBuilder, slotId, callback
                ).load()
                else -> AdNetworkListeners.AdMobNativeListener(
                    context, dsp.adUnitId, dsp.name, layoutId, viewBuilder, slotId, callback
                ).load()
            }
        }
    }

    fun loadBanner(context: Context, slotId: String, listener: AdListenerContract.BannerLoadListener) {
        load<AdListenerContract.BaseBannerAd>(slotId, 0, listener, {
            listener.onAdLoaded(it as? GoogleAdBean.BannerAd)
        }) { dsp, callback ->
            when (dsp.name) {
                GoConfig.MOPUB -> AdNetworkListeners.MoPubBannerListener(
                    context, dsp.adUnitId, dsp.name, slotId, callback
                ).load()
                GoConfig.FACEBOOK -> AdNetworkListeners.FacebookBannerListener(
                    context, dsp.adUnitId, dsp.name, slotId, callback
                ).load()
                else -> AdNetworkListeners.AdMobBannerListener(
                    context, dsp.adUnitId, dsp.name, slotId, callback
                ).load()
            }
        }
    }

    fun loadInterstitial(
        context: Context,
        slotId: String,
        listener: AdListenerContract.InterstitialLoadListener
    ) {
        load<AdListenerContract.BaseInterstitialAd>(slotId, 0, listener, {
            listener.onAdLoaded(it as? GoogleAdBean.InterstitialAd)
        }) { dsp, callback ->
            when (dsp.name) {
                GoConfig.MOPUB -> AdNetworkListeners.MoPubInterstitialListener(
                    context, dsp.adUnitId, dsp.name, slotId, callback
                ).load()
                GoConfig.FACEBOOK -> AdNetworkListeners.FacebookInterstitialListener(
                    context, dsp.adUnitId, dsp.name, slotId, callback
                ).load()
                else -> AdNetworkListeners.AdMobInterstitialListener(
                    context, dsp.adUnitId, dsp.name, slotId, callback
                ).load()
            }
        }
    }

    /**
     * Starts the network at index of the slot with a callback that hands loaded, click and close on
     * to the listener, and on an error starts the next network, or reports the error after the last.
     */
    private fun <T> load(
        slotId: String,
        index: Int,
        listener: AdListenerContract.LoadListener<*>,
        loaded: (T?) -> Unit,
        start: (GoConfig.Dsp, AdNetworkListeners.AdCallback<T>) -> Unit
    ) {
        // A slot missing from the table reads as an empty list, so index 0 is already past the end
        // and the caller gets the error below without any network being started.
        val dsps = GoConfig.slots[slotId].orEmpty()
        if (index >= dsps.size) {
            // The caller sees this text only for a slot with no networks; after real attempts it
            // gets the last network's own message instead.
            listener.onAdError("no ad network for slot $slotId")
            return
        }
        // Each attempt's callback captures index, so a network's failure moves on from that
        // network's position. A second onAdError from the same attempt starts the next network
        // again, because nothing here remembers that it already moved on.
        start(dsps[index], object : AdNetworkListeners.AdCallback<T> {
            override fun onAdLoaded(ad: T?) = loaded(ad)

            override fun onAdClick() = listener.onAdClick()

            // Native and banner listeners have no close, so for them the cast yields null and the
            // close is dropped.
            override fun onAdClose() {
                (listener as? AdListenerContract.InterstitialLoadListener)?.onAdClose()
            }

            // Traced for 720001 (facebook, admob, mopub): a facebook error at index 0 starts admob
            // at 1, and an admob error starts mopub at 2. A mopub error then finds that 3 is not
            // below 3, and only its message is passed to the listener.
            override fun onAdError(message: String, slotId: String, type: String) {
                if (index + 1 < dsps.size) {
                    load(slotId, index + 1, listener, loaded, start)
                } else {
                    listener.onAdError(message)
                }
            }
        })
    }

    companion object {
        private val instance = GoAdMgr()

        fun getInstance() = instance
    }
}
