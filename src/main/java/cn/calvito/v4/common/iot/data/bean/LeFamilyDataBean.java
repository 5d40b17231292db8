/*
 * Groups room, device and scene DataBeans under one familyId. They are created with the same
 * DataType tags LeFamily uses, and the messages they post are built from only the type, a code and
 * the value, so the events do not tell two families apart.
 */
package cn.calvito.v4.common.iot.data.bean;

public class LeFamilyDataBean {
    private Long familyId;
    private DataBean<Long, LeRoom> roomData = new DataBean<>(DataType.Room);
    private DataBean<Object, LeDevice> deviceData = new DataBean<>(DataType.Device);
    private DataBean<Object, LeScene> sceneData = new DataBean<>(DataType.Scene);

    public LeFamilyDataBean(Long familyId) {
        this.familyId = familyId;
    }

    public DataBean<Object, LeDevice> getDeviceData() {
        return this.deviceData;
    }

    public Long getFamilyId() {
        return this.familyId;
    }

    public DataBean<Long, LeRoom> getRoomData() {
        return this.roomData;
    }

    public DataBean<Object, LeScene> getSceneData() {
        return this.sceneData;
    }

    public void setFamilyId(Long familyId) {
        this.familyId = familyId;
    }
}
