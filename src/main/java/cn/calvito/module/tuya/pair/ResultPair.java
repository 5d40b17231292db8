/*
 * Immutable holder of an int code and an untyped payload. Readers must cast the payload to the
 * type they expect.
 */
package cn.calvito.module.tuya.pair;

public class ResultPair {
    private int code;
    private Object payload;

    public ResultPair(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public int getCode() {
        return code;
    }
}
