/*
 * Pairs a string min with a result typed only as Object, so callers must check the runtime type of
 * result and cast it themselves.
 */
package cn.calvito.module.tuya.bean.api;

public class WsdHistoryMonthBean {

    private String min;
    private Object result;

    public String getMin() {
        return min;
    }

    public Object getResult() {
        return result;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
