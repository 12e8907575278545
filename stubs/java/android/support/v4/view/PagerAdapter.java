/**
 * Stand-in for the support library's PagerAdapter (android.support.v4.view): gives a ViewPager its
 * pages; instantiateItem adds a page's view to the container and destroyItem takes it out.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    /** The pager showing this adapter. */
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException();
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** The pager updates its pages. */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataSetChanged();
        }
    }
}
