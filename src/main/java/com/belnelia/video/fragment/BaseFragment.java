/*
 * Base class for the list fragments. onCreate stores the host activity as context, and
 * onCreateView inflates the subclass layout, binds its annotated views and then calls initViews.
 * Subclasses supply the layout id and the setup step.
 */
package com.belnelia.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected Context context;

    protected abstract void initViews();

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding has to happen before initViews, because subclasses use bound fields such as
        // recyclerView there and would get null otherwise.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
