package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.user.bean.Region;

/** What RegisterPresenter shows on the sign-up screen: the country, the code sent, the terms' addresses, the region. */
public interface IRegisterView {

    void modelResult(int what, Result result);

    void setCountryInfo(String countryName, String countryCode, String flagUrl, boolean isInit);

    void initCountryForSocialLogin(String countryCode);

    void onServiceResult(boolean success, String errorCode, String errorMsg, String url, int type);

    boolean isExperienceView();

    void showRegin(Region.Server server);
}
