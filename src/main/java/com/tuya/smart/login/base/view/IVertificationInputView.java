package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * The verification code screen, as VerificationCodeInputPresenter drives it: the account the code
 * goes to (a phone or an e-mail), the code typed, what it is for (mode 3 resetting the password),
 * and the resend button's countdown.
 */
public interface IVertificationInputView {
    String getCountryCode();

    String getUserName();

    boolean getIsPhoneType();

    int getMode();

    String getValidateCode();

    void setCountdown(int seconds);

    void disableGetValidateCode();

    void enableGetValidateCode();

    void checkValidateCode();

    void modelResult(int what, Result result);
}
