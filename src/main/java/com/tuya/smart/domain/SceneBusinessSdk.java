package com.tuya.smart.domain;

import com.tuya.smart.domain.api.api.ISceneListListenerUseCase;
import com.tuya.smart.domain.api.api.ISceneListUseCase;
import com.tuya.smart.domain.manager.SceneListListenerUseCase;
import com.tuya.smart.domain.manager.SceneListUseCase;

/**
 * Entry point that hands out the scene list and scene listener use cases; both are themselves
 * process-wide singletons, so every caller shares the same instances.
 */
public class SceneBusinessSdk {
    private static final String TAG = "SceneBusinessSdk";
    private volatile static SceneBusinessSdk sSceneBusinessSdk;

    private SceneBusinessSdk() {

    }

    /**
     * Double-checked locking; the volatile field keeps a second thread from seeing a half-built
     * instance.
     */
    public static SceneBusinessSdk getInstance() {
        if (sSceneBusinessSdk == null) {
            synchronized (SceneBusinessSdk.class) {
                if (sSceneBusinessSdk == null)
                    sSceneBusinessSdk = new SceneBusinessSdk();
            }
        }
        return sSceneBusinessSdk;
    }
    public ISceneListUseCase getSceneListManager(){
        return SceneListUseCase.getInstance();
    }
     public ISceneListListenerUseCase getSceneListListenerManager(){
        return SceneListListenerUseCase.getInstance();
    }
}
