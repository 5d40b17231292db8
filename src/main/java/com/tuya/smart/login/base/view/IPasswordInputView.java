package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * The password screen, as PasswordInputPresenter drives it: the account it is for (platform 1 a
 * phone, else an e-mail), the code sent to it, the password typed, and what it is for (mode 1
 * registering, 3 resetting the password, 5 binding a guest account).
 */
public interface IPasswordInputView {
    String getCountryCode();

    String getUserName();

    String getRegion();

    String getVeitificationCode();

    String getPassword();

    int getPlatform();

    int getMode();

    void btnLoading(boolean loading);

    void modelResult(int what, Result result);
}
