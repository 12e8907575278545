/*
 * Lets a RecyclerView's items be dragged in all four directions, but only when its layout manager
 * is a FlowLayoutManager or a subclass of it; any other layout manager gets neither drag nor
 * swipe. Each move goes to the listener from setListener as a from/to pair of adapter positions,
 * and this class changes no data itself. A held item is scaled to 1.5 times and set back to normal
 * size when the interaction ends.
 */
package com.belnelia.video.adapter.help;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.belnelia.video.mInterface.OnIndexChangedListener;

public class ChannelItemTouchHelp extends ItemTouchHelper.Callback {
    private OnIndexChangedListener listener;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // swiping is never enabled
        return makeMovementFlags(getDragFlags(recyclerView), 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Without a listener the move is still accepted but goes unreported, and a position can be
        // NO_POSITION (-1) while adapter updates are pending.
        if (listener != null) {
            listener.onIndexChanged(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On idle the holder passed in is null, so it is only touched for an active drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setScaleX(1.5f);
            viewHolder.itemView.setScaleY(1.5f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setScaleX(1.0f);
        viewHolder.itemView.setScaleY(1.0f);
    }


    private int getDragFlags(RecyclerView recyclerView) {
        int drag;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof FlowLayoutManager) {
            drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            drag = 0;
        }
        return drag;
    }

    public void setListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }
}
