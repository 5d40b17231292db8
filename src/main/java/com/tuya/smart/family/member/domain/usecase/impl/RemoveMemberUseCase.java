/*
 * Removes a member from a home through the family service found in the micro-service registry. It
 * reports the outcome to the caller, then posts a remove-member event carrying the success flag
 * and the member id.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.base.utils.FamilyEventUtils;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.usecase.IRemoveMemberUseCase;
import com.tuya.smart.sdk.api.IResultCallback;

public class RemoveMemberUseCase implements IRemoveMemberUseCase {
    private static final String TAG = "RemoveMemberUseCase";

    /**
     * Looked up once at construction and may be null. Because the field is final, it is never
     * looked up again.
     */
    private final AbsFamilyService absFamilyService;

    public static IRemoveMemberUseCase newInstance() {
        return new RemoveMemberUseCase();
    }

    public RemoveMemberUseCase() {
        absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    @Override
    public void removeMember(long homeId, final long memberId, final IFamilyMemberResultCallback callback) {
        // When no family service was found, the call returns without sending anything.
        if (absFamilyService == null) {
            return;
        }
        L.d(TAG, "removeMember is called homeId=" + homeId + " memberId=" + memberId);
        absFamilyService.removeMember(homeId, memberId, new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
                // The event is posted after the caller is told, on success and failure alike, with
                // the flag set to match the outcome.
                FamilyEventUtils.sendRemoveMemberEvent(true, memberId);
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
                FamilyEventUtils.sendRemoveMemberEvent(false, memberId);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
