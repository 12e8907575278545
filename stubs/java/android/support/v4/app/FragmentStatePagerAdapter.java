/**
 * Stand-in for the support library's FragmentStatePagerAdapter (android.support.v4.app): one
 * fragment per page, as FragmentPagerAdapter; a page that leaves has its fragment destroyed.
 */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Saves no state, unlike library's.
        fragmentManager.remove((Fragment) object, container);
    }
}
