/*
 * Shows a two-page screen, with history at page 0 and favorites at page 1. A tab indicator sits on
 * top, and a clear button acts on whichever page is showing. initData creates both fragments and
 * their titles in matching order and puts the fragments in a ViewPager. It then builds the
 * indicator from the titles and listens for page changes. The page listener keeps currentPage up
 * to date, and onClick reads it to pick the fragment whose clear dialog opens.
 */
package com.belnelia.video.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belnelia.video.R;
import com.belnelia.video.fragment.BaseFragment;
import com.belnelia.video.fragment.HistoryFragment;
import com.belnelia.video.fragment.RecordsFragment;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.ColorTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HistoryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_iv_right)
    ImageView id_iv_right;
    @BindView(R.id.id_tv_clean_cache)
    TextView id_tv_clean_cache;
    @BindView(R.id.id_magicindicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_viewpager)
    ViewPager viewPager;
    private Context context;
    private HistoryPagerAdapter pagerAdapter;
    private HistoryFragment historyFragment;
    private RecordsFragment recordsFragment;
    /**
     * The order must match titles: index 0 is the history fragment and index 1 the records
     * fragment, and both the pager and the indicator go by index.
     */
    private List<BaseFragment> fragments;
    private List<String> titles = new ArrayList<>();
    /**
     * Starts at 0, so clear-cache targets the history page until the user moves to another page.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initData() {
        context = getApplicationContext();
        fragments = new ArrayList<>();
        historyFragment = new HistoryFragment();
        recordsFragment = new RecordsFragment();
        fragments.add(historyFragment);
        fragments.add(recordsFragment);
        pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Titles are filled in before initMagicIndicator, whose navigator adapter reads them for
        // its tab count and labels.
        titles.add(loadString(R.string.string_history));
        titles.add(loadString(R.string.string_title_favorite));
        initMagicIndicator();
        addPageListener();
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Only the favorites page logs an analytics event when selected; going back to
                // history logs nothing.
                if (currentPage == 1)
                    AnalyticsManager.logEvent("favorites");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#fafafa"));
        CommonNavigator commonNavigator = new CommonNavigator(magicIndicator.getContext());
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(Color.parseColor("#8b8b8b"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff5f14"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switching the pager fires onPageSelected, so currentPage follows tab
                        // clicks as well as swipes.
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff5f14"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager's scrolling and selection, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    @OnClick({R.id.id_iv_right, R.id.id_tv_clean_cache})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_right:
                HistoryActivity.this.finish();
                ActivityTransitions.slideLeftIn(HistoryActivity.this);
                break;
            case R.id.id_tv_clean_cache:
                // Any page other than 0 goes to recordsFragment; with two pages, that is the
                // favorites page.
                if (currentPage == 0)
                    historyFragment.showClearDialog();
                else
                    recordsFragment.showClearDialog();
                break;
        }
    }

    private String loadString(int resId) {
        return context.getString(resId);
    }

    /**
     * getItem hands out the instances created in initData instead of new ones, and the count
     * follows the fragments list.
     */
    private class HistoryPagerAdapter extends FragmentPagerAdapter {

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
