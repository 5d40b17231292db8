// Stand-in for the cloud SDK (not served): ITuyaLightningSearchListener, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaLightningSearchListener {
    void onSearchResponse(com.tuya.smart.home.sdk.bean.LightningSearchBean bean);
}
