/**
 * Stand-in for Glide's request (com.bumptech.glide.e_2), also behind Glide.with(..).load(..).into(..):
 * fetches the URL off the main thread, decodes it and sets the bitmap on the main thread.
 * A null URL or a failed fetch leaves the view as it is.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.b.b_2;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class e_2 {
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

    /** Starts a request (the context is not needed here). */
    public static e_2 b(Context context) {
        return new e_2();
    }

    /** The image URL. */
    public e_2 a(String url) {
        this.url = url;
        return this;
    }

    public e_2 load(String url) {
        return a(url);
    }

    /** Disk cache strategy: nothing is cached here. */
    public e_2 a(b_2 strategy) {
        return this;
    }

    /** Center crop. */
    public e_2 a() {
        return this;
    }

    /** Cross fade. */
    public e_2 c() {
        return this;
    }

    public void into(ImageView view) {
        a(view);
    }

    /** Loads the image into the view. */
    public void a(final ImageView view) {
        final String url = this.url;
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
