// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.formats.UnifiedNativeAd,
// which no registry serves as a jar: a loaded native ad with placeholder test content; its icon and
// image are solid colours. A click on its call to action reports that the user left the app.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private final AdListener adListener;

    public UnifiedNativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(0xFF2E7D32));
    }

    public String getHeadline() {
        return "Test ad: AdMob";
    }

    public String getBody() {
        return "A placeholder native ad.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(new ColorDrawable(0xFFA5D6A7)));
    }

    void click() {
        adListener.onAdLeftApplication();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /**
     * Only a drawable is held, while the SDK's Image also offers getUri and getScale.
     */
    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
