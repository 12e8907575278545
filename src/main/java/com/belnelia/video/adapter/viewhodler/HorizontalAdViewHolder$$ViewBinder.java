/*
 * Fills the two LinearLayout fields of a HorizontalAdViewHolder, ll_ad_total and ll_horizontal,
 * from a view tree and returns an Unbinder that nulls both. Each view is required, so bind throws
 * if either id is missing from the source, and the unbinder accepts only one unbind call.
 */
package com.belnelia.video.adapter.viewhodler;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class HorizontalAdViewHolder$$ViewBinder<T extends HorizontalAdViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // bind goes through createUnbinder rather than constructing one directly, so a subclass
    // overriding it can add its own cleanup.
    HorizontalAdViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_ad_total, "field 'll_ad_total'");
    target.ll_ad_total = finder.castView(view, R.id.ll_ad_total, "field 'll_ad_total'");
    view = finder.findRequiredView(source, R.id.ll_horizontal, "field 'll_horizontal'");
    target.ll_horizontal = finder.castView(view, R.id.ll_horizontal, "field 'll_horizontal'");
    return unbinder;
  }

  protected HorizontalAdViewHolderUnbinder<T> createUnbinder(T target) {
    return new HorizontalAdViewHolderUnbinder<T>(target);
  }

  protected static class HorizontalAdViewHolderUnbinder<T extends HorizontalAdViewHolder> implements Unbinder {
    private T target;

    protected HorizontalAdViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Nulling the target after clearing the fields is what makes a repeated unbind throw.
      target = null;
    }

    protected void unbindViews(T target) {
      target.ll_ad_total = null;
      target.ll_horizontal = null;
    }
  }
}
