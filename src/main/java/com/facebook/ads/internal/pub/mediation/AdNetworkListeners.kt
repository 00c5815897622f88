/*
 * Adapts interstitial, banner and native ads from the MoPub, Facebook Audience Network and Google
 * Mobile Ads SDKs to one AdCallback interface. Each nested listener gets a context, ad unit id,
 * dspName, slotId and callback, and nothing is requested until its load() runs. load() records a
 * load start, sets a GoSdk boolean under a constant key for that class, attaches the listener to
 * the SDK object and starts the request. The SDK then calls back into the listener, which records
 * the event through AdTracking.AdEventTracker and forwards it to the AdCallback, wrapping loaded
 * ads in GoogleAdBean types. Error callbacks forward only while that key is true and then set it
 * false, so one load() yields at most one forwarded SDK error.
 */
package com.facebook.ads.internal.pub.mediation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.go.R
import com.facebook.ads.Ad
import com.facebook.ads.AdChoicesView
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.mopub.android.ads.normal.AdListenerContract
import com.mopub.android.ads.normal.GoSdk
import com.mopub.android.ads.normal.GoogleAdBean
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.ViewBinder
import java.util.EnumSet

/**
 * Holds only nested types and no state of its own, so callers create the listeners directly as
 * AdNetworkListeners.X.
 */
class AdNetworkListeners {

    /**
     * Receives what every listener forwards. T is the wrapper base type for the format
     * (interstitial, banner or native), and the loaded value is always a GoogleAdBean wrapper
     * built by the listener.
     */
    interface AdCallback<T> {
        fun onAdLoaded(ad: T?)
        fun onAdClick()
        fun onAdClose()
        /**
         * message is the network's error text or code, slotId is the listener's own slot, and type
         * is the name of the AdTracking.AdType constant for the network and format, for example
         * AdmobBanner.
         */
        fun onAdError(message: String, slotId: String, type: String)
    }

    /**
     * Requests a MoPub interstitial on the activity that AdActivityProvider reports as current,
     * and reports click, dismissal, load and failure as a BaseInterstitialAd.
     */
    class MoPubInterstitialListener : MoPubInterstitial.InterstitialAdListener {

        private val context: Context
        private val adUnitId: String?
        private val dspName: String
        private val slotId: String
        private val listener: AdCallback<AdListenerContract.BaseInterstitialAd>

        constructor(
            context: Context,
            adUnitId: String?,
            dspName: String,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseInterstitialAd>
        ) {
            this.context = context
            this.adUnitId = adUnitId
            this.dspName = dspName
            this.slotId = slotId
            this.listener = listener
        }

        /**
         * Created only by load(), and only when a current activity exists. It is the object
         * wrapped into the loaded ad, so it stays null until load() gets past the activity check.
         */
        private var moPubInterstitial: MoPubInterstitial? = null

        /**
         * Reports a load only when the SDK says the interstitial is ready. A null or not-ready
         * interstitial produces no tracking and no callback. The wrapper is built from the
         * moPubInterstitial field set in load().
         */
        override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
            interstitial?.apply {
                if (isReady) {
                    AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
                    listener.onAdLoaded(GoogleAdBean.MoPubInterstitialAd(moPubInterstitial, slotId))
                }
            }
        }

        /**
         * Forwards only while go_mopub_inters_load is true and then sets it false, so repeated
         * failure callbacks after one load() give one report. A null errorCode appears in the
         * message as the text null.
         */
        override fun onInterstitialFailed(
            interstitial: MoPubInterstitial?,
            errorCode: MoPubErrorCode?
        ) {
            if (GoSdk.getBoolean("go_mopub_inters_load", false)) {
                AdTracking.AdEventTracker.trackError(slotId, dspName, "MoPub moPubInterstitial error $errorCode")
                listener.onAdError(
                    "MoPub moPubInterstitial error $errorCode",
                    slotId,
                    AdTracking.AdType.MoPubInters.name
                )
                GoSdk.setBoolean("go_mopub_inters_load", false)
            }
        }

        /**
         * Showing is not reported; only click and dismissal reach the callback.
         */
        override fun onInterstitialShown(interstitial: MoPubInterstitial?) {

        }

        override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
            AdTracking.AdEventTracker.trackClick(slotId, dspName)
            listener.onAdClick()
        }

        override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
            AdTracking.AdEventTracker.trackClose(slotId, dspName)
            listener.onAdClose()
        }

        /**
         * Call once per request. The flag is set before the activity check. When there is no
         * current activity, the error is reported directly, no interstitial is created, and the
         * flag is left as set.
         */
        fun load() {
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            GoSdk.setBoolean("go_mopub_inters_load", true)
            val activity = AdActivityProvider.getInstance().currentActivity()
            if (activity == null) {
                AdTracking.AdEventTracker.trackError(slotId, dspName, "MoPub no activity")
                listener.onAdError("MoPub no activity", slotId, AdTracking.AdType.MoPubInters.name)
                return
            }
            // A null ad unit id is passed to MoPub as an empty string.
            moPubInterstitial = MoPubInterstitial(activity, adUnitId ?: "")
            moPubInterstitial?.setInterstitialAdListener(this)
            moPubInterstitial?.load()
        }
    }

    /**
     * Loads a MoPub banner into a MoPubView created at construction and hands that same view to
     * the callback.
     */
    class MoPubBannerListener : MoPubView.BannerAdListener {

        private val adUnitId: String?
        private val dspName: String
        private val slotId: String
        private val listener: AdCallback<AdListenerContract.BaseBannerAd>
        private var moPubView: MoPubView

        constructor(
            context: Context,
            adUnitId: String?,
            dspName: String,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseBannerAd>
        ) {
            this.adUnitId = adUnitId
            this.dspName = dspName
            this.slotId = slotId
            this.listener = listener
            // The view exists from construction, so onBannerLoaded can wrap it, while load() only
            // sets its listener and ad unit on it.
            moPubView = MoPubView(context)
        }

        /**
         * Forwards only the first failure after load(), using go_mopub_banner_load. The error
         * code's text, or an empty string when it is null, serves as both the tracked message and
         * the forwarded message.
         */
        override fun onBannerFailed(
            banner: com.mopub.mobileads.MoPubView?,
            errorCode: MoPubErrorCode?
        ) {
            if (GoSdk.getBoolean("go_mopub_banner_load", false)) {
                AdTracking.AdEventTracker.trackError(
                    slotId,
                    dspName,
                    errorCode?.toString() ?: ""
                )
                listener.onAdError(
                    errorCode?.toString() ?: "",
                    slotId,
                    AdTracking.AdType.MoPubBanner.name
                )
                GoSdk.setBoolean("go_mopub_banner_load", false)
            }
        }

        override fun onBannerClicked(banner: com.mopub.mobileads.MoPubView?) {
            AdTracking.AdEventTracker.trackClick(slotId, dspName)
            listener.onAdClick()
        }

        override fun onBannerExpanded(banner: com.mopub.mobileads.MoPubView?) {

        }

        override fun onBannerCollapsed(banner: com.mopub.mobileads.MoPubView?) {

        }

        /**
         * Wraps the constructor's moPubView, the view that load() asked to load, rather than the
         * callback argument.
         */
        override fun onBannerLoaded(banner: com.mopub.mobileads.MoPubView?) {
            AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
            listener.onAdLoaded(GoogleAdBean.MoPubBannerAd(moPubView, slotId))
        }

        /**
         * The listener is attached before loadAd() so that load results reach this object.
         */
        fun load() {
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            GoSdk.setBoolean("go_mopub_banner_load", true)
            moPubView.setBannerAdListener(this)
            moPubView.setAdUnitId(adUnitId)
            moPubView.loadAd()
        }
    }

    /**
     * Requests a MoPub native ad through a static renderer whose ids come from viewBuilder, then
     * renders the ad into a new view and reports that view as a BaseNativeAd.
     */
    class MoPubNativeListener : MoPubNative.MoPubNativeNetworkListener {
        private val context: Context
        private val adUnitId: String
        private val dspName: String
        private val layoutId: Int
        private val viewBuilder: NativeViewBuilder
        val slotId: String

        constructor(
            context: Context,
            adUnitId: String,
            dspName: String,
            layoutId: Int,
            viewBuilder: NativeViewBuilder,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseNativeAd>
        ) {
            this.context = context
            this.adUnitId = adUnitId
            this.dspName = dspName
            this.layoutId = layoutId
            this.viewBuilder = viewBuilder
            this.slotId = slotId
            this.listener = listener
        }

        val listener: AdCallback<AdListenerContract.BaseNativeAd>
        /**
         * Replaced on each load(). It is readable from outside, but only this class assigns it.
         */
        var moPubNative: MoPubNative? = null
            private set
        /**
         * Latest ad from onNativeLoad. buildAd reads it from this field rather than from a
         * parameter.
         */
        private var nativeAd: com.mopub.nativeads.NativeAd? = null
        /**
         * A null ad is ignored. Otherwise the ad is stored first, because buildAd reads it back
         * from the field. When buildAd returns null, neither tracking nor the callback runs.
         */
        override fun onNativeLoad(ad: com.mopub.nativeads.NativeAd?) {
            ad?.apply {
                nativeAd = this
                buildAd(dspName)?.apply {
                    AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
                    listener.onAdLoaded(this)
                }
            }
        }

        /**
         * Uses go_mopub_native_load. The callback gets errorCode.toString(), which is the text
         * null for a null code, while tracking gets the same code prefixed with errorCode-.
         */
        override fun onNativeFail(errorCode: NativeErrorCode?) {
            if (GoSdk.getBoolean("go_mopub_native_load", false)) {
                AdTracking.AdEventTracker.trackError(
                    slotId,
                    dspName,
                    "errorCode-$errorCode"
                )
                listener.onAdError(
                    errorCode.toString(),
                    slotId,
                    AdTracking.AdType.MopubNative.name
                )
                GoSdk.setBoolean("go_mopub_native_load", false)
            }
        }

        /**
         * createAdView inflates through the renderer that load() registered, renderAdView fills in
         * the assets, and prepare attaches the SDK's impression and click tracking to the view.
         * The dspName parameter shadows the field, but onNativeLoad passes the field, so the two
         * match.
         */
        private fun buildAd(dspName: String): AdListenerContract.BaseNativeAd? {
            nativeAd?.apply {
                val view = createAdView(context, null)
                nativeAd?.renderAdView(view)
                nativeAd?.prepare(view)
                // Looked up by the fixed id that buildViewBinder binds as the main image, then
                // forced visible.
                val imageView = view.findViewById<ImageView>(R.id.mopub_native_ad_media_image)
                imageView?.apply {
                    visibility = View.VISIBLE
                }
                // Clicks go to tracking and the callback; impressions are not reported.
                nativeAd?.setMoPubNativeEventListener(object :
                    com.mopub.nativeads.NativeAd.MoPubNativeEventListener {
                    override fun onImpression(view: View?) {
                    }

                    override fun onClick(view: View?) {
                        AdTracking.AdEventTracker.trackClick(slotId, dspName)
                        listener.onAdClick()
                    }


                })
                // The wrapper holds only the rendered view and slotId, not the MoPub ad object.
                return GoogleAdBean.MoPubNativeAd(view, slotId)
            }
            // Reached only when nativeAd is null.
            AdTracking.AdLogger.logError("MoPub Native buildAd = null")
            return null
        }

        /**
         * Creates the MoPubNative with this as the network listener. The renderer is registered
         * before makeRequest, so a returned ad can be rendered. The request asks for five assets:
         * title, text, call to action, main image and icon.
         */
        fun load() {
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            GoSdk.setBoolean("go_mopub_native_load", true)
            moPubNative = MoPubNative(context, adUnitId, this)

            val viewBinder = buildViewBinder().build()
            val staticNativeAdRenderer = MoPubStaticNativeAdRenderer(viewBinder)
            moPubNative?.registerAdRenderer(staticNativeAdRenderer)
            val desiredAssets: EnumSet<RequestParameters.NativeAdAsset> = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE
            )
            val requestParameters = RequestParameters.Builder()
                .desiredAssets(desiredAssets)
                .build()
            moPubNative?.makeRequest(requestParameters)
        }

        /**
         * Binds only the ids that viewBuilder reports as non-negative, so a negative id leaves
         * that asset unbound. For the main image, viewBuilder's id only decides whether to bind;
         * the id actually bound is always R.id.mopub_native_ad_media_image. Example: mainImageId()
         * = -1 and titleId() = 5 binds the title to view 5 and binds no main image.
         */
        private fun buildViewBinder(): ViewBinder.Builder {
            val builder = ViewBinder.Builder(layoutId)
            if (viewBuilder.mainImageId() >= 0) {
                builder.mainImageId(R.id.mopub_native_ad_media_image)
            }

            if (viewBuilder.iconImageId() >= 0) {
                builder.iconImageId(viewBuilder.iconImageId())
            }

            if (viewBuilder.titleId() >= 0) {
                builder.titleId(viewBuilder.titleId())
            }

            if (viewBuilder.textId() >= 0) {
                builder.textId(viewBuilder.textId())
            }

            if (viewBuilder.callToActionId() >= 0) {
                builder.callToActionId(viewBuilder.callToActionId())
            }
            if (viewBuilder.privacyInformationIconImageId() >= 0) {
                builder.privacyInformationIconImageId(viewBuilder.privacyInformationIconImageId())
            }
            return builder
        }
    }


    /**
     * Creates an Audience Network interstitial at construction and reports its click, dismissal,
     * load and error events as a BaseInterstitialAd.
     */
    class FacebookInterstitialListener : InterstitialAdListener {
        private val dspName: String
        private val slotId: String
        private val listener: AdCallback<AdListenerContract.BaseInterstitialAd>

        constructor(
            context: Context,
            adUnitId: String?,
            dspName: String,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseInterstitialAd>
        ) {
            this.dspName = dspName
            this.slotId = slotId
            this.listener = listener
            // The ad unit id is passed as given, including null, with no empty-string fallback
            // here.
            interstitialAd = com.facebook.ads.InterstitialAd(context,
                adUnitId
            )
        }

        /**
         * Assigned in the constructor and never replaced, so every load() and every loaded wrapper
         * uses the same InterstitialAd.
         */
        private val interstitialAd: com.facebook.ads.InterstitialAd

        override fun onInterstitialDisplayed(ad: Ad?) {

        }

        override fun onAdClicked(ad: Ad?) {
            AdTracking.AdEventTracker.trackClick(slotId, dspName)
            listener.onAdClick()
        }

        override fun onInterstitialDismissed(ad: Ad?) {
            AdTracking.AdEventTracker.trackClose(slotId, dspName)
            listener.onAdClose()
        }

        /**
         * Forwards only while go_fb_inters_load is true and then clears it. A null adError gives
         * an empty message to both tracking and the callback.
         */
        override fun onError(ad: Ad?, adError: AdError?) {
            if (GoSdk.getBoolean("go_fb_inters_load", false)) {
                AdTracking.AdEventTracker.trackError(
                    slotId,
                    dspName,
                    adError?.getErrorMessage() ?: ""
                )
                listener.onAdError(
                    adError?.getErrorMessage() ?: "",
                    slotId,
                    AdTracking.AdType.FacebookInters.name
                )
                GoSdk.setBoolean("go_fb_inters_load", false)
            }
        }

        /**
         * The ad argument is not checked; the wrapper always holds this listener's interstitialAd.
         */
        override fun onAdLoaded(ad: Ad?) {
            AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
            listener.onAdLoaded(GoogleAdBean.FacebookInterstitialAd(interstitialAd, slotId))
        }

        override fun onLoggingImpression(ad: Ad?) {

        }

        /**
         * Sets the flag before recording the load start, then attaches this listener and starts
         * loading.
         */
        fun load() {
            GoSdk.setBoolean("go_fb_inters_load", true)
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            interstitialAd.setAdListener(this)
            interstitialAd.loadAd()
        }
    }

    /**
     * Extends the Google Mobile Ads AdListener class, so only the events overridden here are
     * forwarded. Each override calls super first.
     */
    class AdMobInterstitialListener : com.google.android.gms.ads.AdListener {
        private val context: Context
        private val adUnitId: String?
        private val dspName: String
        private val slotId: String
        private val listener: AdCallback<AdListenerContract.BaseInterstitialAd>

        constructor(
            context: Context,
            adUnitId: String?,
            dspName: String,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseInterstitialAd>
        ) {
            this.context = context
            this.adUnitId = adUnitId
            this.dspName = dspName
            this.slotId = slotId
            this.listener = listener
            interstitialAd = com.google.android.gms.ads.InterstitialAd(context)
        }

        private val interstitialAd: com.google.android.gms.ads.InterstitialAd
        /**
         * Used as the click signal, because this listener overrides no click callback.
         */
        override fun onAdLeftApplication() {
            super.onAdLeftApplication()
            AdTracking.AdEventTracker.trackClick(slotId, dspName)
            listener.onAdClick()
        }

        /**
         * Uses go_admob_inters_load. The callback receives only the number as text, while tracking
         * gets a longer form. Example: errorCode 3 forwards "3" and tracks "errorCode = 3".
         */
        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            if (GoSdk.getBoolean("go_admob_inters_load", false)) {
                AdTracking.AdEventTracker.trackError(slotId, dspName, "errorCode = $errorCode")
                listener.onAdError(
                    "$errorCode", slotId, AdTracking.AdType.AdmobInters.name
                )
                GoSdk.setBoolean("go_admob_inters_load", false)
            }
        }

        override fun onAdClosed() {
            super.onAdClosed()
            AdTracking.AdEventTracker.trackClose(slotId, dspName)
            listener.onAdClose()
        }

        /**
         * Wraps the interstitialAd created at construction.
         */
        override fun onAdLoaded() {
            super.onAdLoaded()
            AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
            listener.onAdLoaded(GoogleAdBean.AdMobInterstitialAd(interstitialAd, slotId))
        }

        /**
         * The listener and ad unit id are set before loadAd. A null id becomes an empty string.
         */
        fun load() {
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            GoSdk.setBoolean("go_admob_inters_load", true)
            interstitialAd.setAdListener(this)
            interstitialAd.adUnitId = adUnitId ?: ""
            val adRequest = AdRequest.Builder().build()
            interstitialAd.loadAd(adRequest)
        }
    }

    /**
     * Loads a BANNER-size AdMob AdView created at construction and reports that view. Leaving the
     * application counts as a click.
     */
    class AdMobBannerListener : com.google.android.gms.ads.AdListener {

        private val context: Context
        private val adUnitId: String?
        private val dspName: String
        private val slotId: String
        private val listener: AdCallback<AdListenerContract.BaseBannerAd>
        private val adView: com.google.android.gms.ads.AdView

        constructor(
            context: Context,
            adUnitId: String?,
            dspName: String,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseBannerAd>
        ) {
            this.context = context
            this.adUnitId = adUnitId
            this.dspName = dspName
            this.slotId = slotId
            this.listener = listener
            adView = com.google.android.gms.ads.AdView(context)
        }

        /**
         * Uses go_admob_banner_load. Tracking gets errorCode-N, while the callback gets just N.
         */
        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            if (GoSdk.getBoolean("go_admob_banner_load", false)) {
                AdTracking.AdEventTracker.trackError(slotId, dspName, "errorCode-$errorCode")
                listener.onAdError("$errorCode", slotId, AdTracking.AdType.AdmobBanner.name)
                GoSdk.setBoolean("go_admob_banner_load", false)
            }
        }

        override fun onAdLeftApplication() {
            super.onAdLeftApplication()
            AdTracking.AdEventTracker.trackClick(slotId, dspName)
            listener.onAdClick()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
            listener.onAdLoaded(GoogleAdBean.AdMobBannerAd(adView, slotId))
        }

        /**
         * The Google AdView needs its size and ad unit id set before loadAd, so both are set
         * first, then the listener.
         */
        fun load() {
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            GoSdk.setBoolean("go_admob_banner_load", true)
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
            adView.setAdUnitId(adUnitId)
            adView.setAdListener(this)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        }
    }

    /**
     * Loads a unified native ad with AdLoader, inflates layoutId, fills it with the ad's assets
     * and reports adView. adView is created once per listener, so each build replaces its
     * children.
     */
    class AdMobNativeListener : com.google.android.gms.ads.AdListener {

        private val context: Context
        private val adUnitId: String?
        private val dspName: String
        private val layoutId: Int
        private val viewBuilder: NativeViewBuilder
        private val slotId: String
        private val listener: AdCallback<AdListenerContract.BaseNativeAd>

        constructor(
            context: Context,
            adUnitId: String?,
            dspName: String,
            layoutId: Int,
            viewBuilder: NativeViewBuilder,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseNativeAd>
        ) {
            this.context = context
            this.adUnitId = adUnitId
            this.dspName = dspName
            this.layoutId = layoutId
            this.viewBuilder = viewBuilder
            this.slotId = slotId
            this.listener = listener
            adView = UnifiedNativeAdView(context)
        }

        val adView: UnifiedNativeAdView
        /**
         * Built in load(). The ad callback reads its isLoading state.
         */
        private var adLoader: AdLoader? = null
        override fun onAdLeftApplication() {
            super.onAdLeftApplication()
            AdTracking.AdEventTracker.trackClick(slotId, dspName)
            listener.onAdClick()
        }

        /**
         * Uses go_admob_native_load. It is the same one-report-per-load pattern as the other AdMob
         * listeners, with errorCode-N tracked and N forwarded.
         */
        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            if (GoSdk.getBoolean("go_admob_native_load", false)) {
                AdTracking.AdEventTracker.trackError(
                    slotId,
                    dspName,
                    "errorCode-$errorCode"
                )
                listener.onAdError(
                    "$errorCode",
                    slotId,
                    AdTracking.AdType.AdmobNative.name
                )
                GoSdk.setBoolean("go_admob_native_load", false)
            }
        }

        /**
         * The same listener instance receives both failure and click events through
         * withAdListener(this), and the native ad itself through the lambda.
         */
        fun load() {
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            GoSdk.setBoolean("go_admob_native_load", true)
            // The lambda runs only after an ad arrives, by which time this assignment has
            // finished, so adLoader!! inside it is non-null. An ad delivered while the loader
            // still reports isLoading is dropped, with no tracking or callback.
            adLoader = AdLoader.Builder(
                context,
                adUnitId ?: ""
            )
                .forUnifiedNativeAd { unifiedNativeAd ->
                    if (!adLoader!!.isLoading) {
                        // Stored before buildAd, because buildAd reads the ad from this field.
                        this.unifiedNativeAd = unifiedNativeAd
                        AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
                        val ad = buildAd()
                        // Set once buildAd() has assigned the asset views, so that they are
                        // registered for clicks and impressions.
                        adView.setNativeAd(unifiedNativeAd)
                        // ad is never null, because buildAd returns a wrapper even after a caught
                        // exception.
                        listener.onAdLoaded(ad)
                    }
                }.withAdListener(this)
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()
            val request = AdRequest.Builder().build()
            // adLoader was assigned just above, so it is non-null here.
            adLoader!!.loadAd(request)
        }

        /**
         * Current ad. While it is null, buildAd leaves the views untouched and still returns the
         * wrapper.
         */
        private var unifiedNativeAd: UnifiedNativeAd? = null


        /**
         * Inflates layoutId with adView as the parent for layout params, without attaching. It
         * fills each asset view found by viewBuilder's ids, skips ids the layout lacks, and then
         * makes the result adView's only child. Any exception is logged and the wrapper is still
         * returned.
         */
        private fun buildAd(): AdListenerContract.BaseNativeAd? {
            val rootView =
                LayoutInflater.from(context).inflate(layoutId, adView, false)
            try {
                unifiedNativeAd?.apply {

                    // A missing icon gives a null drawable, but the view is still registered as
                    // adView's icon view.
                    val iconImageView = rootView.findViewById<ImageView>(viewBuilder.iconImageId())
                    iconImageView?.let {
                        it.setImageDrawable(icon?.drawable)
                        adView.iconView = it

                    }

                    ///headline
                    val titleTextView = rootView.findViewById<TextView>(viewBuilder.titleId())
                    titleTextView?.let {
                        it.text = headline
                        adView.headlineView = it
                    }

                    ///body
                    val textTextView = rootView.findViewById<TextView>(viewBuilder.textId())
                    textTextView?.let {
                        it.text = body
                        adView.bodyView = it
                    }

                    ///call2action
                    val callToActionTextView =
                        rootView.findViewById<TextView>(viewBuilder.callToActionId())
                    // The text goes on the found view, but the whole rootView is registered as the
                    // call-to-action view, so a click anywhere on the layout counts as a
                    // call-to-action click.
                    callToActionTextView?.let {
                        it.text = callToAction
                        adView.callToActionView = rootView
                    }
                    // The container is cleared and gets a new ImageView that stretches the first
                    // image to fill it. An ad with no images throws here, and the catch logs it
                    // before adView's old children are removed, so adView keeps its previous
                    // content.
                    val relativeLayout =
                        rootView.findViewById<RelativeLayout>(viewBuilder.mainImageId())
                    relativeLayout?.let {
                        it.removeAllViews()
                        val image = ImageView(context)
                        image.setImageDrawable(unifiedNativeAd!!.images[0]?.drawable)
                        image.scaleType = ImageView.ScaleType.FIT_XY
                        relativeLayout.addView(
                            image,
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                    // Removing the old children keeps a single ad in adView. Because inflate
                    // received adView as parent, rootView has layout params, and their width and
                    // height are the layout's own values.
                    adView.removeAllViews()
                    val width = rootView.layoutParams.width
                    val height = rootView.layoutParams.height
                    adView.addView(rootView, ViewGroup.LayoutParams(width, height))
                }
            } catch (e: Exception) {
                AdTracking.AdLogger.logError("AdMob build ad view error $e,ad = $unifiedNativeAd")
            }
            return GoogleAdBean.AdMobNativeAd(adView, slotId)
        }
    }

    /**
     * Loads an Audience Network NativeAd created at construction. It then inflates layoutId, fills
     * the text assets, swaps in AdChoices, adds a MediaView and registers the views for
     * interaction.
     */
    class FacebookNativeListener : NativeAdListener {

        private val dspName: String
        private val slotId: String
        private val listener: AdCallback<AdListenerContract.BaseNativeAd>
        val context: Context
        private val layoutId: Int
        private val viewBuilder: NativeViewBuilder
        /**
         * Created in the constructor. onAdLoaded compares incoming ads against it, and buildAdView
         * reads all assets from it.
         */
        var nativeAd: NativeAd
            private set

        constructor(
            context: Context,
            adUnitId: String?,
            dspName: String,
            layoutId: Int,
            viewBuilder: NativeViewBuilder,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseNativeAd>
        ) {
            this.context = context
            this.dspName = dspName
            this.layoutId = layoutId
            this.viewBuilder = viewBuilder
            this.slotId = slotId
            this.listener = listener
            this.nativeAd = NativeAd(context, adUnitId ?: "")
        }

        /**
         * Ignores callbacks for any ad other than the one this listener created. unregisterView
         * clears an earlier registration before buildAdView registers new views.
         */
        override fun onAdLoaded(ad: Ad?) {

            if (nativeAd != ad) {
                return
            }
            nativeAd.unregisterView()
            AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
            listener.onAdLoaded(buildAdView())
        }

        /**
         * Uses go_fb_native_load. When adError is null, the flag is still cleared, but nothing is
         * tracked or forwarded.
         */
        override fun onError(ad: Ad?, adError: AdError?) {
            if (GoSdk.getBoolean("go_fb_native_load", false)) {
                adError?.apply {
                    AdTracking.AdEventTracker.trackError(
                        slotId,
                        dspName,
                        errorMessage
                    )
                    listener.onAdError(
                        errorMessage,
                        slotId,
                        AdTracking.AdType.FacebookNative.name
                    )
                }
                GoSdk.setBoolean("go_fb_native_load", false)
            }
        }

        override fun onAdClicked(ad: Ad?) {
            AdTracking.AdEventTracker.trackClick(slotId, dspName)
            listener.onAdClick()
        }

        override fun onMediaDownloaded(ad: Ad?) {

        }

        override fun onLoggingImpression(ad: Ad?) {

        }

        /**
         * The clickable views passed to registerViewForInteraction. The list is cleared at the
         * start of each build and may hold nulls for ids the layout lacks.
         */
        private val adViews: ArrayList<View?> = arrayListOf()
        /**
         * Inflates with no parent, so rootView is a fresh view each time. Any exception is logged,
         * and rootView is returned with whatever was filled before the failure.
         */
        private fun buildAdView(): AdListenerContract.BaseNativeAd {
            val rootView = LayoutInflater.from(context).inflate(layoutId, null)
            adViews.clear()
            try {
                //icon
                val iconImage = rootView.findViewById<ImageView>(viewBuilder.iconImageId())
                //title
                val titleText = rootView.findViewById<TextView>(viewBuilder.titleId())
                // The title slot shows advertiserName. The body and call-to-action slots follow
                // the same pattern with their own fields.
                titleText?.apply {
                    text = nativeAd.advertiserName
                }
                //text
                val bodyText = rootView.findViewById<TextView>(viewBuilder.textId())
                bodyText?.apply {
                    text = nativeAd.adBodyText
                }
                //call2action
                val callToActionText = rootView.findViewById<TextView>(viewBuilder.callToActionId())
                callToActionText?.apply {
                    text = nativeAd.adCallToAction
                }

                // The AdChoicesView is built even when the layout has no privacy icon, but it
                // replaces the icon only when one is found.
                val adChoiceIcon =
                    rootView.findViewById<ImageView>(viewBuilder.privacyInformationIconImageId())

                val adChoicesView = AdChoicesView(context, nativeAd, true)
                adChoiceIcon?.apply {
                    replaceWithAdChoices(this, adChoicesView)
                }
                // Opens adChoicesLinkUrl with ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is required
                // because context may not be an Activity. The view is also excluded from recents.
                adChoicesView.setOnClickListener {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(nativeAd.adChoicesLinkUrl)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    context.startActivity(intent)
                }

                //media container
                var nativeAdMedia: MediaView? = null
                // The MediaView is created only when the main image container exists, and the same
                // layout params are set on it and passed to addView.
                val mediaContainer =
                    rootView.findViewById<RelativeLayout>(viewBuilder.mainImageId())
                mediaContainer?.apply {
                    nativeAdMedia = MediaView(this@FacebookNativeListener.context)
                    nativeAdMedia?.setGravity(13)
                    nativeAdMedia?.layoutParams =
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    addView(
                        nativeAdMedia,
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }
                // Icon, title, body, call to action and media container become the clickable
                // views, including nulls for any that are missing.
                adViews.add(iconImage)
                adViews.add(titleText)
                adViews.add(bodyText)
                adViews.add(callToActionText)
                adViews.add(mediaContainer)

                // Registration needs a MediaView, so a layout without the main image container
                // leaves the ad with no registered views.
                nativeAdMedia?.let {
                    nativeAd.registerViewForInteraction(
                        rootView,
                        it,
                        iconImage,
                        adViews
                    )
                }
            } catch (e: Exception) {
                AdTracking.AdLogger.logError("build Fb native view error $e")
            }
            // The wrapper holds rootView and nativeAd, so the receiver has the ad object that owns
            // the registration.
            return GoogleAdBean.FacebookNativeAd(rootView, nativeAd, slotId)
        }


        /**
         * Puts sourceView where currentView was, reusing its layout params. A view with no
         * ViewGroup parent makes the cast throw, which reaches the catch in buildAdView. addView
         * appends sourceView as the last child, so its position depends only on the copied params.
         */
        private fun replaceWithAdChoices(currentView: ImageView, sourceView: AdChoicesView) {
            val adChoicesParent = currentView.parent as ViewGroup
            val layoutParams = currentView.layoutParams

            adChoicesParent.removeView(currentView)
            sourceView.layoutParams = layoutParams
            adChoicesParent.addView(sourceView)
        }

        /**
         * The listener is attached before loadAd so that onAdLoaded and onError reach this object.
         */
        fun load() {
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            GoSdk.setBoolean("go_fb_native_load", true)
            nativeAd.setAdListener(this)
            this.nativeAd.loadAd()
        }

    }

    /**
     * Loads an Audience Network AdView of size BANNER_HEIGHT_50, created at construction, and
     * reports that view as a BaseBannerAd.
     */
    class FacebookBannerListener : AdListener {
        private var dspName: String
        private val slotId: String
        private val listener: AdCallback<AdListenerContract.BaseBannerAd>
        private val adView: AdView

        constructor(
            context: Context,
            adUnitId: String?,
            dspName: String,
            slotId: String,
            listener: AdCallback<AdListenerContract.BaseBannerAd>
        ) {
            this.dspName = dspName
            this.slotId = slotId
            this.listener = listener
            adView = AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50)
        }

        /**
         * Uses the key go_fb_load. A null adError gives an empty message to both tracking and the
         * callback.
         */
        override fun onError(ad: Ad?, adError: AdError?) {
            if (GoSdk.getBoolean("go_fb_load", false)) {
                AdTracking.AdEventTracker.trackError(
                    slotId,
                    dspName,
                    adError?.getErrorMessage() ?: ""
                )
                listener.onAdError(
                    adError?.getErrorMessage() ?: "",
                    slotId,
                    AdTracking.AdType.FacebookBanner.name
                )
                GoSdk.setBoolean("go_fb_load", false)
            }
        }

        /**
         * The ad argument is not checked; the wrapper always holds this listener's adView.
         */
        override fun onAdLoaded(ad: Ad?) {
            AdTracking.AdEventTracker.trackLoaded(slotId, dspName)
            listener.onAdLoaded(GoogleAdBean.FacebookBannerAd(adView, slotId))
        }

        override fun onAdClicked(ad: Ad?) {
            AdTracking.AdEventTracker.trackClick(slotId, dspName)
            listener.onAdClick()
        }

        override fun onLoggingImpression(ad: Ad?) {

        }

        /**
         * Records the start, sets go_fb_load, attaches this listener and then loads, in that
         * order.
         */
        fun load() {
            AdTracking.AdEventTracker.trackLoadStart(slotId, dspName)
            GoSdk.setBoolean("go_fb_load", true)
            adView.setAdListener(this)
            this.adView.loadAd()
        }

    }

}
