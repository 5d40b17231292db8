package com.tuya.smart.family.member.domain.data.source;

import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import java.util.List;

/** What FamilyMemberRepository offers its callers. */
public interface FamilyMemberDataSource {

    void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> familyMemCallback);

    void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<InvitationMemberBean>> callback);

    void updateMemberByInvitation(long invitationId, String userName, int role, IFamilyMemberDataCallback<Boolean> callback);
}
