/*
 * Pairs a data point key with a value of any type; toString prints both.
 */
package cn.calvito.module.tuya.bean;

public class DpsBean {
    private String dpKey;

    public DpsBean(String key,Object dpValue) {
        this.dpKey = key;
        this.dpValue = dpValue;
    }

    /**
     * Declared after the constructor, which still assigns it, since field order does not limit
     * constructors.
     */
    private Object dpValue;

    public String getDpKey() {
        return dpKey;
    }

    public Object getDpValue() {
        return dpValue;
    }

    public void setDpKey(String dpKey) {
        this.dpKey = dpKey;
    }

    public void setDpValue(Object dpValue) {
        this.dpValue = dpValue;
    }

    @Override
    public String toString() {
        return "DpsBean{" +
                "dpKey='" + dpKey + '\'' +
                ", dpValue=" + dpValue +
                '}';
    }
}
