/** Stand-in for the native-ad SDK's manager of several native ads (com.facebook.ads): loads them all, then reports once. */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private Listener listener;
    /** The loaded ads, shown by NativeAdScrollView. */
    final List<NativeAd> ads = new ArrayList<>();

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads count ads; onAdsLoaded comes once all have loaded, onAdError for each that fails. */
    public void loadAds(NativeAd.MediaCacheFlag mediaCacheFlag) {
        ads.clear();
        for (int i = 0; i < count; i++) {
            NativeAd ad = new NativeAd(context, placementId);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(Ad loaded) {
                    ads.add((NativeAd) loaded);
                    if (ads.size() == count) {
                        listener.onAdsLoaded();
                    }
                }

                @Override
                public void onError(Ad failed, AdError error) {
                    // This is called once per failing ad, so an empty placement id with a count of
                    // 3 gives three calls.
                    listener.onAdError(error);
                }
            });
            ad.loadAd(mediaCacheFlag);
        }
    }
}
