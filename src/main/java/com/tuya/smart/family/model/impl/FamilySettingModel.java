/*
 * Backs a family settings screen: invitation text, member list, dismissing or leaving a family,
 * renaming, changing a member's role and reading the default family. Requests go either to a
 * family use case held from construction or to a member use case fetched from FamilyMemberManager
 * per call. Each callback reports through resultSuccess or resultError with a WHAT_* code.
 * getDefaultFamilyBean is the only method that returns its value directly, and onDestroy releases
 * only the family use case, since the member use case is never kept.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.family.model.IFamilySettingModel;

import java.util.List;

/**
 * Family setting Model Processing Layer
 *
 */
public class FamilySettingModel extends BaseModel implements IFamilySettingModel {
    private final IFamilyUseCase familyUseCase;
    /**
     * Codes are distinct within this class but not ordered by pair: success/fail are 34/68, 17/16
     * and 18/19, so match by constant name.
     */
    public static final int WHAT_ROOM_COUNT = 1;
    public static final int WHAT_MEMBERS = 2;
    public static final int WHAT_MEMBERS_FAIL = 3;
    public static final int WHAT_REMOVE_FAMILY_SUC = 4;
    public static final int WHAT_REMOVE_FAMILY_FAIL = 5;
    public static final int WHAT_LEAVE_FAMILY_SUC = 6;
    public static final int WHAT_LEAVE_FAMILY_FAIL = 7;
    public static final int WHAT_UPDATE_FAMILY_SUC = 8;
    public static final int WHAT_UPDATE_FAMILY_FAIL = 9;
    public static final int WHAT_GET_INVITE_MSG_SUC = 34;
    public static final int WHAT_GET_INVITE_MSG_FAIL = 68;
    public static final int WHAT_UPDATE_MEMBER_ROLE_FAIL = 16;
    public static final int WHAT_UPDATE_MEMBER_ROLE_SUC = 17;
    public static final int WHAT_GET_DEFAULT_FAMILY_FAIL = 19;
    public static final int WHAT_GET_DEFAULT_FAMILY_SUC = 18;
    private static final String TAG = "FamilySettingModel";

    public FamilySettingModel(Context context, SafeHandler handler) {
        super(context, handler);
        familyUseCase = FamilyLogicManager.newInstance().getFamilyUseCase();
    }

    @Override
    public void getRoomCount() {
        // Reports a fixed count of 6 at once, without any request.
        resultSuccess(WHAT_ROOM_COUNT, 6);
    }

    @Override
    public void getInviteMessage(long familyId) {
        // The member use case is fetched fresh for this call, and the InvitationMessageBean is
        // passed on unchanged.
        FamilyMemberManager.newInstance().getMemberUseCase()
                .getInvitationMessage(familyId, new IFamilyMemberDataCallback<InvitationMessageBean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_GET_INVITE_MSG_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(InvitationMessageBean invitationMessageBean) {
                resultSuccess(WHAT_GET_INVITE_MSG_SUC, invitationMessageBean);
            }
        });
    }

    @Override
    public void getMembers(long familyId) {
        // When the family use case is missing, this and every similarly guarded method return
        // silently with no result.
        if (familyUseCase == null) return;
        familyUseCase.getFamilyMemberList(familyId, new IFamilyDataCallback<BizResponseData<List<MemberBean>>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_MEMBERS_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<List<MemberBean>> result) {
                // The member list is forwarded as the response's data field.
                resultSuccess(WHAT_MEMBERS, result.data);
            }
        });
    }

    @Override
    public void removeFamily(long familyId) {
        if (familyUseCase == null) return;
        L.d(TAG, "removeFamily is called homeId=" + familyId);
        // Success carries null data; only the code tells the receiver the family was removed.
        familyUseCase.dismissFamily(familyId, new IFamilyDataCallback<BizResponseData>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_REMOVE_FAMILY_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData result) {
                resultSuccess(WHAT_REMOVE_FAMILY_SUC, null);
            }
        });
    }

    @Override
    public void leaveFamily(long familyId, long memberId) {
        if (familyUseCase == null) return;
        L.d(TAG, "leaveFamily is called homeId=" + familyId + " memberId=" + memberId);
        // Both ids are logged and then sent; success carries null data.
        familyUseCase.leaveFamily(familyId, memberId, new IFamilyDataCallback<BizResponseData>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_LEAVE_FAMILY_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData result) {
                resultSuccess(WHAT_LEAVE_FAMILY_SUC, null);
            }
        });
    }

    @Override
    public void updateFamilyName(FamilyBean familyBean) {
        if (familyUseCase == null) return;
        // Rebuilds the request from the bean's current name, coordinates and address with a null
        // room list, so the new name must already be set on familyBean. Example: set the name to
        // "Home 2" and leave the location alone; the request carries "Home 2" plus the unchanged
        // location.
        CreateFamilyRequestBean requestBean = new CreateFamilyRequestBean(
                familyBean.getFamilyName(), familyBean.getLon(), familyBean.getLat(), familyBean.getAddress(), null
        );
        familyUseCase.updateFamily(familyBean.getHomeId(), requestBean, new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_UPDATE_FAMILY_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData<FamilyBean> result) {
                // A new empty Object is reported instead of the returned FamilyBean, giving the
                // receiver a non-null payload that carries no data.
                resultSuccess(WHAT_UPDATE_FAMILY_SUC, new Object());
            }
        });
    }

    /**
     * 修改成员角色
     * Modify member roles
     *
     */
    @Override
    public void updateMemberBean(final MemberBean memberBean) {
        // Only member id, admin flag and role are copied into the wrapper, so other MemberBean
        // fields are not part of this update.
        MemberWrapperBean bean = new MemberWrapperBean.Builder()
                .setMemberId(memberBean.getMemberId())
                .setAdmin(memberBean.isAdmin())
                .setRole(memberBean.getRole())
                .build();

        FamilyMemberManager.newInstance().getMemberUseCase().updateMember(bean, new IFamilyMemberResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_UPDATE_MEMBER_ROLE_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                // The caller's memberBean is echoed back on success so the receiver can update
                // that entry.
                resultSuccess(WHAT_UPDATE_MEMBER_ROLE_SUC, memberBean);
            }
        });
    }

    @Override
    public FamilyBean getDefaultFamilyBean() {
        // The current home id comes from the family service, and the use case resolves the bean
        // for that id.
        AbsFamilyService absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());

        if (familyUseCase != null && absFamilyService != null) {
            return familyUseCase.getDefaultFamilyBean(absFamilyService.getCurrentHomeId());
        }

        // Null whenever either the use case or the service is missing.
        return null;
    }

    @Override
    public void onDestroy() {
        if (familyUseCase != null) {
            familyUseCase.onDestroy();
        }
    }
}
