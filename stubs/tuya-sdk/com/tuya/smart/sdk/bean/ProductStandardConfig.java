// Stand-in for the cloud SDK (not served): ProductStandardConfig, written from its callers.
package com.tuya.smart.sdk.bean;

public class ProductStandardConfig implements java.io.Serializable {
    public Object functionSchemaList;
    public Object productId;
    public Object statusSchemaList;
    public static class FunctionSchemaBean {
    }
    public static class StatusSchemaBean {
    }
}
