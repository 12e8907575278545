/*
 * Fills the seven view fields of a PlayVideoRecommendNativeAdViewHolder from a view tree and
 * returns an Unbinder that nulls them. It follows the history ad binder with one extra
 * LinearLayout, ll_content, looked up between the MediaView and the name text. Every field is a
 * required view, so a layout missing any of the seven ids fails to bind, and the unbinder releases
 * the holder once and rejects a second unbind.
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

public class PlayVideoRecommendNativeAdViewHolder$$ViewBinder<T extends PlayVideoRecommendNativeAdViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // If a lookup below throws, fields set before it stay set on the holder, and no unbinder
    // reaches the caller to clear them.
    PlayVideoRecommendNativeAdViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_ad_total, "field 'll_ad_total'");
    target.ll_ad_total = finder.castView(view, R.id.ll_ad_total, "field 'll_ad_total'");
    view = finder.findRequiredView(source, R.id.native_ad_media, "field 'native_ad_media'");
    target.native_ad_media = finder.castView(view, R.id.native_ad_media, "field 'native_ad_media'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_native_name, "field 'tv_native_name'");
    target.tv_native_name = finder.castView(view, R.id.tv_native_name, "field 'tv_native_name'");
    view = finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'native_ad_call_to_action'");
    target.native_ad_call_to_action = finder.castView(view, R.id.native_ad_call_to_action, "field 'native_ad_call_to_action'");
    view = finder.findRequiredView(source, R.id.ad_choices_container, "field 'ad_choices_container'");
    target.ad_choices_container = finder.castView(view, R.id.ad_choices_container, "field 'ad_choices_container'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    // tv_empty keeps the plain View type, so no cast is applied.
    target.tv_empty = view;
    return unbinder;
  }

  protected PlayVideoRecommendNativeAdViewHolderUnbinder<T> createUnbinder(T target) {
    return new PlayVideoRecommendNativeAdViewHolderUnbinder<T>(target);
  }

  protected static class PlayVideoRecommendNativeAdViewHolderUnbinder<T extends PlayVideoRecommendNativeAdViewHolder> implements Unbinder {
    private T target;

    protected PlayVideoRecommendNativeAdViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears every field bound above, including ll_content, so the holder no longer references the
     * views; a field added to bind needs a matching line here.
     */
    protected void unbindViews(T target) {
      target.ll_ad_total = null;
      target.native_ad_media = null;
      target.ll_content = null;
      target.tv_native_name = null;
      target.native_ad_call_to_action = null;
      target.ad_choices_container = null;
      target.tv_empty = null;
    }
  }
}
