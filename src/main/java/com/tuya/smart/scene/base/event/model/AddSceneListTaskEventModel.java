/*
 * Event payload carrying a batch of device task wrappers, with a type code saying whether they
 * belong to a manual or a smart scene.
 */
package com.tuya.smart.scene.base.event.model;

import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

import java.util.List;

public class AddSceneListTaskEventModel {
    /**
     * 手动任务
     */
    public static final int TYPE_MANUAL = 1;

    /**
     * 智能(定时)
     */
    public static final int TYPE_SMART = 2;

    private List<SceneDeviceTaskWapperBean> list;

    /**
     * Expected to be TYPE_MANUAL or TYPE_SMART; nothing here checks the value.
     */
    private int type;

    /**
     * The list is kept by reference, not copied, so later changes by the sender are visible to
     * subscribers.
     */
    public AddSceneListTaskEventModel(List<SceneDeviceTaskWapperBean> list, int type) {
        this.list = list;
        this.type = type;
    }

    public List<SceneDeviceTaskWapperBean> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setList(List<SceneDeviceTaskWapperBean> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }
}
