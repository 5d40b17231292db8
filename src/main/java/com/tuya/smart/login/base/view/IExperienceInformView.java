package com.tuya.smart.login.base.view;

import com.tuya.smart.login.base.bean.ExperienceFeatureItemBean;

import java.util.ArrayList;

/** The experience (guest) mode's information screen: its country, its features, entering it. */
public interface IExperienceInformView {

    void setCountry(String countryName, String countryCode, String flagUri, boolean isInit);

    void updateFeatures(ArrayList<ExperienceFeatureItemBean> features);

    void showExperienceLoading();

    void hideExperienceLoading();

    void showNetError();

    void showLoading();

    void hideLoading();
}
