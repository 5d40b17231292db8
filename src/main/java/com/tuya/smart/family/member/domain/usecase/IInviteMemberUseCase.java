package com.tuya.smart.family.member.domain.usecase;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import java.util.List;

/** What InviteMemberUseCase offers its callers. */
public interface IInviteMemberUseCase {

    void inviteMember(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void getInvitationFamilyInfo(String invitationCode, IFamilyMemberDataCallback<InviteFamilyInfoBean> callback);

    void getInvitationMessage(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void updateMemberByInvitation(long memberId, MemberBean memberBean, IFamilyMemberDataCallback<Boolean> callback);

    void cancelInviteMember(long invitationId, IFamilyMemberResultCallback callback);

    void reInviteMember(long invitationId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback);

    void processInvitation(long homeId, boolean action, IFamilyMemberResultCallback callback);

    void onDestroy();
}
