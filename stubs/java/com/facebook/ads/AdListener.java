/** Stand-in for the native-ad SDK's ad listener (com.facebook.ads): callbacks that do nothing by default. */
package com.facebook.ads;

/**
 * An abstract class with empty defaults in this stub; in the SDK, AdListener is an interface.
 */
public abstract class AdListener {

    public void onError(Ad ad, AdError error) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }
}
