// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdListener, which no registry
// serves as a jar: the callbacks of a banner, an interstitial and a native ad loader.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * This stub has no onAdOpened, which the SDK class also offers.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
