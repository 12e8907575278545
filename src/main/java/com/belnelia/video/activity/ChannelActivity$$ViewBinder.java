/*
 * Connects a ChannelActivity to its layout through ButterKnife. bind finds each required view by
 * id, stores the title and list views in the activity's fields, and gives the close button a
 * debounced listener that forwards to the activity's onClick. The returned unbinder keeps the
 * close button so that unbind can remove its listener and clear the fields, and unbind can run
 * only once.
 */
package com.belnelia.video.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class ChannelActivity$$ViewBinder<T extends ChannelActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ChannelUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails with the quoted description if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    // The close button has no field on the activity, so this reference is the only way unbindViews
    // can reach it later.
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected ChannelUnbinder<T> createUnbinder(T target) {
    return new ChannelUnbinder<T>(target);
  }

  protected static class ChannelUnbinder<T extends ChannelActivity> implements Unbinder {
    private T target;

    View rightView;

    protected ChannelUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null target marks an unbinder that has already run, so a second call fails here
      // instead of touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tv_title = null;
      target.mRecyclerView = null;

      rightView.setOnClickListener(null);
    }
  }
}
