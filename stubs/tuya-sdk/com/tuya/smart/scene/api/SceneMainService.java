// Stand-in for the cloud SDK (not served): SceneMainService, written from its callers.
package com.tuya.smart.scene.api;

import android.content.Context;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

public class SceneMainService implements java.io.Serializable {
    private Object sceneExecuteActivity;

    public void analysisExecute(String arg0, SceneTask arg1, Context arg2, String arg3, boolean arg4, String arg5) {}
    @SuppressWarnings("unchecked")
    public <T> T getSceneExecuteActivity() { return (T) sceneExecuteActivity; }
}
