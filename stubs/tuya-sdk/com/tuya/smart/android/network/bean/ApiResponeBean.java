// Stand-in for the cloud SDK (not served): ApiResponeBean, one answer of a batch request: the API's
// name and its result as JSON text.
package com.tuya.smart.android.network.bean;

public class ApiResponeBean implements java.io.Serializable {
    private String api;
    private String result;

    public String getApi() { return api; }
    public String getResult() { return result; }
    public void setApi(String api) { this.api = api; }
    public void setResult(String result) { this.result = result; }
}
