// Stand-in for the cloud SDK (not served): ZigbeeGroupCreateResultBean, written from its callers.
package com.tuya.smart.sdk.bean;

import java.util.List;
import java.util.Map;

public class ZigbeeGroupCreateResultBean {
    public List<String> failure;
    public Map<String, Integer> errorCode;

    public List<String> getFailure() { return failure; }
    public void setFailure(List<String> failure) { this.failure = failure; }
    public Map<String, Integer> getErrorCode() { return errorCode; }
    public void setErrorCode(Map<String, Integer> errorCode) { this.errorCode = errorCode; }
}
