package com.tuya.smart.social.auth.manager.api;

/** A platform (a voice assistant or other service) that the account has authorised. */
public class AuthorityBean {

    private String platformName;

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
