/*
 * Shows the verified mobile number read from the shared NetworkComponent. When none is set, it
 * opens MobileVerifyActivity for a result and then shows the mobile extra of a verified result.
 */
package com.pelrovan.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelrovan.base.BaseApplication;
import com.pelrovan.view.mobileverify.MobileVerifyActivity;

public class MainActivity extends Activity {
    private TextView mobileText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mobileText = new TextView(this);
        setContentView(mobileText);
        String mobile = BaseApplication.getInstance().getNetworkComponent().getVerifiedMobile();
        mobileText.setText(mobile);
        if (mobile == null) {
            startActivityForResult(new Intent(this, MobileVerifyActivity.class), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; a verified result is read for its mobile extra, and a
        // missing extra leaves the text empty.
        if (resultCode == MobileVerifyActivity.RESULT_MOBILE_VERIFIED) {
            mobileText.setText(data.getStringExtra("mobile"));
        }
    }
}
