/*
 * Records itself as the static instance and sets up SpCache when the process starts, before any
 * activity runs; it also owns the one NetworkComponent that screens share.
 */
package com.pelrovan.base;

import android.app.Application;

import com.module.library.cache.SpCache;
import com.pelrovan.network.NetworkComponent;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private final NetworkComponent networkComponent = new NetworkComponent();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpCache.init(this);
    }

    public NetworkComponent getNetworkComponent() {
        return networkComponent;
    }
}
