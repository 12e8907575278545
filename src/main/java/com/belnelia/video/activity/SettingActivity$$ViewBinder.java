/*
 * Binds a SettingActivity to its layout. bind looks up the title text by id and assigns it. It
 * then gives the right-hand icon and the clear-cache entry debouncing listeners that call the
 * activity's onClick. The returned unbinder remembers both clickable views so unbind can null the
 * title field and remove both listeners. A second unbind throws.
 */
package com.belnelia.video.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        SettingActivityUnbinder<T> unbinder = createUnbinder(target);
        // A missing id raises an exception that names tv_title instead of leaving the field null.
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        unbinder.rightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view variable is reused here; the first view is already kept in rightButton, so the
        // unbinder can still reach it.
        view = (View) finder.findRequiredView(source, R.id.id_tv_clean_cache, "method 'onClick'");
        unbinder.cleanCacheButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected SettingActivityUnbinder<T> createUnbinder(T target) {
        return new SettingActivityUnbinder<T>(target);
    }

    protected static class SettingActivityUnbinder<T extends SettingActivity> implements Unbinder {
        private T target;

        View rightButton;
        View cleanCacheButton;

        protected SettingActivityUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            target.tv_title = null;

            rightButton.setOnClickListener(null);
            cleanCacheButton.setOnClickListener(null);
        }
    }
}
