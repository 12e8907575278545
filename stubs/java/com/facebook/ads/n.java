/** Stand-in for the native-ad SDK's manager of several native ads (com.facebook.ads): loads them all, then reports once. */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class n {

    public interface a_2 {
        void onAdsLoaded();

        void onAdError(d_2 error);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private a_2 listener;
    /** The loaded ads, shown by the scroll view k. */
    final List<j> ads = new ArrayList<>();

    public n(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads count ads; onAdsLoaded comes once all have loaded, onAdError for each that fails. */
    public void a(j.b_2 mediaCacheFlag) {
        ads.clear();
        for (int i = 0; i < count; i++) {
            j ad = new j(context, placementId);
            ad.a(new com.facebook.ads.a_2() {
                @Override
                public void onAdLoaded(b_2 loaded) {
                    ads.add((j) loaded);
                    if (ads.size() == count) {
                        listener.onAdsLoaded();
                    }
                }

                @Override
                public void onError(b_2 failed, d_2 error) {
                    listener.onAdError(error);
                }
            });
            ad.a(mediaCacheFlag);
        }
    }
}
