/*
 * Static settings the rest of the SDK reads: the dsp name constants that GoAdMgr matches, the
 * mutable slot table it walks, and the AliveConfig that GoLive.init turns into a notification.
 */
package com.mopub.android.ads.normal

/**
 * The keep-alive notification's settings, and the slot table: for each ad slot, its networks in the
 * order they are tried.
 */
class GoConfig {

    /**
     * What GoLive posts: title and content, the small and large icons, the activity a tap opens,
     * and the name of the notification channel.
     */
    class AliveConfig(
        val debug: Boolean,
        val title: String,
        val content: String,
        val smallIcon: Int,
        val activity: Class<*>,
        val largeIcon: Int,
        val channelName: String
    )

    /**
     * One network of a slot: its dsp name (MOPUB, FACEBOOK or ADMOB) and its ad unit id there.
     */
    class Dsp(val name: String, val adUnitId: String)

    /**
     * slots is a single mutable map shared by the whole process. AdsTest puts and replaces entries
     * and restores them after each test. Because GoAdMgr rereads the map for every attempt, a
     * change also reaches a chain already under way.
     */
    companion object {
        /**
         * GoAdMgr compares Dsp.name with these strings; a Dsp named with any other string is
         * loaded through AdMob.
         */
        const val MOPUB = "mopub"
        const val FACEBOOK = "facebook"
        const val ADMOB = "admob"

        /**
         * 710001 interstitial, 720001 native, 730001 banner. The ad unit ids are placeholders, not
         * real ones. MoPub comes first for the interstitial: it needs a resumed activity, and a
         * screen that asks before it is resumed falls through to the next network.
         */
        val slots: MutableMap<String, List<Dsp>> = hashMapOf(
            "710001" to listOf(
                Dsp(MOPUB, "placeholder-mopub-interstitial"),
                Dsp(FACEBOOK, "placeholder-facebook-interstitial"),
                Dsp(ADMOB, "placeholder-admob-interstitial")
            ),
            "720001" to listOf(
                Dsp(FACEBOOK, "placeholder-facebook-native"),
                Dsp(ADMOB, "placeholder-admob-native"),
                Dsp(MOPUB, "placeholder-mopub-native")
            ),
            "730001" to listOf(
                Dsp(ADMOB, "placeholder-admob-banner"),
                Dsp(FACEBOOK, "placeholder-facebook-banner"),
                Dsp(MOPUB, "placeholder-mopub-banner")
            )
        )
    }
}
