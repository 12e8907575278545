/*
 * Fills the id_text field of a ChannelViewHolder from a view tree and returns an Unbinder that
 * clears the field again. bind looks up the required view through the Finder, casts it to the
 * field's type and stores it, and the unbinder holds the target until unbind runs.
 */
package com.belnelia.video.adapter.viewhodler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class ChannelViewHolder$$ViewBinder<T extends ChannelViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ChannelViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_text, "field 'id_text'");
    target.id_text = finder.castView(view, R.id.id_text, "field 'id_text'");
    return unbinder;
  }

  protected ChannelViewHolderUnbinder<T> createUnbinder(T target) {
    return new ChannelViewHolderUnbinder<T>(target);
  }

  protected static class ChannelViewHolderUnbinder<T extends ChannelViewHolder> implements Unbinder {
    private T target;

    protected ChannelViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here, because the first one dropped the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.id_text = null;
    }
  }
}
