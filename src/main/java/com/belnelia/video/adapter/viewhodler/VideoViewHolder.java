/*
 * Holder for a video list row with a spacer view, thumbnail, time text, play count, title and a
 * more-options icon, bound by ButterKnife in the constructor.
 */
package com.belnelia.video.adapter.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnelia.video.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * id_space is typed as plain View, so only generic View methods are available on it.
     */
    @BindView(R.id.id_space)
    public View id_space;
    @BindView(R.id.iv_video_img)
    public ImageView iv_video_img;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_play_count)
    public TextView tv_play_count;
    @BindView(R.id.tv_video_name)
    public TextView tv_video_name;
    @BindView(R.id.iv_more_horizontal)
    public ImageView iv_more_horizontal;

    public VideoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
