/*
 * init stores the application and key and registers the shared AdActivityProvider, which from then
 * on tracks the resumed activity. The companion also keeps a process-wide map of named booleans,
 * where getBoolean returns the default for any key never set.
 */
package com.mopub.android.ads.normal

import android.app.Application
import com.facebook.ads.internal.pub.mediation.AdActivityProvider

/**
 * The SDK's entry. init keeps the application and its key and starts tracking the resumed
 * activity. The booleans are the per-format load gates of the network listeners.
 */
class GoSdk {

    var application: Application? = null
        /**
         * Readable everywhere, written only by init.
         */
        private set
    var key: String? = null
        private set

    fun init(application: Application, key: String) {
        this.application = application
        this.key = key
        application.registerActivityLifecycleCallbacks(AdActivityProvider.getInstance())
    }

    companion object {
        private val instance = GoSdk()
        private val booleans = HashMap<String, Boolean>()

        fun getInstance() = instance

        fun getBoolean(key: String, defaultValue: Boolean) = booleans[key] ?: defaultValue

        fun setBoolean(key: String, value: Boolean) {
            booleans[key] = value
        }
    }
}
