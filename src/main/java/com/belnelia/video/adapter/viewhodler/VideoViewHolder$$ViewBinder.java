/*
 * Binds the six views of VideoViewHolder and returns an unbinder that clears them. Five ids are
 * found with findRequiredView and cast to ImageView or TextView. id_space stays a plain View, so
 * it is assigned straight from the lookup.
 */
package com.belnelia.video.adapter.viewhodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class VideoViewHolder$$ViewBinder<T extends VideoViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    VideoUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // No castView is needed here because the field type is View, which every found view already
    // is.
    target.id_space = finder.findRequiredView(source, R.id.id_space, "field 'id_space'");
    view = finder.findRequiredView(source, R.id.iv_video_img, "field 'iv_video_img'");
    target.iv_video_img = finder.castView(view, R.id.iv_video_img, "field 'iv_video_img'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // Of the shown holders, tv_play_count exists only in this one, so the layout bound here must
    // define that id or bind throws.
    view = finder.findRequiredView(source, R.id.tv_play_count, "field 'tv_play_count'");
    target.tv_play_count = finder.castView(view, R.id.tv_play_count, "field 'tv_play_count'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
    target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
    view = finder.findRequiredView(source, R.id.iv_more_horizontal, "field 'iv_more_horizontal'");
    target.iv_more_horizontal = finder.castView(view, R.id.iv_more_horizontal, "field 'iv_more_horizontal'");
    return unbinder;
  }

  protected VideoUnbinder<T> createUnbinder(T target) {
    return new VideoUnbinder<T>(target);
  }

  protected static class VideoUnbinder<T extends VideoViewHolder> implements Unbinder {
    private T target;

    protected VideoUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call nulls target after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Sets all six bound fields back to null, the same set that bind assigned, so the holder keeps
     * no view references.
     */
    protected void clearFields(T target) {
      target.id_space = null;
      target.iv_video_img = null;
      target.tv_time = null;
      target.tv_play_count = null;
      target.tv_video_name = null;
      target.iv_more_horizontal = null;
    }
  }
}
