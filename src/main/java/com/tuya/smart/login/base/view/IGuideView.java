package com.tuya.smart.login.base.view;

/** What GuidePresenter shows on the sign-in guide: the country, the guest mode's loading, the terms' pages. */
public interface IGuideView {

    void setCountry(String countryName, String countryCode);

    void showCmccLoginView();

    void showExperienceLoading();

    void hideExperienceLoading();

    void showLoading();

    void hideLoading();

    void showNetError();

    void gotoWeb(String url, String title);
}
