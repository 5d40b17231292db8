package cn.calvito.leiot.smart.bean;

/**
 * Answer of the current-user check; on failure data holds the reason text ("token无效", "token过期").
 */
public class SdkCheckTokenBean {
    private boolean success;
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
