/*
 * Connects a HotFragment to its layout. bind finds the required view with id id_recyclerview,
 * casts it into the target's recyclerView field and returns an unbinder that keeps the target.
 * unbind clears that field again.
 */
package com.belnelia.video.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class HotFragment$$ViewBinder<T extends HotFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HotUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_recyclerview, "field 'recyclerView'");
    return unbinder;
  }

  protected HotUnbinder<T> createUnbinder(T target) {
    return new HotUnbinder<T>(target);
  }

  protected static class HotUnbinder<T extends HotFragment> implements Unbinder {
    private T target;

    protected HotUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind the target is null, so a repeated unbind fails with this exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.recyclerView = null;
    }
  }
}
