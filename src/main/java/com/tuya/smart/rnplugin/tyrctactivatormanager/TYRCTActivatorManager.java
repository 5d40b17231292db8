/*
 * Exposes a React Native module that lets JavaScript read whether a device's wifi is enabled and
 * start turning it on. getWifiEnable answers through a callback. startActivator first obtains wifi
 * credentials from the activator manager, invokes its callback once a non-empty SSID arrives, then
 * runs a wifi-enable activation. The activation's outcome reaches JavaScript as a
 * deviceActivatorEvent carrying currentActivatorStatus.
 */
package com.tuya.smart.rnplugin.tyrctactivatormanager;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.activator.config.api.ITyWifiOperateCallback;
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.sdk.api.IMultiModeActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

import java.util.HashMap;

public class TYRCTActivatorManager extends ReactContextBaseJavaModule implements ITYRCTActivatorManagerSpec {
    /**
     * TAG is also returned by getName, so JavaScript finds this module under the same string.
     */
    private static final String TAG = "TYRCTActivatorManager";

    public TYRCTActivatorManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }


    /**
     * Wraps the outcome in a one-key map and emits it; the activation listener in startActivator
     * calls this for both success and failure.
     */
    private void returnCurrentActivatorStatus(boolean status) {
        HashMap hashMap = new HashMap();
        hashMap.put("currentActivatorStatus", status);
        this.deviceActivatorEvent(TYRCTCommonUtil.parseToWritableMap(hashMap));
    }


    /**
     * {@code
     *  "currentActivatorStatus": false //wifi enable result
     * }
     * @param event {@link com.facebook.react.bridge.ReadableMap}
     */
    @Override
    public void deviceActivatorEvent(ReadableMap event) {
        ReactApplicationContext context = getReactApplicationContext();
        // With no context the event is dropped silently.
        if (context != null) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("deviceActivatorEvent", event);
        }
    }

    /**
     * Passes whether wifi is enabled on the device to the callback
     * @param devId device id
     */
    @Override
    @ReactMethod
    public void getWifiEnable(String devId, final Callback callback) {

        // Each early return here exits without invoking the callback, so JavaScript gets no reply
        // when there is no activity, devId is null, or the device is unknown.
        if (getCurrentActivity() == null) {
            return;
        }

        if (devId == null) {
            return;
        }
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return;
        }
        // Only a state of exactly 1 counts as enabled; any other value yields false.
        boolean wifiEnable = deviceBean.getWifiEnableState() == 1;
        HashMap hashMap = new HashMap();
        hashMap.put("wifiEnable", wifiEnable);
        callback.invoke(TYRCTCommonUtil.parseToWritableMap(hashMap));
    }

    /**
     * Start the binding network service.
     * @param devId devid
     */
    @Override
    @ReactMethod
    public void startActivator(String devId, final Callback startCallBack) {

        if (getCurrentActivity() == null) {
            return;
        }

        if (devId == null) {
            return;
        }
        // The credentials arrive later in wifiInfo, so startActivator returns before any callback
        // or event fires.
        TuyaDeviceActivatorManager.getWifiOperateManager().startWifiChangeOperate(getCurrentActivity(), devId, new ITyWifiOperateCallback() {
            @Override
            public void wifiInfo(String ssid, String pwd) {
                L.d(TAG, "wifiInfo =  " + "ssid: " + ssid);
                // An empty or null SSID ends the flow without invoking startCallBack or emitting
                // any event.
                if (TextUtils.isEmpty(ssid)) return;
                if (startCallBack != null) {
                    // startCallBack is invoked before activation begins, so it signals only that
                    // credentials were received, not that wifi was enabled.
                    startCallBack.invoke();
                }
                MultiModeActivatorBean multiModeActivatorBean = new MultiModeActivatorBean();
                multiModeActivatorBean.devId = devId;
                multiModeActivatorBean.ssid = ssid;
                multiModeActivatorBean.pwd = pwd;
                // The activation timeout is 60,000 milliseconds, which is 60 seconds.
                multiModeActivatorBean.timeout = 60_000L;
                TuyaHomeSdk.getActivator().newMultiModeActivator().startWifiEnable(multiModeActivatorBean, new IMultiModeActivatorListener() {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        L.d(TAG, "WifiEnable success !");
                        returnCurrentActivatorStatus(true);
                    }

                    @Override
                    public void onFailure(int code, String error, Object handle) {
                        L.d(TAG, "WifiEnable failure !");
                        // The failure code and error text are not forwarded; JavaScript only
                        // receives currentActivatorStatus false.
                        returnCurrentActivatorStatus(false);
                    }
                });
            }
        });
    }
}
