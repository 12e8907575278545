/*
 * Loads and shows one Facebook native ad per list position inside recycled ad view holders,
 * logging analytics under names chosen by a flag. bindNativeAdViewHolder hides the ad slot first.
 * It either starts a request for an unseen position or refills the holder from an ad already held
 * for that position. The NativeAdListener for a request fills the holder it was created with once
 * the ad loads. It also caches the AdChoicesView and the clickable-view list, which
 * setNativeAdView reuses on later binds. Three maps keyed by the position string hold this
 * per-position state. A failed load removes its entry so the position can be requested again.
 */
package com.belnelia.video.manager.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.idotools.utils.NetworkUtils;
import com.belnelia.video.adapter.viewhodler.HistoryNativeAdViewHolder;
import com.belnelia.video.utils.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频历史以及收藏历史页面的facebook native广告管理
 */
public class HistoryRecordsNativeAdManager {
    /**
     * Key is the position as a decimal string, for example 5 becomes "5". An entry is added as
     * soon as a request starts, so its presence does not mean the ad has loaded.
     */
    private HashMap<String, NativeAd> nativeAdHashMap;
    /**
     * Filled only by onAdLoaded. setNativeAdView registers clicks only for positions found here.
     */
    private HashMap<String, List<View>> mNativeClickViewMap;
    /**
     * Holds the first AdChoicesView made for each position, re-added to whichever holder later
     * shows that position.
     */
    private HashMap<String, AdChoicesView> mAdChoicesViewMap;
    private Context mContext;
    private String facebookId;
    private int flag; //facebook广告分析区分，1表示列表，2表示播放历史，3表示历史收藏
    /**
     * The three flag values select the analytics event names. Any other flag takes no branch, so
     * no events are logged.
     */
    public static final int FB_FLAG_VIDEO = 1;
    public static final int FB_FLAG_HISTORY = 2;
    public static final int FB_FLAG_RECORDS = 3;

    public HistoryRecordsNativeAdManager(Context context, String facebookId, int flag) {
        nativeAdHashMap = new HashMap<>();
        mNativeClickViewMap = new HashMap<>();
        mAdChoicesViewMap = new HashMap<>();
        this.mContext = context;
        this.facebookId = facebookId;
        this.flag = flag;
    }

    /**
     * 绑定ad
     */
    public void bindNativeAdViewHolder(HistoryNativeAdViewHolder nativeViewHoder, int position) {
        String currentPosition = position + "";
        //是否展示facebook广告
        setAdTotalHeight(nativeViewHoder.ll_ad_total, nativeViewHoder.tv_empty, false);
        NativeAd nativeAd = nativeAdHashMap.get(currentPosition);
        // Null means the position was never requested or its request failed. Without a network
        // nothing is requested, the slot stays hidden, and the next bind tries again.
        if(nativeAd == null) {
            //广告没有加载成功
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                //当前网络可用
                nativeAd = new NativeAd(mContext, facebookId);
                // The listener keeps this holder and key, so the load result is written into this
                // holder when it arrives.
                nativeAd.setAdListener(new NativeAdListener(nativeViewHoder, nativeAd, currentPosition));
                nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
                if(flag == FB_FLAG_VIDEO) {
                    AnalyticsManager.logEvent("fb_tab_request");
                } else if(flag == FB_FLAG_HISTORY) {
                    AnalyticsManager.logEvent("fb_history_request");
                } else if(flag == FB_FLAG_RECORDS) {
                    AnalyticsManager.logEvent("fb_favor_request");
                }
                // Stored before loading ends. A rebind during loading reaches setNativeAdView,
                // whose empty-title check keeps the slot hidden.
                nativeAdHashMap.put(currentPosition, nativeAd);
            }
        } else {
            //广告加载成功
            //初始化广告
            setNativeAdView(nativeViewHoder, nativeAd, currentPosition);
        }
    }

    /**
     * 设置当原生广告有值时初始化广告
     */
    public void setNativeAdView(HistoryNativeAdViewHolder holder, NativeAd nativeAd, String currentPosition) {
        try {
            // A non-empty title is taken as proof the ad has loaded. Otherwise the slot stays
            // hidden, as set by the bind.
            if (!TextUtils.isEmpty(nativeAd.getAdTitle())) {
                setAdTotalHeight(holder.ll_ad_total, holder.tv_empty, true);
                //设置数据
                nativeAd.unregisterView();
                holder.tv_native_name.setText(nativeAd.getAdTitle());
                holder.native_ad_call_to_action.setText(nativeAd.getAdCallToAction());
                holder.native_ad_media.setNativeAd(nativeAd);
                //设置广告标志
                if (holder.ad_choices_container.getChildCount() > 0) {
                    holder.ad_choices_container.removeAllViews();
                }
                AdChoicesView adChoicesView = mAdChoicesViewMap.get(currentPosition);
                if(adChoicesView != null) {
                    holder.ad_choices_container.addView(adChoicesView);
                }
                //注册数据
                List<View> mClickViews = mNativeClickViewMap.get(currentPosition);
                // The cached click list is refilled with this holder's views on every rebind.
                if(mClickViews != null) {
                    mClickViews.clear();
                    mClickViews.add(holder.native_ad_media);
                    mClickViews.add(holder.native_ad_call_to_action);
                    // The whole ad layout is the container. Only the media view and the
                    // call-to-action button are the clickable views.
                    nativeAd.registerViewForInteraction(holder.ll_ad_total, mClickViews);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown, so binding the list continues.
            e.printStackTrace();
        }
    }

    /**
     * 设置facebook 广告高度
     */
    private void setAdTotalHeight(LinearLayout ll_ad_total, View tv_empty, boolean isShowData) {
        // Exactly one of the two views is visible: the ad layout when true, the placeholder when
        // false.
        if (isShowData) {
            //展示fabook广告
            ll_ad_total.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            //不展示facebook广告
            ll_ad_total.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置facebook广告监听
     */
    private class NativeAdListener extends AdListener {
        /**
         * The holder captured when the request started. All results are written to it, whatever
         * position it shows by then.
         */
        HistoryNativeAdViewHolder viewHolder;
        NativeAd mNativeAd;
        String currentPosition;

        public NativeAdListener(HistoryNativeAdViewHolder holder, NativeAd nativeAd, String currentPosition) {
            this.viewHolder = holder;
            this.mNativeAd = nativeAd;
            this.currentPosition = currentPosition;
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Hides the ad on the captured holder and shows the placeholder.
            setAdTotalHeight(viewHolder.ll_ad_total, viewHolder.tv_empty, false);
            // The failed ad is dropped, so a later bind of this position requests a new one.
            nativeAdHashMap.remove(currentPosition);
            if(flag == FB_FLAG_VIDEO) {
                // The numeric error code is sent as a string under the errorCode parameter.
                doAnalytics(error.getErrorCode() + "", "fb_tab_requestfailed");
            } else if(flag == FB_FLAG_HISTORY) {
                doAnalytics(error.getErrorCode() + "", "fb_history_requestfailed");
            } else if(flag == FB_FLAG_RECORDS) {
                doAnalytics(error.getErrorCode() + "", "fb_favor_requestfailed");
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // With an empty title nothing is shown, nothing is cached and no success event is
            // logged.
            if (!TextUtils.isEmpty(mNativeAd.getAdTitle())) {
                setAdTotalHeight(viewHolder.ll_ad_total, viewHolder.tv_empty, true);
                viewHolder.tv_native_name.setText(mNativeAd.getAdTitle());
                viewHolder.native_ad_call_to_action.setText(mNativeAd.getAdCallToAction());
                viewHolder.native_ad_media.setNativeAd(mNativeAd);

                AdChoicesView adChoicesView = new AdChoicesView(mContext, mNativeAd, true);
                if (viewHolder.ad_choices_container.getChildCount() > 0) {
                    viewHolder.ad_choices_container.removeAllViews();
                }
                viewHolder.ad_choices_container.addView(adChoicesView);
                // Only the first AdChoicesView for a position is kept. The one just added still
                // shows in this holder.
                if(mAdChoicesViewMap.get(currentPosition) == null) {
                    mAdChoicesViewMap.put(currentPosition, adChoicesView);
                }

                List<View> mClickViews = mNativeClickViewMap.get(currentPosition);
                // Registration happens here only when no list exists yet for the position. Later
                // binds register through setNativeAdView instead.
                if(mClickViews == null) {
                    mClickViews = new ArrayList<>();
                    mClickViews.add(viewHolder.native_ad_media);
                    mClickViews.add(viewHolder.native_ad_call_to_action);
                    mNativeAd.registerViewForInteraction(viewHolder.ll_ad_total, mClickViews);
                }
                mNativeClickViewMap.put(currentPosition, mClickViews);
                // The success event is logged only for ads with a non-empty title.
                if(flag == FB_FLAG_VIDEO) {
                    AnalyticsManager.logEvent("fb_tab_requestsuccess");
                } else if(flag == FB_FLAG_HISTORY) {
                    AnalyticsManager.logEvent("fb_history_requestsuccess");
                } else if(flag == FB_FLAG_RECORDS) {
                    AnalyticsManager.logEvent("fb_favor_requestsuccess");
                }
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            if(flag == FB_FLAG_VIDEO) {
                AnalyticsManager.logEvent("fb_tab_click");
            } else if(flag == FB_FLAG_HISTORY) {
                AnalyticsManager.logEvent("fb_play_history_click");
            } else if(flag == FB_FLAG_RECORDS) {
                AnalyticsManager.logEvent("fb_favor_click");
            }
        }
    }

    /**
     * Wraps the error code in a one-entry map under the key errorCode and logs it with the given
     * event name.
     */
    private void doAnalytics(String error, String eventName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("errorCode", error);
        AnalyticsManager.logEventWithParams(mContext, eventName, map);
    }

}
