/** Stand-in for MagicIndicator's view (net.lucode.hackware.magicindicator.MagicIndicator): holds the navigator. */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Selects the title at this position (called by ViewPagerHelper). */
    public void onPageSelected(int position) {
        // Throws without a navigator; MagicIndicator skips the call.
        navigator.onPageSelected(position);
    }
}
