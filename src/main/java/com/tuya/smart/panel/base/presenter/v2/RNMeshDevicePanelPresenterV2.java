/*
 * Drives a React Native device panel for a mesh device, keeping the panel's online state and dp
 * values in step with the device. initDevice records the mesh id, registers a device listener,
 * queries sub-device status locally and starts a mesh OTA check. Incoming dp reports are filtered
 * to the device schema and pushed to the panel through mManager. Commands from send are routed by
 * device kind: virtual, isBlueMesh, or otherwise the MiveRen path. For isBlueMesh devices an
 * offline report is held back two seconds by MyHandler and cancelled if the device comes back
 * online first. isAlreadyRequestStatus, set by the query callbacks, decides whether coming online
 * triggers another status query.
 */
package com.tuya.smart.panel.base.presenter.v2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.blemesh.IMeshCommonControl;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.presenter.RNPanelEventManager;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
import com.tuya.smart.rnplugin.tyrctpanelmanager.R;
import com.tuya.smart.rnplugin.tyrctpanelmanager.action.OTAUpgradeManager;
import com.tuya.smart.sdk.api.IDevDpUpdateListener;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IExtDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.DpsInfoBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 面板 presenter，用于 Mesh 设备（涂鸦Mesh 与 MiveRen）。
 */
public class RNMeshDevicePanelPresenterV2 extends BaseDeviceRNPanelPresenter {

    private static final String TAG = "RNMeshDevicePanelPresenterV2";

    /**
     * Compared against dp ids in updateCache; BLE_ELE_GET_TIMER is matched by exact string.
     */
    private static final String BLE_ELE_GET_TIMER = "49";
    private static final String BLE_ELE_SET_TIMER = "48";

    /**
     * These two bounds form the inclusive numeric dp range that updateCache checks.
     */
    private static final String BLE_ELE_SUB_SWITCH_1 = "42";
    private static final String BLE_ELE_SUB_SWITCH_6 = "47";
    /**
     * 开关
     */
    private static final String BLE_SWITCH = "1";
    /**
     * Created in initUpgrade and then used on the UI thread.
     */
    private OTAUpgradeManager mUpgradeManager;
    /**
     * 是否已经拉取过状态
     */
    private boolean isAlreadyRequestStatus = false;

    /**
     * Never null once initDevice has run; it is matched against devId in onNetworkStatusChanged
     * and passed to the alarm route.
     */
    private String mMeshId;

    /**
     * Set from deviceBean.isBlueMesh() in initDevice; it picks the send path, the delayed offline
     * notice and which dp sources reach the panel.
     */
    private boolean isTuyaMesh;

    /**
     * Message id for the delayed offline notice handled by MyHandler.
     */
    private static final int MSG_OFFLINE_WHAT = 241;

    /**
     * Created only when isTuyaMesh is true, so every use checks it for null.
     */
    private MyHandler mHandler;
    public RNMeshDevicePanelPresenterV2(Activity activity, String devId) {
        super(activity, devId);
    }


    @Override
    public int getMenuType() {
        L.d(TAG, "rn getMenuType");
        if (isShare()) {
            return 4;
        } else if (deviceBean.isSupportGroup()) {
            return 6;
        } else {
            return 8;
        }
    }

    @Override
    public void gotoDpAlarmActivity(String dpCode, String taskName, int repeatMode, int bgColor) {
        // mDevId is passed as both the gateway id and the device id.
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpCode);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putInt("extra_title_background_color", bgColor);
        bundle.putString("extra_mesh_id", mMeshId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshAlarm", bundle));
    }

    @Override
    void initDevice() {
        if (deviceBean != null) {
            mMeshId = deviceBean.getMeshId();
            L.e(TAG, "request MeshDeviceInfo===>" + deviceBean.getIsOnline());
            mManager.notifyDevOnline(deviceBean.getIsOnline());
        }
        if (mMeshId == null) { //可能得到一个nullvalue
            mMeshId = "";
        }
        initDeviceListener();
        requestDeviceInfo();
        // Any Throwable from the OTA setup is caught and printed, so the mesh flag and handler
        // below are still set up.
        try {
            initUpgrade();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        isTuyaMesh = deviceBean.isBlueMesh();
        if(isTuyaMesh){
            // The handler holds the manager only weakly, so a pending offline message does not
            // keep the manager reachable.
            mHandler = new MyHandler(new WeakReference<>(mManager));
        }
    }

    @Override
    boolean needInitGateWay() {
        return deviceBean != null && deviceBean.isMiveRenWifi();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onEvent(SelfRemove selfRemove) {
        isSelfRemove = true;
    }

    private void initDeviceListener() {
        IDevListener listener;
        // Virtual devices get a listener that only receives dp strings. Other devices get the
        // extended listener, which also handles info, network, removal and online changes.
        if (deviceBean.isVirtual()) {
            listener = new IDevDpUpdateListener() {
                @Override
                public void onDpUpdate(String devId, String dpStr) {
                    //更新状态
                    publishDpsToPanel(dpStr);
                }
            };
        } else {
            listener = new IExtDevListener() {
                @Override
                public void onDevInfoUpdate(String devId) {
                    mManager.deviceChanged();
                }

                @Override
                public void onDpUpdate(String devId, DpsInfoBean dpsBean) {
                    L.d(TAG, "devId:" + devId + " now nodeId:" + deviceBean.getNodeId() + "  dps:" + dpsBean.getDps());
                    // Source 0 is always forwarded. Other sources are forwarded for MiveRen, and
                    // for Tuya mesh only while the device is not locally online.
                    if (dpsBean.getDpsSource() == 0) {
                        publishDpsToPanel(dpsBean.getDps());
                    } else {
                        if (deviceBean.isMiveRen()) {
                            publishDpsToPanel(dpsBean.getDps());
                        } else if (isTuyaMesh && !deviceBean.getIsLocalOnline()) {
                            publishDpsToPanel(dpsBean.getDps());
                        }
                    }
                }

                @Override
                public void onNetworkStatusChanged(String devId, boolean status) {
                    // Only network changes for this device's mesh id are forwarded.
                    if (TextUtils.equals(devId, mMeshId)) {
                        mManager.networkChanged(status);
                    }
                }

                @Override
                public void onRemoved(String devId) {
                    L.e(TAG, "onRemoved currentId:" + mDevId + "  removeId" + devId);
                    if (devId.equals(mDevId)) { //设备被删除了
                        if (!isSelfRemove && !mContext.isFinishing()) { //非自己删除 show dialog 提示被删除
                            // The removal dialog is shown by routing to "home" with the dialog id
                            // and text as extras.
                            UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
                            urlBuilder.putString("event_type", "show_dialog");
                            urlBuilder.putString("dialog_id", "devRemove");
                            urlBuilder.putString("dialog_txt", mContext.getString(R.string.device_has_unbinded));
                            UrlRouter.execute(urlBuilder);
                        }
                    } else if(!isTuyaMesh && deviceBean.isBleMeshWifi()){
                        //自定义MeshSDK才需要在这里判断子设备的删除(子设备主要是Mesh设备)
                        L.e(TAG, "publishSubDevAddOrRemove " + devId);
                        mManager.publishSubDevAddOrRemove(devId, "rm", null);
                    }
                }

                @Override
                public void onStatusChanged(String devId, boolean online) {
                    // A fresh bean is read from the proxy here, shadowing the field, so the online
                    // flags are current.
                    DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
                    if (deviceBean == null) {
                        return;
                    }
                    if(online){
                        L.d(TAG, "notify panel online:"+deviceBean.getIsOnline());
                        // Coming online cancels a pending offline message. For example, if the
                        // device goes offline at 0 s and returns at 1.5 s, the panel only ever
                        // sees online.
                        if(isTuyaMesh && mHandler != null){
                            mHandler.removeMessages(MSG_OFFLINE_WHAT);
                            mManager.notifyDevOnline(true);
                        }else{
                            mManager.notifyDevOnline(ParseMeshUtils.isMeshOnline(deviceBean));
                        }

                        // The status is queried again only when no earlier query has succeeded
                        // since the last offline report.
                        if (!isAlreadyRequestStatus) {
                            requestDeviceInfo();
                        }
                    }else{
                        L.d(TAG, "notify panel online:"+deviceBean.getIsOnline());
                        // Going offline clears the flag, so the next online report triggers a
                        // fresh query.
                        isAlreadyRequestStatus = false;
                        if(isTuyaMesh && mHandler != null){
                            L.d(TAG, "delay 2s to notify offline");
                            // The offline notice is delivered by MyHandler after 2000 ms unless an
                            // online report removes it first.
                            mHandler.sendEmptyMessageDelayed(MSG_OFFLINE_WHAT, 2000);
                        }else{
                            mManager.notifyDevOnline(deviceBean.getIsOnline());
                        }
                    }
                }

            };
        }
        mDevice.registerDevListener(listener);
    }

    private void initUpgrade() {
        mUpgradeManager = new OTAUpgradeManager();
        // The upgrade check is posted to the activity's UI thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUpgradeManager.upgradeMeshDevice(mContext, mDevId);
            }
        });


    }

    /**
     * 更新面板状态
     * 只推送 schema 中存在的 dp
     */
    private void publishDpsToPanel(String dps) {
        // Nothing is published when the schema map is null. The output is a HashMap, so key order
        // may differ from the report. For example, {"1":true,"99":5} with schema keys {"1"}
        // publishes {"1":true}.
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        if (schemaMap != null) {
            LinkedHashMap<String, Object> dpsMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            Map dpsMapTemp = new HashMap();
            for (Map.Entry<String, Object> o : dpsMap.entrySet()) {
                if (schemaMap.containsKey(o.getKey())) {
                    dpsMapTemp.put(o.getKey(), o.getValue());
                }
            }

            JSONObject dpsJson = new JSONObject(dpsMapTemp);
            mManager.publishDps(dpsJson.toJSONString());
        }
    }


    @Override
    public void send(String command, final IResultCallback callback) {
        L.d(TAG, "rn sendCommand:" + command + "  nodeId" + deviceBean.getNodeId());
        if (deviceBean.isVirtual()) {
            L.d(TAG, "control vdevo");
            mDevice.publishDps(command, callback);
        } else if(isTuyaMesh){ //涂鸦MeshSDK
            publishDpsForTuyaMesh(command, callback);
        }else{
            publishDpsForMiveRen(command, callback);
        }
    }

    //自定义的Mesh设备指令下发
    private void publishDpsForMiveRen(String command, final IResultCallback callback) {
        // Parsing into a LinkedHashMap keeps the command's key order, so the first work_mode dp in
        // the command is the one checked.
        LinkedHashMap<String, Object> dpsMap = JSON.parseObject(command, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        //模式的数据使用本地审查
        for (Map.Entry<String, Object> entry : dpsMap.entrySet()) {
            String code = entry.getKey();
            SchemaBean schemaBean = schemaMap.get(code);
            // Only the dp whose schema code is "work_mode" is examined; other entries pass through
            // unchanged.
            if (!TextUtils.equals("work_mode", schemaBean.getCode())) {
                continue;
            }
            DeviceBean deviceBeanTemp = InnerDeviceCoreProxy.getDeviceBean(mDevId);
            // If the requested mode equals the cached value, it is echoed to the panel and removed
            // from the command. For example, {"2":"a","1":true} with dp 2 cached as "a" echoes
            // {"2":"a"} and sends only {"1":true}.
            if (deviceBeanTemp != null && TextUtils.equals((String) entry.getValue(), (String) deviceBeanTemp.getDps().get(code))) {
                //本地模式已经打开，不需要重复下发
                LinkedHashMap<String, Object> dpsMapTemp = new LinkedHashMap<>();
                dpsMapTemp.put(code, entry.getValue());
                mManager.publishDps(new JSONObject(dpsMapTemp).toJSONString());
                dpsMap.remove(code);
            }
            // The loop stops after the first work_mode entry, whether or not it was removed.
            break;
        }

        // When every dp was removed, the caller is told of success and nothing is sent.
        if(dpsMap.size() == 0){
            L.d(TAG, "no effective data send");
            //这是一条无效的数据，不会在mesh网络中传输
            callback.onSuccess();
            return;
        }

        // WriteMapNullValue keeps dps whose value is null in the JSON that is sent.
        command = JSON.toJSONString(dpsMap,SerializerFeature.WriteMapNullValue);
        mDevice.publishDps(command, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "rn send onError :" + code + "  " + error);
                callback.onError(code, error);
                // After the caller's error callback, code "13002" also marks the panel offline.
                if (code.equals("13002")) {
                    //告知面板设备离线
                    mManager.notifyDevOnline(false);
                }
            }

            @Override
            public void onSuccess() {
                L.e(TAG, "rn send onSuccess ");
                callback.onSuccess();
            }
        });
    }

    /**
     * 涂鸦Mesh设备指令下发，成功后更新缓存
     */
    private void publishDpsForTuyaMesh(final String command, final IResultCallback callback){
        // When mDevice is null nothing is sent and the callback is not invoked.
        if(mDevice != null){
            mDevice.publishDps(command, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.e(TAG, "rn send onError :" + code + "  " + error);
                    callback.onError(code, error);
                    if (code.equals("13002")) {
                        mManager.notifyDevOnline(false);
                    }
                }

                @Override
                public void onSuccess() {
                    L.e(TAG, "rn send onSuccess ");
                    callback.onSuccess();
                    // The cache is updated only after the device accepts the command.
                    updateCache(command);
                }
            });
        }
    }

    /**
     * 指令中含有开关、49 或 42~47 的 dp 时，不推送面板也不更新缓存
     */
    private void updateCache(String command) {
        // Every dp key must be a numeric string, because it is parsed with Integer.parseInt.
        LinkedHashMap<String, Object> dpsMapTemp = JSON.parseObject(command, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map<String, Object> dps = InnerDeviceCoreProxy.getDeviceRespBean(mDevId).getDps();
        for (Map.Entry<String, Object> o : dpsMapTemp.entrySet()) {
            String dp = o.getKey();
            if (TextUtils.equals(dp, BLE_SWITCH) || TextUtils.equals(dp, BLE_ELE_GET_TIMER)
                    || (Integer.parseInt(dp) >= Integer.parseInt(BLE_ELE_SUB_SWITCH_1) && Integer.parseInt(dp) <= Integer.parseInt(BLE_ELE_SUB_SWITCH_6))) {
                return;
            }
        }
        JSONObject dpsJson = new JSONObject(dpsMapTemp);
        mManager.publishDps(dpsJson.toJSONString());
        if (dps != null) {
            // The cached dps map is changed in place, so later reads from the proxy see the new
            // values.
            dps.putAll(dpsMapTemp);
        }
    }

    /**
     * 请求设备 子设备数据
     */
    private void requestDeviceInfo() {
        // When no mesh control exists, no query is made and isAlreadyRequestStatus keeps its
        // value.
        IMeshCommonControl iMeshControl = InnerDeviceCoreProxy.getMeshControl(mDevId);
        if (iMeshControl != null) {
            iMeshControl.querySubDevStatusByLocal(deviceBean.getCategory(), deviceBean.getNodeId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    isAlreadyRequestStatus = false;
                }

                @Override
                public void onSuccess() {
                    isAlreadyRequestStatus = true;
                }
            });
        }

    }

    @Override
    public void gotoBleAlarmActivity(String meshId, String devId, int relationId, int uiStyle) {

    }

    @Override
    public boolean isTasteDeviceMoreClick() {
        return false;
    }


    @Override
    public WritableMap getDevInfo() {
        // A fresh bean is read from the proxy; null is returned if the device is no longer known.
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (deviceBean == null) {
            return null;
        }
        return getDevInfo(deviceBean);
    }

    /**
     * A static nested class with a weak reference, so it keeps no implicit reference to the
     * presenter.
     */
    private static class MyHandler extends Handler{

        private final WeakReference<RNPanelEventManager> mManager;

        public MyHandler(WeakReference<RNPanelEventManager> mManager) {
            this.mManager = mManager;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_OFFLINE_WHAT:
                    // If the manager has been collected, the offline notice is dropped.
                    if(mManager.get() != null){
                        mManager.get().notifyDevOnline(false);
                    }
            }
        }
    }
}
