package com.pelrovan.presenter;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.module.library.cache.SpCache;
import com.pelrovan.R;
import com.pelrovan.bus.RxBus;

public class MobileVerifyPresenter {
    public final Field mobile = new Field();
    public final Field code = new Field();
    public final Field countryText = new Field();
    public String[] countries;
    public String country;
    private final Context context;

    public MobileVerifyPresenter(Context context) {
        this.context = context;
    }

    public void loadCountries() {
        countries = context.getResources().getStringArray(R.array.countries);
        country = countries[0];
        countryText.a(context.getString(R.string.verify_country, country));
        RxBus.getDefault().post(new CountriesLoadedEvent());
    }

    public String getCountryCode() {
        return country.substring(country.lastIndexOf('+') + 1);
    }

    public boolean isMobileInvalid() {
        if (mobile.b().matches("\\d+")) {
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
        if (("+" + getCountryCode() + mobile.b() + " " + code.b()).equals(sent)) {
            RxBus.getDefault().post(new VerifyMobileEvent());
        } else {
            Toast.makeText(context, R.string.code_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    public static class Field {
        public TextView view;

        public String b() {
            return view.getText().toString();
        }

        public void a(String value) {
            view.setText(value);
        }
    }

    public static class CountriesLoadedEvent {
    }

    public static class VerifyMobileEvent {
    }
}
