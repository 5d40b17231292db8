package com.tuya.smart.sociallogin_api.bean;

/** The Alexa link's answer: whether the app links the accounts itself, else the link page's address. */
public class AlexaBindResultBean {
    private boolean appAccountLink;
    private String defaultUrl;

    public boolean isAppAccountLink() { return appAccountLink; }
    public void setAppAccountLink(boolean appAccountLink) { this.appAccountLink = appAccountLink; }
    public String getDefaultUrl() { return defaultUrl; }
    public void setDefaultUrl(String defaultUrl) { this.defaultUrl = defaultUrl; }
}
