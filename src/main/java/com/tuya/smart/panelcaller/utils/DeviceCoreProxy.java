/*
 * Static access points to the BusinessInjectManager singleton: one returns it as the injector
 * entrance, the other looks up a group instance by id through its device core cache.
 */
package com.tuya.smart.panelcaller.utils;

import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.businessinject.api.IBusinessInjectorEntrance;
import com.tuya.smart.sdk.api.ITuyaGroup;

public class DeviceCoreProxy {

    public static IBusinessInjectorEntrance getInjectorEntrance() {
        return BusinessInjectManager.getInstance();
    }

    public static ITuyaGroup newGroupInstance(long groupId) {
        return getInjectorEntrance().getDeviceCoreCache().getTuyaGroup(groupId);
    }

}
