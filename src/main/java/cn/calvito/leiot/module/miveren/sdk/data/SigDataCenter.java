/*
 * Process-wide holder for the mesh module's device, group and scene data, each kept in a DataBean
 * created with DataType.OTHER. Callers reach the single instance through getInstance, read or
 * mutate the containers through the getters, and empty all three at once with clearAllData.
 */
package cn.calvito.leiot.module.miveren.sdk.data;

import cn.calvito.leiot.module.miveren.sdk.bean.data.SigDeviceBean;
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigGroupBean;
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigSceneBean;
import cn.calvito.v4.common.iot.data.bean.DataBean;
import cn.calvito.v4.common.iot.data.bean.DataType;

public class SigDataCenter {
    private static SigDataCenter instance;
    private DataBean<Object, SigDeviceBean> deviceData = new DataBean<>(DataType.OTHER);
    private DataBean<Object, SigGroupBean> groupData = new DataBean<>(DataType.OTHER);
    private DataBean<Object, SigSceneBean> sceneData = new DataBean<>(DataType.OTHER);

    private SigDataCenter() {
    }

    public static SigDataCenter getInstance() {
        if (instance == null) {
            instance = new SigDataCenter();
        }
        return instance;
    }

    /**
     * Clears the current containers in place, so references already handed out by the getters also
     * see the emptied contents.
     */
    public void clearAllData() {
        deviceData.clear();
        groupData.clear();
        sceneData.clear();
    }


    public DataBean<Object, SigDeviceBean> getDeviceData() {
        return deviceData;
    }

    public DataBean<Object, SigGroupBean> getGroupData() {
        return groupData;
    }

    public DataBean<Object, SigSceneBean> getSceneData() {
        return sceneData;
    }

    /**
     * Replaces the container reference rather than copying into it; a caller still holding the old
     * container from getDeviceData keeps that old one, and a later clearAllData clears only the
     * new one. The other two setters behave the same way.
     */
    public void setDeviceData(DataBean<Object, SigDeviceBean> deviceData) {
        this.deviceData = deviceData;
    }

    public void setGroupData(DataBean<Object, SigGroupBean> groupData) {
        this.groupData = groupData;
    }

    public void setSceneData(DataBean<Object, SigSceneBean> sceneData) {
        this.sceneData = sceneData;
    }
}
