package com.belnelia.video.manager.ad;

import android.content.Context;

import com.facebook.ads.d_2;
import com.facebook.ads.j;
import com.facebook.ads.k;
import com.facebook.ads.l;
import com.facebook.ads.n;

/**
 * 多个Native合并为ScrollView
 */
public class NativeScrollViewManager {
    private n manager;
    private Context context;
    private String placementID;
    private int adCount;
    private OnLoadNativeAdScrollViewListener mListener;

    public NativeScrollViewManager(Context context, String placementId, int adCount) {
        this.context = context;
        this.placementID = placementId;
        this.adCount = adCount;
        // Asks for adCount ads at once for a single scroll view.
        this.manager = new n(context, placementId, adCount);
    }

    public void loadAd() {
        if(context != null) {
            manager.a(new n.a_2() {
                @Override
                public void onAdsLoaded() {
                    // A release() before the ads arrive clears the context, and then the result is
                    // dropped.
                    if(context == null) {
                        return;
                    }
                    // Each ad in the scroll view is shown at the fixed 300 height.
                    k nativeAdScrollView = new k(context, manager, l.a_2.HEIGHT_300);
                    if (mListener != null && nativeAdScrollView != null) {
                        mListener.loadNativeAdScrollViewSuccess(nativeAdScrollView);
                    }
                }

                @Override
                public void onAdError(d_2 adError) {
                    if (mListener != null) {
                        mListener.loadNativeAdScrollViewFailed();
                    }
                }
            });
            manager.a(j.b_2.ALL);
        }
    }

    public void setOnLoadNativeAdScrollViewListener(OnLoadNativeAdScrollViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Drops the listener and context so pending callbacks do nothing; the loader itself is kept.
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
        void loadNativeAdScrollViewSuccess(k NativeAdScrollView);

        void loadNativeAdScrollViewFailed();
    }
}
