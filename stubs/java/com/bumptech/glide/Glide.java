/** Stand-in for Glide's entry point (com.bumptech.glide.Glide). */
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    /** Starts a request for this context. */
    public static RequestManager with(Context context) {
        // The context is ignored here, while Glide ties each request to the lifecycle of the given
        // context.
        return new RequestManager();
    }
}
