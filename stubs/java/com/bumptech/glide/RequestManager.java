/**
 * Stand-in for Glide's request (com.bumptech.glide.RequestManager, from Glide.with), with the options
 * the app sets on it: fetches the URL off the main thread, decodes it and sets the bitmap on the main thread.
 * A null URL or a failed fetch leaves the view as it is.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestManager {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** The last URL asked for each view (main thread only), so a reused view gets only its latest image. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

    private String url;

    /** The image URL. */
    public RequestManager load(String url) {
        this.url = url;
        return this;
    }

    /** Nothing is cached here. */
    public RequestManager diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** An option the app sets whose name its use does not show; it changes nothing here. */
    public RequestManager a() {
        return this;
    }

    /** Another such option. */
    public RequestManager c() {
        return this;
    }

    /** Loads the image into the view. */
    public void into(final ImageView view) {
        final String url = this.url;
        // A null URL returns before WANTED changes, so an earlier load for this view can still set
        // its image; Glide's into clears the view's earlier request. Glide also requires the main
        // thread here, and this stub does not check.
        if (url == null) {
            return;
        }
        WANTED.put(view, url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(WANTED.get(view))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
