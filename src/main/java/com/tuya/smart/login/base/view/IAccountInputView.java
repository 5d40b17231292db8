package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

/** Entering an account (phone or e-mail) to get a code for: the country, the account, the button's loading state. */
public interface IAccountInputView {

    void setCountryInfo(String countryName, String countryCode, String flagUrl, boolean isInit);

    String getCountryCode();

    String getAccount();

    void btnLoading(boolean loading);

    void modelResult(int what, Result result);

    void gotoVertifyCodeActivity();
}
