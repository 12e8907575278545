/** Stand-in for MagicIndicator's size helper (net.lucode.hackware.magicindicator.b.b_2). */
package net.lucode.hackware.magicindicator.b;

import android.content.Context;

public class b_2 {

    /** dp to pixels. */
    public static int a(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
