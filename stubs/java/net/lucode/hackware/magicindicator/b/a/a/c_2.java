/** Stand-in for MagicIndicator's indicator interface (net.lucode.hackware.magicindicator.b.a.a.c_2). */
package net.lucode.hackware.magicindicator.b.a.a;

import android.view.View;

public interface c_2 {

    /** Moves the indicator under this title. */
    void onPageSelected(int index, View title);
}
