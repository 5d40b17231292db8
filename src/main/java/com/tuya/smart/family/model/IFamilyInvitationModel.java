package com.tuya.smart.family.model;

/** What FamilyInvitationModel offers its callers. */
public interface IFamilyInvitationModel {

    void processInvitation(long homeId, boolean isAccept);

    void processInvitationByShareCode(String shareCode);

    void onDestroy();
}
