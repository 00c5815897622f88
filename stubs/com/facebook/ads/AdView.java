// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdView, which no registry
// serves: a banner view showing a placeholder marked as a test banner. A load answers on the main
// looper: a placement id fills it, an empty one fails. A tap reports a click.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF1565C0);
        setTextColor(0xFFFFFFFF);
        setOnClickListener(v -> listener.onAdClicked(this));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Answers on a later main-looper turn without any network request, while the SDK fetches
        // its banner from Facebook's servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("Facebook banner: no placement id"));
                return;
            }
            setText("Facebook test banner");
            listener.onAdLoaded(this);
        });
    }
}
