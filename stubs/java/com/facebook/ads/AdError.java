/** Stand-in for the native-ad SDK's ad error (com.facebook.ads): an error code. */
package com.facebook.ads;

public class AdError {

    /** No ad for the request (the stand-in's only error: an empty placement id). */
    static final int NO_FILL = 1001;

    private final int code;

    AdError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
