package com.belnelia.video.api.base;

import com.idotools.utils.NetworkUtils;
import com.idotools.utils.ToastUtils;
import com.belnelia.video.App;
import com.belnelia.video.R;

import rx.Subscriber;

public abstract class BaseRequestObserver<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
        // This warns the user about a missing network but does not cancel the request.
        if (!NetworkUtils.isNetworkAvailable(App.getInstance())) {
            ToastUtils.show(App.getInstance(), R.string.string_no_network);
        }
    }

    @Override
    public void onCompleted() {
    }

    /** Does nothing by default. */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /** Called with the result unless onNext(T) is overridden; does nothing by default. */
    public void onSuccess(T t) {
    }
}
