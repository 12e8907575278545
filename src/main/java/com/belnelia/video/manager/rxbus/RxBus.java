package com.belnelia.video.manager.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: posted events go to every current subscriber of their type, on the posting
 * thread.
 */
public class RxBus {

    private static RxBus defaultInstance;

    /**
     * Serialized so that posts from several threads reach a subscriber one at a time.
     * PublishSubject gives late subscribers no earlier events.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());

    public static synchronized RxBus getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new RxBus();
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** The events of this type only. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
