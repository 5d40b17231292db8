// Stand-in for the cloud SDK (not served): ProductStandardConfig, written from its callers.
package com.tuya.smart.sdk.bean;

import java.util.List;

public class ProductStandardConfig implements java.io.Serializable {
    public List<FunctionSchemaBean> functionSchemaList;
    public Object productId;
    public List<StatusSchemaBean> statusSchemaList;
    public static class FunctionSchemaBean implements java.io.Serializable {
        public String standardCode;
        public String standardType;
        public String strategyCode;
        public String strategyValue;
    }
    public static class StatusSchemaBean implements java.io.Serializable {
        public String dpCode;
        public String standardType;
        public String strategyCode;
        public String strategyValue;
    }
}
