/*
 * Wraps the home SDK's member invitation calls and a family repository behind the invite use-case
 * interface. It turns SDK beans into the app's own invitation and member beans, then passes each
 * result or error to the callback the caller supplied. Every method returns at once and reports
 * later through that callback. Each instance creates its own repository and looks up the family
 * service once, when it is built. Call onDestroy when the owner is finished so the repository is
 * released.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.data.source.FamilyMemberRepository;
import com.tuya.smart.family.member.domain.usecase.IInviteMemberUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

public class InviteMemberUseCase implements IInviteMemberUseCase {
    private static final String TAG = "InviteMemberUseCase";

    /**
     * Repository used for the invitation-member list and for updates by invitation. It is created
     * in the constructor and released in onDestroy.
     */
    private FamilyMemberRepository familyMemberPresenter;

    /**
     * Family service resolved from the micro-service registry at construction. It can be null, and
     * processInvitation checks for that before using it.
     */
    private AbsFamilyService absFamilyService;

    /**
     * Returns a fresh instance, and each instance has its own repository.
     */
    public static IInviteMemberUseCase newInstance() {
        return new InviteMemberUseCase();
    }

    public InviteMemberUseCase() {
        familyMemberPresenter = new FamilyMemberRepository();
        absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    @Override
    public void inviteMember(long homeId, final IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        // Fetches the invitation text and code for the home and repackages them. This uses the
        // same SDK call and mapping as getInvitationMessage.
        TuyaHomeSdk.getMemberInstance().getInvitationMessage(homeId, new ITuyaDataCallback<InviteMessageBean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(InviteMessageBean bean) {
                // Only the message content and the invitation code are carried over into the
                // app-level bean.
                InvitationMessageBean invitationMessage = new InvitationMessageBean(bean.getInvitationMsgContent(), bean.getInvitationCode());
                callback.onSuccess(invitationMessage);
            }
        });
    }

    @Override
    public void getInvitationFamilyInfo(String invitationCode, final IFamilyMemberDataCallback<InviteFamilyInfoBean> callback) {
        // The SDK's family info bean is passed straight through, with no mapping.
        TuyaHomeSdk.getMemberInstance().getInvitationFamilyInfo(invitationCode, new ITuyaDataCallback<InviteFamilyInfoBean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(InviteFamilyInfoBean familyInfo) {
                callback.onSuccess(familyInfo);
            }
        });
    }

    @Override
    public void getInvitationMessage(long homeId, final IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        TuyaHomeSdk.getMemberInstance().getInvitationMessage(homeId, new ITuyaDataCallback<InviteMessageBean>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(InviteMessageBean bean) {
                InvitationMessageBean invitationMessage = new InvitationMessageBean(bean.getInvitationMsgContent(),
                        bean.getInvitationCode());
                callback.onSuccess(invitationMessage);
            }
        });
    }

    @Override
    public void updateMemberByInvitation(long memberId, MemberBean memberBean, final IFamilyMemberDataCallback<Boolean> callback) {
        // Only the member's name and role are taken from memberBean, and the repository reports a
        // Boolean result through the callback. memberBean must not be null, because its getters
        // are called here.
        familyMemberPresenter.updateMemberByInvitation(memberId, memberBean.getMemberName(), memberBean.getRole(), callback);
    }

    @Override
    public void cancelInviteMember(long invitationId, final IFamilyMemberResultCallback callback) {
        // Cancels the invitation identified by invitationId. Success carries no payload.
        TuyaHomeSdk.getMemberInstance().cancelMemberInvitationCode(invitationId, new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void reInviteMember(long invitationId, final IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        // Asks the SDK to reissue an existing invitation. The new message content and code come
        // back in the same form as getInvitationMessage.
        TuyaHomeSdk.getMemberInstance().reInviteMember(invitationId, new ITuyaDataCallback<InviteMessageBean>() {

            @Override
            public void onSuccess(InviteMessageBean bean) {
                InvitationMessageBean invitationMessage = new InvitationMessageBean(bean.getInvitationMsgContent(),
                        bean.getInvitationCode());
                callback.onSuccess(invitationMessage);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getInvitationMembers(long homeId, final IFamilyMemberDataCallback<List<MemberBean>> callback) {
        // Loads pending invitations from the repository and converts each one into a MemberBean,
        // so callers receive the same type they get for members.
        familyMemberPresenter.getInvitationMembers(homeId, new IFamilyMemberDataCallback<List<InvitationMemberBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(List<InvitationMemberBean> invitationMembers) {
                // A null or empty list from the repository yields an empty list, so the caller
                // never receives null. For example, two invitation records give two MemberBeans in
                // the same order.
                List<MemberBean> members = new ArrayList<>();
                if (invitationMembers != null && !invitationMembers.isEmpty()) {
                    for (InvitationMemberBean invitationMember : invitationMembers) {
                        MemberBean memberBean = new MemberBean();
                        memberBean.setAdmin(invitationMember.isAdmin());
                        memberBean.setMemberName(invitationMember.getName());
                        // The invitation's deal status is stored as the member status. Further
                        // down, its gid is stored as the home id.
                        memberBean.setMemberStatus(invitationMember.getDealStatus());
                        memberBean.setRole(invitationMember.getRole());
                        memberBean.setInvitationCode(invitationMember.getInvitationCode());
                        memberBean.setInvitationId(invitationMember.getInvitationId());
                        memberBean.setValidTime(invitationMember.getValidTime());
                        memberBean.setHomeId(invitationMember.getGid());
                        memberBean.setUid(invitationMember.getUid());
                        members.add(memberBean);
                    }
                }
                callback.onSuccess(members);
            }
        });
    }

    @Override
    public void processInvitation(long homeId, boolean action, final IFamilyMemberResultCallback callback) {
        // With no family service found at construction, there is nothing to send the request to,
        // so the method returns at once.
        if (absFamilyService == null) {
            return;
        }
        // The action flag is passed through as given. Both outcomes are logged before the caller
        // is told.
        absFamilyService.processInvitation(homeId, action, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "processInvitation failed errorCode=" + code + " errorMsg="+ error);
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "processInvitation onSuccess homeId=" + homeId + " action=" + action);
                callback.onSuccess();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the repository created in the constructor. The family service reference is left
        // as it is.
        if (familyMemberPresenter != null) {
            familyMemberPresenter.onDestroy();
        }
    }
}
