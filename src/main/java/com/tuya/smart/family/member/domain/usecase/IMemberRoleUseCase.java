package com.tuya.smart.family.member.domain.usecase;

import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;

/** Whether the app lets families be edited (the cloud's setting). */
public interface IMemberRoleUseCase {

    void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback);

    void onDestroy();
}
