// Stand-in for the cloud SDK (not served): ServiceInfo, written from its callers.
package com.tuya.smart.scene.model.action;

public class ServiceInfo {
}
