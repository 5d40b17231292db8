/*
 * Accepts or rejects a family invitation by home id, or joins a family with a share code, and
 * reports the outcome through BaseModel results keyed by the constants below. A successful join by
 * either path also posts a FamilyJoinEventModel on the SDK event bus for other listeners. No use
 * case is held as state; each call looks one up, so onDestroy has nothing to release.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.family.event.FamilyJoinEventModel;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.model.IFamilyInvitationModel;

/**
 * Family invitation model processing layer
 *
 */
public class FamilyInvitationModel extends BaseModel implements IFamilyInvitationModel {


    public static final String TAG = "FamilyInvitationModel";

    /**
     * Accept and reject outcomes share one result channel; match on these constants rather than
     * their sign, because rejection success is negative and rejection failure positive.
     */
    public static final int ACCPECT_SUCCESS = 100;
    public static final int ACCPECT_FAILED = -100;
    public static final int ACCEPT_FAILED_BY_SHARE_CODE = -111;
    public static final int REJECT_SUCCESS = -102;
    public static final int REJECT_FAILED = 102;

    public FamilyInvitationModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Accepts or rejects a family invitation
     *
     */
    @Override
    public void processInvitation(final long homeId, final boolean isAccept) {
        // isAccept picks both the action sent and which pair of codes the callbacks report.
        FamilyMemberManager.newInstance().getMemberUseCase()
                .processInvitation(homeId, isAccept, new IFamilyMemberResultCallback() {
            @Override
            public void onError(final String errorCode, final String errorMsg) {
                L.e(TAG, "processInvitation failed errorCode=" + errorCode + " errorMsg=" + errorMsg);
                // The failure code is delivered through resultSuccess with only errorMsg as data;
                // errorCode reaches the log but not the receiver.
                resultSuccess(isAccept ? ACCPECT_FAILED : REJECT_FAILED, errorMsg);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "processInvitation onSuccess homeId=" + homeId + " action=" + isAccept);
                // The result is reported before the join event is posted, so the direct receiver
                // hears first.
                resultSuccess(isAccept ? ACCPECT_SUCCESS : REJECT_SUCCESS, null);
                // A rejection is not a join, so no event is posted for it.
                if (isAccept) {
                    TuyaSmartSdk.getEventBus().post(new FamilyJoinEventModel());
                }
            }
        });
    }

    /**
     * 通过分享码处理邀请逻辑
     * Process the invitation logic by sharing the code
     *
     */
    @Override
    public void processInvitationByShareCode(String shareCode) {
        IFamilyUseCase familyUseCase = FamilyLogicManager.newInstance().getFamilyUseCase();
        // Without a use case the method returns silently and no result code is ever reported.
        if (familyUseCase == null) return;
        familyUseCase.joinFamily(shareCode, new IFamilyDataCallback<BizResponseData>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(ACCEPT_FAILED_BY_SHARE_CODE, errorCode, errorMsg);
            }

            @Override
            public void onSuccess(BizResponseData bizResponseData) {
                // Share-code joins reuse ACCPECT_SUCCESS, so receivers cannot tell which path
                // joined; failures use their own code, ACCEPT_FAILED_BY_SHARE_CODE.
                resultSuccess(ACCPECT_SUCCESS, null);
                TuyaSmartSdk.getEventBus().post(new FamilyJoinEventModel());
            }
        });
    }

    @Override
    public void onDestroy() {
    }


}
