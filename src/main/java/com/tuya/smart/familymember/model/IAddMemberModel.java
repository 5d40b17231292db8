package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import java.util.List;

/** What AddMemberModel offers its callers. */
public interface IAddMemberModel extends IRightSettingModel {

    void addMember(MemberBean member, List<RoomAuthBean> roomBeans, List<String> sceneIds);

    void requestFamilyName(long familyId);

    void onDestroy();
}
