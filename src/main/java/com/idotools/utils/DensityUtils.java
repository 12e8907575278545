package com.idotools.utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display metrics, so no context is needed.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 1.5 gives 15.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
