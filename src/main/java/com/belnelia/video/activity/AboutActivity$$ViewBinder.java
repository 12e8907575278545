/*
 * Binds AboutActivity's views and clicks. bind looks up four required views into the activity's
 * fields and attaches debouncing listeners to five more, all forwarding to target.onClick. It
 * returns an ActivityUnbinder holding those five views; its unbind nulls the fields and detaches
 * the listeners, and it may be called only once.
 */
package com.belnelia.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from the layout, naming the quoted description
    // in its message; castView then casts the view to the field's declared type.
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_app_name = finder.castView(finder.findRequiredView(source, R.id.id_tv_app_name_version, "field 'tv_app_name'"), R.id.id_tv_app_name_version, "field 'tv_app_name'");
    target.tv_app_version = finder.castView(finder.findRequiredView(source, R.id.id_tv_app_name_version_code, "field 'tv_app_version'"), R.id.id_tv_app_name_version_code, "field 'tv_app_version'");
    target.iv_icon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'"), R.id.iv_icon, "field 'iv_icon'");
    // The clickable views are kept on the unbinder, not the activity, so unbindViews can clear
    // their listeners later.
    unbinder.ivRight = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores a click while an earlier one, on any such
    // listener, has not yet been released by its posted reset, so a quick double tap reaches
    // onClick once.
    unbinder.ivRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.tvRate = finder.findRequiredView(source, R.id.tv_rate, "method 'onClick'");
    unbinder.tvRate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.tvShare = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    unbinder.tvShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.tvUpdate = finder.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    unbinder.tvUpdate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    unbinder.tvPrivacy = finder.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    unbinder.tvPrivacy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder type; bind writes the view fields on
   * whatever object it gets.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Simplified {@link Unbinder} implementation that unbinds on {@link #unbind()}.
   */
  protected static class ActivityUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    View ivRight;

    View tvRate;

    View tvShare;

    View tvUpdate;

    View tvPrivacy;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // unbindViews runs before target is nulled because it writes through the target reference.
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tv_title = null;
      target.tv_app_name = null;
      target.tv_app_version = null;
      target.iv_icon = null;

      ivRight.setOnClickListener(null);

      tvRate.setOnClickListener(null);

      tvShare.setOnClickListener(null);

      tvUpdate.setOnClickListener(null);

      tvPrivacy.setOnClickListener(null);
    }
  }
}
