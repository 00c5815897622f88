// Stand-in for the MoPub SDK's com.mopub.mobileads.MoPubErrorCode, which no registry serves as a
// jar: the error a failed banner or interstitial load reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
