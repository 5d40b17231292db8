// Stand-in for the cloud SDK (not served): GwDevResp, written from its callers.
package com.tuya.smart.interior.device.bean;

public class GwDevResp {
}
