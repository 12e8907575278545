/** Stand-in for the native-ad SDK's ads scroll view (com.facebook.ads): one simple view per loaded ad of a manager n, side by side. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

public class k extends HorizontalScrollView {

    public k(Context context, n manager, l.a_2 height) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        int px = (int) (height.dp * context.getResources().getDisplayMetrics().density);
        for (j ad : manager.ads) {
            TextView item = new TextView(context);
            item.setText(ad.h() + "\n" + ad.k());
            row.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px));
            ad.a(item, Collections.<View>singletonList(item));
        }
        addView(row);
    }
}
