/**
 * Stand-in for the native-ad SDK's native ad (com.facebook.ads): loads after the call returns (posted
 * to the main Looper) with a title and call to action made from its placement id, and reports clicks
 * on the views registered for it.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class j implements com.facebook.ads.b_2 {

    /** What to cache of the ad's media before reporting it loaded (no media in the stand-in). */
    public enum b_2 {
        ALL
    }

    private final String placementId;
    private a_2 listener;
    private String title;
    private String callToAction;
    private final List<View> clickViews = new ArrayList<>();

    public j(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the ad; the media flag changes nothing here. */
    public void a(b_2 mediaCacheFlag) {
        b();
    }

    /** Loads the ad: after this call returns, it reports onAdLoaded (or onError for an empty placement id). */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(j.this, new d_2(d_2.NO_FILL));
                    return;
                }
                title = "Ad " + placementId;
                callToAction = "Learn more";
                listener.onAdLoaded(j.this);
            }
        });
    }

    /** The ad's title, null until loaded. */
    public String h() {
        return title;
    }

    /** The call to action, null until loaded. */
    public String k() {
        return callToAction;
    }

    /** Registers the views whose clicks report onAdClicked (the ad view itself only holds them). */
    public void a(View adView, List<View> views) {
        for (View view : views) {
            clickViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(j.this);
                }
            });
        }
    }

    /** Unregisters the views registered for clicks. */
    public void v() {
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews.clear();
    }
}
