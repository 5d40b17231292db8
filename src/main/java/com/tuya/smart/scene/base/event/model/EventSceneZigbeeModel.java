/*
 * Event payload describing a scene operation as a type code (create, edit, retry, delete or delete
 * retry) plus the scene's tasks. The tasks that failed are attached separately through setFailTask
 * after construction.
 */
package com.tuya.smart.scene.base.event.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class EventSceneZigbeeModel {

    /**
     * 首次zigbee新增的场景
     */
    public static final int TYPE_CREAT = 20;

    /**
     * 编辑message
     */
    public static final int TYPE_EDIT = 30;

    /**
     * 复制或者 发现有失败的，会默认尝试一次
     */
    public static final int TYPE_RETRY = 40;

    /**
     * 删除场景
     */
    public static final int TYPE_DELETE = 50;

    /**
     * 删除场景失败,重新删除message
     */
    public static final int TYPE_DELETE_RETRY = 60;


    /**
     * 0 matches no TYPE_ constant, but the constructor always replaces it with the caller's code.
     */
    private int mType = 0;

    /**
     * Stored by reference, not copied, as passed to the constructor or setSceneTask.
     */
    private List<SceneTask> mSceneTask;

    /**
     * The constructor does not set this, so it stays null until setFailTask is called, and readers
     * must handle null.
     */
    private List<SceneTask> mFailTask;

    public EventSceneZigbeeModel(int type, List<SceneTask> tasks) {
        mType = type;
        mSceneTask = tasks;
    }

    public List<SceneTask> getFailTask() {
        return mFailTask;
    }

    public List<SceneTask> getSceneTask() {
        return mSceneTask;
    }

    public int getType() {
        return mType;
    }

    public void setFailTask(List<SceneTask> failTask) {
        mFailTask = failTask;
    }

    public void setSceneTask(List<SceneTask> sceneTask) {
        mSceneTask = sceneTask;
    }

    public void setType(int type) {
        mType = type;
    }
}
