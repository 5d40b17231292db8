package com.tuya.smart.homepage.presenter;

/** Where the home page sends the user (RouterPresenter): a home to create, the network check, the profile, the speech page. */
public interface IRouterPresenter {

    void gotoEmptyFamily(boolean whenFamilyRemove);

    void gotoNetCheck();

    void gotoPersonalInfo();

    void gotoSpeech();
}
