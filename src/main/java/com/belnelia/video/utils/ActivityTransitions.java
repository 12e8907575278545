package com.belnelia.video.utils;

import android.app.Activity;

import com.belnelia.video.R;

/**
 * Slide animations between screens; each call must follow startActivity or finish.
 */
public class ActivityTransitions {

    /**
     * The new screen comes in from the right, pushing the old one out to the left.
     */
    public static void slideRightIn(Activity activity) {
        // overridePendingTransition applies to the transition just requested, which is why the
        // call must come right after startActivity or finish.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The previous screen comes back from the left, pushing the closing one out to the right.
     */
    public static void slideLeftIn(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
