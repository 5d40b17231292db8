// Stand-in for the cloud SDK (not served): ISceneService, written from its callers.
package com.tuya.smart.scene.api;

import com.tuya.smart.scene.api.service.IBaseService;
import com.tuya.smart.scene.api.service.IConditionService;
import com.tuya.smart.scene.api.service.IDeviceService;

public interface ISceneService {
    default IBaseService baseService() { return com.tuya.sdk.core.PluginManager.service(IBaseService.class); }
    default IConditionService conditionService() { return com.tuya.sdk.core.PluginManager.service(IConditionService.class); }
    default com.tuya.smart.scene.api.service.IExecuteService executeService() { return new com.tuya.smart.scene.api.service.IExecuteService() {}; }
    default com.tuya.smart.scene.api.service.IExtService extService() { return new com.tuya.smart.scene.api.service.IExtService() {}; }
    default IDeviceService deviceService() { return com.tuya.sdk.core.PluginManager.service(IDeviceService.class); }
}
