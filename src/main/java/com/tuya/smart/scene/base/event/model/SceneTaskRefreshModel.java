/*
 * Payload naming which task, by index, to refresh, and whether the scene is being created.
 */
package com.tuya.smart.scene.base.event.model;

public class SceneTaskRefreshModel {

    private int mIndex;


    private boolean isCreate;  //true 创建
    /**
     * SceneEventSender.updateSceneTask passes its isSmartScene argument in as isCreate.
     */
    public SceneTaskRefreshModel(int index, boolean isCreate) {
        mIndex = index;
        this.isCreate = isCreate;
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isCreate() {
        return isCreate;
    }

}
