package cn.calvito.module.tuya.bean;

/**
 * One device that failed to pair, as the pairing error message lists it (a JSON array of these).
 */
public class TuyaErrorInfo {
    private String id;
    private String name;
    private String errorCode;
    private String errorMsg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
