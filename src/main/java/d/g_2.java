package d;

import d.d.p;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;

public class g_2<T> {
    private final Observable<T> observable;

    public g_2(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> g_2<T> b(T value) {
        return new g_2<>(Observable.just(value));
    }

    public static g_2<Long> b(long delay, TimeUnit unit) {
        return new g_2<>(Observable.timer(delay, unit));
    }

    public g_2<T> d(Scheduler scheduler) {
        return new g_2<>(observable.subscribeOn(scheduler));
    }

    public g_2<T> a(Scheduler scheduler) {
        return new g_2<>(observable.observeOn(scheduler));
    }

    public <R> g_2<R> a(Observable.Transformer<? super T, ? extends R> transformer) {
        return new g_2<R>(observable.compose(transformer));
    }

    public <R> g_2<R> r(p<? super T, ? extends R> func) {
        return new g_2<R>(observable.map(func::b));
    }

    public Subscription g(Action1<? super T> onNext) {
        return observable.subscribe(onNext);
    }

    public Subscription b(Action1<? super T> onNext, Action1<Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
