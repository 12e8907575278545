/** Stand-in for the native-ad SDK's ad error (com.facebook.ads): an error code. */
package com.facebook.ads;

public class d_2 {

    /** No ad for the request (the stand-in's only error: an empty placement id). */
    static final int NO_FILL = 1001;

    private final int code;

    d_2(int code) {
        this.code = code;
    }

    /** The error code. */
    public int a() {
        return code;
    }
}
