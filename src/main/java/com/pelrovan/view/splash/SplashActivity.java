/*
 * Shows a splash layout for three seconds, then opens MainActivity and finishes. At start it
 * records in SpCache whether a "mobile" extra arrived, and saves the number if there is one. On
 * each resume it reports the first open to Adjust, but only once, guarded by a stored flag.
 */
package com.pelrovan.view.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelrovan.R;
import com.pelrovan.base.BaseActivity;
import com.pelrovan.databinding.SplashBinding;
import com.pelrovan.eventtrack.adjust.AdjustTracker;
import com.pelrovan.view.main.MainActivity;
import com.module.library.cache.SpCache;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SplashActivity extends BaseActivity<SplashBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The timer is bound until DESTROY, so leaving early cancels the pending openMain. The
        // result is observed on the main thread because it starts an activity.
        Observable.timer(3L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        onTimeout(aLong);
                    }

                    public void onTimeout(Long aLong) {
                        openMain();
                    }
                });
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initListener() {
        // A non-empty number marks the launch as coming from another app and is saved under
        // key_verify_mobile. An empty or missing one clears the flag but keeps any number saved
        // earlier.
        String mobileNumber = getIntent().getStringExtra("mobile");
        SpCache spCache = SpCache.getInstance();
        if (TextUtils.isEmpty(mobileNumber)) {
            spCache.putBoolean("key_is_from_other_app", false);
        } else {
            spCache.putBoolean("key_is_from_other_app", true);
            spCache.putString("key_verify_mobile", mobileNumber);
        }
    }

    @Override
    protected void onBackClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, but recordFirstOpen acts only on the first one.
        recordFirstOpen();
    }

    private void recordFirstOpen() {
        SpCache spCache = SpCache.getInstance();
        // The default of true makes the first run count as the first open. The flag is cleared
        // before the tracking call, so even if tracking throws, it is never repeated.
        if (spCache != null && spCache.getBoolean("key_is_first_open", true)) {
            spCache.putBoolean("key_is_first_open", false);
            AdjustTracker.getInstance().trackFirstOpen();
        }
    }
}
