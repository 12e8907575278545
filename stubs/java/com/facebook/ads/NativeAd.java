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

public class NativeAd implements Ad {

    /** What to cache of the ad's media before reporting it loaded (no media in the stand-in). */
    public enum MediaCacheFlag {
        ALL
    }

    private final String placementId;
    private AdListener listener;
    private String title;
    private String callToAction;
    private final List<View> clickViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad; the media flag changes nothing here. */
    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        loadAd();
    }

    /** Loads the ad: after this call returns, it reports onAdLoaded (or onError for an empty placement id). */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(NativeAd.this, new AdError(AdError.NO_FILL));
                    return;
                }
                title = "Ad " + placementId;
                callToAction = "Learn more";
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    /** The ad's title, null until loaded. */
    public String getAdTitle() {
        return title;
    }

    /** The call to action, null until loaded. */
    public String getAdCallToAction() {
        return callToAction;
    }

    /** Registers the views whose clicks report onAdClicked (the ad view itself only holds them). */
    public void registerViewForInteraction(View adView, List<View> views) {
        for (View view : views) {
            clickViews.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
    }

    /** Unregisters the views registered for clicks. */
    public void unregisterView() {
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews.clear();
    }
}
