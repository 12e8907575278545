/*
 * Base scroll listener for a RecyclerView that calls the abstract loadMore once scrolling settles
 * with the last visible row at or past the adapter's final item. onScrolled works out the layout
 * type once, caches it, and records the last visible position on every scroll.
 * onScrollStateChanged later compares that stored value against the item count. The two callbacks
 * therefore share lastVisibleItem, and the bottom check depends on onScrolled having run since the
 * list last moved.
 */
package com.belnelia.video.mInterface;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Description：RecyclerView滚动监听
 */
public abstract class OnRecycleViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 当前RecyclerView的滚动状态
     */
    private int scrollState = 0;
    /**
     * 当前RecyclerView的显示列表最后一行positionId
     */
    private int lastVisibleItem;
    /**
     * 支持layoutType
     */
    protected LayoutManagerType layoutType;
    /**
     * 网格列表中使用
     */
    private int[] staggeredPositions;

    /**
     * Runs on every scroll step and refreshes lastVisibleItem, which onScrollStateChanged reads
     * later.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //设置列表类型
        if (layoutType == null) {
            // Detection runs only while layoutType is null, so the first scroll fixes the type for
            // this listener's lifetime. layoutType is protected, so a subclass that presets it
            // skips detection entirely.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutManagerType.LinearLayout;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = LayoutManagerType.GridLayout;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutManagerType.StaggeredGridLayout;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        //不同类型的获取最后一个可见Item的方式
        switch (layoutType) {
            case LinearLayout:
                //最后一个可见的positionId
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GridLayout:
                //最后一个可见的positionId
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case StaggeredGridLayout:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The array is sized to the span count on first use and reused afterwards, so
                // later scrolls allocate nothing.
                if (staggeredPositions == null) {
                    staggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // Each slot receives the last visible position in one span. For spans ending at 7,
                // 9 and 8, the loop in findMaxPosition gives 9.
                staggeredGridLayoutManager.findLastVisibleItemPositions(staggeredPositions);
                lastVisibleItem = findMaxPosition(staggeredPositions);
                break;
            default:
                break;
        }

    }

    /**
     * 将多维网格列表值获取出最大值
     */
    private int findMaxPosition(int[] staggeredPositions) {
        // Expects a non-empty array. Starting from the first slot lets negative positions still
        // compare correctly.
        int max = staggeredPositions[0];
        for (int value : staggeredPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Stores the new state, then treats the list as at its end when it is idle, has attached
     * children, and the last position seen in onScrolled is at or past the final index.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // getChildCount is the number of views currently attached, not the adapter size. It is
        // used here only to skip the check when nothing is laid out.
        int totalItemCount = layoutManager.getChildCount();
        // The index of the final adapter item. With 20 items this is 19, so lastVisibleItem 19
        // triggers loading. With 0 items it is -1, but the zero child count blocks the call.
        int bottomItemPosition = layoutManager.getItemCount() - 1;
        //当前滑动列表为静态，且最后一个可见Item的位置已到达底部Item位置
        if (totalItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= bottomItemPosition) {
            // Fires every time scrolling settles at the bottom, so one end of the list can produce
            // repeated calls.
            loadMore();
        }

    }

    /**
     * 加载更多数据
     */
    public abstract void loadMore();

    /**
     * 列表类型
     */
    public enum LayoutManagerType {
        /**
         * 线性列表
         */
        LinearLayout,

        /**
         * 多维网格列表
         */
        StaggeredGridLayout,

        /**
         * 单维网格列表
         */
        GridLayout

    }


}
