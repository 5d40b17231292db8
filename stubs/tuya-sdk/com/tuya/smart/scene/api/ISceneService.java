// Stand-in for the cloud SDK (not served): ISceneService, written from its callers.
package com.tuya.smart.scene.api;

import com.tuya.smart.scene.api.service.IBaseService;
import com.tuya.smart.scene.api.service.IConditionService;
import com.tuya.smart.scene.api.service.IDeviceService;

/** The scene SDK's service; a bundle service too (the scene bundle looks it up by name). */
public abstract class ISceneService extends com.tuya.smart.api.service.MicroService {
    public IBaseService baseService() { return com.tuya.sdk.core.PluginManager.service(IBaseService.class); }
    public IConditionService conditionService() { return com.tuya.sdk.core.PluginManager.service(IConditionService.class); }
    public com.tuya.smart.scene.api.service.IExecuteService executeService() { return new com.tuya.smart.scene.api.service.IExecuteService() {}; }
    public com.tuya.smart.scene.api.service.IExtService extService() { return new com.tuya.smart.scene.api.service.IExtService() {}; }
    public IDeviceService deviceService() { return com.tuya.sdk.core.PluginManager.service(IDeviceService.class); }
}
