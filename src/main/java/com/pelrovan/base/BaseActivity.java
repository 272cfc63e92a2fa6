package com.pelrovan.base;

import android.app.Activity;
import android.view.View;

import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.a.a_2;

import java.lang.reflect.ParameterizedType;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity<B> extends Activity {
    protected B binding;
    protected final Subscriptions subscriptions = new Subscriptions();
    private final PublishSubject<a_2> lifecycle = PublishSubject.create();

    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(root);
        try {
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = (B) type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        initData();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected void onBackClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    public <T> Observable.Transformer<T, T> a(a_2 event) {
        return RxLifecycle.bindUntilEvent(lifecycle, event);
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(a_2.DESTROY);
        subscriptions.all.unsubscribe();
        super.onDestroy();
    }

    public static class Subscriptions {
        private final CompositeSubscription all = new CompositeSubscription();

        public void a(Subscription subscription) {
            all.add(subscription);
        }
    }
}
