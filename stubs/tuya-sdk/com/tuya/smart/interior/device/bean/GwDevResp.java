// Stand-in for the cloud SDK (not served): GwDevResp, written from its callers.
package com.tuya.smart.interior.device.bean;

public class GwDevResp {
    public String id;
    public String gwId;
    public String name;
    public String uuid;
    public String iconUrl;
    public boolean isOnline;
}
