/*
 * Holds a RecyclerView item view with an ImageView iv_video_img, a TextView tv_video_name and an
 * ImageView iv_more_horizontal, all set by ButterKnife.bind in the constructor.
 */
package com.belnelia.video.adapter.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnelia.video.R;

public class HistoryRecordsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_video_img)
    public ImageView iv_video_img;
    @BindView(R.id.tv_video_name)
    public TextView tv_video_name;
    @BindView(R.id.iv_more_horizontal)
    public ImageView iv_more_horizontal;

    public HistoryRecordsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
