package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.data.source.FamilyMemberRepository;
import com.tuya.smart.family.member.domain.usecase.IMemberRoleUseCase;

/** Asks the cloud whether families may be edited. */
public class MemberRoleUseCase implements IMemberRoleUseCase {

    private final FamilyMemberRepository repository = new FamilyMemberRepository();

    public static IMemberRoleUseCase newInstance() {
        return new MemberRoleUseCase();
    }

    @Override
    public void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback) {
        repository.getFamilyEditConfig(callback);
    }

    @Override
    public void onDestroy() {
        repository.onDestroy();
    }
}
