/*
 * Feeds a ViewPager its pages straight from a caller-owned list of HotFragment instances, which is
 * kept by reference rather than copied. Since getItemPosition always answers POSITION_NONE, each
 * notifyDataSetChanged makes the pager discard and re-add every page, so edits to that list show
 * up after that call.
 */
package com.belnelia.video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belnelia.video.fragment.HotFragment;

import java.util.List;

public class VideoFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<HotFragment> fragments;

    public VideoFragmentPagerAdapter(FragmentManager fragmentManager, List<HotFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getItem for a position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
