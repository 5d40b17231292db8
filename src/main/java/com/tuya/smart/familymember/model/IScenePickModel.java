package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import java.util.List;

/** What ScenePickModel offers its callers. */
public interface IScenePickModel {

    void reqSceneData(long homeId, long memberId);

    void saveSceneAuthData(long homeId, long memberId, List<SceneAuthBean> sceneAuthBeans);

    void onDestroy();
}
