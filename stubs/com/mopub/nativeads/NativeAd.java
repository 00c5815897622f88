// Stand-in for the MoPub SDK's com.mopub.nativeads.NativeAd, which no registry serves as a jar: a
// loaded native ad with placeholder test content, drawn by the renderer it was loaded with. A
// prepared view reports its clicks to the event listener.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    final String title = "Test ad: MoPub";
    final String text = "A placeholder native ad.";
    final String callToAction = "Open";
    final int mainImageColour = 0xFFFFCC80;
    final int iconColour = 0xFFE65100;
    private final MoPubStaticNativeAdRenderer renderer;
    private MoPubNativeEventListener eventListener;

    NativeAd(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, this);
    }

    /**
     * Only clicks are wired, and onImpression is never called here, while the SDK reports an
     * impression once the view has been seen.
     */
    public void prepare(View view) {
        view.setOnClickListener(v -> eventListener.onClick(v));
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
