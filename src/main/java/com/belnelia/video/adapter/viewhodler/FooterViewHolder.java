package com.belnelia.video.adapter.viewhodler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.belnelia.video.R;

/**
 * The load-more row at the end of a list, holding only a progress bar.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    public LoadingBar progressBar;

    public FooterViewHolder(View view) {
        super(view);
        // The layout must declare R.id.progressBar as a LoadingBar, or this cast throws.
        progressBar = (LoadingBar) view.findViewById(R.id.progressBar);
    }

    /**
     * Progress bar of layout_footer that can be shown at once.
     */
    public static class LoadingBar extends ProgressBar {

        /**
         * This two-argument constructor lets the view be inflated from XML.
         */
        public LoadingBar(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void showNow() {
            setVisibility(View.VISIBLE);
        }
    }
}
