// Stand-in for the cloud SDK (not served): API parameters of the base package.
package com.tuya.smart.android.base;

import com.tuya.smart.android.network.TuyaApiParams;

public class ApiParams extends TuyaApiParams {
    private String countryCode;

    public ApiParams(String apiName, String apiVersion) { super(apiName, apiVersion); }

    public ApiParams(String apiName, String apiVersion, String countryCode) {
        super(apiName, apiVersion);
        this.countryCode = countryCode;
    }

    public String getCountryCode() { return countryCode; }

    /** The panel a request is made for: its device, product and UI go with the request. */
    public void setPanelParams(com.tuya.smart.android.network.bean.PanelParams panelParams) {
        putPostData("devId", panelParams.getDevId());
        putPostData("productId", panelParams.getPid());
        putPostData("uiId", panelParams.getUiId());
    }
}
