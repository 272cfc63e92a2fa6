/*
 * An empty binding with just the View constructor that BaseActivity's reflection looks up.
 */
package com.pelrovan.databinding;

import android.view.View;

public class SplashBinding {
    public SplashBinding(View root) {
    }
}
