/*
 * Sends a six-digit code by SMS, first saving the destination and code in SpCache under the key
 * that MobileVerifyPresenter.submit reads back.
 */
package com.pelrovan.presenter.code;

import android.content.Context;
import android.telephony.SmsManager;

import com.module.library.cache.SpCache;
import com.pelrovan.R;

import java.security.SecureRandom;

public class SmsCodeSender {
    private final Context context;

    public SmsCodeSender(Context context) {
        this.context = context;
    }

    public void sendCode(String mobile, String countryCode) {
        String to = "+" + countryCode + mobile;
        // nextInt(900000) gives 0 to 899999, so the code always lies between 100000 and 999999 and
        // never has a leading zero.
        String code = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        SpCache.getInstance().putString("key_sms_code", to + " " + code);
        SmsManager.getDefault().sendTextMessage(to, null, context.getString(R.string.sms_code, code), null, null);
    }
}
