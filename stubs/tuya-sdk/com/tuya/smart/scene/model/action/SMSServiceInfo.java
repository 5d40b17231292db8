// Stand-in for the cloud SDK (not served): SMSServiceInfo, written from its callers.
package com.tuya.smart.scene.model.action;

public class SMSServiceInfo {
}
