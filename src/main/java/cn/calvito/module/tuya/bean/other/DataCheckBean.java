/*
 * Holds a read flag, false until set, and a date kept as a string, through plain accessors.
 */
package cn.calvito.module.tuya.bean.other;

public class DataCheckBean {

    private boolean isRead;
    private String dataDate;

    /**
     * The accessor name keeps the "is" from the field isRead.
     */
    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getDataDate() {
        return dataDate;
    }

    public void setDataDate(String dataDate) {
        this.dataDate = dataDate;
    }
}
