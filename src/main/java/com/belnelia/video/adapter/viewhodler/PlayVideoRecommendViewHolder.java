/*
 * Row holder for a recommended video. It holds the row container, thumbnail, title, time text and
 * a more-options icon, all filled by ButterKnife from the row view.
 */
package com.belnelia.video.adapter.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnelia.video.R;

public class PlayVideoRecommendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_total)
    public LinearLayout ll_total;
    @BindView(R.id.iv_video_img)
    public ImageView iv_video_img;
    @BindView(R.id.tv_video_name)
    public TextView tv_video_name;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.iv_more_horizontal)
    public ImageView iv_more_horizontal;

    public PlayVideoRecommendViewHolder(View view) {
        super(view);
        // Binding in the constructor means every field is set as soon as the holder exists.
        ButterKnife.bind(this, view);
    }
}
