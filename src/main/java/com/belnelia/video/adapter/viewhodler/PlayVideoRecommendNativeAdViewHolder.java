/*
 * Gives a RecyclerView row typed access to seven views: the ll_ad_total and ll_content
 * LinearLayouts, a MediaView, the tv_native_name and native_ad_call_to_action text views, the
 * ad_choices_container layout and a plain tv_empty View. ButterKnife.bind fills them in the
 * constructor, and each is required, so the item layout must contain every id.
 */
package com.belnelia.video.adapter.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.MediaView;
import com.belnelia.video.R;

public class PlayVideoRecommendNativeAdViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_ad_total)
    public LinearLayout ll_ad_total;
    @BindView(R.id.native_ad_media)
    public MediaView native_ad_media;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.tv_native_name)
    public TextView tv_native_name;
    @BindView(R.id.native_ad_call_to_action)
    public TextView native_ad_call_to_action;
    @BindView(R.id.ad_choices_container)
    public LinearLayout ad_choices_container;
    @BindView(R.id.tv_empty)
    public View tv_empty;

    public PlayVideoRecommendNativeAdViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
