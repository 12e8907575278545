/**
 * Stand-in for MagicIndicator's navigator (CommonNavigator): a row of the adapter's titles (equal
 * widths in adjust mode, scrolling otherwise) with the indicator under it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends HorizontalScrollView {
    private final FrameLayout content;
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private float scrollPivotX;
    private boolean adjustMode;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titles = new LinearLayout(context);
        content.addView(titles, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Where the selected title is scrolled to, as a fraction of the width. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Titles share the full width instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        setFillViewport(adjustMode);
    }

    /** Builds the titles and the indicator from the adapter, then selects the first title. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Titles are built here and appended to any from an earlier adapter; MagicIndicator builds
        // them on attach and replaces old ones.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Adjust mode is read only here, so set it before the adapter.
            titles.addView((View) title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            title.onDeselected(i, count);
        }
        indicator = adapter.getIndicator(getContext());
        content.addView((View) indicator, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    /** Selects the title at this index; an index without a title is ignored. */
    public void onPageSelected(int index) {
        int count = titles.getChildCount();
        if (index == selected || index >= count) {
            return;
        }
        if (selected >= 0) {
            ((IPagerTitleView) titles.getChildAt(selected)).onDeselected(selected, count);
        }
        selected = index;
        View title = titles.getChildAt(index);
        ((IPagerTitleView) title).onSelected(index, count);
        indicator.onPageSelected(index, title);
        smoothScrollTo((int) (title.getLeft() + title.getWidth() / 2f - getWidth() * scrollPivotX), 0);
    }
}
