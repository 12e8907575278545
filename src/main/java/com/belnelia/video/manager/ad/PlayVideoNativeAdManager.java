/*
 * Requests a single Facebook native ad for the play screen and reports the outcome to an optional
 * listener, logging request, success, failure and click events. loadNativeAd creates a fresh ad on
 * each call and attaches callbacks that forward the result. On success the listener receives the
 * ad itself. On failure it receives null after the error code is logged. On a click it receives a
 * separate callback.
 */
package com.belnelia.video.manager.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.AppConstants;

import java.util.HashMap;

/**
 * 播放界面facebook广告位
 */
public class PlayVideoNativeAdManager {
    private Context mContext;
    private OnLoadNativeAdListener mOnLoadNativeAdListener;

    public PlayVideoNativeAdManager(Context context) {
        mContext = context;
    }

    public void loadNativeAd() {
        // A new ad object is created on every call, using the placement id from AppConstants.
        final NativeAd mNativeAd = new NativeAd(mContext, AppConstants.facebookPlacementId3);
        mNativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Logs the error code, then passes null to the listener, so implementers must
                // handle a null ad.
                doAnalytics("" + adError.getErrorCode());
                if(mOnLoadNativeAdListener != null) {
                    mOnLoadNativeAdListener.onLoadNativeAdListener(null);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The success event is logged before the listener is told.
                AnalyticsManager.logEvent("fb_play_requestsuccess");
                super.onAdLoaded(ad);
                if(mOnLoadNativeAdListener != null) {
                    // Hands over the ad object this request created, captured through the final
                    // local variable.
                    mOnLoadNativeAdListener.onLoadNativeAdListener(mNativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                AnalyticsManager.logEvent("fb_play_click");
                if(mOnLoadNativeAdListener != null) {
                    mOnLoadNativeAdListener.onLoadNativeAdClickListener();
                }
            }
        });
        mNativeAd.loadAd();
        // The request event is logged right after loadAd is called, without waiting for its
        // result.
        AnalyticsManager.logEvent("fb_play_request");
    }

    /**
     * Always logs under the fixed failure event name, with the code stored under errorCode.
     */
    private void doAnalytics(String error) {
        HashMap<String, String> map = new HashMap<>();
        map.put("errorCode", error);
        AnalyticsManager.logEventWithParams(mContext, "fb_play_requestfailed", map);
    }

    /**
     * Callbacks read this field when they fire, so a listener set after loadNativeAd still
     * receives the result.
     */
    public void setOnLoadNativeAdListener(OnLoadNativeAdListener listener) {
        this.mOnLoadNativeAdListener = listener;
    }

    public interface OnLoadNativeAdListener {
        void onLoadNativeAdListener(NativeAd nativeAd);

        void onLoadNativeAdClickListener();
    }
}
