package com.belnelia.video.manager.ad;

import android.content.Context;

import com.facebook.ads.a_2;
import com.facebook.ads.b_2;
import com.facebook.ads.d_2;
import com.facebook.ads.j;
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

    /**
     * Each call makes a new ad request; earlier ads are not kept or released here.
     */
    public void loadNativeAd() {
        final j mNativeAd = new j(mContext, AppConstants.facebookPlacementId3);
        mNativeAd.a(new a_2() {

            @Override
            public void onError(b_2 ad, d_2 adError) {
                super.onError(ad, adError);
                doAnalytics("" + adError.a());
                if(mOnLoadNativeAdListener != null) {
                    // A failed load is reported as null, so listeners must check for null.
                    mOnLoadNativeAdListener.onLoadNativeAdListener(null);
                }
            }

            @Override
            public void onAdLoaded(b_2 ad) {
                AnalyticsManager.logEvent("fb_play_requestsuccess");
                super.onAdLoaded(ad);
                if(mOnLoadNativeAdListener != null) {
                    mOnLoadNativeAdListener.onLoadNativeAdListener(mNativeAd);
                }
            }

            @Override
            public void onAdClicked(b_2 ad) {
                super.onAdClicked(ad);
                AnalyticsManager.logEvent("fb_play_click");
                if(mOnLoadNativeAdListener != null) {
                    mOnLoadNativeAdListener.onLoadNativeAdClickListener();
                }
            }
        });
        mNativeAd.b();
        AnalyticsManager.logEvent("fb_play_request");
    }

    private void doAnalytics(String error) {
        HashMap<String, String> map = new HashMap<>();
        map.put("errorCode", error);
        AnalyticsManager.logEventWithParams(mContext, "fb_play_requestfailed", map);
    }

    public void setOnLoadNativeAdListener(OnLoadNativeAdListener listener) {
        this.mOnLoadNativeAdListener = listener;
    }

    public interface OnLoadNativeAdListener {
        void onLoadNativeAdListener(j nativeAd);

        void onLoadNativeAdClickListener();
    }
}
