/*
 * Maps each native ad asset to a view id, so a native layout and the code that fills it agree
 * through this interface rather than through fixed ids. GoAdMgr hands every native listener
 * go_native_ad together with Default, and AdsTest finds the filled title through Default's
 * titleId.
 */
package com.facebook.ads.internal.pub.mediation

import com.android.go.R

/**
 * The ids of the views a native ad layout offers. A negative id means the layout has no such view.
 */
interface NativeViewBuilder {
    /**
     * The media container, a RelativeLayout.
     */
    fun mainImageId(): Int
    fun iconImageId(): Int
    fun titleId(): Int
    fun textId(): Int
    fun callToActionId(): Int

    /**
     * An icon inside a parent view of its own, so that it can be replaced.
     */
    fun privacyInformationIconImageId(): Int

    /**
     * The views of go_native_ad, the native layout the SDK ships.
     */
    object Default : NativeViewBuilder {
        override fun mainImageId() = R.id.go_native_media
        override fun iconImageId() = R.id.go_native_icon
        override fun titleId() = R.id.go_native_title
        override fun textId() = R.id.go_native_text
        override fun callToActionId() = R.id.go_native_cta
        override fun privacyInformationIconImageId() = R.id.go_native_privacy
    }
}
