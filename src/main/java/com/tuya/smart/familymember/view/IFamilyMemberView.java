package com.tuya.smart.familymember.view;

import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import java.util.HashMap;
import java.util.List;

/** What its presenter shows on the screen. */
public interface IFamilyMemberView extends IRightSettingView {

    void getMemberDeviceListFail(String errorCode, String errorMsg);

    void getMemberDeviceListSuc(HashMap memberDevices);

    void leaveFamilyFail(String errorCode, String errorMsg);

    void onCancelInvitationFail(String errorCode, String errorMsg);

    void onCancelInvitationSuc();

    void onReInviteMemberSuc(InvitationMessageBean message);

    void removeFamilySuc();

    void updateData(List<MemberBean> list);

    void updateMemberAdminStatusFail(String errorCode, String errorMsg);

    void updateMemberAdminSuc();

    void updateMemberAvatarFail(String errorCode, String errorMsg);

    void updateMemberAvatarSuc(String value);

    void updateMemberNameFail(String errorCode, String errorMsg);

    void updateMemberNameSuc(String value);

    void updateMemberRoleFail(String errorCode, String errorMsg);

    void updateMemberRoleSuc(Integer role);
}
