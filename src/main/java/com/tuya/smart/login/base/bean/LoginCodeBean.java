package com.tuya.smart.login.base.bean;

/** Where a login verification code was sent (tuya.m.user.login.check.code): the account's e-mail or mobile and its country code. */
public class LoginCodeBean {

    private String email;
    private String mobile;
    private String countryCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
