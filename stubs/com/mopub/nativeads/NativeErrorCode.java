// Stand-in for the MoPub SDK's com.mopub.nativeads.NativeErrorCode, which no registry serves as a
// jar: the error a failed native load reports.
package com.mopub.nativeads;

public enum NativeErrorCode {
    MISSING_AD_UNIT_ID
}
