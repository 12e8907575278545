package com.belnelia.video.adapter.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belnelia.video.R;

/**
 * Unlike the other holders, this one never calls ButterKnife.bind. It also passes a null item view
 * to the superclass.
 */
public class HorizontalAdViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_ad_total)
    public LinearLayout ll_ad_total;
    @BindView(R.id.ll_horizontal)
    public LinearLayout ll_horizontal;

    protected HorizontalAdViewHolder() {
        super(null);
    }
}
