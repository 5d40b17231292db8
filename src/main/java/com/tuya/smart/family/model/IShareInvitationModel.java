package com.tuya.smart.family.model;

/** What ShareInvitationModel offers its callers. */
public interface IShareInvitationModel {

    void onDestroy();

    void getInvitationFamilyInfo(String invitationCode);
}
