/*
 * Holds a RecyclerView item view and its id_text TextView, which ButterKnife.bind fills in the
 * constructor, so the field is set as soon as the holder exists.
 */
package com.belnelia.video.adapter.viewhodler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnelia.video.R;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.id_text)
    public TextView id_text;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
