/*
 * Event payload carrying notice tasks, with a code marking them as newly added or edited.
 */
package com.tuya.smart.scene.base.event.model;

import com.syteno.stencil.bean.SceneDeviceTaskWapperBean;

import java.util.List;

public class AddSceneNoticeTaskventModel {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;

    /**
     * The TYPE_ADD default is always overwritten by the only constructor.
     */
    private int type = TYPE_ADD;

    /**
     * Final only fixes the reference; the list contents can still be changed through it.
     */
    private final List<SceneDeviceTaskWapperBean> mList;

    public AddSceneNoticeTaskventModel(int type, List<SceneDeviceTaskWapperBean> list) {
        this.type = type;
        mList = list;
    }

    public List<SceneDeviceTaskWapperBean> getTasks() {
        return mList;
    }

    public int getType() {
        return type;
    }
}
