/*
 * Binds PlayVideoRecommendViewHolder's five view fields from a layout and returns an unbinder that
 * nulls them again. bind looks up each id with findRequiredView, casts the result to the field's
 * type and assigns it. The unbinder holds the target until unbind, which may run only once.
 */
package com.belnelia.video.adapter.viewhodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class PlayVideoRecommendViewHolder$$ViewBinder<T extends PlayVideoRecommendViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the same target that clearFields
    // will later reset.
    PlayVideoRecommendUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the layout lacks the id, and puts the quoted field description
    // in the message. A missing view therefore fails at bind time rather than later, when the
    // field is first used.
    view = finder.findRequiredView(source, R.id.ll_total, "field 'll_total'");
    target.ll_total = finder.castView(view, R.id.ll_total, "field 'll_total'");
    view = finder.findRequiredView(source, R.id.iv_video_img, "field 'iv_video_img'");
    target.iv_video_img = finder.castView(view, R.id.iv_video_img, "field 'iv_video_img'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
    target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_more_horizontal, "field 'iv_more_horizontal'");
    target.iv_more_horizontal = finder.castView(view, R.id.iv_more_horizontal, "field 'iv_more_horizontal'");
    return unbinder;
  }

  protected PlayVideoRecommendUnbinder<T> createUnbinder(T target) {
    return new PlayVideoRecommendUnbinder<T>(target);
  }

  protected static class PlayVideoRecommendUnbinder<T extends PlayVideoRecommendViewHolder> implements Unbinder {
    private T target;

    protected PlayVideoRecommendUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.ll_total = null;
      target.iv_video_img = null;
      target.tv_video_name = null;
      target.tv_time = null;
      target.iv_more_horizontal = null;
    }
  }
}
