package com.tuya.smart.login.base.view;

import com.tuya.smart.login.base.bean.ExperienceFeatureItemBean;

import java.util.ArrayList;

/** The screen that asks a guest to complete the account: what a full account offers, binding a phone or e-mail. */
public interface IUserInfoCompleteView {

    void updateFeatures(ArrayList<ExperienceFeatureItemBean> features);

    void gotoBindInfoActivity();

    void showLoading();

    void hideLoading();
}
