/**
 * Stand-in for the support library's SwipeRefreshLayout (android.support.v4.widget): one content
 * child filling it. While enabled and not refreshing, a downward drag of more than 64dp, started
 * while the child cannot scroll up, turns refreshing on and calls onRefresh on release. A nested
 * scroll from a list inside is passed on to its own nested-scrolling parents; what is left of a
 * drag down once the list and those parents are at their top counts as the pull. While
 * refreshing it draws a dot in the first scheme color.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {
    private final int touchSlop;
    private final float triggerDistance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;
    private int[] colorResIds = {};
    private int progressEnd;
    private boolean nestedScrolling;
    private int nestedPull;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * getResources().getDisplayMetrics().density;
        progressEnd = (int) triggerDistance;
        setNestedScrollingEnabled(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        this.colorResIds = colorResIds;
    }

    /** Keeps where the indicator shows; it is drawn at end. */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        // scale and start are ignored; the library's layout uses them for the indicator's scaling
        // and starting position.
        progressEnd = end;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** A pull can start: enabled, not refreshing, the child at its top, dragged down past the slop. */
    private boolean canPull(MotionEvent ev) {
        return isEnabled() && !refreshing && !getChildAt(0).canScrollVertically(-1)
                && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return isEnabled() && !refreshing && (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        startNestedScroll(SCROLL_AXIS_VERTICAL);
        nestedScrolling = true;
        nestedPull = 0;
    }

    /** A drag back up first takes back the pull, then goes to the parents. */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0 && nestedPull > 0) {
            consumed[1] = Math.min(dy, nestedPull);
            nestedPull -= consumed[1];
        }
        int[] parentConsumed = new int[2];
        if (dispatchNestedPreScroll(dx, dy - consumed[1], parentConsumed, null)) {
            consumed[1] += parentConsumed[1];
        }
    }

    /** What the list left goes to the parents; what they leave of a drag down (they move this view down as they take it) is pulled. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        int[] offset = new int[2];
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offset);
        int dy = dyUnconsumed + offset[1];
        if (dy < 0) {
            nestedPull -= dy;
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        nestedScrolling = false;
        if (nestedPull > triggerDistance) {
            startRefresh();
        }
        nestedPull = 0;
    }

    private void startRefresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (nestedScrolling) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canPull(ev)) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling && ev.getY() - downY > triggerDistance) {
                    startRefresh();
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        child.layout(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only the first scheme color is used; the library's spinner cycles through all of them
        // and animates.
        if (refreshing && colorResIds.length > 0) {
            paint.setColor(getResources().getColor(colorResIds[0], null));
            canvas.drawCircle(getWidth() / 2f, progressEnd, triggerDistance / 4, paint);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
