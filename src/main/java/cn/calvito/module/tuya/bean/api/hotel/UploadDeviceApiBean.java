/*
 * Holds a reply made of a length, a status flag and a plain list of strings, with no nested row
 * type. len and data.size() are set separately, and nothing keeps them equal.
 */
package cn.calvito.module.tuya.bean.api.hotel;

import java.util.List;

public class UploadDeviceApiBean {

    private int len;
    private boolean status;
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public int getLen() {
        return len;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
