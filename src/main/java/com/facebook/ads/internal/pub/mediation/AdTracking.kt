/*
 * Writes ad events to logcat under the GoAd tag. Load start, loaded, click and close go through
 * track() at info level, as one line with the event words, slot and dsp. Errors go through
 * AdLogger at error level with the message appended.
 */
package com.facebook.ads.internal.pub.mediation

import android.util.Log

/**
 * Reports the ad events and errors of the network listeners to the log.
 */
class AdTracking {

    /**
     * The network and format of a listener, named in its error reports.
     */
    enum class AdType {
        MoPubInters, MoPubBanner, MopubNative,
        FacebookInters, FacebookBanner, FacebookNative,
        AdmobInters, AdmobBanner, AdmobNative
    }

    object AdEventTracker {
        fun trackLoadStart(slotId: String, dspName: String) = track("load start", slotId, dspName)

        fun trackLoaded(slotId: String, dspName: String) = track("loaded", slotId, dspName)

        /**
         * Errors bypass track(), so their line starts with error rather than an event word and is
         * logged at error level.
         */
        fun trackError(slotId: String, dspName: String, message: String) {
            AdLogger.logError("error slot=$slotId dsp=$dspName: $message")
        }

        fun trackClick(slotId: String, dspName: String) = track("click", slotId, dspName)

        fun trackClose(slotId: String, dspName: String) = track("close", slotId, dspName)

        private fun track(event: String, slotId: String, dspName: String) {
            // For example, trackLoadStart("720001", "facebook") logs "load start slot=720001
            // dsp=facebook"; the tests query events with these same words and a slot id.
            Log.i(TAG, "$event slot=$slotId dsp=$dspName")
        }
    }

    object AdLogger {
        fun logError(message: String) {
            Log.e(TAG, message)
        }
    }

    companion object {
        const val TAG = "GoAd"
    }
}
