/*
 * Mutable holder that pairs a data point id with a type code and an untyped value. It is filled
 * either by the three-argument constructor or by the no-argument constructor followed by the
 * setters.
 */
package cn.calvito.leiot.data.bean.base;

public class DpBean {
    private int dpId;
    private int type;
    /**
     * Declared as Object so any payload type fits, and readers must cast it.
     */
    private Object value;

    public DpBean() {
    }

    public DpBean(int dpId, int type, Object value) {
        this.dpId = dpId;
        this.type = type;
        this.value = value;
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
        return "DpBean{" +
                "dpId=" + dpId +
                ", type=" + type +
                ", value=" + value +
                '}';
    }
}
