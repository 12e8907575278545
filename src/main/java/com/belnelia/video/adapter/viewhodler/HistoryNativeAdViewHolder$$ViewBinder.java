/*
 * Fills the six view fields of a HistoryNativeAdViewHolder from a view tree and returns an
 * Unbinder that nulls them again. bind resolves each field by id through the Finder, failing if
 * any view is absent, and stores it typed to the field; the unbinder keeps the target until its
 * single allowed unbind call. createUnbinder is protected, so a subclass can supply an unbinder
 * that also clears its own fields.
 */
package com.belnelia.video.adapter.viewhodler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.ads.MediaView;
import com.belnelia.video.R;

public class HistoryNativeAdViewHolder$$ViewBinder<T extends HistoryNativeAdViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but if a lookup fails bind throws and it is never
    // handed out.
    HistoryNativeAdViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_ad_total, "field 'll_ad_total'");
    target.ll_ad_total = finder.castView(view, R.id.ll_ad_total, "field 'll_ad_total'");
    view = finder.findRequiredView(source, R.id.native_ad_media, "field 'native_ad_media'");
    target.native_ad_media = finder.castView(view, R.id.native_ad_media, "field 'native_ad_media'");
    view = finder.findRequiredView(source, R.id.tv_native_name, "field 'tv_native_name'");
    target.tv_native_name = finder.castView(view, R.id.tv_native_name, "field 'tv_native_name'");
    view = finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'native_ad_call_to_action'");
    target.native_ad_call_to_action = finder.castView(view, R.id.native_ad_call_to_action, "field 'native_ad_call_to_action'");
    view = finder.findRequiredView(source, R.id.ad_choices_container, "field 'ad_choices_container'");
    target.ad_choices_container = finder.castView(view, R.id.ad_choices_container, "field 'ad_choices_container'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    // tv_empty is declared as a plain View, so the found view is stored without a cast.
    target.tv_empty = view;
    return unbinder;
  }

  protected HistoryNativeAdViewHolderUnbinder<T> createUnbinder(T target) {
    return new HistoryNativeAdViewHolderUnbinder<T>(target);
  }

  protected static class HistoryNativeAdViewHolderUnbinder<T extends HistoryNativeAdViewHolder> implements Unbinder {
    private T target;

    protected HistoryNativeAdViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the target both releases the holder and marks the bindings cleared for the check
      // above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.ll_ad_total = null;
      target.native_ad_media = null;
      target.tv_native_name = null;
      target.native_ad_call_to_action = null;
      target.ad_choices_container = null;
      target.tv_empty = null;
    }
  }
}
