package com.tuya.smart.family.main.view.api.view;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.bean.FamilyBean;

import java.util.List;

/** What FamilySettingPresenter shows on the family settings screen. */
public interface IFamilySettingView {

    void updateData(List<MemberBean> members);

    void updateMemberSuc(MemberBean member);

    void getDefaultFamilySuc(FamilyBean family);

    void updateRoomCount(Integer count);

    void updateFamilySuc();

    void updateFamilyFail(String errorMsg);

    void removeFamilySuc();

    void removeFamilyFail(String errorMsg, String errorCode);

    void leaveFamilyFail(String errorMsg, String errorCode);

    void inviteMemberSuc();

    void inviteCodeLimitError(String errorMsg);
}
