package com.tuya.smart.family.model;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.bean.FamilyBean;

/** What FamilySettingModel offers its callers. */
public interface IFamilySettingModel {

    void getRoomCount();

    void getInviteMessage(long familyId);

    void getMembers(long familyId);

    void removeFamily(long familyId);

    void leaveFamily(long familyId, long memberId);

    void updateFamilyName(FamilyBean familyBean);

    void updateMemberBean(MemberBean memberBean);

    FamilyBean getDefaultFamilyBean();

    void onDestroy();
}
