package com.belnelia.video.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages leaving to the left slide off as usual; pages leaving to the right stay in place, fade
 * and shrink, so the next page seems to come up from below.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page, -1 for one page to the left and 1 for one page to
        // the right.
        if (position < -1 || position > 1) {
            // Off screen.
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - position);
            // Cancels the default slide so the page stays in place.
            page.setTranslationX(page.getWidth() * -position);
            // Example: at position 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875 and alpha is 0.5. At
            // 1 the page is at scale 0.75 and invisible.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
