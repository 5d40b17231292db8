package cn.calvito.module.tuya.bean.api;

/**
 * One data point of a device as the cloud lists it, with the name the user gave it (a switch
 * key's label).
 */
public class DpListInfoBean {
    private int dpId;
    private String name;

    public int getDpId() {
        return dpId;
    }

    public void setDpId(int dpId) {
        this.dpId = dpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
