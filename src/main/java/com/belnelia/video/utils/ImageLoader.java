package com.belnelia.video.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a remote image into a view through Glide.
 */
public class ImageLoader {

    public static void loadImage(String url, ImageView iv) {
        // Glide ties the request to the view's context, so the load follows that screen's
        // lifecycle.
        Glide.with(iv.getContext()).load(url).into(iv);
    }
}
