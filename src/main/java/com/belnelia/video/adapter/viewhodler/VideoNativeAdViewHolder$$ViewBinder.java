/*
 * Binds VideoNativeAdViewHolder's four views (container, MediaView, name text and call-to-action
 * Button) and returns an unbinder that nulls them. Each id goes through findRequiredView and then
 * castView, so a missing or wrongly typed view throws during bind.
 */
package com.belnelia.video.adapter.viewhodler;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.ads.MediaView;
import com.belnelia.video.R;

public class VideoNativeAdViewHolder$$ViewBinder<T extends VideoNativeAdViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    VideoNativeAdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_ad_total, "field 'll_ad_total'");
    target.ll_ad_total = finder.castView(view, R.id.ll_ad_total, "field 'll_ad_total'");
    view = finder.findRequiredView(source, R.id.native_ad_media, "field 'native_ad_media'");
    // castView checks the found view against the field's type, here MediaView, and names the field
    // in the error if the type does not match.
    target.native_ad_media = finder.castView(view, R.id.native_ad_media, "field 'native_ad_media'");
    view = finder.findRequiredView(source, R.id.tv_native_name, "field 'tv_native_name'");
    target.tv_native_name = finder.castView(view, R.id.tv_native_name, "field 'tv_native_name'");
    view = finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'native_ad_call_to_action'");
    target.native_ad_call_to_action = finder.castView(view, R.id.native_ad_call_to_action, "field 'native_ad_call_to_action'");
    return unbinder;
  }

  protected VideoNativeAdUnbinder<T> createUnbinder(T target) {
    return new VideoNativeAdUnbinder<T>(target);
  }

  protected static class VideoNativeAdUnbinder<T extends VideoNativeAdViewHolder> implements Unbinder {
    private T target;

    protected VideoNativeAdUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: after clearing, target becomes null and any later call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Being protected, clearFields can be overridden by a subclass binder. It must reset every
     * field that bind assigns.
     */
    protected void clearFields(T target) {
      target.ll_ad_total = null;
      target.native_ad_media = null;
      target.tv_native_name = null;
      target.native_ad_call_to_action = null;
    }
  }
}
