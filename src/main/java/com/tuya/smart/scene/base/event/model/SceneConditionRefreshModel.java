/*
 * Payload naming which condition, by index, to refresh, and whether the scene is being created.
 */
package com.tuya.smart.scene.base.event.model;

public class SceneConditionRefreshModel {

    private int mIndex;

    private boolean isCreate;  //true 创建
    /**
     * SceneEventSender.updateSceneCondition passes its isSmartScene argument in as isCreate.
     */
    public SceneConditionRefreshModel(int index, boolean isCreate) {
        this.isCreate = isCreate;
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public boolean isCreate() {
        return isCreate;
    }


}
