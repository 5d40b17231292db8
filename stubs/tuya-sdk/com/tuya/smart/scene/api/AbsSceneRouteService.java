// Stand-in for the cloud SDK (not served): AbsSceneRouteService, written from its callers: the service
// (found in the service table by this class's name) that a scene screen opened by an outside caller (its
// intent's "keyCallback") hands its result to. Nothing in the app implements it.
package com.tuya.smart.scene.api;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsSceneRouteService extends MicroService {
    public abstract void callbackSuccess(Object intent, String result);
}
