package com.tuya.smart.family.member.domain.usecase;

import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;

/** What UpdateMemberUseCase offers its callers. */
public interface IUpdateMemberUseCase {

    void updateMember(MemberWrapperBean bean, IFamilyMemberResultCallback callback);

    void onDestroy();
}
