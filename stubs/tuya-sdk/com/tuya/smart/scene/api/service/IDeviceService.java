// Stand-in for the cloud SDK (not served): IDeviceService, written from its callers.
package com.tuya.smart.scene.api.service;

public interface IDeviceService {
}
