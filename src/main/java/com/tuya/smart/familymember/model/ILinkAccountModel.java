package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import java.util.List;

/** What LinkAccountModel offers its callers. */
public interface ILinkAccountModel extends IRightSettingModel {

    void linkAccount(Long homeId, long memberId, String countryCode, String account, int role, List<RoomAuthBean> roomAuthBeans, List<String> sceneAuthBeans);

    void queryEditorInfo(Long memberId);

    void requestFamilyName(long familyId);

    void onDestroy();
}
