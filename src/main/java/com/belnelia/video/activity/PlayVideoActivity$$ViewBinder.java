/*
 * Wires a PlayVideoActivity to its layout. bind looks up three required views by id, casts each to
 * the type of the matching field and assigns it. It then routes clicks on the back and more icons
 * to the activity's onClick. The returned unbinder keeps both icon views so unbind can later null
 * the fields and detach both listeners. unbind works once and throws on a second call.
 */
package com.belnelia.video.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.youtube.player.YouTubePlayerView;
import com.belnelia.video.R;

public class PlayVideoActivity$$ViewBinder<T extends PlayVideoActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        PlayVideoActivityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws with a message naming the field when the id is missing from the
        // layout, so a renamed id breaks binding at once rather than leaving a null field.
        target.mYoutubeplayerView = finder.castView((View) finder.findRequiredView(source, R.id.id_youtubeplayer_view, "field 'mYoutubeplayerView'"), R.id.id_youtubeplayer_view, "field 'mYoutubeplayerView'");
        target.mRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerview'"), R.id.id_recyclerview, "field 'mRecyclerview'");
        target.rl_title = finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'"), R.id.rl_title, "field 'rl_title'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        unbinder.backButton = view;
        // The debouncing listener drops clicks that arrive in rapid succession, so a quick double
        // tap on the icon does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
        unbinder.moreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected PlayVideoActivityUnbinder<T> createUnbinder(T target) {
        return new PlayVideoActivityUnbinder<T>(target);
    }

    protected static class PlayVideoActivityUnbinder<T extends PlayVideoActivity> implements Unbinder {
        private T target;

        View backButton;
        View moreButton;

        protected PlayVideoActivityUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target doubles as the bound flag: it is nulled after the first unbind, so a repeated
            // call lands here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            target.mYoutubeplayerView = null;
            target.mRecyclerview = null;
            target.rl_title = null;

            backButton.setOnClickListener(null);
            moreButton.setOnClickListener(null);
        }
    }
}
