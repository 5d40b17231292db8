/*
 * Bridges scene data to React Native: it reports an automation's on/off state through callbacks
 * and relays automation create, delete and edit events from the SDK event bus to JavaScript. The
 * presenter registers on the bus in its constructor and unregisters in onDestroy, so onDestroy
 * must run to stop events being sent to this context.
 */
package com.tuya.smart.rnplugin.tyrctscenepanelmanager.presenter;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.panel.base.event.SceneAutoEvent;
import com.tuya.smart.panel.base.event.SceneAutoEventModel;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.scene.api.SceneDataService;

import java.util.HashMap;
import java.util.Map;

public class TYRCScenePresenter extends BasePresenter implements SceneAutoEvent {

    private ReactApplicationContext mContext;

    public TYRCScenePresenter(ReactApplicationContext context) {
        mContext = context;
        TuyaSmartSdk.getEventBus().register(this);
    }

    public void getAutoStatus(String sceneId, final Callback resolve, final Callback reject) {
        SceneDataService sceneDataService = (SceneDataService) MicroServiceManager.getInstance()
                .findServiceByInterface(SceneDataService.class.getName());
        // A null status means the service holds no state for this id, which is reported through
        // reject with no arguments.
        Boolean status = sceneDataService.getAutoStatus(sceneId);
        if (status == null) {
            reject.invoke();
        } else {
            Map<String, Boolean> result = new HashMap<>();
            result.put(sceneId, status);
            // Map.toString gives text such as {id=true}, not JSON, and that text is what toResult
            // wraps.
            resolve.invoke(TYRCTCommonUtil.toResult(result.toString()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(SceneAutoEventModel sceneAutoEventModel) {
        WritableMap params = Arguments.createMap();
        params.putString("sceneId", sceneAutoEventModel.getSceneId());
        // Type codes 0, 1 and 2 map to createAuto, deleteAuto and editAuto; any other type sends
        // nothing.
        if (sceneAutoEventModel.getType() == 0) {
            TYRCTCommonUtil.sendEvent(mContext, "createAuto", params);
        } else if (sceneAutoEventModel.getType() == 1) {
            TYRCTCommonUtil.sendEvent(mContext, "deleteAuto", params);
        } else if (sceneAutoEventModel.getType() == 2) {
            TYRCTCommonUtil.sendEvent(mContext, "editAuto", params);
        }
    }
}
