/*
 * Builds the launch Bundle for a universal panel from the extras Bundle passed to the constructor,
 * without reading any device record. It also forwards close and scene events from the SDK event
 * bus to the React Native side. The constructor registers on the bus and onDestroy unregisters.
 * getLaunchOptions copies UI info, the tab flag and the product id into a BaseLaunchOption, lets
 * an optional service add extras, and returns its Bundle.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.panel.base.activity.TYRCTSmartPanelActivity;
import com.tuya.smart.panel.base.event.ScenEvent;
import com.tuya.smart.panel.base.event.SceneActionEvent;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.panel.bean.BaseLaunchOption;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.panelapi.AbsPanelLaunchOptionService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.UiInfo;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;

public class TYRCTSmartUniversalPanelPresenter extends TYRCTPanelPresenter implements PageCloseEvent {

    private final static String TAG = "TYRCTSmartUniversalPanelPresenter";
    protected final Activity mActivity;
    /**
     * Read on every getLaunchOptions call, so it must be non-null by then.
     */
    private Bundle mExtra;

    public TYRCTSmartUniversalPanelPresenter(Activity activity, Bundle extra) {
        mActivity = activity;
        mExtra = extra;
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public Bundle getLaunchOptions() {
        BaseLaunchOption option = new BaseLaunchOption();
        UiInfo uiInfo = PanelActivityParameterUtil.getUiInfo(mExtra);
        // UI info is applied only when the extras carry one; the tab flag defaults to false when
        // the key is missing.
        if (uiInfo != null) {
            option.setBaseUiInfo(uiInfo);
        }
        option.setIsTab(mExtra.getBoolean("isTab"));
        option.setPid(PanelActivityParameterUtil.getProductId(mExtra));
        // Optional service; when registered, it receives the device info before the Bundle is
        // built.
        AbsPanelLaunchOptionService optionService = (AbsPanelLaunchOptionService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelLaunchOptionService.class.getName());
        if (optionService != null) {
            optionService.addLaunchExtra(mActivity, option.getDevInfo());
        }
        return option.getBundle();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(PageCloseEventModel model) {
        // Only a TYRCTSmartPanelActivity host is finished.
        if (mActivity instanceof TYRCTSmartPanelActivity) {
            mActivity.finish();
        }
    }

    public void onEvent(ScenEvent event) {
        WritableMap map = Arguments.createMap();
        // Sends the same payloads and event names as the device panel presenter, and only to a
        // TYRCTSmartPanelActivity's React context.
        map.putBoolean("creatScene", event.status);
        if (mActivity instanceof TYRCTSmartPanelActivity) {
            TYRCTCommonUtil.sendEvent(((TYRCTSmartPanelActivity) mActivity).getReactContext(),
                    "createScene", map);
        }
    }

    public void onEvent(SceneActionEvent event) {
        WritableMap map = Arguments.createMap();
        map.putString("sceneId", event.getSceneId());
        map.putString("sceneType", event.getSceneType());
        map.putString("sceneAction", event.getSceneAction());
        map.putBoolean("result", event.isResult());
        if (mActivity instanceof TYRCTSmartPanelActivity) {
            TYRCTCommonUtil.sendEvent(((TYRCTSmartPanelActivity) mActivity).getReactContext(),
                    "ty_panel_scene_create", map);
        }
    }

}
