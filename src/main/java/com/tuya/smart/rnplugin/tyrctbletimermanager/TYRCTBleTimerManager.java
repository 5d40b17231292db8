/*
 * React Native module that manages the alarm timers of the device or group opened in the current
 * panel activity and connects to that device. Each alarm method first checks the activity and its
 * arguments, then builds a fresh BleAlarmOperateService and passes it the cached panel device id
 * and group id. In both callbacks it reports to JavaScript and then calls onDestroy on that same
 * service. Argument failures call error with code 4 and a localized message, while service
 * failures pass the service's own code and text through. The device and group ids are read from
 * the current activity and cached in fields that all calls share.
 */
package com.tuya.smart.rnplugin.tyrctbletimermanager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.panel.alarm.service.BleAlarmCallBack;
import com.tuya.smart.panel.alarm.service.BleAlarmOperateService;
import com.tuya.smart.panel.base.utils.PanelActivityParameterUtil;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TYRCTBleTimerManager extends ReactContextBaseJavaModule implements ITYRCTBleTimerManagerSpec {

    @Deprecated
    private Long mGroupId;
    @Deprecated
    private String mDeviceId;

    public TYRCTBleTimerManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    @ReactMethod
    public String getName() {
        return "TYRCTBleTimerManager";
    }

    /**
     * 添加闹钟
     *
     * @param aliasName
     * @param readableMap
     * @param success
     * @param error
     */
    @ReactMethod
    @Override
    public void addBleAlarm(String aliasName,ReadableMap readableMap, final Callback success, final Callback error) {
        // Every path here may call error, so callers must supply a non-null error callback.
        if (null == getCurrentActivity() || TextUtils.isEmpty(aliasName)) {
            error.invoke(4,getReactApplicationContext().getString(R.string.error_arg));
            return;
        }
        boolean timeHasKey = readableMap.hasKey("time");
        boolean dpsHasKey = readableMap.hasKey("dps");
        boolean loopsHasKey = readableMap.hasKey("loops");
        boolean aliasNameHasKey = readableMap.hasKey("aliasName");
        boolean isAppPushHasKey = readableMap.hasKey("isAppPush");
        // All five keys must be present. The map's aliasName is a separate value from the
        // aliasName argument, and both are handed to the service.
        if (!timeHasKey || !dpsHasKey || !loopsHasKey || !aliasNameHasKey || !isAppPushHasKey) {
            error.invoke(4,getCurrentActivity().getString(R.string.error_arg));
            return;
        }
        String time = readableMap.getString("time");
        String loops = readableMap.getString("loops");
        String paramAliasName = readableMap.getString("aliasName");
        boolean isAppPush = readableMap.getBoolean("isAppPush");
        //取出 toString() 结果中内层的 JSON 对象
        String dps = readableMap.getMap("dps").toString();
        // This keeps everything from the first '{' after index 0 up to, but not including, the
        // last '}'. For the text { x: {"1":true} }, that leaves {"1":true} plus a space, which
        // trim() removes before the call.
        dps = dps.substring(dps.indexOf("{", 1), dps.lastIndexOf("}"));
        // A new service is created for every call and destroyed in whichever callback fires, so no
        // instance is reused across requests.
        final BleAlarmOperateService service = new BleAlarmOperateService();
        service.addBleAlarm(getCurrentActivity(), getDeviceID(), getGroupID(), aliasName, time, dps.trim(), loops, paramAliasName, isAppPush, new BleAlarmCallBack() {
            @Override
            public void successful(@androidx.annotation.Nullable List<AlarmTimerBean> list) {
                success.invoke();
                service.onDestroy();
            }

            @Override
            public void fail(int i, String s) {
                error.invoke(i, s);
                service.onDestroy();
            }
        });
    }

    /**
     * 更新闹钟
     * @param readableMap
     * @param success
     * @param error
     */
    @ReactMethod
    @Override
    public void updateBleAlarm(ReadableMap readableMap, final Callback success, final Callback error) {
        // Only the activity is checked up front; every alarm field, including the alias, comes
        // from the map.
        if (null == getCurrentActivity() ) {
            error.invoke(4,getReactApplicationContext().getString(R.string.error_arg));
            return;
        }
        boolean timerIdHasKey = readableMap.hasKey("timerId");
        boolean timeHasKey = readableMap.hasKey("time");
        boolean dpsHasKey = readableMap.hasKey("dps");
        boolean loopsHasKey = readableMap.hasKey("loops");
        boolean aliasNameHasKey = readableMap.hasKey("aliasName");
        boolean isAppPushHasKey = readableMap.hasKey("isAppPush");
        // An update needs timerId in addition to the five keys that addBleAlarm requires.
        if (!timerIdHasKey || !timeHasKey || !dpsHasKey || !loopsHasKey || !aliasNameHasKey || !isAppPushHasKey) {
            error.invoke(4,getCurrentActivity().getString(R.string.error_arg));
            return;
        }
        String timerId = readableMap.getString("timerId");
        String time = readableMap.getString("time");
        String loops = readableMap.getString("loops");
        String aliasName = readableMap.getString("aliasName");
        boolean isAppPush = readableMap.getBoolean("isAppPush");
        //取出 toString() 结果中内层的 JSON 对象
        String dps = readableMap.getMap("dps").toString();
        // The same inner-object extraction as in addBleAlarm.
        dps = dps.substring(dps.indexOf("{", 1), dps.lastIndexOf("}"));
        final BleAlarmOperateService service = new BleAlarmOperateService();
        service.updateBleAlarm(getCurrentActivity(), getDeviceID(), getGroupID(), timerId, time, dps.trim(), loops, aliasName, isAppPush, new BleAlarmCallBack() {
            @Override
            public void successful(@Nullable List<AlarmTimerBean> list) {
                success.invoke();
                service.onDestroy();
            }

            @Override
            public void fail(int i, String s) {
                error.invoke(i, s);
                service.onDestroy();
            }
        });
    }

    /**
     * 删除闹钟
     *
     * @param aliasName
     * @param success
     * @param error
     */
    @ReactMethod
    @Override
    public void deleteBleAlarm(final String aliasName, final Callback success, final Callback error) {
        // Deletion is keyed by alias name alone, so an empty alias is rejected before a service is
        // created.
        if (null == getCurrentActivity() || TextUtils.isEmpty(aliasName)) {
            error.invoke(4,getReactApplicationContext().getString(R.string.error_arg));
            return;
        }
        final BleAlarmOperateService service = new BleAlarmOperateService();
        service.deleteBleAlarm(getCurrentActivity(), getDeviceID(), getGroupID(), aliasName, new BleAlarmCallBack() {
            @Override
            public void successful(@androidx.annotation.Nullable List<AlarmTimerBean> list) {
                success.invoke();
                service.onDestroy();
            }

            @Override
            public void fail(int i, String s) {
                error.invoke(i, s);
                service.onDestroy();
            }
        });
    }

    /**
     * 开启/关闭闹钟
     *
     * @param readMap
     * @param isOpen
     * @param success
     * @param error
     */
    @ReactMethod
    @Override
    public void updateBleAlarmStatus(ReadableMap readMap, boolean isOpen, final Callback success, final Callback error) {
        if (null == getCurrentActivity()) {
            error.invoke(4,getReactApplicationContext().getString(R.string.error_arg));
            return;
        }
        final BleAlarmOperateService service = new BleAlarmOperateService();
        boolean timerIdHasKey = readMap.hasKey("timerId");
        // Only timerId is read from the map; the on or off state comes from the separate isOpen
        // argument.
        if (!timerIdHasKey) {
            error.invoke(4,getCurrentActivity().getString(R.string.error_arg));
            return;
        }
        String timerId = readMap.getString("timerId");
        service.updateBleAlarmStatus(getCurrentActivity(), getDeviceID(), getGroupID(), timerId, isOpen, new BleAlarmCallBack() {
            @Override
            public void successful(@androidx.annotation.Nullable List<AlarmTimerBean> list) {
                success.invoke();
                service.onDestroy();
            }

            @Override
            public void fail(int i, String s) {
                error.invoke(i, s);
                service.onDestroy();
            }
        });

    }

    /**
     * 同步闹钟列表
     *
     * @param devId
     * @param success
     * @param error
     */

    @ReactMethod
    @Override
    public void syncBleAlarmList(String devId, final Callback success, final Callback error) {

        // The devId argument is passed to the service in addition to the panel's cached device id
        // and group id.
        if (null == getCurrentActivity() || TextUtils.isEmpty(devId)) {
            error.invoke(4,getReactApplicationContext().getString(R.string.error_arg));
            return;
        }
        final BleAlarmOperateService service = new BleAlarmOperateService();
        service.syncBleAlarmList(getCurrentActivity(), getDeviceID(), getGroupID(), devId, new BleAlarmCallBack() {
            @Override
            public void successful(List<AlarmTimerBean> list) {
                WritableArray result = Arguments.createArray();
                WritableMap writableMap = null;
                // Each AlarmTimerBean becomes one map, and the bean's group id is exposed as
                // timerId. An empty list produces an empty array, which is still reported through
                // success.
                for (AlarmTimerBean bean : list) {
                    writableMap = Arguments.createMap();
                    writableMap.putString("timerId", bean.getGroupId());
                    writableMap.putString("time", bean.getTime());
                    writableMap.putString("loops", bean.getLoops());
                    writableMap.putString("dps", bean.getValue());
                    writableMap.putString("aliasName", bean.getAliasName());
                    // Any nonzero status counts as enabled, so 1 and 2 both give true and only 0
                    // gives false.
                    writableMap.putBoolean("status", bean.getStatus() != 0);
                    writableMap.putBoolean("isAppPush", bean.isIsAppPush());
                    result.pushMap(writableMap);
                }
                success.invoke(result);
                service.onDestroy();
            }

            @Override
            public void fail(int i, String s) {
                error.invoke(i, s);
                service.onDestroy();
            }
        });
    }

    /**
     * Waits up to 30000 ms for the panel device to come online while the BLE manager tries to
     * connect. success fires when the panel device reports online; error fires if the device is
     * removed or the timer expires first. Each outcome cancels the timer and unregisters the
     * listener. The device instance and the connect request both use the cached panel device id.
     */
    @ReactMethod
    @Override
    public void startConnectDevice(String devId, final Callback success, final Callback error) {
        ITuyaDevice device = InnerDeviceCoreProxy.newDeviceInstance(getDeviceID());
        final Timer timer = new Timer();
        // Scheduled before the listener can cancel the timer, as a cancelled timer refuses it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread, not the caller's. Cancelling from inside
                // the task is allowed and ends the timer once this run finishes.
                timer.cancel();
               error.invoke();
                if (device != null) {
                    device.unRegisterDevListener();
                }
            }
        },30000);
        // Without a device instance no listener is registered, so only the timer can end the wait,
        // and it always ends with error after 30 s.
        if (device != null){
            device.registerDevListener(new IDevListener() {
                @Override
                public void onRemoved(String s) {
                    timer.cancel();
                    error.invoke();
                    device.unRegisterDevListener();
                }

                @Override
                public void onStatusChanged(String s, boolean b) {
                    // Only the panel device going online counts. Offline reports and reports for
                    // other ids are ignored, and the wait continues.
                    if (s.equals(getDeviceID()) && b){
                        timer.cancel();
                        success.invoke();
                        device.unRegisterDevListener();
                    }
                }

                @Override
                public void onNetworkStatusChanged(String s, boolean b) {

                }

                @Override
                public void onDevInfoUpdate(String s) {

                }

                @Override
                public void onDpUpdate(String s, String s1) {

                }
            });
        }
        List<BleConnectBuilder> builders = new ArrayList<>();
        // The scan timeout matches the 30000 ms timer, so both give up at about the same moment.
        builders.add(new BleConnectBuilder().setDevId(getDeviceID()).setDirectConnect(false).setScanTimeout(30000));
        InnerDeviceCoreProxy.getBleManager().connectBleDevice(builders);
    }

    /**
     * Reads the panel device id the first time an activity is available and keeps it. Any call
     * made while there is no activity sets the field to "".
     */
    private String getDeviceID() {
        if (mDeviceId == null && getCurrentActivity() != null) {
            mDeviceId = PanelActivityParameterUtil.getPanelDeviceID(getCurrentActivity());
        } else if (getCurrentActivity() == null) {
            mDeviceId = "";
        }
        return mDeviceId;
    }

    /**
     * Follows the same caching rule as getDeviceID, with -1L as the value stored when there is no
     * activity.
     */
    private long getGroupID() {
        if (mGroupId == null && getCurrentActivity() != null) {
            mGroupId = PanelActivityParameterUtil.getGroupId(getCurrentActivity());
        } else if (getCurrentActivity() == null) {
            mGroupId = -1L;
        }
        return mGroupId;
    }

}
