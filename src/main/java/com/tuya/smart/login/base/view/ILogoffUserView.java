package com.tuya.smart.login.base.view;

/** Deleting the account: the account a verification code is sent to, and the code's type. */
public interface ILogoffUserView {
    String getCountryCode();

    String getUserName();

    int getMode();
}
