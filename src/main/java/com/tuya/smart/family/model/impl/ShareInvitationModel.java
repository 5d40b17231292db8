/*
 * Turns an invitation code into the inviting family's details through the member use case. It
 * reports the outcome as GET_SHARE_FAMILY_INFO_SUC with the result object, or as
 * GET_SHARE_FAMILY_INFO_FAIL with the error code and message. No use case is held in a field, so
 * onDestroy has nothing to release.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.model.IShareInvitationModel;

public class ShareInvitationModel extends BaseModel implements IShareInvitationModel {

    public static final int GET_SHARE_FAMILY_INFO_SUC = 0x111;
    public static final int GET_SHARE_FAMILY_INFO_FAIL = 0x112;


    public ShareInvitationModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void getInvitationFamilyInfo(String invitationCode) {
        // The member use case is fetched fresh on each call. The InviteFamilyInfoBean is passed on
        // unchanged.
        FamilyMemberManager.newInstance().getMemberUseCase().getInvitationFamilyInfo(invitationCode, new IFamilyMemberDataCallback<InviteFamilyInfoBean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(GET_SHARE_FAMILY_INFO_FAIL, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(InviteFamilyInfoBean result) {
                resultSuccess(GET_SHARE_FAMILY_INFO_SUC, result);
            }
        });
    }
}
