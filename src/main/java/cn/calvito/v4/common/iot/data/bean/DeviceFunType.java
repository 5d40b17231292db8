/*
 * Holds a device function's display name, a resource id and a function key; the constructor sets
 * all three, each setter replaces one, and there is no other logic.
 */
package cn.calvito.v4.common.iot.data.bean;

public class DeviceFunType {
    private String funKey;
    private String name;
    private int resId;

    public DeviceFunType(String name, int resId, String funKey) {
        this.name = name;
        this.resId = resId;
        this.funKey = funKey;
    }

    public String getFunKey() {
        return this.funKey;
    }

    public String getName() {
        return this.name;
    }

    public int getResId() {
        return this.resId;
    }

    public void setFunKey(String str) {
        this.funKey = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setResId(int i) {
        this.resId = i;
    }
}
