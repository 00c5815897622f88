// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.AdError, which no registry
// serves: the error a failed load reports.
package com.facebook.ads;

/**
 * Carries no error code, unlike the SDK's AdError.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
