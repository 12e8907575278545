/** Stand-in for the reactive stream (rx.Observable): hands on to RxJava 1. */
package d;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;

public class c_2<T> {

    private final Observable<T> observable;

    public c_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** Subscribe on: the work runs on this scheduler. */
    public c_2<T> b(Scheduler scheduler) {
        return new c_2<T>(observable.subscribeOn(scheduler));
    }

    /** Observe on: the results arrive on this scheduler. */
    public c_2<T> a(Scheduler scheduler) {
        return new c_2<T>(observable.observeOn(scheduler));
    }

    /** Subscribes; B_() runs first, on the calling thread. */
    public j_2 b(final i_2<? super T> subscriber) {
        return new j_2(observable.subscribe(new Subscriber<T>() {
            @Override
            public void onStart() {
                subscriber.B_();
            }

            @Override
            public void onCompleted() {
                subscriber.u_();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.a(e);
            }

            @Override
            public void onNext(T t) {
                subscriber.a(t);
            }
        }));
    }

    /** Subscribes with an action for each item. */
    public j_2 a(final d.c.b_2<? super T> action) {
        return new j_2(observable.subscribe(new Action1<T>() {
            @Override
            public void call(T t) {
                action.a(t);
            }
        }));
    }
}
