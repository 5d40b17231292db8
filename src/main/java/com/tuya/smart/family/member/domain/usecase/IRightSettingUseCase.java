package com.tuya.smart.family.member.domain.usecase;

import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import java.util.List;

/** What RightSettingUseCase offers its callers. */
public interface IRightSettingUseCase {

    void getAuthRoomList(long homeId, long memberId, IFamilyMemberDataCallback<List<RoomAuthBean>> callback);

    void getAuthSceneList(long homeId, long memberId, IFamilyMemberDataCallback<List<SceneAuthBean>> callback);

    void saveAuthRoomList(long homeId, long memberId, List<Long> ids, IFamilyMemberResultCallback callback);

    void saveAuthSceneList(long homeId, long memberId, List<String> ids, IFamilyMemberResultCallback callback);

    void onDestroy();
}
