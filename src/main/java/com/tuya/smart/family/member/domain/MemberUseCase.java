/*
 * Acts as a facade over the member domain: each method forwards to a use case object that does the
 * work and reports back through the callback passed in. Most calls build a fresh use case per
 * call. The invitation and role use cases are instead kept in fields, and only those held
 * instances are released by the two destroy methods. Current-user and device lookups read straight
 * from TuyaHomeSdk and may return null.
 */
package com.tuya.smart.family.member.domain;

import androidx.annotation.Nullable;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.MemberDeviceBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.IMemberUseCase;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.family.member.domain.usecase.IInviteMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.IMemberRoleUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.AddMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.FamilyMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.InviteMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.MemberAccountUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.MemberRoleUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.RemoveMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.RightSettingUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.UpdateMemberUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public class MemberUseCase implements IMemberUseCase {

    /**
     * Each call returns a new facade with no held use cases, so destroy calls on one facade never
     * reach use cases held by another.
     */
    public static MemberUseCase newInstance() {
        return new MemberUseCase();
    }

    // get current user
    @Nullable
    @Override
    public User getCurrentUser() {
        // Reads the signed-in user from the SDK's user instance and may return null.
        return TuyaHomeSdk.getUserInstance().getUser();
    }

    // get device info
    @Nullable
    @Override
    public DeviceBean getDeviceBean(String devId) {
        // Looks up the device by id in the SDK data instance and may return null.
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    // add member account
    @Override
    public void addMemberAccount(MemberWrapperBean memberWrapperBean, final IFamilyMemberDataCallback<String> callback) {
        MemberAccountUseCase.newInstance().addMemberAccount(memberWrapperBean, callback);
    }

    // add member
    @Override
    public void addMember(MemberWrapperBean memberWrapperBean, final IFamilyMemberDataCallback<MemberBean> callback) {
        AddMemberUseCase.newInstance().addMember(memberWrapperBean, callback);
    }


    // get invitation family info
    @Override
    public void getInvitationFamilyInfo(String code, final IFamilyMemberDataCallback<InviteFamilyInfoBean> callback) {
        // The invitation calls from here through getInvitationMessage each create a new
        // InviteMemberUseCase, separate from the inviteMemberUseCase field, so
        // onInviteMemberUseCaseDestroy does not act on them.
        InviteMemberUseCase.newInstance().getInvitationFamilyInfo(code, callback);
    }

    // invite member
    @Override
    public void inviteMember(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        InviteMemberUseCase.newInstance().inviteMember(homeId, callback);
    }

    // cancel invite member
    @Override
    public void cancelInviteMember(long invitationId, IFamilyMemberResultCallback callback) {
        InviteMemberUseCase.newInstance().cancelInviteMember(invitationId, callback);
    }

    // re-invite member
    @Override
    public void reInviteMember(long homeId, final IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        InviteMemberUseCase.newInstance().reInviteMember(homeId, callback);
    }

    // process-invitation
    @Override
    public void processInvitation(long invitationId, boolean isAccept, final IFamilyMemberResultCallback callback) {
        InviteMemberUseCase.newInstance().processInvitation(invitationId, isAccept, callback);

    }

    // get invitation message
    @Override
    public void getInvitationMessage(long homeId, final IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        InviteMemberUseCase.newInstance().getInvitationMessage(homeId, callback);
    }

    // update member by inviteid
    @Override
    public void updateMemberByInvitation(long invitationId, MemberBean bean, final IFamilyMemberDataCallback<Boolean> callback) {
        // Lazily creates the held invitation use case and reuses it, so this method and
        // getInvitationMembers share one instance that onInviteMemberUseCaseDestroy can release.
        if (inviteMemberUseCase == null) {
            inviteMemberUseCase = InviteMemberUseCase.newInstance();
        }
        inviteMemberUseCase.updateMemberByInvitation(invitationId, bean, callback);
    }

    // get invitation members
    @Override
    public void getInvitationMembers(long homeId, final IFamilyMemberDataCallback<List<MemberBean>> callback) {
        // Shares the held instance with updateMemberByInvitation; whichever of the two runs first
        // creates it.
        if (inviteMemberUseCase == null) {
            inviteMemberUseCase = InviteMemberUseCase.newInstance();
        }
        inviteMemberUseCase.getInvitationMembers(homeId, callback);
    }

    // get member self info
    @Override
    public void getMemberSelfInfo(long homeId, final IFamilyMemberDataCallback<MemberBean> callback) {
        // Each member query builds a new FamilyMemberUseCase.
        FamilyMemberUseCase.newInstance().getMemberSelfInfo(homeId, callback);
    }

    // get member list
    @Override
    public void getMemberList(long homeId, final IFamilyMemberDataCallback<List<MemberBean>> callback) {
        FamilyMemberUseCase.newInstance().getMemberList(homeId, callback);
    }

    // get member info
    @Override
    public void getMemberInfo(long homeId, long memberId, final IFamilyMemberDataCallback<MemberBean> callback) {
        FamilyMemberUseCase.newInstance().getMemberInfo(homeId, memberId, callback);
    }

    // get member device list
    @Override
    public void getMemberDeviceList(long homeId, final IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>> callback) {
        // The result maps a string key to that key's list of member devices.
        FamilyMemberUseCase.newInstance().getMemberDeviceList(homeId, callback);
    }

    // update member
    @Override
    public void updateMember(MemberWrapperBean bean, final IFamilyMemberResultCallback callback) {
        UpdateMemberUseCase.newInstance().updateMember(bean, callback);
    }

    // remove member
    @Override
    public void removeMember(long homeId, long memberId, final IFamilyMemberResultCallback callback) {
        RemoveMemberUseCase.newInstance().removeMember(homeId, memberId, callback);
    }

    // get authorized room list
    @Override
    public void getAuthRoomList(long homeId, long memberId, final IFamilyMemberDataCallback<List<RoomAuthBean>> callback) {
        // Room and scene permission reads and saves each go through a new RightSettingUseCase.
        RightSettingUseCase.newInstance().getAuthRoomList(homeId, memberId, callback);
    }

    // save authorized room
    @Override
    public void saveAuthRoomList(long homeId, long memberId, List<Long> roomIds, final IFamilyMemberResultCallback callback) {
        RightSettingUseCase.newInstance().saveAuthRoomList(homeId, memberId, roomIds, callback);
    }

    // get authorized scene list
    @Override
    public void getAuthSceneList(long homeId, long memberId, final IFamilyMemberDataCallback<List<SceneAuthBean>> callback) {
        RightSettingUseCase.newInstance().getAuthSceneList(homeId, memberId, callback);
    }

    // save authorized scene list
    @Override
    public void saveAuthSceneList(long homeId, long memberId, List<String> sceneIds, final IFamilyMemberResultCallback callback) {
        RightSettingUseCase.newInstance().saveAuthSceneList(homeId, memberId, sceneIds, callback);
    }

    @Override
    public void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback) {
        // Replaces the held role use case on every call, unlike the lazily created invitation
        // field. After two calls, only the latest instance is reachable by
        // onMemberRoleUseCaseDestroy.
        memberRoleUseCase = MemberRoleUseCase.newInstance();
        memberRoleUseCase.getFamilyEditConfig(callback);
    }

    @Override
    public void onInviteMemberUseCaseDestroy() {
        // Does nothing until updateMemberByInvitation or getInvitationMembers has created the held
        // instance.
        if (inviteMemberUseCase != null) {
            inviteMemberUseCase.onDestroy();
        }
    }

    @Override
    public void onMemberRoleUseCaseDestroy() {
        // Does nothing until getFamilyEditConfig has set the field.
        if (memberRoleUseCase != null) {
            memberRoleUseCase.onDestroy();
        }
    }

    /**
     * Null until first used by updateMemberByInvitation or getInvitationMembers, and released
     * through onInviteMemberUseCaseDestroy.
     */
    private IInviteMemberUseCase inviteMemberUseCase;

    /**
     * Set by getFamilyEditConfig and released through onMemberRoleUseCaseDestroy.
     */
    private IMemberRoleUseCase memberRoleUseCase;

}
