package com.tuya.smart.familymember.view;

import com.tuya.smart.family.base.api.bean.MemberBean;

/** What AddMemberPresenter shows on the add-member screen. */
public interface IAddMemberView extends IRightSettingView {

    void setCountry(String countryName, String countryCode, boolean init);

    void updateAccount(String account);

    void loadStart();

    void loadFinish();

    void addMemberSuc(MemberBean member);

    void addMemberFail(String errorMsg, String errorCode);

    void onGetFamilyName(String name);

    void onPickRoleViewAlpha(float alpha);
}
