/*
 * Keeps registered scene-refresh listeners in a list and, when sceneRefreshUpdate runs, calls
 * onSceneRefreshUpdate on each one in the order they were registered.
 */
package com.tuya.smart.scene;

import com.tuya.smart.scene.api.SceneRefreshService;
import com.tuya.smart.scene.api.SceneRefreshUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class SceneRefreshServiceImpl extends SceneRefreshService {

    private List<SceneRefreshUpdateListener> mSceneRefreshUpdateListeners = new ArrayList<>();
    @Override
    public void registerSceneRefreshUpdateListener(SceneRefreshUpdateListener mTempListener) {
        // The contains check keeps a listener in the list at most once, so each update reaches it
        // once even if it registers twice.
        if (!mSceneRefreshUpdateListeners.contains(mTempListener))
            mSceneRefreshUpdateListeners.add(mTempListener);
    }

    @Override
    public void sceneRefreshUpdate() {
        for(SceneRefreshUpdateListener temp:mSceneRefreshUpdateListeners ){
            temp.onSceneRefreshUpdate();
        }
    }

    @Override
    public void unRegisterSceneRefreshUpdateListener(SceneRefreshUpdateListener mTempListener) {
        if (mSceneRefreshUpdateListeners.contains(mTempListener))
                mSceneRefreshUpdateListeners.remove (mTempListener);
    }
}
