/*
 * Mutable record of one data point report tied to a device, holding the device id string plus an
 * id, a type code and an untyped value. All four are set at construction and can be replaced
 * through the setters.
 */
package cn.calvito.leiot.data.bean.base;

public class DpNotifyBean {
    private String devId;
    private int dpId;
    private int type;
    private Object value;

    public DpNotifyBean(String devId, int dpId, int type, Object value) {
        this.devId = devId;
        this.dpId = dpId;
        this.type = type;
        this.value = value;
    }

    public String getDevId() {
        return devId;
    }

    public int getDpId() {
        return dpId;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Only the device id is quoted, so a null id prints as 'null' while the value prints
        // through its own toString.
        return "DpNotifyBean{" +
                "devId='" + devId + '\'' +
                ", dpId=" + dpId +
                ", type=" + type +
                ", value=" + value +
                '}';
    }
}
