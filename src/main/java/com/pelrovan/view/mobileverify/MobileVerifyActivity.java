/*
 * Runs phone verification as one screen with four panels (number input, confirm, country picker,
 * download). The "layout" intent extra picks the first panel, and showLayout swaps panels in
 * place. Every click goes through onClick, and what submit does depends on layoutMode: it submits
 * the number, closes the screen, or applies the wheel pick. The presenter holds the shared state
 * (mobile, country, countries) and posts results on RxBus. This activity listens there for the
 * country list, which fills the wheel, and for a verified number, which it returns to the caller.
 */
package com.pelrovan.view.mobileverify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.pelrovan.R;
import com.pelrovan.base.BaseActivity;
import com.pelrovan.base.BaseApplication;
import com.pelrovan.bus.RxBus;
import com.pelrovan.databinding.MobileVerifyBinding;
import com.pelrovan.presenter.MobileVerifyPresenter;
import com.pelrovan.presenter.code.SmsCodeSender;
import com.pelrovan.view.mobileverify.adapter.CountryWheelAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MobileVerifyActivity extends BaseActivity<MobileVerifyBinding> implements View.OnClickListener {
    /**
     * Result code passed to setResult once the number is verified; the number travels under the
     * "mobile" extra.
     */
    public static final int RESULT_MOBILE_VERIFIED = 101;
    public static final int LAYOUT_INPUT = 1;
    public static final int LAYOUT_CONFIRM = 2;
    public static final int LAYOUT_COUNTRY = 3;
    public static final int LAYOUT_DOWNLOAD = 4;
    public static final int OPERATE_VERIFY = 11;
    public static final int OPERATE_DOWNLOAD = 12;

    /**
     * Tracks which panel is showing, and onSubmit reads it to choose the submit action, so every
     * panel change must update it together with showLayout.
     */
    private int layoutMode;
    private MobileVerifyPresenter presenter;
    private SmsCodeSender smsSender;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verify);
    }

    @Override
    protected void initView() {
        // A missing extra falls back to the input panel.
        layoutMode  = getIntent().getIntExtra("layout", LAYOUT_INPUT);
        showLayout(layoutMode);

        // Only the prompt differs by operation, and any value other than OPERATE_VERIFY gets the
        // download prompt. The verify prompt is parsed as HTML; the download prompt is set as
        // plain text.
        int operation = getIntent().getIntExtra("operate", OPERATE_VERIFY);
        if (operation == OPERATE_VERIFY) {
            binding.prompt.setText(Html.fromHtml(getString(R.string.verify_mobile_prompt)));
        } else {
            binding.prompt.setText(getString(R.string.verify_mobile_download_prompt));
        }

        binding.countryWheel.setVisibleItems(3);
    }

    private void showLayout(int layout) {
        // Hiding all four panels first leaves exactly one visible after the switch. An unknown
        // value leaves every panel hidden and the button text unchanged.
        binding.inputLayout.setVisibility(View.GONE);
        binding.confirmLayout.setVisibility(View.GONE);
        binding.countryLayout.setVisibility(View.GONE);
        binding.downloadLayout.setVisibility(View.GONE);

        switch (layout) {
            case LAYOUT_INPUT:
                binding.inputLayout.setVisibility(View.VISIBLE);
                binding.submit.setText(getString(R.string.submit));
                break;
            case LAYOUT_CONFIRM:
                binding.confirmLayout.setVisibility(View.VISIBLE);
                binding.submit.setText(getString(R.string.confirm));
                break;
            case LAYOUT_COUNTRY:
                binding.countryLayout.setVisibility(View.VISIBLE);
                binding.submit.setText(getString(R.string.confirm_txt));
                break;
            case LAYOUT_DOWNLOAD:
                binding.downloadLayout.setVisibility(View.VISIBLE);
                binding.submit.setText(getString(R.string.confirm));
                break;
        }
    }

    @Override
    protected void initData() {
        binding.pageClose.setOnClickListener(this);
        binding.country.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
        binding.getCode.setOnClickListener(this);

        // The country list arrives on the bus after presenter.loadCountries and is handled on the
        // main thread because it touches the wheel view. A null or empty list leaves the wheel
        // without an adapter.
        subscriptions.add(RxBus.getDefault()
                .toObservable(MobileVerifyPresenter.CountriesLoadedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MobileVerifyPresenter.CountriesLoadedEvent>() {
                    @Override
                    public void call(MobileVerifyPresenter.CountriesLoadedEvent getCountryEvent) {
                        showCountries(getCountryEvent);
                    }

                    public void showCountries(MobileVerifyPresenter.CountriesLoadedEvent getCountryEvent) {
                        if (presenter.countries != null && presenter.countries.length > 0) {
                            binding.countryWheel.setViewAdapter(new CountryWheelAdapter(MobileVerifyActivity.this, presenter.countries));
                        }
                    }
                }));

        // This subscription has no observeOn, so storing the result and calling finish run on
        // whichever thread posts the event.
        subscriptions.add(RxBus.getDefault()
                .toObservable(MobileVerifyPresenter.VerifyMobileEvent.class)
                .subscribe(new Action1<MobileVerifyPresenter.VerifyMobileEvent>() {
                    @Override
                    public void call(MobileVerifyPresenter.VerifyMobileEvent verifyMobileEvent) {
                        onMobileVerified(verifyMobileEvent);
                    }

                    public void onMobileVerified(MobileVerifyPresenter.VerifyMobileEvent verifyMobileEvent) {
                        // Saves the verified number and country code in the network component
                        // before handing the number back to the caller.
                        BaseApplication.getInstance().getNetworkComponent().setVerifiedMobile(presenter.mobile.get(), presenter.getCountryCode());
                        Intent intent = new Intent();
                        intent.putExtra("mobile", presenter.mobile.get());
                        setResult(RESULT_MOBILE_VERIFIED, intent);
                        finish();
                    }
                }));

    }

    @Override
    protected void initListener() {
        presenter = new MobileVerifyPresenter(this);
        binding.setPresenter(presenter);

        // Relies on initView having set layoutMode. Countries are fetched only when the screen
        // starts on the input panel, so other start modes never fill the picker.
        if (layoutMode == LAYOUT_INPUT) {
            presenter.loadCountries();
        }

        smsSender = new SmsCodeSender(this);
        binding.setSmsSender(smsSender);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pageClose:
                finish();
                break;
            case R.id.country:
                // The picker opens only after countries have loaded; before that, tapping country
                // does nothing.
                if (presenter.countries != null && presenter.countries.length > 0) {
                    layoutMode = LAYOUT_COUNTRY;
                    showLayout(layoutMode);
                }
                break;
            case R.id.get_code:
                // A code is sent only when the presenter judges the number valid.
                if (!presenter.isMobileInvalid()) {
                    smsSender.sendCode(presenter.mobile.get(), presenter.getCountryCode());
                }
                break;
            case R.id.submit:
                onSubmit();
                break;
        }
    }

    private void onSubmit() {
        // Example: on the country panel with the wheel at item 2, submit sets country to
        // countries[2], formats the label with verify_country and returns to the input panel.
        switch (layoutMode) {
            case LAYOUT_INPUT:
                presenter.submit();
                break;
            case LAYOUT_CONFIRM:
            case LAYOUT_DOWNLOAD:
                finish();
                break;
            case LAYOUT_COUNTRY:
                layoutMode = LAYOUT_INPUT;
                // The wheel index is safe to use here because the picker can only open once
                // countries is non-empty.
                presenter.country = presenter.countries[binding.countryWheel.getCurrentItem()];
                presenter.countryText.set(getString(R.string.verify_country, presenter.country));
                showLayout(layoutMode);
                break;
        }
    }
}
