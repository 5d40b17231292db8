// Stand-in for the cloud SDK (not served): StandSchema, written from its callers.
package com.tuya.smart.sdk.bean;

import java.util.List;

public class StandSchema implements java.io.Serializable {
    private List functionSchemaList;
    private List statusSchemaList;

    public void setFunctionSchemaList(List functionSchemaList) { this.functionSchemaList = functionSchemaList; }
    public void setStatusSchemaList(List statusSchemaList) { this.statusSchemaList = statusSchemaList; }
    public List getFunctionSchemaList() { return functionSchemaList; }
    public List getStatusSchemaList() { return statusSchemaList; }
    public static class FunctionSchemaListBean implements java.io.Serializable {
        private String standardCode, standardType, strategyCode, strategyValue;
        public void setStandardCode(String standardCode) { this.standardCode = standardCode; }
        public void setStandardType(String standardType) { this.standardType = standardType; }
        public void setStrategyCode(String strategyCode) { this.strategyCode = strategyCode; }
        public void setStrategyValue(String strategyValue) { this.strategyValue = strategyValue; }
        public String getStandardCode() { return standardCode; }
    }
    public static class StatusSchemaListBean implements java.io.Serializable {
        private String dpCode, standardType, strategyCode, strategyValue;
        public void setDpCode(String dpCode) { this.dpCode = dpCode; }
        public void setStandardType(String standardType) { this.standardType = standardType; }
        public void setStrategyCode(String strategyCode) { this.strategyCode = strategyCode; }
        public void setStrategyValue(String strategyValue) { this.strategyValue = strategyValue; }
        public String getDpCode() { return dpCode; }
    }
}
