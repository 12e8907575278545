/** Stand-in for the native-ad SDK's ad view templates (com.facebook.ads): only their height type. */
package com.facebook.ads;

public class l {

    /** Height of one ad view, in dp. */
    public enum a_2 {
        HEIGHT_300(300);

        final int dp;

        a_2(int dp) {
            this.dp = dp;
        }
    }
}
