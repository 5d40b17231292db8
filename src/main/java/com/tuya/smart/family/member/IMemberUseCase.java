package com.tuya.smart.family.member;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.MemberDeviceBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.List;
import java.util.Map;

/** What MemberUseCase offers its callers. */
public interface IMemberUseCase {

    User getCurrentUser();

    DeviceBean getDeviceBean(String devId);

    void addMemberAccount(MemberWrapperBean memberWrapperBean, IFamilyMemberDataCallback<String> callback);

    void addMember(MemberWrapperBean memberWrapperBean, IFamilyMemberDataCallback<MemberBean> callback);

    void getInvitationFamilyInfo(String code, IFamilyMemberDataCallback<InviteFamilyInfoBean> callback);

    void inviteMember(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void cancelInviteMember(long invitationId, IFamilyMemberResultCallback callback);

    void reInviteMember(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void processInvitation(long invitationId, boolean isAccept, IFamilyMemberResultCallback callback);

    void getInvitationMessage(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void updateMemberByInvitation(long invitationId, MemberBean bean, IFamilyMemberDataCallback<Boolean> callback);

    void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback);

    void getMemberSelfInfo(long homeId, IFamilyMemberDataCallback<MemberBean> callback);

    void getMemberList(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback);

    void getMemberInfo(long homeId, long memberId, IFamilyMemberDataCallback<MemberBean> callback);

    void getMemberDeviceList(long homeId, IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>> callback);

    void updateMember(MemberWrapperBean bean, IFamilyMemberResultCallback callback);

    void removeMember(long homeId, long memberId, IFamilyMemberResultCallback callback);

    void getAuthRoomList(long homeId, long memberId, IFamilyMemberDataCallback<List<RoomAuthBean>> callback);

    void saveAuthRoomList(long homeId, long memberId, List<Long> roomIds, IFamilyMemberResultCallback callback);

    void getAuthSceneList(long homeId, long memberId, IFamilyMemberDataCallback<List<SceneAuthBean>> callback);

    void saveAuthSceneList(long homeId, long memberId, List<String> sceneIds, IFamilyMemberResultCallback callback);

    void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback);

    void onInviteMemberUseCaseDestroy();

    void onMemberRoleUseCaseDestroy();
}
