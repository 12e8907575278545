/** Stand-in for Glide's entry point (com.bumptech.glide.Glide): hands on to the shared request e_2. */
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    /** Starts a request for this context. */
    public static e_2 with(Context context) {
        return e_2.b(context);
    }
}
