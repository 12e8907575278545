/*
 * Connects a PrivatePolicyActivity to its layout. bind fetches the refresh layout, title text and
 * web view by id, casts each to its field type and stores it. It then sends clicks on the
 * right-hand icon to the activity's onClick through a debouncing listener. The unbinder holds that
 * icon so unbind can null the three fields and remove its listener. unbind works only once: target
 * is cleared afterwards and a second call throws IllegalStateException.
 */
package com.belnelia.video.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnelia.video.R;

public class PrivatePolicyActivity$$ViewBinder<T extends PrivatePolicyActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        PrivatePolicyActivityUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup throws when the id is absent from the layout, naming the field in the
        // message, so every field is non-null once bind returns.
        target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.id_swiperefresh, "field 'swipeRefreshLayout'"), R.id.id_swiperefresh, "field 'swipeRefreshLayout'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.webview = finder.castView((View) finder.findRequiredView(source, R.id.id_webview, "field 'webview'"), R.id.id_webview, "field 'webview'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        unbinder.rightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected PrivatePolicyActivityUnbinder<T> createUnbinder(T target) {
        return new PrivatePolicyActivityUnbinder<T>(target);
    }

    protected static class PrivatePolicyActivityUnbinder<T extends PrivatePolicyActivity> implements Unbinder {
        private T target;

        View rightButton;

        protected PrivatePolicyActivityUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            target.swipeRefreshLayout = null;
            target.tv_title = null;
            target.webview = null;

            // rightButton is set in bind before the unbinder is returned, so it is not null here.
            rightButton.setOnClickListener(null);
        }
    }
}
