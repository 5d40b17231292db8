package com.tuya.smart.login.base.view;

/** Changing the account's bound phone or e-mail: the country, and the password check before it. */
public interface IChangePhoneEmailInputView {

    void setCountry(String countryName, String countryCode);

    void checkPasswordSuccess();

    void checkPasswordError(String errorCode, String errorMsg);
}
