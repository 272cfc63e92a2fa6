/*
 * Holds the views of the mobile-verify layout, looked up by id from the inflated root, and ties
 * them to a MobileVerifyPresenter one way each. Typing in the mobile and code fields updates the
 * presenter's fields, while changes to the presenter's country text are written back to the
 * country view. Nothing flows from the presenter's mobile or code into the text fields.
 */
package com.pelrovan.databinding;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.module.pickwheel.WheelView;
import com.pelrovan.R;
import com.pelrovan.presenter.MobileVerifyPresenter;
import com.pelrovan.presenter.code.SmsCodeSender;

public class MobileVerifyBinding {
    public final View pageClose, inputLayout, confirmLayout, countryLayout, downloadLayout, getCode;
    public final TextView prompt, country, submit, mobile, code;
    public final WheelView countryWheel;
    private SmsCodeSender sender;

    /**
     * Each view is looked up once here; an id missing from the layout leaves that field null,
     * which only shows when the field is used.
     */
    public MobileVerifyBinding(View root) {
        pageClose = root.findViewById(R.id.pageClose);
        prompt = root.findViewById(R.id.prompt);
        inputLayout = root.findViewById(R.id.inputLayout);
        confirmLayout = root.findViewById(R.id.confirmLayout);
        countryLayout = root.findViewById(R.id.countryLayout);
        downloadLayout = root.findViewById(R.id.downloadLayout);
        country = root.findViewById(R.id.country);
        countryWheel = root.findViewById(R.id.countryWheel);
        submit = root.findViewById(R.id.submit);
        getCode = root.findViewById(R.id.get_code);
        mobile = root.findViewById(R.id.mobile);
        code = root.findViewById(R.id.code);
    }

    public void setPresenter(MobileVerifyPresenter presenter) {
        bind(mobile, presenter.mobile);
        bind(code, presenter.code);
        // Only later changes reach the country view, so a country text set before setPresenter is
        // not shown until it changes again.
        presenter.countryText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                country.setText(presenter.countryText.get());
            }
        });
    }

    public void setSmsSender(SmsCodeSender sender) {
        this.sender = sender;
    }

    private static void bind(TextView view, ObservableField<String> field) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke copies the whole current text, so the presenter always holds
                // exactly what the field shows.
                field.set(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
