/*
 * Connects MainActivity to its layout. bind looks up each required view in the source by id, casts
 * it into the matching activity field, and hooks the four toolbar icons to the activity's onClick
 * through debouncing listeners. It returns a ViewUnbinder that keeps those four click views,
 * because the activity has no fields for them. Calling unbind later nulls the activity's view
 * fields and detaches the click listeners, so bind must run first and unbind may run only once.
 */
package com.belnelia.video.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with the description string in its message, when the id is absent
    // from the source, so every view here must exist in the layout; castView reports a field of
    // the wrong type the same way.
    view = finder.findRequiredView(source, R.id.id_swiperefresh, "field 'mSwiperefresh'");
    target.mSwiperefresh = finder.castView(view, R.id.id_swiperefresh, "field 'mSwiperefresh'");
    view = finder.findRequiredView(source, R.id.id_coordinator_layout, "field 'mCoordinatorLayout'");
    target.mCoordinatorLayout = finder.castView(view, R.id.id_coordinator_layout, "field 'mCoordinatorLayout'");
    view = finder.findRequiredView(source, R.id.id_appbar_layout, "field 'mAppbarLayout'");
    target.mAppbarLayout = finder.castView(view, R.id.id_appbar_layout, "field 'mAppbarLayout'");
    view = finder.findRequiredView(source, R.id.id_collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.id_collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.iv_mengban, "field 'iv_mengban'");
    target.iv_mengban = finder.castView(view, R.id.iv_mengban, "field 'iv_mengban'");
    view = finder.findRequiredView(source, R.id.id_magicindicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.id_magicindicator, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.id_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
    target.layout_search = finder.castView(view, R.id.layout_search, "field 'layout_search'");
    view = finder.findRequiredView(source, R.id.fl_title, "field 'fl_title'");
    target.fl_title = finder.castView(view, R.id.fl_title, "field 'fl_title'");
    // The click views are kept on the unbinder rather than on the target so that unbindViews can
    // detach their listeners later; each listener forwards to the single onClick, which switches
    // on the view id.
    view = finder.findRequiredView(source, R.id.id_iv_gift, "method 'onClick'");
    unbinder.giftView = view;
    // The debouncing listener filters rapid repeat taps before doClick passes the view on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_iv_history, "method 'onClick'");
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_iv_more_vertical, "method 'onClick'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_iv_add_channel, "method 'onClick'");
    unbinder.addChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return a ViewUnbinder subclass whose unbindViews
   * clears extra bindings as well.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Non-null only between bind and unbind; unbind uses it as its already-cleared flag.
     */
    private T target;

    View giftView;

    View historyView;

    View moreView;

    View addChannelView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the first call makes a second unbind throw instead of touching the
     * views again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clearing the listeners drops the anonymous listeners, each of which holds the activity,
     * along with the activity's view fields.
     */
    protected void unbindViews(T target) {
      target.mSwiperefresh = null;
      target.mCoordinatorLayout = null;
      target.mAppbarLayout = null;
      target.mCollapsingToolbarLayout = null;
      target.mConvenientBanner = null;
      target.iv_mengban = null;
      target.mMagicIndicator = null;
      target.mViewpager = null;
      target.layout_search = null;
      target.fl_title = null;

      giftView.setOnClickListener(null);

      historyView.setOnClickListener(null);

      moreView.setOnClickListener(null);

      addChannelView.setOnClickListener(null);
    }
  }
}
