/**
 * Stand-in for the support library's LinearLayoutManager (android.support.v7.widget): a vertical
 * list, each item full width and as tall as it wants, stacked top to bottom.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Always vertical, unlike the support library's class, which also takes an orientation and
     * reverse layout.
     */
    public LinearLayoutManager(Context context) {
    }

    /** The adapter position of the last item that shows in the viewport, or -1. */
    public int findLastVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (shown(rv.getChildAt(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int layoutChildren(RecyclerView rv, int width) {
        int top = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec(child));
            int height = child.getVisibility() == View.GONE ? 0 : child.getMeasuredHeight();
            child.layout(0, top, width, top + height);
            top += height;
        }
        return top;
    }
}
