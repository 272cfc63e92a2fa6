/*
 * A process-wide event bus over a PublishSubject: post reaches current subscribers only, and
 * toObservable filters events down to one class and its subclasses.
 */
package com.pelrovan.bus;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final PublishSubject<Object> bus = PublishSubject.create();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
