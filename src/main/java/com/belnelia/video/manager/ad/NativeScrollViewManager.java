/*
 * Requests several Facebook native ads through one ads manager and hands back a horizontally
 * scrolling view of them. The constructor creates the manager with the placement id and ad count.
 * loadAd attaches callbacks and starts the request. The listener set through the setter receives
 * either the built scroll view or a failure call. release clears the context and listener, after
 * which loadAd does nothing and a late success is dropped.
 */
package com.belnelia.video.manager.ad;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

/**
 * 多个Native合并为ScrollView
 */
public class NativeScrollViewManager {
    private NativeAdsManager manager;
    private Context context;
    private String placementID;
    private int adCount;
    private OnLoadNativeAdScrollViewListener mListener;

    public NativeScrollViewManager(Context context, String placementId, int adCount) {
        this.context = context;
        this.placementID = placementId;
        this.adCount = adCount;
        // One manager is created per instance. Every loadAd call reuses it and replaces its
        // listener.
        this.manager = new NativeAdsManager(context, placementId, adCount);
    }

    /**
     * Does nothing once release has cleared the context.
     */
    public void loadAd() {
        if(context != null) {
            manager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    // Guards against release running between the request and this callback. The
                    // loaded ads are then ignored.
                    if(context == null) {
                        return;
                    }
                    // Builds the scroll view from the manager's loaded ads, with each ad shown at
                    // the fixed HEIGHT_300 layout type.
                    NativeAdScrollView nativeAdScrollView = new NativeAdScrollView(context, manager, NativeAdView.Type.HEIGHT_300);
                    if (mListener != null && nativeAdScrollView != null) {
                        mListener.loadNativeAdScrollViewSuccess(nativeAdScrollView);
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    // Failure passes no error details on to the listener.
                    if (mListener != null) {
                        mListener.loadNativeAdScrollViewFailed();
                    }
                }
            });
            manager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
    }

    public void setOnLoadNativeAdScrollViewListener(OnLoadNativeAdScrollViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Only drops the listener and context references. The ads manager itself is kept.
     */
    public void release() {
        if(mListener != null) {
            mListener = null;
        }
        if(context != null) {
            context = null;
        }
    }

    public interface OnLoadNativeAdScrollViewListener {
        void loadNativeAdScrollViewSuccess(NativeAdScrollView NativeAdScrollView);

        void loadNativeAdScrollViewFailed();
    }
}
