/**
 * Stand-in for the design library's CoordinatorLayout (android.support.design.widget): lays its
 * children out top to bottom; an AppBarLayout is shifted up by its offset and the children after
 * it follow it. Children other than app bars are as high as what stays free once the bars are
 * fully collapsed, so they fill the layout then. Of a nested vertical scroll from a list, a drag
 * up collapses the app bar before the list scrolls, and what the list leaves of a drag down (it is
 * at its top) opens the bar.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int pinned = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                pinned += child.getMeasuredHeight() - ((AppBarLayout) child).getTotalScrollRange();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof AppBarLayout)) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - pinned), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    /** Moves the child and those after it by dy at once, where the next layout puts them. */
    void offsetFrom(View child, int dy) {
        for (int i = indexOfChild(child); i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(dy);
        }
    }

    /**
     * Accepts every vertical nested scroll; the library's CoordinatorLayout asks its children's
     * behaviors instead.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0) {
            consumed[1] = -moveBar(-dy);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0) {
            moveBar(-dyUnconsumed);
        }
    }

    /** Moves the app bar by dy (clamped); answers how far it moved. */
    private int moveBar(int dy) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                AppBarLayout bar = (AppBarLayout) getChildAt(i);
                return bar.setOffset(bar.offset + dy);
            }
        }
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stacks children top to bottom, ignoring the layout gravity and behaviors that the
        // library's layout applies.
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout) {
                y += ((AppBarLayout) child).offset;
            }
            child.layout(0, y, child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
    }
}
