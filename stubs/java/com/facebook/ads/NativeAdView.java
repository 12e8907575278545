/** Stand-in for the native-ad SDK's ad view templates (com.facebook.ads): only their height type. */
package com.facebook.ads;

public class NativeAdView {

    /** Height of one ad view, in dp. */
    public enum Type {
        HEIGHT_300(300);

        final int dp;

        Type(int dp) {
            this.dp = dp;
        }
    }
}
