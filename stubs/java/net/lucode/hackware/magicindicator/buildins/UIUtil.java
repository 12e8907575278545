/** Stand-in for MagicIndicator's UIUtil (net.lucode.hackware.magicindicator.buildins): hands on to b.b_2. */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

import net.lucode.hackware.magicindicator.b.b_2;

public class UIUtil {

    public static int dip2px(Context context, double dp) {
        return b_2.a(context, dp);
    }
}
