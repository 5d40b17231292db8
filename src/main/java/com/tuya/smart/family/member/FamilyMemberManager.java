package com.tuya.smart.family.member;

import com.tuya.smart.family.member.domain.MemberUseCase;

/** Entry to the member use cases. */
public class FamilyMemberManager {

    public static FamilyMemberManager newInstance() {
        return new FamilyMemberManager();
    }

    public IMemberUseCase getMemberUseCase() {
        return MemberUseCase.newInstance();
    }
}
