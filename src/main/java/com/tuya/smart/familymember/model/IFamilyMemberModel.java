package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.api.bean.MemberBean;

/** What FamilyMemberModel offers its callers. */
public interface IFamilyMemberModel extends IRightSettingModel {

    void getMembers(long homeId);

    void updateMemberName(MemberBean member);

    void updateInvitationMemberName(MemberBean member);

    void updateMemberAvatar(MemberBean member);

    void updateMemberRole(MemberBean member);

    void updateInvitationMemberRole(MemberBean member);

    void updateMemberIsAdmin(MemberBean memberBean);

    void cancelInvite(long invitationId);

    void onDestroy();

    void getMemberDeviceList(long memberId);

    void reInviteMember(long invitationId);

    void removeMember(long homeId, long memberId);
}
