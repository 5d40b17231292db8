// Stand-in for the cloud SDK (not served): StandSchema, written from its callers.
package com.tuya.smart.sdk.bean;

import java.util.List;

public class StandSchema implements java.io.Serializable {
    private List functionSchemaList;
    private List statusSchemaList;

    public void setFunctionSchemaList(List functionSchemaList) { this.functionSchemaList = functionSchemaList; }
    public void setStatusSchemaList(List statusSchemaList) { this.statusSchemaList = statusSchemaList; }
    public static class FunctionSchemaListBean {
    }
    public static class StatusSchemaListBean {
    }
}
