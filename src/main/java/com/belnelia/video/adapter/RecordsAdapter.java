/*
 * Lists saved video records with thumbnails and mixes in native ad rows marked by null entries,
 * the same scheme the history list uses. Null entries map to type 3 and all others to 1. Ad rows
 * go to an ad manager created with the records placement and flag, and video rows open the player
 * when the thumbnail is tapped. The more button opens a popup whose cancel callback drops the row
 * from the list; the click handlers cast the context to Activity, so it must be one.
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
import com.belnelia.video.bean.RecordsBean;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.manager.ad.HistoryRecordsNativeAdManager;
import com.belnelia.video.manager.popup.VideoPopupWindow;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AppConstants;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.ImageLoader;

import java.util.List;

public class RecordsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RecordsBean> records;
    private HistoryRecordsNativeAdManager nativeAdManager;
    private LayoutInflater inflater;

    public RecordsAdapter(Context context, List<RecordsBean> records) {
        this.context = context;
        this.records = records;
        // Every ad row is bound through this manager, which gets the records placement and flag.
        this.nativeAdManager = new HistoryRecordsNativeAdManager(this.context, AppConstants.facebookPlacementId5, HistoryRecordsNativeAdManager.FB_FLAG_RECORDS);
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only 1 or 3, which map to a video row and an ad row.
        return viewType == 1 ?
                new HistoryRecordsViewHolder(inflater.inflate(R.layout.item_history_records_video, null)) :
                (viewType == 3 ?
                        new HistoryNativeAdViewHolder(inflater.inflate(R.layout.item_history_records_native_ad, null)) : null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof HistoryRecordsViewHolder) {
            final HistoryRecordsViewHolder holder = (HistoryRecordsViewHolder) viewHolder;
            final RecordsBean recordsBean = records.get(position);
            holder.tv_video_name.setText(recordsBean.getVideoName());
            ImageLoader.loadImage(recordsBean.getVideoImgUrl(), holder.iv_video_img);

            holder.iv_video_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The player reads a VideoBean from the "video" extra, so one is rebuilt from
                    // the record's id, image URL and name.
                    VideoBean bean = new VideoBean(recordsBean.getVideoId(), recordsBean.getVideoImgUrl(), recordsBean.getVideoName());
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("video", bean);
                    context.startActivity(intent);
                    ActivityTransitions.slideRightIn((Activity) context);
                    AnalyticsManager.logEvent("video_favor_click");
                }
            });

            holder.iv_more_horizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // The popup also takes a VideoBean, built the same way, along with
                    // FLAG_FAVOR_VIDEO.
                    VideoBean bean = new VideoBean(recordsBean.getVideoId(), recordsBean.getVideoImgUrl(), recordsBean.getVideoName());
                    VideoPopupWindow.showPopupWindow((Activity) context, view, bean, location, VideoPopupWindow.FLAG_FAVOR_VIDEO);

                    // Registered each time the popup opens. On cancel it removes the entry at the
                    // position captured at bind and redraws every row, which rebinds the rows
                    // after it with their new positions. Only the in-memory list changes here.
                    VideoPopupWindow.setOnRemoveHistoryListener(new VideoPopupWindow.OnCancelRecordsListener() {
                        @Override
                        public void onCancelRecordsListener() {
                            records.remove(position);
                            RecordsAdapter.this.notifyDataSetChanged();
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
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot and is counted as a row like any other.
        return records.get(position) == null ? 3 : 1;
    }

    /**
     * Clears the caller's list object itself, ad markers included.
     */
    public void clearRecords() {
        records.clear();
        this.notifyDataSetChanged();
    }
}
