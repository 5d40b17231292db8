package com.tuya.smart.family.member.domain.usecase;

import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;

/** What RemoveMemberUseCase offers its callers. */
public interface IRemoveMemberUseCase {

    void removeMember(long homeId, long memberId, IFamilyMemberResultCallback callback);

    void onDestroy();
}
