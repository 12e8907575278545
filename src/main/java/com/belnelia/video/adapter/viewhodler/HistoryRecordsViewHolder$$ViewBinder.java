/*
 * Fills the iv_video_img, tv_video_name and iv_more_horizontal fields of a
 * HistoryRecordsViewHolder and returns an Unbinder that nulls them. bind finds each required view
 * by id in the source through the Finder, fails if one is absent, and stores it as the field's
 * type; the three lookups are independent of one another.
 */
package com.belnelia.video.adapter.viewhodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class HistoryRecordsViewHolder$$ViewBinder<T extends HistoryRecordsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    HistoryRecordsViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so a failed lookup or cast reports which field was
    // wrong.
    view = finder.findRequiredView(source, R.id.iv_video_img, "field 'iv_video_img'");
    target.iv_video_img = finder.castView(view, R.id.iv_video_img, "field 'iv_video_img'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tv_video_name'");
    target.tv_video_name = finder.castView(view, R.id.tv_video_name, "field 'tv_video_name'");
    view = finder.findRequiredView(source, R.id.iv_more_horizontal, "field 'iv_more_horizontal'");
    target.iv_more_horizontal = finder.castView(view, R.id.iv_more_horizontal, "field 'iv_more_horizontal'");
    return unbinder;
  }

  protected HistoryRecordsViewHolderUnbinder<T> createUnbinder(T target) {
    return new HistoryRecordsViewHolderUnbinder<T>(target);
  }

  protected static class HistoryRecordsViewHolderUnbinder<T extends HistoryRecordsViewHolder> implements Unbinder {
    private T target;

    protected HistoryRecordsViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: it clears the fields, then drops the target so a later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.iv_video_img = null;
      target.tv_video_name = null;
      target.iv_more_horizontal = null;
    }
  }
}
