/** Stand-in for the native-ad SDK's ads scroll view (com.facebook.ads): one simple view per loaded ad of a NativeAdsManager, side by side. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

public class NativeAdScrollView extends HorizontalScrollView {

    public NativeAdScrollView(Context context, NativeAdsManager manager, NativeAdView.Type height) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        int px = (int) (height.dp * context.getResources().getDisplayMetrics().density);
        for (NativeAd ad : manager.ads) {
            TextView item = new TextView(context);
            item.setText(ad.getAdTitle() + "\n" + ad.getAdCallToAction());
            row.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px));
            ad.registerViewForInteraction(item, Collections.<View>singletonList(item));
        }
        addView(row);
    }
}
