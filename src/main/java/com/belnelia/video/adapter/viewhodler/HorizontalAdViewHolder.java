package com.belnelia.video.adapter.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnelia.video.R;

/**
 * Like the other holders, this one passes its item view to the superclass and binds it.
 */
public class HorizontalAdViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_ad_total)
    public LinearLayout ll_ad_total;
    @BindView(R.id.ll_horizontal)
    public LinearLayout ll_horizontal;

    protected HorizontalAdViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
