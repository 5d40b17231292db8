package com.tuya.smart.family.member.domain.usecase;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.MemberDeviceBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import java.util.List;
import java.util.Map;

/** What FamilyMemberUseCase offers its callers. */
public interface IFamilyMemberUseCase {

    void getMemberDeviceList(long homeId, IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>> callback);

    void getMemberInfo(long homeId, long memberId, IFamilyMemberDataCallback<MemberBean> callback);

    void getMemberList(long mHomeId, IFamilyMemberDataCallback<List<MemberBean>> callback);

    void getMemberSelfInfo(long homeId, IFamilyMemberDataCallback<MemberBean> callback);
}
