/** Stand-in for the native-ad SDK's MediaView (com.facebook.ads): a grey box described by its ad's title. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setNativeAd(NativeAd ad) {
        setContentDescription(ad.getAdTitle());
    }
}
