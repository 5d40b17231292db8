package cn.calvito.leiot.module.miveren.sdk.bean.api;

/** The mesh cloud's answer to a write: the same envelope as its queries, without a result list. */
public class LeCommonCallbackBean {

    private int code;
    private String api;
    private String msg;
    private boolean success;
    private int t;

    public int getCode() {
        return code;
    }

    public String getApi() {
        return api;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getT() {
        return t;
    }

    @Override
    public String toString() {
        return "LeCommonCallbackBean{code=" + code + ", api='" + api + "', msg='" + msg + "', success=" + success + ", t=" + t + '}';
    }
}
