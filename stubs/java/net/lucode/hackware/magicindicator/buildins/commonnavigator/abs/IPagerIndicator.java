/** Stand-in for MagicIndicator's indicator interface (IPagerIndicator). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {

    /** Moves the indicator under this title. */
    void onPageSelected(int index, View title);
}
