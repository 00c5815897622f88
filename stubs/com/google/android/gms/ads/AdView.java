// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdView, which no registry
// serves as a jar: a banner view showing a placeholder marked as a test banner. A load answers on
// the main looper: an ad unit id fills it, an empty one fails. A tap reports that the user left the
// app.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF2E7D32);
        setTextColor(0xFFFFFFFF);
        setOnClickListener(v -> listener.onAdLeftApplication());
    }

    public void setAdSize(AdSize adSize) {
        setHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A missing ad unit id reports a failure here, while the SDK's loadAd throws
            // IllegalStateException.
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            setText("AdMob test banner");
            listener.onAdLoaded();
        });
    }
}
