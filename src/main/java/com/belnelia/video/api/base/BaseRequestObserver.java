package com.belnelia.video.api.base;

import com.idotools.utils.NetworkUtils;
import com.idotools.utils.ToastUtils;
import com.belnelia.video.App;
import com.belnelia.video.R;

import d.i_2;

public abstract class BaseRequestObserver<T> extends i_2<T> {

    @Override
    public void B_() {
        super.B_();
        // This warns the user about a missing network but does not cancel the request.
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            ToastUtils.show(App.getInstance(), R.string.string_no_network);
        }
    }

    @Override
    public void u_() {
    }

    @Override
    public void a(Throwable e) {
        onError(e);
    }

    @Override
    public void a(T t) {
        onSuccess(t);
    }

    /** Called on an error unless a(Throwable) is overridden; does nothing by default. */
    public void onError(Throwable e) {
    }

    /** Called with the result unless a(T) is overridden; does nothing by default. */
    public void onSuccess(T t) {
    }
}
