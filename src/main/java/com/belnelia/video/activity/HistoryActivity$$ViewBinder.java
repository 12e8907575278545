/*
 * Connects a HistoryActivity to its layout through ButterKnife. bind looks up four required views
 * by id and assigns them to the activity's fields. The close icon and the clear-cache text also
 * get debounced listeners that both call the activity's onClick, which tells them apart by view
 * id. Those two views are kept in the unbinder so unbind can detach their listeners before
 * clearing the fields, and unbind works only once.
 */
package com.belnelia.video.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    HistoryUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click handler, so the description names both and
    // shows up in the failure message if the view is missing.
    view = finder.findRequiredView(source, R.id.id_iv_right, "field 'id_iv_right' and method 'onClick'");
    target.id_iv_right = finder.castView(view, R.id.id_iv_right, "field 'id_iv_right'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_clean_cache, "field 'id_tv_clean_cache' and method 'onClick'");
    target.id_tv_clean_cache = finder.castView(view, R.id.id_tv_clean_cache, "field 'id_tv_clean_cache'");
    unbinder.cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The indicator and the pager are field-only bindings with no listener, so the unbinder keeps
    // no reference to them.
    view = finder.findRequiredView(source, R.id.id_magicindicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.id_magicindicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_viewpager, "field 'viewPager'");
    return unbinder;
  }

  protected HistoryUnbinder<T> createUnbinder(T target) {
    return new HistoryUnbinder<T>(target);
  }

  protected static class HistoryUnbinder<T extends HistoryActivity> implements Unbinder {
    private T target;

    View rightView;

    View cleanCacheView;

    protected HistoryUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null target marks an unbinder that has already run, so a second unbind fails instead
      // of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      rightView.setOnClickListener(null);
      target.id_iv_right = null;

      cleanCacheView.setOnClickListener(null);
      target.id_tv_clean_cache = null;

      target.magicIndicator = null;
      target.viewPager = null;
    }
  }
}
