/**
 * Stand-in for the support library's ViewPager (android.support.v4.view): pages side by side, each
 * the pager's size, scrolled so the current one shows. The current page and its neighbours are
 * kept instantiated. A horizontal drag over a third of the width changes the page on release. A
 * page transformer may ask for a reversed drawing order.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Lays the adapter's pages side by side like the support ViewPager, but ignores the pager's
 * padding and the adapter's getPageWidth, keeps a fixed single page on each side with no
 * setOffscreenPageLimit, and never calls startUpdate, setPrimaryItem or finishUpdate; a changed
 * adapter count without notifyDataSetChanged raises no IllegalStateException here, unlike the
 * support pager.
 */
public class ViewPager extends ViewGroup {
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private final int touchSlop;
    private PagerAdapter adapter;
    private PageTransformer transformer;
    private int curItem;
    private int state;
    private boolean dragging;
    private float downX, downY, lastX;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (Item item : items) {
                this.adapter.destroyItem(this, item.position, item.object);
            }
            items.clear();
            this.adapter.pager = null;
        }
        this.adapter = adapter;
        curItem = 0;
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
        scrollTo(0, 0);
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Jumps at once; the support ViewPager's setCurrentItem(int) smooth-scrolls once the pager has
     * been laid out.
     */
    public void setCurrentItem(int item) {
        setCurrent(item, false);
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * The transformer is applied to every page as the pager scrolls. A reversed drawing order draws
     * the pages from the last position to the first, so the earlier page lies on top and takes the
     * touches.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
        setChildrenDrawingOrderEnabled(reverseDrawingOrder);
        transformPages();
    }

    /** The child drawn at drawingPosition when the order is reversed: the one with the most pages before it first. */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        Integer[] order = new Integer[childCount];
        for (int i = 0; i < childCount; i++) {
            order[i] = i;
        }
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Integer.compare(positionOf(getChildAt(b)), positionOf(getChildAt(a)));
            }
        });
        return order[drawingPosition];
    }

    private int positionOf(View child) {
        Item item = itemFor(child);
        return item == null ? 0 : item.position;
    }

    /** Called by the adapter's c(): re-creates the pages it no longer knows, keeps the others. */
    void dataSetChanged() {
        boolean first = items.isEmpty() && adapter.getCount() > 0;
        int newCur = curItem;
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            int position = adapter.getItemPosition(item.object);
            if (position == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                adapter.destroyItem(this, item.position, item.object);
            } else if (position != PagerAdapter.POSITION_UNCHANGED) {
                if (item.position == curItem) {
                    newCur = position;
                }
                item.position = position;
            }
        }
        setCurrent(newCur, first);
        requestLayout();
    }

    /** Moves to the item (clamped into range), updates the pages and tells the listeners. */
    private void setCurrent(int item, boolean always) {
        int count = adapter == null ? 0 : adapter.getCount();
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = always || item != curItem;
        curItem = item;
        populate();
        if (changed && count > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onPageSelected(item);
            }
        }
        scrollTo(item * getWidth(), 0);
    }

    /** Destroys pages away from the current one and instantiates the current one and its neighbours. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            if (Math.abs(item.position - curItem) > 1 || item.position >= count) {
                items.remove(i);
                adapter.destroyItem(this, item.position, item.object);
            }
        }
        int[] wanted = {curItem, curItem - 1, curItem + 1};
        for (int position : wanted) {
            if (position >= 0 && position < count && itemAt(position) == null) {
                Item item = new Item();
                item.position = position;
                item.object = adapter.instantiateItem(this, position);
                items.add(item);
            }
        }
    }

    private Item itemAt(int position) {
        for (Item item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private Item itemFor(View child) {
        for (Item item : items) {
            if (adapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Item item = itemFor(child);
            if (item != null) {
                child.layout(item.position * width, 0, item.position * width + width, b - t);
            }
        }
        if (!dragging) {
            scrollTo(curItem * width, 0);
        }
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (width > 0) {
            int position = l / width;
            int offsetPixels = l - position * width;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onPageScrolled(position, offsetPixels / (float) width, offsetPixels);
            }
        }
        transformPages();
    }

    private void transformPages() {
        int width = getWidth();
        if (transformer == null || width == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformPage(child, (child.getLeft() - getScrollX()) / (float) width);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onPageScrollStateChanged(newState);
            }
        }
    }

    /** Starts dragging once the finger moved horizontally past the touch slop. */
    private void startDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            setState(STATE_DRAGGING);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev);
                if (dragging) {
                    int max = (adapter.getCount() - 1) * getWidth();
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, max)), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            // ACTION_CANCEL can change the page here just as a release does, unlike the support
            // pager, which scrolls back to the current page on cancel.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float dx = ev.getX() - downX;
                    int target = curItem;
                    if (dx < -getWidth() / 3f) {
                        target++;
                    } else if (dx > getWidth() / 3f) {
                        target--;
                    }
                    // STATE_SETTLING lasts no time here because setCurrent scrolls at once; the
                    // support pager animates the settle and also turns pages on fling velocity,
                    // which this stub ignores.
                    setState(STATE_SETTLING);
                    setCurrent(target, false);
                    setState(STATE_IDLE);
                }
                break;
        }
        return true;
    }

    /** A page the adapter made, and its position. */
    private static class Item {
        Object object;
        int position;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
