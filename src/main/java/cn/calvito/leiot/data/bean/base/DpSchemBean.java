/*
 * Mutable description of a data point: an id, a type code and a map of further named attributes.
 * The map stays null until setOther is called, and getOther returns the stored map itself.
 */
package cn.calvito.leiot.data.bean.base;

import java.util.HashMap;

public class DpSchemBean {
    private int dpId;
    private int type;
    private HashMap<String, Object> other;

    public int getDpId() {
        return dpId;
    }

    public HashMap<String, Object> getOther() {
        return other;
    }

    public int getType() {
        return type;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public void setOther(HashMap<String, Object> other) {
        this.other = other;
    }

    public void setType(int type) {
        this.type = type;
    }
}
