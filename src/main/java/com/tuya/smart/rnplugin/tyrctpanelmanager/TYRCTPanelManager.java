package com.tuya.smart.rnplugin.tyrctpanelmanager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.syteno.stencil.business.StencilHomeBusiness;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.config.PanelConfig;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.AnalyzeManager;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.Recorder;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.ShakeAndVoiceHolder;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The panel's own module: the panel's JavaScript sends and reads its device's (or group's) data points, opens the
 * timer and "more" screens and calls the cloud through it. The work is the panel presenter's that
 * {@link PanelManagerPresenterFactory} picks for the panel screen's device or group; the presenter's event manager
 * tells the JavaScript of reported data points.
 */
public class TYRCTPanelManager extends ReactContextBaseJavaModule implements ITYRCTPanelManagerSpec, LifecycleEventListener {

    private RNPanelPresenter mPresenter;
    private final AnalyzeManager mAnalyzeManager = new AnalyzeManager();
    private final ShakeAndVoiceHolder mShakeAndVoiceHolder = new ShakeAndVoiceHolder();
    private Recorder mRecorder;

    public TYRCTPanelManager(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return "TYRCTPanelManager";
    }

    /** The presenter of the panel screen this context runs in, made on the first call from the screen's extras. */
    private RNPanelPresenter presenter() {
        if (mPresenter == null) {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return null;
            }
            PanelConfig config = new PanelConfig.Builder()
                    .setDeviceID(PanelActivityParameterUtil.getPanelDeviceID(activity))
                    .setGroupID(PanelActivityParameterUtil.getGroupId(activity))
                    .setIsShareData(PanelActivityParameterUtil.isShareData(activity))
                    .setIsVDevice(PanelActivityParameterUtil.isVDevice(activity))
                    .build();
            mPresenter = PanelManagerPresenterFactory.getPanelPresenter(config, activity);
            if (mPresenter != null) {
                mPresenter.setReactContext(getReactApplicationContext());
                mPresenter.getRNPanelEventManager().setDeviceChangeCallback(dps -> mAnalyzeManager.addPublishSuccessDps(dps));
            }
        }
        return mPresenter;
    }

    private String devId() {
        return PanelActivityParameterUtil.getPanelDeviceID(getCurrentActivity());
    }

    private static WritableMap error(String code, String msg) {
        WritableMap map = Arguments.createMap();
        map.putString("errorCode", code);
        map.putString("errorMsg", msg);
        return map;
    }

    private static void noPanel(Callback error) {
        if (error != null) {
            error.invoke(error("-1", "no panel"));
        }
    }

    private static IResultCallback answer(final Callback success, final Callback error) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                if (error != null) error.invoke(error(code, msg));
            }

            @Override
            public void onSuccess() {
                if (success != null) success.invoke();
            }
        };
    }

    private static String json(ReadableMap map) {
        return map == null ? "{}" : JSON.toJSONString(map.toHashMap());
    }

    // The JavaScript listens to these events; RNPanelEventManager sends them, the module is not called with them.
    @ReactMethod @Override public void deviceStateChange(ReadableMap deviceBean) { }
    @ReactMethod @Override public void deviceChanged(ReadableMap deviceBean) { }
    @ReactMethod @Override public void dpDataChange(ReadableMap map) { }
    @ReactMethod @Override public void wifiSubDevDpDataChange(ReadableMap map) { }
    @ReactMethod @Override public void bluetoothChange(ReadableMap deviceBeanMap) { }
    @ReactMethod @Override public void speakerMqttEventData(ReadableMap data) { }
    @ReactMethod @Override public void subDevDpDataChange(ReadableMap subDpData) { }
    @ReactMethod @Override public void activatorDidReceiveDevice(ReadableMap map) { }
    @ReactMethod @Override public void deviceLocalStateChange(ReadableMap map) { }
    @ReactMethod @Override public void dpsWithTimeChange(ReadableMap map) { }
    @ReactMethod @Override public void subDevAddOrRemove(ReadableMap data) { }
    @ReactMethod @Override public void subDevInfoUpdate(ReadableMap data) { }
    @ReactMethod @Override public void linkageTimeUpdate(ReadableMap data) { }

    @ReactMethod
    @Override
    public void putDpData(ReadableMap map, Callback success, Callback error) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) {
            noPanel(error);
            return;
        }
        final String dps = json(map);
        mShakeAndVoiceHolder.action(1);
        presenter.send(dps, new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                if (error != null) error.invoke(error(code, msg));
            }

            @Override
            public void onSuccess() {
                mAnalyzeManager.addPutSuccessDps(dps);
                if (success != null) success.invoke();
            }
        });
    }

    @ReactMethod
    @Override
    public void putCustomOrderDpData(ReadableMap map, Callback success, Callback error) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) {
            noPanel(error);
            return;
        }
        presenter.sendCustomOrderDpData(json(map.hasKey("dps") ? map.getMap("dps") : map),
                map.hasKey("code") ? map.getString("code") : null, answer(success, error));
    }

    @ReactMethod
    @Override
    public void putMqttDpData(ReadableMap map, Callback success, Callback error) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) {
            noPanel(error);
            return;
        }
        presenter.sendByInternet(json(map), answer(success, error));
    }

    @ReactMethod
    @Override
    public void putLocalDpData(ReadableMap map, Callback success, Callback error) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) {
            noPanel(error);
            return;
        }
        presenter.sendByIntranet(json(map), answer(success, error));
    }

    @ReactMethod
    @Override
    public void getDpDataFromDevice(ReadableMap map, Callback success, Callback error) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) {
            noPanel(error);
            return;
        }
        String dpId = map.hasKey("dpId") ? map.getString("dpId") : null;
        presenter.getDp(dpId, answer(success, error));
    }

    @ReactMethod
    @Override
    public void getDpsWithDevId(String devId, ReadableArray dpIds, Callback success, Callback error) {
        DeviceBean bean = InnerDeviceCoreProxy.getDeviceBean(devId);
        if (bean == null) {
            if (error != null) error.invoke(error("11002", "device is removed"));
            return;
        }
        JSONObject dps = new JSONObject();
        for (int i = 0; dpIds != null && i < dpIds.size(); i++) {
            String dpId = dpIds.getString(i);
            dps.put(dpId, bean.getDps() == null ? null : bean.getDps().get(dpId));
        }
        success.invoke(TYRCTCommonUtil.parseToWritableMap(dps));
    }

    @ReactMethod
    @Override
    public void getDevInfo(ReadableMap data, Callback successCallback) {
        RNPanelPresenter presenter = presenter();
        Object info = presenter == null ? null : presenter.getDevInfo();
        successCallback.invoke(info instanceof WritableMap ? info : TYRCTCommonUtil.parseToWritableMap(info));
    }

    @ReactMethod
    @Override
    public void getDevProperty(Callback success, Callback error) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) {
            noPanel(error);
            return;
        }
        presenter.getDeviceProperty(new IPropertyCallback<Map>() {
            @Override
            public void onError(String code, String msg) {
                if (error != null) error.invoke(error(code, msg));
            }

            @Override
            public void onSuccess(Map map) {
                success.invoke(TYRCTCommonUtil.parseToWritableMap(map));
            }
        });
    }

    @ReactMethod
    @Override
    public void setDevProperty(String code, String value, Callback success, Callback error) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) {
            noPanel(error);
            return;
        }
        presenter.saveDeviceProperty(code, value, answer(success, error));
    }

    @ReactMethod
    @Override
    public void apiRequest(ReadableMap map, Callback success, Callback error) {
        String devId = devId();
        String api = map.hasKey("a") ? map.getString("a") : null;
        String version = map.hasKey("v") ? map.getString("v") : null;
        String postData = map.hasKey("postData") ? json(map.getMap("postData")) : null;
        new StencilHomeBusiness().apiRequest4Json(devId, devId, api, version, postData, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject data, String apiName) {
                if (error != null) error.invoke(error(response.getErrorCode(), response.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject data, String apiName) {
                success.invoke(TYRCTCommonUtil.parseToWritableMap(data));
            }
        });
    }

    @ReactMethod
    @Override
    public void apiRNRequest(ReadableMap map, Callback success, Callback error) {
        apiRequest(map, success, error);
    }

    @ReactMethod
    @Override
    public void getDeviceList(Callback success, Callback error) {
        List<DeviceBean> devices = InnerDeviceCoreProxy.getDeviceListByGid(PanelUtil.getHomeId());
        success.invoke(TYRCTCommonUtil.parseToWritableArray((com.alibaba.fastjson.JSONArray) JSON.toJSON(
                devices == null ? new ArrayList<>() : devices)));
    }

    @ReactMethod
    @Override
    public void getRoomsInCurrentHome(Callback response, Callback error) {
        List<RoomBean> rooms = TuyaHomeSdk.getDataInstance().getHomeRoomList(PanelUtil.getHomeId());
        WritableArray array = Arguments.createArray();
        for (RoomBean room : rooms == null ? new ArrayList<RoomBean>() : rooms) {
            WritableMap map = Arguments.createMap();
            map.putString("roomId", String.valueOf(room.getRoomId()));
            map.putString("name", room.getName());
            array.pushMap(map);
        }
        response.invoke(array);
    }

    @ReactMethod
    @Override
    public void addDeviceToRoom(String roomId, String devId, Callback errorCallback, Callback successCallback) {
        TuyaHomeSdk.newRoomInstance(Long.parseLong(roomId)).addDevice(devId, new IResultCallback() {
            @Override
            public void onError(String code, String msg) {
                errorCallback.invoke(error(code, msg));
            }

            @Override
            public void onSuccess() {
                PanelUtil.addDeviceToRoom(getReactApplicationContext());
                successCallback.invoke();
            }
        });
    }

    @ReactMethod
    @Override
    public void deleteDeviceInfo(Callback success, Callback error) {
        InnerDeviceCoreProxy.newDeviceInstance(devId()).removeDevice(answer(success, error));
    }

    @ReactMethod
    @Override
    public void renameSubDeviceName(ReadableMap data, Callback success, Callback error) {
        InnerDeviceCoreProxy.newDeviceInstance(data.getString("devId")).renameDevice(data.getString("name"), answer(success, error));
    }

    @ReactMethod
    @Override
    public void removeSubDevice(ReadableMap deviceBeanMap, Callback success, Callback error) {
        InnerDeviceCoreProxy.newDeviceInstance(deviceBeanMap.getString("devId")).removeDevice(answer(success, error));
    }

    @ReactMethod
    @Override
    public void getSubDeviceList(ReadableMap gwDeviceBeanMap, Callback success, Callback error) {
        List<DeviceBean> subs = InnerDeviceCoreProxy.getSubDeviceBean(gwDeviceBeanMap.getString("devId"));
        success.invoke(TYRCTCommonUtil.parseToWritableArray((com.alibaba.fastjson.JSONArray) JSON.toJSON(
                subs == null ? new ArrayList<>() : subs)));
    }

    @ReactMethod
    @Override
    public void registerGateWay(String gwId) {
        RNPanelPresenter presenter = presenter();
        if (presenter != null) presenter.registerGateWay(gwId);
    }

    @ReactMethod
    @Override
    public void gotoDpAlarm(ReadableMap data) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) return;
        // the timers' data points (a JSON list, as the timer list reads them) under the task's name
        String dps = data.hasKey("data") ? JSON.toJSONString(data.getArray("data").toArrayList()) : "[]";
        String category = data.hasKey("category") ? data.getString("category") : null;
        int repeat = data.hasKey("repeat") ? data.getInt("repeat") : 0;
        int color = data.hasKey("barStyle") ? data.getInt("barStyle") : 0;
        if (data.hasKey("enableFilter") && presenter instanceof IGotoAlarm) {
            ((IGotoAlarm) presenter).gotoDpAlarmActivityWithFilter(dps, category, repeat, data.getBoolean("enableFilter"), color);
        } else {
            presenter.gotoDpAlarmActivity(dps, category, repeat, color);
        }
    }

    @ReactMethod
    @Override
    public void goToAlarmListActivity(ReadableArray data) {
        RNPanelPresenter presenter = presenter();
        if (presenter == null) return;
        presenter.gotoAlarmActivity(data == null ? "[]" : JSON.toJSONString(data.toArrayList()));
    }

    @ReactMethod
    @Override
    public void showDeviceMenu() {
        RNPanelPresenter presenter = presenter();
        if (presenter != null) presenter.gotoMoreActivity();
    }

    @ReactMethod
    @Override
    public void pushToNextPageWithDeviceId(String devId) {
        PanelUtil.gotoNextPanel(getCurrentActivity(), InnerDeviceCoreProxy.getDeviceBean(devId));
    }

    @ReactMethod
    @Override
    public void getPanelInfo(Callback callback) {
        WritableMap map = Arguments.createMap();
        ReactApplicationContext context = getReactApplicationContext();
        map.putString("uiId", PanelActivityParameterUtil.getUIID(context));
        map.putString("uiPath", PanelActivityParameterUtil.getUIPath(context));
        map.putString("uiVersion", PanelActivityParameterUtil.getUIVersion(context));
        map.putString("productId", PanelActivityParameterUtil.getProductId(context));
        callback.invoke(map);
    }

    @ReactMethod
    @Override
    public void startListening() {
        if (mRecorder == null) mRecorder = new Recorder();
        mRecorder.startListening(getReactApplicationContext());
    }

    @ReactMethod
    @Override
    public void stopListening() {
        if (mRecorder != null) mRecorder.stopListening();
    }

    @ReactMethod
    @Override
    public void getBleManagerState(Callback successCallback) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        successCallback.invoke(adapter != null && adapter.isEnabled());
    }

    // Reached only through the mesh, BLE, gateway, speaker and map services, none of which this app holds: each
    // answers its caller that it is not supported.
    private static void notSupported(Callback callback) {
        if (callback != null) callback.invoke(error("NOT_SUPPORTED", "not supported"));
    }

    @ReactMethod @Override public void gotoDeviceWifiNetworkMonitor() { }
    @ReactMethod @Override public void startConnectMqtt() { }
    @ReactMethod @Override public void stopConnectMqtt() { }
    @ReactMethod @Override public void postBleChannelCommand(String hex, Callback success, Callback error) { notSupported(error); }
    @ReactMethod @Override public void getPlayStatus(ReadableMap data, Callback success, Callback error) { notSupported(error); }
    @ReactMethod @Override public void getDpDataFromMeshDevice(ReadableMap data, Callback successCallback) { notSupported(successCallback); }
    @ReactMethod @Override public void activeSubDeviceWithGwId(String gwId, Callback successCallback, Callback errorCallback) { notSupported(errorCallback); }
    @ReactMethod @Override public void stopActiveSubDeviceWithGwId(String gwId) { }
    @ReactMethod @Override public void gotoBlePermissions() { }
    @ReactMethod @Override public void updateLocation(ReadableMap data, Callback resultCallback) { notSupported(resultCallback); }
    @ReactMethod @Override public void evilTransform(ReadableArray data, Callback result) { notSupported(result); }
    @ReactMethod @Override public void calculationDistance(ReadableMap data, Callback result) { notSupported(result); }
    @ReactMethod @Override public void getMeshDeviceInfoByNodeId(ReadableMap params, Callback folderCallback, Callback routCallback) { notSupported(routCallback); }
    @ReactMethod @Override public void getPanelNetType(ReadableMap data, Callback response) { notSupported(response); }
    @ReactMethod @Override public void calculateWhiteModeColor(ReadableMap data, Callback response) { notSupported(response); }
    @ReactMethod @Override public void aes128EncryptedStringWithPassword(String data, Callback response) { notSupported(response); }
    @ReactMethod @Override public void aes128DecryptedStringWithPassword(String data, Callback response) { notSupported(response); }
    @ReactMethod @Override public void getBleRssi(Callback promise) { notSupported(promise); }
    @ReactMethod @Override public void gcj02ToWgs84Location(ReadableMap data, Callback resultCallback) { notSupported(resultCallback); }

    @Override
    public void onHostResume() {
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    public void onHostPause() {
        if (mPresenter != null) mPresenter.onPause();
    }

    @Override
    public void onHostDestroy() {
        if (mPresenter != null) {
            mAnalyzeManager.googleComment(PanelUtil.getHomeId());
            mPresenter.onDestroy();
            mPresenter = null;
        }
        mShakeAndVoiceHolder.destroy();
        if (mRecorder != null) mRecorder.stopListening();
    }
}
