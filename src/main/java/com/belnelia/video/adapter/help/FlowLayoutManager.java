/*
 * Measures each child of the RecyclerView against the given width and places it with child.layout.
 * It keeps a running x, a row top y and the row's tallest height, and returns the total height
 * used.
 */
package com.belnelia.video.adapter.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items left to right at their own size and margins, starting a new row when the next item
 * does not fit in the width left.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    protected int layoutChildren(RecyclerView rv, int width) {
        // x is the left edge of the next slot, y is the top of the current row, and rowHeight is
        // the tallest item in that row, margins included.
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int horizontal = lp.leftMargin + lp.rightMargin;
            int vertical = lp.topMargin + lp.bottomMargin;
            // A wrap-content item is capped at the width minus its margins, and its height is left
            // unbounded.
            child.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), horizontal, lp.width),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), vertical, lp.height));
            int w = child.getMeasuredWidth() + horizontal;
            int h = child.getMeasuredHeight() + vertical;
            // The x > 0 check keeps the first item of a row from wrapping. Example: width 300, x
            // 250, w 80 gives 330 > 300, so x goes back to 0 and y grows by the row height.
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + w - lp.rightMargin, y + h - lp.bottomMargin);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // With no children this is 0.
        return y + rowHeight;
    }
}
