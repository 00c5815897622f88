// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdListener, which no registry
// serves: the callbacks of a banner, and the base of the other listeners.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
