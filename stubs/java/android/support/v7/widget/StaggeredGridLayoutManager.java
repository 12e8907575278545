/**
 * Stand-in for the support library's StaggeredGridLayoutManager (android.support.v7.widget): vertical
 * spans of equal width, each item put under the shortest span. Nothing in the app makes one.
 */
package android.support.v7.widget;

import android.view.View;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    /** The span count. */
    public int getSpanCount() {
        return spanCount;
    }

    /** Fills into with the adapter position of the last item showing in each span (-1 if none). */
    public void findLastVisibleItemPositions(int[] into) {
        // A null array throws here, unlike the support library, which makes a new one and returns
        // it.
        int spanWidth = rv.getWidth() / spanCount;
        for (int s = 0; s < spanCount; s++) {
            into[s] = -1;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (shown(child)) {
                into[child.getLeft() / spanWidth] = i;
            }
        }
    }

    @Override
    protected int layoutChildren(RecyclerView rv, int width) {
        int spanWidth = width / spanCount;
        int[] bottoms = new int[spanCount];
        int height = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int span = 0;
            for (int s = 1; s < spanCount; s++) {
                if (bottoms[s] < bottoms[span]) {
                    span = s;
                }
            }
            child.measure(View.MeasureSpec.makeMeasureSpec(spanWidth, View.MeasureSpec.EXACTLY), heightSpec(child));
            int top = bottoms[span];
            child.layout(span * spanWidth, top, (span + 1) * spanWidth, top + child.getMeasuredHeight());
            bottoms[span] = child.getBottom();
            height = Math.max(height, bottoms[span]);
        }
        return height;
    }
}
