/**
 * Stand-in for the support library's GridLayoutManager (android.support.v7.widget): nothing in the
 * app makes one (OnRecycleViewScrollListener only checks for it), so it lays out one span, as
 * LinearLayoutManager does.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * The support library's class has no Context-only constructor; it takes a span count.
 */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context) {
        super(context);
    }
}
