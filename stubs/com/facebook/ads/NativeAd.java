// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.NativeAd, which no registry
// serves: a load answers on the main looper (a placement id fills it with placeholder test content,
// an empty one fails); registered views report clicks until unregistered.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private final List<View> registeredViews = new ArrayList<>();

    /**
     * The context is ignored here, while the SDK's NativeAd keeps it to build its views.
     */
    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("Facebook native: no placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Test ad: Facebook";
    }

    public String getAdBodyText() {
        return "A placeholder native ad.";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getAdChoicesLinkUrl() {
        return "https://example.com/adchoices";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView,
                                           List<View> clickableViews) {
        if (iconView != null) {
            iconView.setImageDrawable(new ColorDrawable(0xFF1565C0));
        }
        // The stub paints a flat colour and sets a 96 dp minimum height, where the SDK fills the
        // MediaView with the ad's downloaded image or video.
        mediaView.setBackgroundColor(0xFF90CAF9);
        mediaView.setMinimumHeight((int) (96 * view.getResources().getDisplayMetrics().density));
        for (View clickable : clickableViews) {
            if (clickable != null) {
                clickable.setOnClickListener(v -> listener.onAdClicked(this));
                registeredViews.add(clickable);
            }
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
