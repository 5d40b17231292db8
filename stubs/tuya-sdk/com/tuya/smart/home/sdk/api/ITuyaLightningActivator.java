// Stand-in for the cloud SDK (not served): ITuyaLightningActivator, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaLightningActivator {
    void startSearch(java.util.List<String> devList, long serverTimeout, long clientTimeout, ITuyaLightningSearchListener listener);
    void stopSearch();
    void cancel(java.util.List<com.tuya.smart.home.sdk.bean.LightningSearchBean> beans);
    void startActive(com.tuya.smart.home.sdk.builder.TuyaLightningDevActivatorBuilder builder);
    void stopActive();
}
