/*
 * An empty binding; it keeps only the View constructor that BaseActivity's reflection looks up.
 */
package com.pelrovan.databinding;

import android.view.View;

public class ProtocolBinding {
    public ProtocolBinding(View root) {
    }
}
