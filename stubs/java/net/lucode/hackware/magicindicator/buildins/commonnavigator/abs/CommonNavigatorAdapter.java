/** Stand-in for MagicIndicator's navigator adapter (CommonNavigatorAdapter). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title view for this index (a View implementing IPagerTitleView). */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn under the selected title (a View implementing IPagerIndicator). */
    public abstract IPagerIndicator getIndicator(Context context);
}
