package com.tuya.smart.splash.view;

/** The splash screen as SplashPresenter drives it. */
public interface IViewSplash {
    void showLoading();

    void hideLoading();

    void gotoWeb(String url, String title);

    void getCmccIsSupport(boolean isSupport);
}
