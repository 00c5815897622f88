// Stand-in for the Facebook Audience Network SDK's com.facebook.ads.Ad, which no registry serves:
// the type of every Facebook ad handed to a listener.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which has destroy.
 */
public interface Ad {
}
