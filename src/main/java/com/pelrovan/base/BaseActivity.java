/*
 * On setContentView it inflates the layout, builds a binding of type B by reflection, then runs
 * initView, initData and initListener in that order. Back presses go through onBackClick, and
 * subscriptions added to the shared CompositeSubscription end in onDestroy.
 */
package com.pelrovan.base;

import android.view.View;

import com.trello.rxlifecycle.components.RxActivity;

import java.lang.reflect.ParameterizedType;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity<B> extends RxActivity {
    protected B binding;
    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void setContentView(int layoutResID) {
        View root = getLayoutInflater().inflate(layoutResID, null);
        super.setContentView(root);
        try {
            // The direct superclass must be BaseActivity with a concrete class for B that has a
            // public constructor taking View; otherwise setContentView throws
            // IllegalStateException.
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

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
