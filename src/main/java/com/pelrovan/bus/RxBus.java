package com.pelrovan.bus;

import d.g_2;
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

    public <T> g_2<T> toObservable(Class<T> eventType) {
        return new g_2<>(bus.ofType(eventType));
    }
}
