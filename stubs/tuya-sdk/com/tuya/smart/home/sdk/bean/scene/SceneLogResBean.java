// Stand-in for the cloud SDK (not served): SceneLogResBean, written from its callers.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneLogResBean implements java.io.Serializable {
    private List<SceneLogResBean.SceneLog> datas;

    public List<SceneLogResBean.SceneLog> getDatas() { return datas; }
    public static class SceneLog {
    }
}
