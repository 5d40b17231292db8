// Stand-in for the cloud SDK (not served): AbsSceneCommonService, written from its callers.
package com.tuya.smart.scene.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.api.bean.SceneAndAutoBean;

public class AbsSceneCommonService extends com.tuya.smart.api.service.MicroService implements java.io.Serializable {
    public SceneAndAutoBean convertToSceneAndAuto(SceneBean arg0) { return null; }
}
