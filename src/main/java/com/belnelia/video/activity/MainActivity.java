/*
 * Hosts the video home screen: a banner carousel above a pager of channel pages, each one a
 * HotFragment, with a tab indicator and a pull-to-refresh wrapper. init starts two asynchronous
 * requests, one for banners and one for channel tabs, and then wires the pager. The tab response
 * decides which fragments the shared fragments list holds, combining a channel order saved in
 * preferences with the server's tabs. The channel screen returns a new order through
 * onActivityResult, which rebuilds the same list and the indicator. Refresh is allowed only while
 * the app bar is fully expanded, and it reloads the page recorded in currentPage until that
 * fragment reports back through onLoadFinished.
 */
package com.belnelia.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.idotools.utils.AppUtils;
import com.idotools.utils.LogUtils;
import com.idotools.utils.MarketUtils;
import com.idotools.utils.PreferenceUtils;
import com.idotools.utils.ToastUtils;
import com.igexin.sdk.PushManager;
import com.belnelia.video.App;
import com.belnelia.video.R;
import com.belnelia.video.adapter.VideoFragmentPagerAdapter;
import com.belnelia.video.adapter.viewhodler.BannerViewHolder;
import com.belnelia.video.api.ApiFactory;
import com.belnelia.video.api.base.BaseRequestObserver;
import com.belnelia.video.bean.BannerResp;
import com.belnelia.video.bean.ChannelBean;
import com.belnelia.video.bean.IndicatorBean;
import com.belnelia.video.bean.IndicatorTabsBean;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.fragment.HotFragment;
import com.belnelia.video.manager.VideoIndicatorManager;
import com.belnelia.video.manager.popup.MainPopupWindow;
import com.belnelia.video.service.PushIntentService;
import com.belnelia.video.service.PushService;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.DepthPageTransformer;
import com.belnelia.video.utils.JsonUtils;
import com.belnelia.video.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HotFragment.LoadFinishedListener {

    @BindView(R.id.id_swiperefresh)
    MySwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.id_coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.id_appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.id_collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.iv_mengban)
    ImageView iv_mengban;
    @BindView(R.id.id_magicindicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.id_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;
    @BindView(R.id.fl_title)
    FrameLayout fl_title;

    private Context context;
    private VideoFragmentPagerAdapter pagerAdapter;
    /**
     * Shared with the pager adapter: rebuilds clear and refill this same instance, and this class
     * never reassigns it, because the adapter was handed this list.
     */
    private List<HotFragment> fragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the toast; it is zero until then, so the first press
     * always shows it.
     */
    private long lastBackPressTime;
    /**
     * Server tabs as JSON, passed to the channel screen as tabStr; null until the tab request
     * succeeds.
     */
    private String tabsJson;
    private VideoIndicatorManager indicatorManager;
    /**
     * Pager position set by onPageSelected and read by onRefresh; it starts at 0.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        context = getApplicationContext();
        AnalyticsManager.getInstance(context);
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);

        // Both requests deliver through the main-thread scheduler, so their callbacks run after
        // init returns and after initViewPager has created the adapter that refreshAdapter
        // notifies.
        loadBanner();
        loadIndicatorTabs();
        initViewPager();
        mAppbarLayout.addOnOffsetChangedListener(this);
        mSwiperefresh.setOnRefreshListener(this);
        mSwiperefresh.setColorSchemeResources(R.color.color_ff5f14);

        // The spinner is scaled, starting 100 px and resting 300 px from the top, and stays
        // disabled until onOffsetChanged sees the app bar fully expanded.
        mSwiperefresh.setProgressViewOffset(true, 100, 300);
        mSwiperefresh.setEnabled(false);

        Intent intent = getIntent();
        final String videoId = intent.getStringExtra("videoId");
        final String videoImgUrl = intent.getStringExtra("videoImgUrl");
        final String videoTitle = intent.getStringExtra("videoTitle");
        // Opens the player only when all three extras are non-empty; a launch missing any of them
        // just shows the home screen.
        if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoImgUrl) && !TextUtils.isEmpty(videoTitle)) {
            playVideo(videoId, videoImgUrl, videoTitle);
        }
    }

    private void initViewPager() {
        // The adapter is given the fragments list itself, so later additions appear after
        // notifyDataSetChanged without building a new adapter.
        pagerAdapter = new VideoFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        addPageChangeListener();
    }

    /**
     * 界面切换时记录当前页并停止刷新
     */
    private void addPageChangeListener() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stopping a running refresh on a page change keeps the spinner from staying up
                // for a page that is no longer shown; onRefresh reloads whichever page currentPage
                // names.
                currentPage = position;
                if (mSwiperefresh.isRefreshing()) {
                    mSwiperefresh.setRefreshing(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadIndicatorTabs() {
        LogUtils.log("包名是：" + AppUtils.getPackageName(context));
        ApiFactory.getService(1)
                .getIndicator(AppUtils.getPackageName(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRequestObserver<IndicatorBean>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IndicatorBean indicatorBean) {
                        try {
                            // Any refresh spinner is stopped first, even when the response body is
                            // null.
                            stopRefresh();
                            if (indicatorBean != null) {
                                // Stored for the channel screen, which receives it as tabStr.
                                tabsJson = JsonUtils.toJson(indicatorBean.tabs);
                                List<ChannelBean> channelList = new ArrayList<ChannelBean>();

                                int tabsSize = indicatorBean.tabs.size();

                                //如果有缓存的频道列表，加载缓存数据
                                String channelStr = PreferenceUtils.getInstance(context).getString("key_channel", null);
                                if (!TextUtils.isEmpty(channelStr)) {
                                    // The saved order wins: the outer loop walks the saved
                                    // channels, and a saved id with no matching server tab adds
                                    // nothing. Example: saved [B, A] with server tabs [A, B, C]
                                    // gives pages B, A here.
                                    List<ChannelBean> oldChannelList = JsonUtils.parseList(channelStr, ChannelBean.class);
                                    int channelSize = oldChannelList.size();//将要显示频道的数量
                                    for (int j = 0; j < channelSize; j++) {
                                        String displayChannelId = oldChannelList.get(j).id;//需要显示频道的id
                                        //从分类中找到需要显示的频道，设置频道在频道列表中的索引
                                        for (int i = 0; i < tabsSize; i++) {
                                            IndicatorTabsBean tabs = indicatorBean.tabs.get(i);
                                            if (tabs.index.equals(displayChannelId)) {
                                                channelList.add(new ChannelBean(tabs.index, tabs.title.en_US, channelList.size() - 1));
                                                //为viewpager添加fragment
                                                addHotFragment(tabs.index, tabs.title.en_US);
                                                // Stops at the first match, so each saved entry adds
                                                // at most one page.
                                                break;
                                            }
                                        }
                                    }
                                    // Server tabs that are not among the saved channels follow
                                    // them in server order. Example: 1 saved and 3 server tabs
                                    // adds the two server tabs the save lacks, wherever they sit.
                                    if (channelSize < tabsSize) {
                                        for (int j = 0; j < tabsSize; j++) {
                                            IndicatorTabsBean tabs = indicatorBean.tabs.get(j);
                                            if (ChannelBean.contains(channelList, tabs.index)) {
                                                continue;
                                            }
                                            channelList.add(new ChannelBean(tabs.index, tabs.title.en_US, channelList.size() - 1));
                                            addHotFragment(tabs.index, tabs.title.en_US);
                                        }
                                    }
                                } else {
                                    // With no saved order, the pages follow the server order
                                    // exactly.
                                    for (int i = 0; i < tabsSize; i++) {
                                        IndicatorTabsBean tabs = indicatorBean.tabs.get(i);
                                        addHotFragment(tabs.index, tabs.title.en_US);
                                        channelList.add(new ChannelBean(tabs.index, tabs.title.en_US, channelList.size() - 1));
                                    }
                                }
                                // channelList gets the same ids in the same order as the fragments
                                // added above, so tab i of the indicator matches page i of the
                                // pager.
                                indicatorManager = new VideoIndicatorManager(MainActivity.this, mMagicIndicator, mViewpager, channelList);
                                refreshAdapter();

                                // adRelatedConf is read whenever adConf is present. A missing
                                // adRelatedConf or non-numeric strings throw, which the outer
                                // catch swallows after the tabs and pages are already built.
                                if (indicatorBean.adConf != null) {
                                    App.adInterval = Integer.parseInt(indicatorBean.adConf.interval);
                                    App.adCount = Integer.parseInt(indicatorBean.adConf.count);
                                    App.adRelatedInterval = Integer.parseInt(indicatorBean.adRelatedConf.interval);
                                }
                            }
                        } catch (Exception e) {
                            // A failure partway through leaves in the list whichever fragments
                            // were added before it.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 从网络请求Banner
     */
    private void loadBanner() {
        ApiFactory.getService(0)
                .getBanner(AppUtils.getPackageName(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRequestObserver<BannerResp>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AnalyticsManager.logEvent("banner_pullfailed");
                    }

                    @Override
                    public void onNext(BannerResp bannerResp) {
                        if (bannerResp != null) {
                            AnalyticsManager.logEvent("banner_pullsucceed");
                            // Captured as final so that the click listener indexes the same list
                            // the banner pages were built from.
                            final List<BannerResp.BannerData> banners = bannerResp.banner;
                            mConvenientBanner.setPages(new CBViewHolderCreator() {
                                //创建Holder
                                public BannerViewHolder createHolder() {
                                    return new BannerViewHolder();
                                }
                            }, banners);

                            mConvenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // The position is converted to a string because the analytics
                                    // params map holds strings.
                                    reportBannerShow("" + position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                            mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // openWith picks the action: video plays openUrl in the
                                    // player; browser hands a URL starting with market to the
                                    // market helper and any other URL to a view intent; other
                                    // values do nothing, but the click is still reported.
                                    BannerResp.BannerData bannerData = banners.get(position);
                                    if (bannerData != null) {
                                        //跳转视频，直接播放视频
                                        if ("video".equals(bannerData.openWith)) {
                                            playVideo(bannerData.openUrl, bannerData.imgUrl, bannerData.title);
                                        } else if ("browser".equals(bannerData.openWith)) {
                                            //跳转浏览器
                                            try {
                                                if (bannerData.openUrl.startsWith("market")) {
                                                    MarketUtils.openMarket(context, bannerData.openUrl);
                                                } else {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerData.openUrl));
                                                    startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                // Open failures, such as no app handling the URI or
                                                // a null openUrl, are printed, and the click is
                                                // still reported below.
                                                e.printStackTrace();
                                            }
                                        }
                                        reportBannerClick("" + position);
                                    }
                                }
                            });
                            // The overlay, page dots, depth transformer and centred dot drawables
                            // are set up only once banners have arrived.
                            iv_mengban.setVisibility(View.VISIBLE);
                            mConvenientBanner.getViewPager().setPageTransformer(true, new DepthPageTransformer());
                            mConvenientBanner.setPointViewVisible(true);
                            //设置指示器位置
                            mConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            //设置指示器图标
                            mConvenientBanner.setPageIndicator(new int[]{R.drawable.shape_indicator_default, R.drawable.shape_indicator_selected});

                        }
                    }
                });
    }

    /**
     * Both reporters send the banner position under the position key; only the event name differs.
     */
    private void reportBannerClick(String position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position);
        AnalyticsManager.logEventWithParams(context, "banner_click", params);
    }

    private void reportBannerShow(String position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position);
        AnalyticsManager.logEventWithParams(context, "banner_show", params);
    }

    /**
     * Wraps the three strings in a VideoBean extra named video for PlayVideoActivity; both the
     * launch extras and video banners come through here.
     */
    private void playVideo(String openUrl, String imgUrl, String videoName) {
        VideoBean videoBean = new VideoBean(openUrl, imgUrl, videoName);
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("video", videoBean);
        startActivity(intent);
        ActivityTransitions.slideRightIn(this);
    }

    @OnClick({R.id.id_iv_add_channel, R.id.id_iv_history, R.id.id_iv_more_vertical, R.id.id_iv_gift})
    @Override
    public void onClick(View v) {
        // Every click bound by the binder ends here; id_iv_gift has no case, so it falls to
        // default and does nothing.
        switch (v.getId()) {

            case R.id.id_iv_history:
                Intent intent = new Intent(this, HistoryActivity.class);
                startActivity(intent);
                ActivityTransitions.slideRightIn(this);
                AnalyticsManager.logEvent("history");
                break;

            case R.id.id_iv_more_vertical:
                MainPopupWindow.showPopupWindow(this, v);
                break;

            case R.id.id_iv_add_channel:
                //打开频道管理页面
                Intent channelIntent = new Intent(this, ChannelActivity.class);
                // tabStr is left out until the tab request has filled tabsJson.
                if (tabsJson != null) {
                    channelIntent.putExtra("tabStr", tabsJson);
                }
                // Nothing to manage before the tabs have loaded.
                if (fragments.size() <= mViewpager.getCurrentItem()) {
                    break;
                }
                // Passes the tabIndex field of the visible page's fragment to the channel screen.
                channelIntent.putExtra("tabIndex", fragments.get(mViewpager.getCurrentItem()).tabIndex);
                // Request code 1 is matched in onActivityResult, which also requires result code 1
                // before rebuilding anything.
                startActivityForResult(channelIntent, 1);
                ActivityTransitions.slideRightIn(this);
                AnalyticsManager.logEvent("channel_add");
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //频道管理返回，
        if (requestCode == 1 && resultCode == 1) {
            // The returned index names the channel to show once the pages are rebuilt in the
            // returned order.
            String currentIndex = data.getStringExtra("index");
            List<ChannelBean> channelHotList = data.getParcelableArrayListExtra("channelList");
            int channelSize = channelHotList.size();
            List<HotFragment> oldFragments = new ArrayList<>();
            oldFragments.addAll(fragments);

            // Cleared in place because the adapter holds this list; it is then refilled in the
            // returned channel order.
            fragments.clear();
            int currentIndex1 = -1;
            for (int i = 0; i < channelSize; i++) {
                String id = channelHotList.get(i).id;
                addHotFragment(channelHotList.get(i).id, channelHotList.get(i).tabsTitle);
                if (currentIndex.equals(id)) {
                    // Becomes the position of the returned index in the new order, for example B
                    // in [A, B, C] gives 1; it stays -1 when the index is absent.
                    currentIndex1 = i;
                }
            }
            refreshAdapter();

            indicatorManager = null;

            // A new indicator is built on the returned list so the tabs line up with the rebuilt
            // pages.
            indicatorManager = new VideoIndicatorManager(this, mMagicIndicator, mViewpager, channelHotList);

            mViewpager.setCurrentItem(currentIndex1);

        }
    }

    /**
     * Each page gets its channel id and title as the tabIndex and tabTitle arguments and this
     * activity as its load-finished listener, then is appended to fragments; the pager shows it
     * only after refreshAdapter.
     */
    private void addHotFragment(String index, String tabsTitle) {
        HotFragment hotFragment = new HotFragment();
        hotFragment.setListener(this);
        Bundle args = new Bundle();
        args.putString("tabIndex", index);
        args.putString("tabTitle", tabsTitle);
        hotFragment.setArguments(args);
        fragments.add(hotFragment);
    }

    private void refreshAdapter() {
        // Null only if called before initViewPager.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 当appbar移动时回调这个方法,用于处理swipeRefresh刷新控件是否可用,当处于顶部时才可使用
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded, and negative values mean it has
        // collapsed by that many pixels; a refresh that is already running keeps the control
        // enabled while collapsing so that it can finish.
        if (verticalOffset >= 0) {
            mSwiperefresh.setEnabled(true);
        } else if (!mSwiperefresh.isRefreshing()) {//如果不是刷新状态,则不启用刷新控件
            mSwiperefresh.setEnabled(false);
        }

        // The title fades as the bar collapses: an offset of -150 with a scroll range of 300 gives
        // collapsed 0.5 and alpha 0.5, and a fully collapsed bar gives alpha 0.
        float abs = Math.abs(verticalOffset);
        float collapsed = abs / appBarLayout.getTotalScrollRange();
        fl_title.setAlpha(1 - collapsed);
    }

    /**
     * 需要刷新当前viewpager
     */
    @Override
    public void onRefresh() {
        // Guards against a refresh before the tabs have loaded, when fragments is still empty and
        // currentPage 0 has no page.
        if (fragments != null && fragments.size() > currentPage) {
            HotFragment hotFragment = fragments.get(currentPage);
            if (hotFragment != null) {
                hotFragment.reloadData();
            }
        }
    }

    /**
     * 数据刷新
     */
    @Override
    public void onLoadFinished() {
        // Called by a HotFragment when its load ends, closing the spinner that onRefresh left
        // running.
        stopRefresh();
    }

    private void stopRefresh() {
        if (mSwiperefresh.isRefreshing()) {
            mSwiperefresh.setRefreshing(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity closes only through handleBackPress.
        handleBackPress();
    }

    /**
     * 处理返回按键
     */
    public void handleBackPress() {
        // Two presses within 2000 ms close the screen: a press at 10,000 ms shows the toast and
        // one at 11,500 ms finishes, while one at 12,500 ms would show the toast again and restart
        // the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(context, R.string.string_press_again);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
