/*
 * Shows each channel's title as a row and reports a tapped row's position to an optional listener.
 * RecyclerView calls the overridden create and bind methods, which hand off to the public typed
 * versions, and a null list yields zero rows.
 */
package com.belnelia.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelia.video.R;
import com.belnelia.video.adapter.viewhodler.ChannelViewHolder;
import com.belnelia.video.bean.ChannelBean;
import com.belnelia.video.mInterface.OnPositionListener;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, so edits the caller makes appear on the next refresh.
     */
    private List<ChannelBean> channels;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ChannelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public ChannelAdapter(List<ChannelBean> channels) {
        this.channels = channels;
    }

    /**
     * Inflates item_channel with the parent for layout params but leaves attaching the row to
     * RecyclerView.
     */
    public ChannelViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ChannelViewHolder holder = new ChannelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
        return holder;
    }

    /**
     * The listener field is read when the click happens, not at bind time, so a listener set after
     * binding still receives clicks; the position reported is the one this row was last bound at.
     */
    public void bindViewHolder(ChannelViewHolder holder, final int position) {
        holder.id_text.setText(channels.get(position).tabsTitle);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPosition(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    /**
     * The caller has already moved the item in the list, so the rows are only refreshed here.
     */
    public void moveItem(int fromPosition, int toPosition) {
        notifyDataSetChanged();
    }

    private OnPositionListener clickListener;

    public void setClickListener(OnPositionListener listener) {
        this.clickListener = listener;
    }
}
