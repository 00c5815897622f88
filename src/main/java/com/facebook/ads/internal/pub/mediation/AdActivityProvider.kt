/*
 * Follows the activity lifecycle so that code without an activity of its own can reach the
 * foreground one: onActivityResumed records the activity, onActivityPaused clears the record, and
 * the other callbacks do nothing. Between a pause and the next resume, currentActivity() returns
 * null. AdsTest pauses its host to reach that case for the MoPub interstitial.
 */
package com.facebook.ads.internal.pub.mediation

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Knows the activity that is resumed now, for the networks that need one. GoSdk.init registers it
 * with the application.
 */
class AdActivityProvider : Application.ActivityLifecycleCallbacks {

    private var resumed: Activity? = null

    /**
     * The resumed activity, or null when none is.
     */
    fun currentActivity(): Activity? = resumed

    override fun onActivityResumed(activity: Activity) {
        resumed = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity check: a pause of an activity other than the recorded one leaves the record in
        // place.
        if (resumed === activity) {
            resumed = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object {
        private val instance = AdActivityProvider()

        fun getInstance() = instance
    }
}
