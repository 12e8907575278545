/** Stand-in for the native-ad SDK's ad listener (com.facebook.ads): callbacks that do nothing by default. */
package com.facebook.ads;

public abstract class a_2 {

    public void onError(b_2 ad, d_2 error) {
    }

    public void onAdLoaded(b_2 ad) {
    }

    public void onAdClicked(b_2 ad) {
    }
}
