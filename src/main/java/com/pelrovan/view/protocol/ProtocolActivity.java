/*
 * Blocks entry to the app until the protocol is accepted, with acceptance kept as a boolean in
 * SpCache. Until the flag is set, a ProtocolDialog is shown, and its agree callback saves the flag
 * and moves on to SplashActivity. Once the protocol is accepted, onCreate forwards straight away.
 * The caller's "mobile" extra is passed along to the splash screen.
 */
package com.pelrovan.view.protocol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrovan.R;
import com.pelrovan.base.BaseActivity;
import com.pelrovan.databinding.ProtocolBinding;
import com.pelrovan.view.splash.SplashActivity;
import com.module.library.cache.SpCache;

public class ProtocolActivity extends BaseActivity<ProtocolBinding> implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Users who already agreed skip the dialog; openSplash calls finish, but onCreate still
        // runs to the end.
        if (isProtocolAgreed()) {
            openSplash();
        }

        super.onCreate(savedInstanceState);
        // 检查是否为 Root Activity
        if (!isTaskRoot()) {
            finish();
        } else {
            setContentView(R.layout.activity_protocol);
        }
    }

    private boolean isProtocolAgreed() {
        return SpCache.getInstance().getBoolean("key_is_agree_protocol", false);
    }

    @Override
    protected void initView() {
        // Reads the flag again, so the dialog is never shown after agreement.
        if (!isProtocolAgreed()) {
            new ProtocolDialog(this, new ProtocolDialog.AgreeListener() {
                @Override
                public void onAgree() {
                    SpCache.getInstance().putBoolean("key_is_agree_protocol", true);
                    openSplash();
                }
            }).show();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    private void openSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // Forwards the caller's "mobile" extra as is, possibly null, and SplashActivity uses it to
        // tell whether another app launched this one.
        intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
        startActivity(intent);
        finish();
    }
}
