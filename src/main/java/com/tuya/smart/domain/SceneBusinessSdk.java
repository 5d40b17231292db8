/*
 * Hands out the scene domain use cases. Each of the two overridden getters delegates to a manager
 * getter, which returns the process-wide scene list or scene listener use case singleton.
 */
package com.tuya.smart.domain;

import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.domain.api.api.ISceneListListenerUseCase;
import com.tuya.smart.domain.api.api.ISceneListUseCase;
import com.tuya.smart.domain.manager.SceneListListenerUseCase;
import com.tuya.smart.domain.manager.SceneListUseCase;

public class SceneBusinessSdk extends AbsSceneDomainService {
    private static final String TAG = "SceneBusinessSdk";
    /**
     * Volatile so that a thread passing the unlocked null test in getInstance sees a fully
     * constructed object.
     */
    private volatile static SceneBusinessSdk sSceneBusinessSdk;

    /** Public for the service table, which makes the scene domain service from it. */
    public SceneBusinessSdk() {

    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two waiting threads from each creating one.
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
    /**
     * Every call returns the same shared SceneListUseCase, not a new object.
     */
    public ISceneListUseCase getSceneListManager(){
        return SceneListUseCase.getInstance();
    }
     public ISceneListListenerUseCase getSceneListListenerManager(){
        return SceneListListenerUseCase.getInstance();
    }

    /**
     * Both overrides go through the manager getters, so either access path yields the same
     * singletons.
     */
    @Override
    public ISceneListUseCase getSceneListUseCase() {
        return getSceneListManager();
    }

    @Override
    public ISceneListListenerUseCase getSceneLisListenerUseCase() {
        return getSceneListListenerManager();
    }
}
