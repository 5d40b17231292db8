package com.tuya.smart.familymember.view;

import com.tuya.smart.family.base.api.bean.MemberBean;

/** What LinkAccountPresenter shows on the screen that links an app account to a family member. */
public interface ILinkAccountView extends IRightSettingView {

    void setCountry(String countryName, String countryCode, boolean init);

    void loadStart();

    void loadFinish();

    void linkAccountSuc(String account);

    void linkAccountFail(String errorMsg, String errorCode);

    void onGetEditorInfo(MemberBean member);

    void onGetFamilyName(String familyName);
}
