/*
 * Updates a member by translating the module's member wrapper into the SDK's builder-made wrapper
 * and relaying the SDK result to the caller.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.family.member.domain.usecase.IUpdateMemberUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class UpdateMemberUseCase implements IUpdateMemberUseCase {
    public static IUpdateMemberUseCase newInstance() {
        return new UpdateMemberUseCase();
    }

    @Override
    public void updateMember(MemberWrapperBean bean, final IFamilyMemberResultCallback callback) {

        // Only the member id, role, nickname and admin flag are copied. Any other fields of the
        // incoming bean are not sent to the SDK.
        com.tuya.smart.home.sdk.bean.MemberWrapperBean memberWrapperBean =
                new com.tuya.smart.home.sdk.bean.MemberWrapperBean.Builder()
                .setMemberId(bean.getMemberId())
                .setRole(bean.getRole())
                .setNickName(bean.getNickName())
                .setAdmin(bean.isAdmin())
                .build();
        // Success carries no payload, and errors pass through with their code and message
        // unchanged.
        TuyaHomeSdk.getMemberInstance().updateMember(memberWrapperBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
