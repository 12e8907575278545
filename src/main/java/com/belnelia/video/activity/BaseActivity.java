package com.belnelia.video.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base for the screens: sets the layout from getLayoutId, binds fields with ButterKnife, then
 * calls init, initViews and initData in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before binding, because ButterKnife looks up the views in this content.
        setContentView(getLayoutId());
        // Binding comes first so the hooks below can use the bound views.
        ButterKnife.bind(this);
        init();
        initViews();
        initData();
    }

    /**
     * Empty hooks, so a screen overrides only the ones it needs.
     */
    protected void init() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }
}
