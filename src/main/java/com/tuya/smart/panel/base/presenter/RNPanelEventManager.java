/*
 * Forwards native device, network, Bluetooth, family-member, scan and lifecycle events to the
 * React Native panel as named JS events through TYRCTCommonUtil.sendEvent. The owner supplies a
 * ReactContext through setReactContext and, for dp updates, a device-change callback through
 * setDeviceChangeCallback. Every publish method except publishDpCode first checks that a context
 * with an active Catalyst instance is set, and silently drops the event when it is not. Each
 * method builds its own payload map for each event, and the presenters in this package call it
 * from event-bus handlers, a broadcast receiver and gateway listeners.
 */
package com.tuya.smart.panel.base.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.base.event.GeneralEventModel;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.view.IDeviceChangeCallback;
import com.syteno.stencil.event.type.ScanEventModel;

import java.util.Map;

public class RNPanelEventManager extends BasePresenter implements IRNPanelEvent {
    private static final String TAG = "RNPanelEventManager ggg";

    /**
     * Null until setReactContext is called; the guarded methods treat null, or a context without
     * an active Catalyst instance, as a reason to drop the event.
     */
    private ReactContext mReactContext;

    /**
     * publishDps and publishDpsWithTime call this without a null check, so it has to be set before
     * dp updates arrive on a live context.
     */
    private IDeviceChangeCallback mDeviceChangeCallback;

    @Override
    public void alarmTimerUpdate() {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            // The payload is an empty map, so JS only learns that linkage timers changed, not
            // which ones.
            TYRCTCommonUtil.sendEvent(mReactContext, "linkageTimeUpdate", Arguments.createMap());
        }
    }

    @Override
    public void deviceChanged() {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            TYRCTCommonUtil.sendEvent(mReactContext, "deviceChanged", Arguments.createMap());
        }
    }

    @Override
    public void generalEvent(GeneralEventModel generalEventModel) {
        // generalEventModel must be non-null. A null bundle, or any action other than
        // createFamilyMember or linkMember, sends nothing.
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            WritableMap data = Arguments.createMap();
            Bundle bundle = generalEventModel.getBundle();
            if (bundle != null) {
                if (TextUtils.equals(bundle.getString("action"), "createFamilyMember")) {
                    // Long ids are sent as strings by concatenation, e.g. a homeId of 123 becomes
                    // "123". A missing key reads as 0 and is sent as "0".
                    data.putString("homeId", bundle.getLong("homeId") + "");
                    data.putString("nickName", bundle.getString("nickName"));
                    data.putBoolean("admin", bundle.getBoolean("admin"));
                    data.putString("memberId", bundle.getLong("memberId") + "");
                    // Appending "" turns a missing headPic or account into the text "null" rather
                    // than a null value; nickName above has no such append, so it can arrive as
                    // null.
                    data.putString("headPic", bundle.getString("headPic") + "");
                    data.putString("account", bundle.getString("account") + "");
                    TYRCTCommonUtil.sendEvent(mReactContext, "addMember", data);
                } else if (TextUtils.equals(bundle.getString("action"), "linkMember")) {
                    data.putBoolean("admin", bundle.getBoolean("admin"));
                    data.putString("memberId", bundle.getLong("memberId") + "");
                    // account is passed as-is here, so a missing value stays null, unlike in the
                    // createFamilyMember branch.
                    data.putString("account", bundle.getString("account"));
                    TYRCTCommonUtil.sendEvent(mReactContext, "linkMember", data);
                }
            }
        }
    }

    @Override
    public void networkChanged(boolean status) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            L.logInLocal(TAG, "networkChanged:" + status);
            WritableMap data = Arguments.createMap();
            // The payload shape {state: boolean} is shared with the Bluetooth and device-online
            // events below; only the event name differs.
            data.putBoolean("state", status);
            TYRCTCommonUtil.sendEvent(mReactContext, "networkStateChange", data);
        }
    }

    @Override
    public void notifyBluetoothChanged(boolean state) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            L.logInLocal(TAG, "bluetoothChanged:" + state);
            WritableMap data = Arguments.createMap();
            data.putBoolean("state", state);
            TYRCTCommonUtil.sendEvent(mReactContext, "bluetoothChange", data);
        }
    }

    @Override
    public void notifyDevLocalOnline(boolean devOnline) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            L.logInLocal(TAG, "deviceLocalStateChange:" + devOnline);
            WritableMap data = Arguments.createMap();
            data.putBoolean("state", devOnline);
            TYRCTCommonUtil.sendEvent(mReactContext, "deviceLocalStateChange", data);
        }
    }

    @Override
    public void notifyDevOnline(boolean devOnline) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            L.logInLocal(TAG, "deviceStateChange:" + devOnline);
            WritableMap data = Arguments.createMap();
            data.putBoolean("state", devOnline);
            TYRCTCommonUtil.sendEvent(mReactContext, "deviceStateChange", data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void publishDpCode(Map<String, Object> map) {
        // Unlike the other publish methods, no context check is made here; the map and the current
        // context go to PanelUtil unchanged.
        PanelUtil.publishDpCode(mReactContext, map);
    }

    @Override
    public void publishDps(String dpsMsg) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            L.i("<==>", "dpDataChange dps：" + dpsMsg);
            // The native callback receives the raw dps JSON string before JS receives the parsed
            // map under dpDataChange.
            mDeviceChangeCallback.dpUpdate(dpsMsg);
            TYRCTCommonUtil.sendEvent(mReactContext, "dpDataChange", TYRCTCommonUtil.parseToWritableMap(dpsMsg));
        }
    }

    @Override
    public void publishDpsWithTime(String dps, Map<String, Long> dpsTime, int dpsSource) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            L.i("<==>", "dpsWithTimeChange dps：" + dps + ", dpsTime: " + dpsTime + ", dpsSource: " + dpsSource);
            mDeviceChangeCallback.dpUpdate(dps);
            WritableMap map = Arguments.createMap();
            map.putMap("dps", TYRCTCommonUtil.parseToWritableMap(dps));
            WritableMap dpsTimeData = Arguments.createMap();
            // A null dpsTime still produces an empty dpsTime map, so JS always receives the key.
            if (null != dpsTime) {
                for (Map.Entry<String, Long> entry : dpsTime.entrySet()) {
                    // WritableMap has no long type, so each timestamp is stored as a double, e.g.
                    // 123456789 arrives as 123456789.0.
                    dpsTimeData.putDouble(entry.getKey(), entry.getValue());
                }
            }
            map.putMap("dpsTime", dpsTimeData);
            // dpsSource is passed through as a plain int with no mapping.
            map.putInt("dpsSource", dpsSource);
            TYRCTCommonUtil.sendEvent(mReactContext, "dpsWithTimeChange", map);
        }
    }

    public void publishSubDevAddOrRemove(String pid, String devId, WritableMap devInfo) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            WritableMap data = Arguments.createMap();
            data.putString("devId", pid);
            data.putString("action", devId);
            // The devInfo key is omitted entirely when null, whereas publishSubDevRemove always
            // sets it, and as a string.
            if (devInfo != null) {
                data.putMap("devInfo", devInfo);
            }
            TYRCTCommonUtil.sendEvent(mReactContext, "subDevAddOrRemove", data);
        }
    }

    public void publishSubDevDps(String devId, String dpsMsg) {
        // This log is written even when the event is then dropped for lack of an active context.
        L.logInLocal(TAG, "dps " + dpsMsg);
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            WritableMap map = Arguments.createMap();
            map.putString("devId", devId);
            // dps goes to JS as the raw string here, not parsed into a map as in publishDps.
            map.putString("dps", dpsMsg);
            TYRCTCommonUtil.sendEvent(mReactContext, "subDevDpDataChange", map);
        }
    }

    public void publishSubDevRemove(String pid, String devId, String devInfo) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            WritableMap data = Arguments.createMap();
            data.putString("devId", pid);
            data.putString("action", devId);
            data.putString("devInfo", devInfo);
            TYRCTCommonUtil.sendEvent(mReactContext, "subDevAddOrRemove", data);
        }
    }

    public void publishSubInfoUpdate(String pid, WritableMap devInfo) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            WritableMap data = Arguments.createMap();
            data.putString("devId", pid);
            data.putMap("devInfo", devInfo);
            TYRCTCommonUtil.sendEvent(mReactContext, "subDevInfoUpdate", data);
        }
    }

    public void publishWifiSubDevDpDataChange(String subDevId, String dps) {
        // The try also covers the bridge calls, so an exception from any step discards the event.
        try {
            if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
                WritableMap map = Arguments.createMap();
                // dps must be JSON object text. It is parsed with fastjson first and the resulting
                // object is converted, whereas publishDps hands the string straight to the
                // converter.
                JSONObject newMap = JSON.parseObject(dps);
                WritableMap paramMap = TYRCTCommonUtil.parseToWritableMap(newMap);
                map.putString("devId", subDevId);
                map.putMap("dps", paramMap);
                TYRCTCommonUtil.sendEvent(mReactContext, "wifiSubDevDpDataChange", map);
            }
        } catch (Exception e) {
            // malformed dps are ignored
        }
    }

    @Override
    public void scanResult(ScanEventModel scanEventModel) {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            WritableMap data = Arguments.createMap();
            data.putString("result", scanEventModel.getResult());
            data.putString("source", scanEventModel.getSource());
            TYRCTCommonUtil.sendEvent(mReactContext, "scanResult", data);
        }
    }

    public void sendEnterBackgroundEvent() {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            // Sends no body; null is passed as the event payload, as in the foreground event
            // below.
            TYRCTCommonUtil.sendEvent(mReactContext, "enterBackgroundEvent", null);
        }
    }

    public void sendEnterForegroundEvent() {
        if (mReactContext != null && mReactContext.hasActiveCatalystInstance()) {
            TYRCTCommonUtil.sendEvent(mReactContext, "enterForegroundEvent", null);
        }
    }

    public void setDeviceChangeCallback(IDeviceChangeCallback callback) {
        // Replaces any earlier callback; only the latest one receives dp strings.
        mDeviceChangeCallback = callback;
    }

    public void setReactContext(ReactContext reactContext) {
        // Replaces any earlier context. Passing null turns every guarded publish into a no-op.
        this.mReactContext = reactContext;
    }
}
