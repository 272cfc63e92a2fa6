/*
 * State and checks for mobile verification. loadCountries reads the country list, selects the
 * first entry and posts CountriesLoadedEvent on RxBus. submit compares the typed number and code
 * with what SmsCodeSender stored in SpCache and posts VerifyMobileEvent on a match. loadCountries
 * must run first, since country starts null.
 */
package com.pelrovan.presenter;

import android.content.Context;
import android.databinding.ObservableField;
import android.widget.Toast;

import com.module.library.cache.SpCache;
import com.pelrovan.R;
import com.pelrovan.bus.RxBus;

public class MobileVerifyPresenter {
    public final ObservableField<String> mobile = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableField<String> countryText = new ObservableField<>();
    public String[] countries;
    public String country;
    private final Context context;

    public MobileVerifyPresenter(Context context) {
        this.context = context;
    }

    public void loadCountries() {
        countries = context.getResources().getStringArray(R.array.countries);
        country = countries[0];
        countryText.set(context.getString(R.string.verify_country, country));
        RxBus.getDefault().post(new CountriesLoadedEvent());
    }

    public String getCountryCode() {
        // Takes everything after the last plus sign, so "Germany +49" gives "49"; with no plus,
        // lastIndexOf is -1 and the whole entry comes back.
        return country.substring(country.lastIndexOf('+') + 1);
    }

    public boolean isMobileInvalid() {
        if (mobile.get().matches("\\d+")) {
            return false;
        }
        Toast.makeText(context, R.string.mobile_invalid, Toast.LENGTH_SHORT).show();
        return true;
    }

    public void submit() {
        if (isMobileInvalid()) {
            return;
        }
        String sent = SpCache.getInstance().getString("key_sms_code", null);
        // Rebuilds the stored form, for example "+495551234 123456", so a code only matches for
        // the country and number it was sent to. With nothing stored, sent is null and the
        // comparison fails.
        if (("+" + getCountryCode() + mobile.get() + " " + code.get()).equals(sent)) {
            RxBus.getDefault().post(new VerifyMobileEvent());
        } else {
            Toast.makeText(context, R.string.code_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    public static class CountriesLoadedEvent {
    }

    public static class VerifyMobileEvent {
    }
}
