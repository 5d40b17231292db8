package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

/** The password login screen, as LoginPresenter drives it. */
public interface ILoginView {
    void initCountryForSocialLogin(String countryCode);

    void setCountry(String countryName, String countryCode, String flagUri, boolean isInit);

    void showLoading();

    void hideLoading();

    void showLoginLoading();

    void hideLoginLoading();

    /** A login's outcome: LoginPresenter.MSG_LOGIN_SUCCESS (no result) or MSG_LOGIN_FAILURE (the error). */
    void modelResult(int what, Result result);
}
