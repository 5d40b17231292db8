package com.tuya.smart.family.member.domain.usecase;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;

/** What AddMemberUseCase offers its callers. */
public interface IAddMemberUseCase {

    void addMember(MemberWrapperBean addMemberWrapperBeanRef, IFamilyMemberDataCallback<MemberBean> callback);

    void onDestroy();
}
