/*
 * Shows a tab's feed of videos with native ad rows mixed in and, while more pages may come, a
 * trailing footer with a progress bar. prependVideos and appendVideos insert ad entries into each
 * batch and add it to the front or the back. getItemViewType then picks footer (2), ad (3) or
 * video (1), and onBindViewHolder fills each kind, handing ad rows to the ad manager by position.
 * Tapping a video opens the player and logs the tab's page title, and markNoMore drops the footer
 * row.
 */
package com.belnelia.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnelia.video.App;
import com.belnelia.video.R;
import com.belnelia.video.activity.PlayVideoActivity;
import com.belnelia.video.adapter.viewhodler.FooterViewHolder;
import com.belnelia.video.adapter.viewhodler.HistoryNativeAdViewHolder;
import com.belnelia.video.adapter.viewhodler.VideoViewHolder;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.manager.ad.HistoryRecordsNativeAdManager;
import com.belnelia.video.manager.popup.VideoPopupWindow;
import com.belnelia.video.utils.ActivityTransitions;
import com.belnelia.video.utils.AppConstants;
import com.belnelia.video.utils.AnalyticsManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Read by getItemCount and getItemViewType, so a change to it must be followed by a refresh,
     * as markNoMore does.
     */
    public boolean hasMore = true;
    private Context context;
    private List<VideoBean> videos;
    private int tabPosition = 0;
    private HistoryRecordsNativeAdManager nativeAdManager;
    /**
     * Sent as the page_title parameter of the tab click event.
     */
    private String pageTitle;

    public VideoAdapter(Context context, List<VideoBean> videos, String pageTitle) {
        this.context = context;
        this.videos = videos;
        this.pageTitle = pageTitle;
        // Every ad row is bound through this manager, made with the video placement and flag.
        this.nativeAdManager = new HistoryRecordsNativeAdManager(context, AppConstants.facebookPlacementId1, HistoryRecordsNativeAdManager.FB_FLAG_VIDEO);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 or 3 builds the footer, which getItemViewType reports as 2.
        return viewType == 1 ?
                new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, null)) :
                (viewType == 3 ?
                        new HistoryNativeAdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_records_native_ad, null)) :
                        new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_footer, parent, false)));
    }

    private void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .a()
                .c()
                .into(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder holder = (VideoViewHolder) viewHolder;
            // Only the first row shows the top spacer, and recycled holders are reset for every
            // other row.
            if (position == 0) {
                holder.id_space.setVisibility(View.VISIBLE);
            } else {
                holder.id_space.setVisibility(View.GONE);
            }
            final VideoBean video = videos.get(position);
            loadImage(video.img, holder.iv_video_img);
            holder.tv_video_name.setText(video.title);
            // Under an hour the leading "00:" is dropped, so "00:12:05" shows as "12:05".
            if (video.timeLength.startsWith("00:")) {
                holder.tv_time.setText(video.timeLength.replaceFirst("00:", ""));
            } else {
                holder.tv_time.setText(video.timeLength);
            }

            holder.tv_play_count.setText(formatPlayCount(video.viewCount));

            holder.iv_video_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    // The bean itself is passed as the "video" extra, unlike the history and
                    // records lists, which rebuild one.
                    intent.putExtra("video", video);
                    context.startActivity(intent);
                    ActivityTransitions.slideRightIn((Activity) context);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page_title", pageTitle);
                    AnalyticsManager.logEventWithParams(context, "video_tab_click", params);
                }
            });

            holder.iv_more_horizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int[] location = new int[2];
                    view.getLocationInWindow(location);

                    VideoPopupWindow.showPopupWindow((Activity) context, view, video, location, VideoPopupWindow.FLAG_VIDEO);
                }
            });
        } else if (viewHolder instanceof HistoryNativeAdViewHolder) {
            HistoryNativeAdViewHolder holder = (HistoryNativeAdViewHolder) viewHolder;
            this.nativeAdManager.bindNativeAdViewHolder(holder, position);
        } else if (viewHolder instanceof FooterViewHolder) {
            if (hasMore) {
                ((FooterViewHolder) viewHolder).progressBar.showNow();
            } else {
                ((FooterViewHolder) viewHolder).itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats a view count: under 1000 it shows as is, otherwise in K or M with two decimals, e.g.
     * 1234 becomes "1.23K" and 2500000 becomes "2.50M". Text that is not plain digits shows as is.
     */
    private String formatPlayCount(String playCount) {
        String result;
        // Empty or null text shows "0"; text with any non-digit, such as "1.2K" or "-5", passes
        // through unchanged.
        if (TextUtils.isEmpty(playCount)) {
            result = "0";
        } else if (!TextUtils.isDigitsOnly(playCount)) {
            result = playCount;
        } else {
            // isDigitsOnly rules out a sign, so this parse fails only for a digit string too long
            // for a long; zero shows as is.
            long viewCount = Long.parseLong(playCount);
            if (viewCount > 0) {
                // 如果小于1000，不显示K
                if (viewCount >= 1000) {
                    // From 999995 on, K would round up to 1000.00K, so M takes over there.
                    if (viewCount < 999995) {
                        result = roundToTwoPlaces((viewCount / 1000f) + "") + "K";
                    } else {
                        result = roundToTwoPlaces((viewCount / 1000000f) + "") + "M";
                    }
                } else {
                    result = playCount;
                }
            } else {
                result = playCount;
            }
        }

        return result;
    }

    /**
     * Parses the float's decimal text and rounds half up to two places. For example, 1234 / 1000f
     * gives "1.234" and then 1.23, while 999994 gives 999.99, just under the M cutoff.
     */
    private BigDecimal roundToTwoPlaces(String floatString) {
        return new BigDecimal(floatString).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Ads are spaced from the start of the new batch, not merged with the rows already shown. The
     * passed list gains those entries and becomes the backing list if there is none yet.
     */
    public void prependVideos(List<VideoBean> newVideos) {
        if (newVideos != null) {
            insertAds(newVideos);

            // prepend the videos
            if (videos != null) {
                videos.addAll(0, newVideos);
            } else {
                videos = newVideos;
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Same as prependVideos except the batch goes after the current rows and before the footer,
     * which getItemCount places last.
     */
    public void appendVideos(List<VideoBean> newVideos) {
        if (newVideos != null) {
            insertAds(newVideos);

            // append the videos
            if (videos != null) {
                videos.addAll(newVideos);
            } else {
                videos = newVideos;
            }
        }

        this.notifyDataSetChanged();
    }

    /**
     * Inserts an "ad" entry after the first video and then after every adInterval videos; 0 turns
     * ads off. With interval 2 and 4 videos, loop is 4 / 2 + 4 = 6, and inserts fall at i = 0 and
     * i = 3, giving v0, ad, v1, v2, ad, v3.
     */
    private void insertAds(List<VideoBean> list) {
        if (App.adInterval != 0 && list != null && !list.isEmpty()) {
            int size = list.size();
            int loop = (size / App.adInterval) + size;
            for (int i = 0; i < loop; i++) {
                if (i % (App.adInterval + 1) == 0) {
                    list.add(i + 1, new VideoBean("ad", App.adCount));
                }
            }
        }
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    /**
     * Sets hasMore false and redraws, which takes the footer row out of the count.
     */
    public void markNoMore() {
        hasMore = false;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (videos == null) {
            return hasMore ? 1 : 0;
        } else {
            // The footer is counted only while hasMore is true, unlike the recommend list, which
            // always counts it.
            return videos.size() + (hasMore ? 1 : 0);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The footer test comes first, so the last position is never looked up in the list while
        // the footer exists.
        if (hasMore && position == getItemCount() - 1) {
            return 2;
        } else {
            return videos.get(position).type.equals("ad") ?
                    3 :
                    1;
        }
    }

    public void releaseAdManager() {
        if (nativeAdManager != null) {
            nativeAdManager = null;
        }
    }
}
