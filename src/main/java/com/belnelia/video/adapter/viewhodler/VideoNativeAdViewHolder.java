/*
 * Holder for a native ad row in a list: a container, a MediaView, a name TextView and a
 * call-to-action Button, each bound by ButterKnife.
 */
package com.belnelia.video.adapter.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.MediaView;
import com.belnelia.video.R;

public class VideoNativeAdViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_ad_total)
    public LinearLayout ll_ad_total;
    @BindView(R.id.native_ad_media)
    public MediaView native_ad_media;
    @BindView(R.id.tv_native_name)
    public TextView tv_native_name;
    @BindView(R.id.native_ad_call_to_action)
    public Button native_ad_call_to_action;

    /**
     * The constructor is protected, so only this package or subclasses can create the holder.
     * Binding runs right after super(view).
     */
    protected VideoNativeAdViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
