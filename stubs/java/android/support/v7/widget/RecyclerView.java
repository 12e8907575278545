/**
 * Stand-in for the support library's RecyclerView (android.support.v7.widget): one holder per item,
 * made and bound through the adapter, placed by the layout manager (items keep their margins),
 * scrolled by a vertical drag that it first offers its nested-scrolling parents. Its scroll
 * listeners hear of each layout as a scroll by 0, 0.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter adapter;
    private LayoutManager layout;
    /** The holders in adapter order; holder i's view is child i. */
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();
    private View.OnTouchListener itemTouchListener;
    private boolean itemTouchTaken;
    private final int touchSlop;
    private int contentHeight;
    private int scrollState = SCROLL_STATE_IDLE;
    private float downY, lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setNestedScrollingEnabled(true);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter adapter) {
        while (!holders.isEmpty()) {
            letGo(holders.size() - 1);
        }
        this.adapter = adapter;
        // A null adapter throws here, unlike the support library, which accepts null and empties
        // the list.
        adapter.recyclerView = this;
        bindAll();
    }

    /** Adds a scroll listener. */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Lets ItemTouchHelper see every touch first; while it answers true it has the gesture. */
    public void setOnItemTouchListener(View.OnTouchListener listener) {
        // The support library has no such setter; it registers an OnItemTouchListener through
        // addOnItemTouchListener.
        itemTouchListener = listener;
    }

    /** The holder whose item view is under the point (in this view's coordinates), or null. */
    public ViewHolder findHolderUnder(float x, float y) {
        // The support library offers findChildViewUnder instead, which returns the child View
        // rather than its holder.
        x += getScrollX();
        y += getScrollY();
        for (ViewHolder holder : holders) {
            View v = holder.itemView;
            if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    /** Makes a holder for each item (keeping those whose view type still fits) and binds them all. */
    private void bindAll() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            letGo(holders.size() - 1);
        }
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.type != type) {
                if (holder != null) {
                    letGo(i);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.type = type;
                holders.add(i, holder);
                addView(holder.itemView, i);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
    }

    private void letGo(int index) {
        ViewHolder holder = holders.remove(index);
        removeView(holder.itemView);
        adapter.onViewRecycled(holder);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY && layout != null) {
            height = resolveSize(layout.layoutChildren(this, width), heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            return;
        }
        contentHeight = layout.layoutChildren(this, r - l);
        int max = Math.max(0, contentHeight - (b - t));
        if (getScrollY() > max) {
            scrollTo(0, max);
        }
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrolled(this, 0, 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight, getHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (itemTouchListener != null && itemTouchListener.onTouch(this, ev)) {
            if (!itemTouchTaken) {
                // the children lose the gesture (no click) once the item touch listener takes it
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                itemTouchTaken = true;
            }
            return true;
        }
        itemTouchTaken = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        return true;
    }

    /**
     * Follows a vertical drag (raw coordinates, as the list may move with its parents): past the
     * touch slop the parents may no longer take the gesture, and each step goes first to the
     * nested-scrolling parents, then to the list, and what the list leaves goes to the parents
     * again. Answers whether a drag is on.
     */
    private boolean drag(MotionEvent ev) {
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == SCROLL_STATE_IDLE && Math.abs(y - downY) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int dy = (int) (lastY - y);
                    int[] consumed = new int[2];
                    if (dispatchNestedPreScroll(0, dy, consumed, null)) {
                        dy -= consumed[1];
                    }
                    int moved = scrollContent(dy);
                    dispatchNestedScroll(0, moved, 0, dy - moved, null);
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    // Goes straight back to idle with no fling, unlike the support library, which
                    // first passes through SCROLL_STATE_SETTLING.
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    /** Scrolls by dy, kept within the content, tells the listeners and answers how far it went. */
    private int scrollContent(int dy) {
        int target = Math.max(0, Math.min(getScrollY() + dy, contentHeight - getHeight()));
        int moved = target - getScrollY();
        if (moved != 0) {
            scrollTo(0, target);
            for (OnScrollListener listener : scrollListeners) {
                listener.onScrolled(this, 0, moved);
            }
        }
        return moved;
    }

    private void setScrollState(int state) {
        scrollState = state;
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(this, state);
        }
    }

    /** Adapter: makes and binds the holders. */
    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** Every item is bound again. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }

        /** A holder is let go (may be null). */
        public void onViewRecycled(ViewHolder holder) {
        }
    }

    /** Holder of one item view, with the adapter position it was last bound at. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int type;

        public ViewHolder(View view) {
            itemView = view;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    /** Layout manager: places the item views (all of them are children, in adapter order). */
    public abstract static class LayoutManager {
        RecyclerView rv;

        public int getChildCount() {
            return rv.getChildCount();
        }

        /** The adapter's item count. */
        public int getItemCount() {
            return rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }

        /** Measures and places the children of rv within width; returns the height they take. */
        protected abstract int layoutChildren(RecyclerView rv, int width);

        /** Whether the child shows in the viewport. */
        boolean shown(View child) {
            int top = rv.getScrollY();
            return child.getBottom() > top && child.getTop() < top + rv.getHeight();
        }

        /** A height spec for the child: its own height, or as tall as it wants. */
        static int heightSpec(View child) {
            return getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    child.getLayoutParams().height);
        }
    }

    /** Scroll listener. */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        /** 0 idle, 1 dragging. */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
