/*
 * Lists watched videos with thumbnails and mixes in native ad rows, which are marked by null
 * entries in the list. getItemViewType maps null entries to type 3 and all others to 1,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder either fills a video row or
 * hands an ad row to the ad manager by position. Tapping a thumbnail opens the player, and the
 * more button opens a popup whose remove callback deletes the record from the database and from
 * the list. The context must be an Activity because the click handlers cast it to one.
 */
package com.belnelia.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelia.video.R;
import com.belnelia.video.activity.PlayVideoActivity;
import com.belnelia.video.adapter.viewhodler.HistoryNativeAdViewHolder;
import com.belnelia.video.adapter.viewhodler.HistoryRecordsViewHolder;
import com.belnelia.video.bean.HistoryBean;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.manager.ad.HistoryRecordsNativeAdManager;
import com.belnelia.video.manager.database.SqliteManager;
import com.belnelia.video.manager.popup.HistoryPopupWindow;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AppConstants;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.ImageLoader;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HistoryBean> historyList;
    private HistoryRecordsNativeAdManager nativeAdManager;
    private LayoutInflater inflater;

    public HistoryAdapter(Context context, List<HistoryBean> historyList) {
        this.context = context;
        this.historyList = historyList;
        // One ad manager per adapter, created with the history placement and flag; every ad row is
        // bound through it.
        this.nativeAdManager = new HistoryRecordsNativeAdManager(this.context, AppConstants.facebookPlacementId4, HistoryRecordsNativeAdManager.FB_FLAG_HISTORY);
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 3, so the null branch is not reached through it.
        return viewType == 1 ?
                new HistoryRecordsViewHolder(inflater.inflate(R.layout.item_history_records_video, null)) :
                (viewType == 3 ?
                        new HistoryNativeAdViewHolder(inflater.inflate(R.layout.item_history_records_native_ad, null)) : null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HistoryRecordsViewHolder) {
            final HistoryRecordsViewHolder holder = (HistoryRecordsViewHolder) viewHolder;
            final HistoryBean historyBean = historyList.get(position);
            holder.tv_video_name.setText(historyBean.getVideoName());
            ImageLoader.loadImage(historyBean.getVideoImgUrl(), holder.iv_video_img);

            holder.iv_video_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player reads a VideoBean from the "video" extra, so one is built from
                    // the history entry's id, image URL and name.
                    VideoBean bean = new VideoBean(historyBean.getVideoId(), historyBean.getVideoImgUrl(), historyBean.getVideoName());
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("video", bean);
                    context.startActivity(intent);
                    ActivityTransitions.slideRightIn((Activity) context);
                    AnalyticsManager.logEvent("video_history_click");
                }
            });

            holder.iv_more_horizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int[] location = new int[2];
                    // The button's window coordinates go to the popup along with the tapped view.
                    view.getLocationInWindow(location);

                    HistoryPopupWindow.showPopupWindow((Activity) context, view, historyBean, location);

                    // Registered each time the popup opens. The callback gets the bean, deletes
                    // its database record by video id, removes it from the list and redraws every
                    // row, because the rows after it shift up.
                    HistoryPopupWindow.setOnRemoveHistoryListener(new HistoryPopupWindow.
                            OnRemoveHistoryListener() {
                        @Override
                        public void onRemoveHistoryListener(HistoryBean bean) {

                            SqliteManager.getInstance().deleteHistoryBeanByID(bean.getVideoId());
                            historyList.remove(bean);
                            HistoryAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });
        } else if (viewHolder instanceof HistoryNativeAdViewHolder) {
            HistoryNativeAdViewHolder holder = (HistoryNativeAdViewHolder) viewHolder;
            this.nativeAdManager.bindNativeAdViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the marker for an ad slot, and getItemCount still counts it as a row.
        return historyList.get(position) == null ? 3 : 1;
    }

    /**
     * Empties the very list the caller passed in, ad markers included.
     */
    public void clearHistory() {
        historyList.clear();
        this.notifyDataSetChanged();
    }
}
