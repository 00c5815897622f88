// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest, which no registry
// serves as a jar: a request, and the error code of a request without an ad unit id.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
