/**
 * Stand-in for the design library's AppBarLayout (android.support.design.widget): a vertical
 * container at the top of a CoordinatorLayout. A vertical drag on it collapses (up) or expands
 * (down) it within [-getTotalScrollRange(), 0], and so do the nested scrolls that its
 * CoordinatorLayout takes from a list; its listeners hear the offset after each layout and on each
 * change (0 = fully open).
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    private final int touchSlop;
    /** How far the bar is moved up, from -getTotalScrollRange() to 0; read by CoordinatorLayout. */
    int offset;
    private boolean dragging;
    private float downX, downY, lastY;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * A listener added twice is kept twice here; the library's AppBarLayout adds each listener
     * only once.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /** How far the bar can collapse: the heights of its CollapsingToolbarLayouts less their minimum heights. */
    public int getTotalScrollRange() {
        int range = 0;
        // Only CollapsingToolbarLayout children count here; the library's range comes from each
        // child's scroll flags, whatever its class.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CollapsingToolbarLayout) {
                range += child.getMeasuredHeight() - child.getMinimumHeight();
            }
        }
        return range;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        dispatchOffset();
    }

    private void dispatchOffset() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onOffsetChanged(this, offset);
        }
    }

    /** Moves the bar (clamped) and the views after it at once, tells the listeners and answers how far it moved. */
    int setOffset(int newOffset) {
        newOffset = Math.max(-getTotalScrollRange(), Math.min(0, newOffset));
        int moved = newOffset - offset;
        if (moved != 0) {
            offset = newOffset;
            ((CoordinatorLayout) getParent()).offsetFrom(this, moved);
            dispatchOffset();
        }
        return moved;
    }

    /** Starts dragging once the finger moved vertically past the touch slop (raw coordinates, as the bar moves). */
    private void startDrag(MotionEvent ev) {
        float dy = Math.abs(ev.getRawY() - downY);
        if (!dragging && dy > touchSlop && dy > Math.abs(ev.getRawX() - downX)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = lastY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev);
                if (dragging) {
                    setOffset(offset + (int) (ev.getRawY() - lastY));
                    lastY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
