// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdSize, which no registry
// serves: the banner height.
package com.facebook.ads;

public enum AdSize {
    /**
     * The only size here; the SDK also has larger ones.
     */
    BANNER_HEIGHT_50(50);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
