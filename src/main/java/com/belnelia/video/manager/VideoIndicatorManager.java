/*
 * Builds a tab strip of channel titles for a ViewPager and keeps it linked to the pager. The
 * constructor stores the context, indicator, pager and channel list, then builds everything at
 * once. It does this through a navigator adapter that creates one colored title view per channel
 * and a rounded underline indicator. Tapping a title selects the matching page. The helper binding
 * moves the highlight when the user swipes.
 */
package com.belnelia.video.manager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.belnelia.video.bean.ChannelBean;
import com.belnelia.video.utils.ColorTitleView;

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

public class VideoIndicatorManager {
    private Context context;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private List<ChannelBean> mTextList;

    /**
     * The list must be non-null here, because initMagicIndicator reads its size before any adapter
     * call.
     */
    public VideoIndicatorManager(Context context, MagicIndicator magicIndicator, ViewPager viewPager, List<ChannelBean> list) {
        this.context = context;
        this.magicIndicator = magicIndicator;
        this.mViewPager = viewPager;
        this.mTextList = list;
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(magicIndicator.getContext());
        // A pivot of 0.5 keeps the selected title scrolled toward the middle of the strip.
        commonNavigator.setScrollPivotX(0.5f);
        // With four or fewer channels the titles share the strip's width instead of scrolling.
        // Five or more channels scroll horizontally.
        if(mTextList.size() <= 4) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTextList == null ? 0 : mTextList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTitleView is used through the SimplePagerTitleView API, so the colors and
                // size below apply to it.
                SimplePagerTitleView simplePagerTitleView = new ColorTitleView(context);
                simplePagerTitleView.setText(mTextList.get(index).tabsTitle);
                simplePagerTitleView.setNormalColor(Color.parseColor("#afafaf"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff5f14"));
                simplePagerTitleView.setTextSize(18.0f);
                // The click only changes the pager's page. The indicator follows through the
                // binding made at the end of initMagicIndicator.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Line height, width and corner radius are given in dp and converted to pixels for
                // this context.
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                // The leading edge accelerates and the trailing edge decelerates, so the underline
                // stretches and then catches up while pages change.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ff5f14"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping keeps the
        // highlighted title in step.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
