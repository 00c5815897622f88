// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdSize, which no registry
// serves as a jar: the banner size.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Only a height is kept, while the SDK's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
