/*
 * Lists recommended videos under the player. Native ad rows are mixed in, and a footer row at the
 * end shows a progress bar while more pages may follow. addVideos inserts ad entries into each new
 * batch before appending it; getItemViewType marks the last row as the footer and entries of type
 * "ad" as ads; onBindViewHolder then fills a video row, an ad row or the footer. Ads are loaded
 * lazily for each row position and cached in maps keyed by that position as a string, so rebinding
 * a row reuses the ad already requested for it. Tapping a video clears the previous highlight,
 * highlights the tapped row and reports its position.
 */
package com.belnelia.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.idotools.utils.NetworkUtils;
import com.belnelia.video.App;
import com.belnelia.video.R;
import com.belnelia.video.adapter.viewhodler.FooterViewHolder;
import com.belnelia.video.adapter.viewhodler.PlayVideoRecommendNativeAdViewHolder;
import com.belnelia.video.adapter.viewhodler.PlayVideoRecommendViewHolder;
import com.belnelia.video.bean.VideoBean;
import com.belnelia.video.mInterface.OnPositionListener;
import com.belnelia.video.manager.popup.VideoPopupWindow;
import com.belnelia.video.utils.AnalyticsManager;
import com.belnelia.video.utils.AppConstants;
import com.belnelia.video.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayVideoRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Called with the tapped row's position after the highlight changes; the analytics event is
     * logged only when a listener is set.
     */
    public OnPositionListener itemClickListener;
    public boolean hasMore = true;
    /**
     * Ad requested for each ad row, keyed by position. An entry is added as soon as loading starts
     * and is removed if loading fails.
     */
    private HashMap<String, NativeAd> nativeAdsByKey = new HashMap<>();
    /**
     * Click views registered for each key; the load callback creates each list and later binds
     * reuse it.
     */
    private HashMap<String, List<View>> adViewsByKey = new HashMap<>();
    /**
     * First AdChoices view made for each key; later ones for the same key do not replace it.
     */
    private HashMap<String, AdChoicesView> adChoicesByKey = new HashMap<>();
    /**
     * Position of the one highlighted video, or -1 before any tap.
     */
    private int selectedIndex = -1;
    private Context context;
    private List<VideoBean> videos;
    private LayoutInflater inflater;

    public PlayVideoRecommendAdapter(Context context, List<VideoBean> videos) {
        this.context = context;
        this.videos = videos;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new PlayVideoRecommendViewHolder(inflater.inflate(R.layout.item_play_recommend_video, null));
            case 3:
                return new PlayVideoRecommendNativeAdViewHolder(inflater.inflate(R.layout.item_recommed_native_ad, null));
            default:
                return new FooterViewHolder(inflater.inflate(R.layout.layout_footer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof PlayVideoRecommendViewHolder) {
            final PlayVideoRecommendViewHolder holder = (PlayVideoRecommendViewHolder) viewHolder;
            final VideoBean video = videos.get(position);
            holder.tv_video_name.setText(video.title);
            // Durations under an hour drop the leading "00:", so "00:03:25" shows as "03:25";
            // longer ones show in full.
            if (video.timeLength.startsWith("00:")) {
                holder.tv_time.setText(video.timeLength.replaceFirst("00:", ""));
            } else {
                holder.tv_time.setText(video.timeLength);
            }
            ImageLoader.loadImage(video.img, holder.iv_video_img);
            if (video.selected) {
                holder.ll_total.setBackgroundResource(R.drawable.drawable_f3);
            } else {
                holder.ll_total.setBackgroundResource(R.drawable.selector_bg_item_play_recommend_video);
            }

            holder.iv_more_horizontal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);

                    VideoPopupWindow.showPopupWindow((Activity) context, view, video, location, VideoPopupWindow.FLAG_RECOM_VIDEO);
                }
            });

            holder.ll_total.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks this row, clears the previous one unless it is the same row, and
                    // redraws every row so both backgrounds update. For example, tapping row 4
                    // after row 2 sets row 4 selected, row 2 unselected and selectedIndex to 4.
                    video.selected = true;
                    videos.set(position, video);
                    if (selectedIndex != -1 && selectedIndex != position) {
                        VideoBean bean = videos.get(selectedIndex);
                        bean.selected = false;
                        videos.set(selectedIndex, bean);
                    }
                    selectedIndex = position;
                    PlayVideoRecommendAdapter.this.notifyDataSetChanged();

                    if (itemClickListener != null) {
                        itemClickListener.onPosition(position);
                        AnalyticsManager.logEvent("video_recom_click");
                    }
                }
            });
        } else if (viewHolder instanceof PlayVideoRecommendNativeAdViewHolder) {
            bindNativeAd((PlayVideoRecommendNativeAdViewHolder) viewHolder, position);
        } else if (viewHolder instanceof FooterViewHolder) {
            if (hasMore) {
                ((FooterViewHolder) viewHolder).progressBar.showNow();
            } else {
                ((FooterViewHolder) viewHolder).itemView.setVisibility(View.GONE);
            }
        }
    }

    private void bindNativeAd(PlayVideoRecommendNativeAdViewHolder adHolder, int position) {

        // load the ad
        final String key = position + "";
        // The placeholder is shown first, so a row without a finished ad shows the empty view and
        // not the ad layout left from a recycled row.
        setVisibleViews(adHolder.ll_ad_total, adHolder.tv_empty, false);
        final NativeAd nativeAd = nativeAdsByKey.get(key);
        // Nothing is cached while the network is down, so the next bind of this row tries again.
        if (nativeAd == null) {
            // ad hasn't been loaded yet. create the ad and set the listener
            if (NetworkUtils.isNetworkAvailable(context)) {
                final NativeAd newAd = new NativeAd(context, AppConstants.facebookPlacementId2);
                newAd.setAdListener(new NativeAdListener(adHolder, newAd, key));
                newAd.loadAd(NativeAd.MediaCacheFlag.ALL);
                // Cached before loading finishes, so a rebind in the meantime goes to
                // bindLoadedNativeAd, where the title check decides whether the row is filled.
                nativeAdsByKey.put(key, newAd);
            }
        } else {
            bindLoadedNativeAd(adHolder, nativeAd, key);
        }
    }

    /**
     * Fills a recycled or rebound holder with an ad already in the cache; a blank title leaves the
     * placeholder showing.
     */
    private void bindLoadedNativeAd(PlayVideoRecommendNativeAdViewHolder adHolder, NativeAd nativeAd, final String key) {
        try {
            if (!TextUtils.isEmpty(nativeAd.getAdTitle())) {
                setVisibleViews(adHolder.ll_ad_total, adHolder.tv_empty, true);
                // Setting text and image views
                nativeAd.unregisterView();
                adHolder.tv_native_name.setText(nativeAd.getAdTitle());
                adHolder.native_ad_call_to_action.setText(nativeAd.getAdCallToAction());
                adHolder.native_ad_media.setNativeAd(nativeAd);

                // Register the ad views to listen for clicks.
                List<View> adViews = adViewsByKey.get(key);
                // Click views are only registered here once the load callback has created the list
                // for this key; the list then holds this holder's views alone.
                if (adViews != null) {
                    adViews.clear();
                    adViews.add(adHolder.ll_content);
                    adViews.add(adHolder.native_ad_media);
                    adViews.add(adHolder.native_ad_call_to_action);

                    nativeAd.registerViewForInteraction(adHolder.ll_ad_total, adViews);
                }
            }
        } catch (Exception e) {
            // Any failure while filling the row is printed, and the row keeps whatever visibility
            // was set last.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // With no list yet, the only row is the footer, and only while more may come; once a list
        // exists, the footer row is always counted, even when hasMore is false, and is only hidden
        // at bind.
        if (videos == null) {
            return hasMore ? 1 : 0;
        } else {
            return videos.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer (type 2), and it is checked first so the lookup never reads
        // past the list; otherwise a type of "ad" gives 3 and anything else gives 1.
        return position == getItemCount() - 1 ? 2 :
                videos.get(position).type.equals("ad") ? 3 :
                        1;
    }

    /**
     * Ads go into the new batch before it is appended, so their spacing counts from the batch's
     * own start. The passed list itself gains the ad entries, and it becomes the backing list when
     * there is none yet.
     */
    public void addVideos(List<VideoBean> newVideos) {
        if (newVideos != null) {
            // add the ad to the list of videos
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

    private void setVisibleViews(LinearLayout ll_total, View tv_empty, boolean showAd) {
        if (showAd) {
            ll_total.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            ll_total.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inserts an "ad" entry after the first video and then after every adRelatedInterval videos;
     * an interval of 0 turns ads off. With interval 3 and 6 videos, loop is 6 / 3 + 6 = 8, and
     * inserts happen at i = 0 and i = 4, giving v0, ad, v1, v2, v3, ad, v4, v5.
     */
    private void insertAds(List<VideoBean> list) {
        if (App.adRelatedInterval != 0 && list != null && !list.isEmpty()) {
            int size = list.size();
            int loop = (size / App.adRelatedInterval) + size;
            for (int i = 0; i < loop; i++) {
                if (i % (App.adRelatedInterval + 1) == 0) {
                    list.add(i + 1, new VideoBean("ad", App.adCount));
                }
            }
        }
    }

    public void setItemClickListener(OnPositionListener listener) {
        itemClickListener = listener;
    }

    /**
     * Keeps the holder, ad and key that a load was started for, so the result is drawn into that
     * holder when it arrives.
     */
    private class NativeAdListener extends AdListener {

        PlayVideoRecommendNativeAdViewHolder adHolder;
        NativeAd nativeAd;
        String key;

        public NativeAdListener(PlayVideoRecommendNativeAdViewHolder holder, NativeAd ad, String key) {
            this.adHolder = holder;
            this.nativeAd = ad;
            this.key = key;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // On failure the placeholder stays and the cached ad is dropped, so a later bind
            // retries the slot.
            setVisibleViews(adHolder.ll_ad_total, adHolder.tv_empty, false);
            nativeAdsByKey.remove(key);
        }

        @Override
        public void onAdLoaded(Ad ad) {

            if (!TextUtils.isEmpty(nativeAd.getAdTitle())) {
                setVisibleViews(adHolder.ll_ad_total, adHolder.tv_empty, true);
                // Set the Text.
                adHolder.tv_native_name.setText(nativeAd.getAdTitle());
                adHolder.native_ad_call_to_action.setText(nativeAd.getAdCallToAction());

                // Download and display the cover image.
                adHolder.native_ad_media.setNativeAd(nativeAd);

                // Clears any AdChoices view left from an earlier ad so the container holds only
                // this one.
                if (adHolder.ad_choices_container.getChildCount() > 0) {
                    adHolder.ad_choices_container.removeAllViews();
                }
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adHolder.ad_choices_container.addView(adChoicesView);

                if (adChoicesByKey.get(key) == null) {
                    adChoicesByKey.put(key, adChoicesView);
                }

                // Register the ad views to listen for clicks.
                List<View> adViews = adViewsByKey.get(key);
                // Views are registered for clicks only the first time a key loads; later binds of
                // the key re-register through bindLoadedNativeAd using the stored list.
                if (adViews == null) {
                    adViews = new ArrayList<>();
                    adViews.add(adHolder.ll_content);
                    adViews.add(adHolder.native_ad_media);
                    adViews.add(adHolder.native_ad_call_to_action);
                    nativeAd.registerViewForInteraction(adHolder.ll_ad_total, adViews);
                }
                adViewsByKey.put(key, adViews);
            }

        }

        @Override
        public void onAdClicked(Ad ad) {
        }
    }

}
