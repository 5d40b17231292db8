/*
 * Bridges one mesh node's device panel to a Bluetooth mesh network. The constructor snapshots the
 * device bean, derives the mesh id and category, registers a device listener and a mesh listener,
 * queries the node's status locally and starts a firmware check. Incoming data points are filtered
 * against the device schema before going to the panel manager. Outgoing commands go through the
 * plain device instance for virtual devices and through the mesh device otherwise, and successful
 * mesh sends are echoed back to the panel and merged into the cached data points. Online and
 * offline changes share a delayed offline message and a flag that keeps the status query from
 * repeating.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.panel.alarm.activity.AlarmActivity;
import com.tuya.smart.panel.base.utils.DeviceRNWrapUtils;
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Panel presenter for a single mesh node, identified by the device id passed in, whose listeners
 * stay registered until onDestroy.
 */
@Deprecated
public class BlueMeshPanelPresenter extends RNPanelPresenter {
    private static final String TAG = "BlueMeshRN";
    /**
     * Device id given by the caller; listener callbacks compare incoming ids against it before
     * acting.
     */
    private final String mDevId;
    /**
     * Mesh id from the device bean, or an empty string when the bean or its mesh id is missing, so
     * the mesh device instance is never built from null.
     */
    private String mMeshId;
    /**
     * Holds the device category, not a separate vendor field, and is passed as the vendor argument
     * of the local status query.
     */
    private String mVendorId;
    /**
     * Bean looked up once in the constructor and never refreshed; several listeners read it
     * directly, while others fetch a fresh bean on each call.
     */
    private final DeviceBean devBean;
    private final ITuyaBlueMeshDevice mTuyaBlueMeshDevice;
    /**
     * Set by the SelfRemove event so that a removal started from this app does not raise the
     * device-removed dialog.
     */
    private boolean isSelfRemove;
    private final ITuyaDevice iTuyaDevice;
    /**
     * Message code for the delayed offline notice; an online event for this node removes any
     * pending one.
     */
    private static final int MSG_OFFLINE_WHAT = 241;

    /**
     * Data point id that updateCache treats as excluded, along with BLE_SWITCH and the sub-switch
     * range.
     */
    public static final String BLE_ELE_GET_TIMER = "49";
    public static final String BLE_ELE_SET_TIMER = "48";

    public static final String BLE_SWITCH = "1";
    /**
     * Sub-switch ids 42 to 47 are compared as integers in updateCache, so any key inside that
     * closed range counts as a sub-switch.
     */
    public static final String BLE_ELE_SUB_SWITCH_1 = "42";
    public static final String BLE_ELE_SUB_SWITCH_2 = "43";
    public static final String BLE_ELE_SUB_SWITCH_3 = "44";
    public static final String BLE_ELE_SUB_SWITCH_4 = "45";
    public static final String BLE_ELE_SUB_SWITCH_5 = "46";
    public static final String BLE_ELE_SUB_SWITCH_6 = "47";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so the
     * offline notice is delivered on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_OFFLINE_WHAT) {
                mManager.notifyDevOnline(false);
            }
        }
    };
    /**
     * True once a local status query has succeeded; it is reset on error or when the node goes
     * offline, so the next online event queries again.
     */
    private boolean isAlreadyRequestStatus = false;

    public BlueMeshPanelPresenter(Activity activity, String devId) {
        super(activity);

        mDevId = devId;
        devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (devBean != null) {
            mMeshId = devBean.getMeshId();
            mVendorId = devBean.getCategory();
        }
        if (mMeshId == null) {
            mMeshId = "";
        }

        mTuyaBlueMeshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(mMeshId);

        iTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        iTuyaDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // Only virtual devices are published from this listener; real mesh nodes reach the
                // panel through the mesh listener's onDpUpdate.
                if (devBean.isVirtual()) {
                    publishDpsToPanel(dpStr);
                }
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
        L.d(TAG, "devId:" + mDevId + "  mMeshId:" + mMeshId + " " + mDevId + " mVendorId:" + mVendorId);
        mTuyaBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {

            @Override
            public void onDevInfoUpdate(String devId) {
                if (mDevId.equals(devId)) {
                    mManager.deviceChanged();
                }
            }

            @Override
            public void onDpUpdate(String nodeId, String dpStr, boolean isDpLocalUpdate) {
                L.d(TAG, "nodeId:" + nodeId + " now nodeId:" + devBean.getNodeId() + "  dps:" + dpStr);
                // Only this node's updates go through: local updates are always published, and
                // non-local ones only while the device is not locally online. Both checks use the
                // constructor's bean.
                if (devBean.getNodeId().equals(nodeId)) {
                    if (isDpLocalUpdate) {
                        publishDpsToPanel(dpStr);
                    } else {
                        if (!devBean.getIsLocalOnline()) {
                            publishDpsToPanel(dpStr);
                        }
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {
                L.d(TAG, "onRemoved" + devId);
                // Shows the removal dialog only for this device, only when the removal was not
                // self-initiated, and only while the activity is still running.
                if (devId.equals(mDevId) && !isSelfRemove) {
                    if (!activity.isFinishing()) {
                        UrlBuilder businessbuilder = new UrlBuilder(mContext, "home");
                        businessbuilder.putString("event_type", "show_dialog");
                        businessbuilder.putString("dialog_id", "devRemove");
                        businessbuilder.putString("dialog_txt", mContext.getString(R.string.device_has_unbinded));
                        UrlRouter.execute(businessbuilder);
                    }
                }
            }

            @Override
            public void onStatusChanged(java.util.List<String> onLineNodes, java.util.List<String> offLineNodes, String meshId) {
                // Looks up a fresh bean instead of the field, so a device deleted since
                // construction ends the callback early.
                DeviceBean devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
                if (devBean == null) {
                    return;
                }
                if (onLineNodes != null) {
                    for (String nodeId : onLineNodes) {
                        if (TextUtils.equals(devBean.getNodeId(), nodeId)) {
                            // Cancelling the pending offline message means an offline followed by
                            // an online within two seconds never reaches the panel as offline.
                            mHandler.removeMessages(MSG_OFFLINE_WHAT);
                            mManager.notifyDevOnline(true);
                            if (!isAlreadyRequestStatus)
                                requestDeviceInfo();
                        }
                    }
                }


                if (offLineNodes != null) {
                    for (String nodeId : offLineNodes) {
                        if (TextUtils.equals(devBean.getNodeId(), nodeId)) {
                            L.d(TAG, "delay 2s to notify offline");
                            // Offline is reported after 2000 ms rather than at once, and the
                            // status flag is cleared so the next online event runs the local query
                            // again.
                            mHandler.sendEmptyMessageDelayed(MSG_OFFLINE_WHAT, 2000);
                            isAlreadyRequestStatus = false;
                        }
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String meshId, boolean online) {
                // The mesh listener reports network changes for any mesh, so only those matching
                // this presenter's mesh id are forwarded.
                if (TextUtils.equals(meshId, mMeshId)) {
                    mManager.networkChanged(online);
                }
            }

            @Override
            public void onRawDataUpdate(byte[] rawData) {
            }
        });

        // Runs the status query once at construction; later queries come only from online events
        // while the flag is false.
        requestDeviceInfo();
        try {
            // Any failure while scheduling the firmware check is caught and dropped, so the
            // presenter is still constructed.
            initUpgrade();
        } catch (Throwable e) {
        }


    }


    /**
     * On the UI thread, runs the automatic firmware check. When the result is READY and the
     * freshly looked-up bean shows the device online, it shows the upgrade dialog, and that
     * dialog's success routes to the firmware update page with the device id, mesh id and isNight
     * false. Errors from either step are ignored.
     */
    private void initUpgrade() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
                if (deviceBean == null) {
                    return;
                }
                OTABaseCheckManager.autoCheck(mContext, mDevId, new OTABaseCheckManager.ICheckResult() {
                    @Override
                    public void onSuccess(final List<UpgradeInfoBean> upgradeInfoBeans, OTABaseCheckManager.CheckStatusEnum checkStatusEnum) {
                        if (checkStatusEnum == OTABaseCheckManager.CheckStatusEnum.READY && deviceBean.getIsOnline()) {
                            OTABaseCheckManager.showUpgradeInfoDialog(mContext, mDevId, upgradeInfoBeans, new OTABaseCheckManager.ICheckResult() {
                                @Override
                                public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, OTABaseCheckManager.CheckStatusEnum checkStatusEnum) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("devId", mDevId);
                                    bundle.putString("meshId", mMeshId);
                                    bundle.putBoolean("isNight", false);
                                    UrlBuilder urlBuilder = new UrlBuilder(mContext, "update_firmware");
                                    urlBuilder.putExtras(bundle);
                                    UrlRouter.execute(urlBuilder);
                                }

                                @Override
                                public void onError(String s, String s1) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(String s, String s1) {

                    }
                });
            }
        });
    }


    /**
     * Keeps only data points whose ids are keys of the device schema. For example, with "1" in the
     * schema and "99" absent, {"1":true,"99":5} becomes {"1":true}. Nothing is published when the
     * schema map is null.
     */
    private void publishDpsToPanel(String dpStr) {

        Map<String, SchemaBean> schemaBeanMap = devBean.getSchemaMap();
        if (schemaBeanMap != null) {
            Map<String, Object> schemeMaps = JSON.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>() {
            });

            Map<String, Object> rnMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : schemeMaps.entrySet()) {
                if (schemaBeanMap.containsKey(entry.getKey())) {
                    rnMap.put(entry.getKey(), entry.getValue());
                }
            }

            JSONObject obj = new JSONObject(rnMap);
            mManager.publishDps(obj.toJSONString());
        }
    }

    /**
     * Asks the mesh to report this node's status locally, using the category as the vendor id, and
     * records in isAlreadyRequestStatus whether the request succeeded. Does nothing when the
     * constructor found no bean.
     */
    private void requestDeviceInfo() {
        if (devBean == null) {
            return;
        }
        mTuyaBlueMeshDevice.querySubDevStatusByLocal(mVendorId, devBean.getNodeId(), new IResultCallback() {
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

    /**
     * Echoes a sent command back to the panel and merges it into the cached data points of the
     * device response bean. Each key must parse as an integer, and the whole command is skipped
     * when any key is excluded.
     */
    private void updateCache(String dpStr) {

        Map<String, Object> dps = JSON.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map<String, Object> mainDps = TuyaHomeSdk.getDataInstance().getDevRespBean(mDevId).getDps();
        for (Map.Entry<String, Object> entry : dps.entrySet()) {
            String key = entry.getKey();
            // switch, timer query and sub-switch dps are not published or cached here
            if (TextUtils.equals(key, BLE_SWITCH) ||
                    TextUtils.equals(key, BLE_ELE_GET_TIMER) ||
                    Integer.parseInt(key) >= Integer.parseInt(BLE_ELE_SUB_SWITCH_1) &&
                            Integer.parseInt(key) <= Integer.parseInt(BLE_ELE_SUB_SWITCH_6)) {
                // Returns from the method rather than skipping the key. For example,
                // {"1":true,"101":3} publishes and caches nothing, because key "1" matches first,
                // while {"101":3} is published and merged. Key "45" is excluded by the 42 to 47
                // range, but "48" is not.
                return;
            }
        }
        JSONObject obj = new JSONObject(dps);
        mManager.publishDps(obj.toJSONString());
        // The cache is updated only after publishing, and only when the response bean has a dps
        // map.
        if (mainDps != null) {
            mainDps.putAll(dps);
        }
    }

    @Override
    public String getTitle() {
        final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            return deviceBean.getName();
        }
        return "";
    }

    @Override
    public int getMenuType() {
        L.d(TAG, "rn getMenuType");
        // Shared devices take precedence over group support; the chosen number is passed on
        // unchanged to the more-settings screen.
        if (isShare()) {
            return 4;
        }

        if (devBean.isSupportGroup()) {
            return 6;
        }
        return 8;
    }

    @Override
    public void send(String cmd, final IResultCallback callback) {
        L.d(TAG, "rn sendCommand:" + cmd + "  nodeId" + devBean.getNodeId());


        if (devBean.isVirtual()) {
            L.d(TAG, "control vdevo");
            iTuyaDevice.publishDps(cmd, callback);
        } else {
            // The command's data point keys, together with the device category, decide which
            // vendor id goes with the mesh publish.
            Map<String, Object> dps = JSON.parseObject(cmd, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            mTuyaBlueMeshDevice.publishDps(devBean.getNodeId(), ParseMeshUtils.getVenderIdFromDp(dps.keySet(), devBean.getCategory()), cmd, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    L.e(TAG, "rn send onError :" + code + "  " + error);
                    callback.onError(code, error);
                    // After the failure has already been passed to the caller's callback, this one
                    // error code also marks the device offline in the panel.
                    if (code.equals("13002")) {
                        mManager.notifyDevOnline(false);
                    }
                }

                @Override
                public void onSuccess() {
                    L.e(TAG, "rn send onSuccess ");
                    // The caller hears of success first, and only then is the command echoed and
                    // cached through updateCache.
                    callback.onSuccess();
                    updateCache(cmd);
                }
            });
        }

    }


    @Override
    public void sendByInternet(String dps, final IResultCallback callback) {
    }

    @Override
    public void sendByIntranet(String dps, final IResultCallback callback) {
        L.e(TAG, "rn sendByIntranet:" + dps);
    }

    @Override
    public Object getDevInfo() {
        // Returns null when the device no longer exists in the data instance; otherwise wraps a
        // freshly looked-up bean.
        final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean == null) {
            return null;
        }
        return getDevInfo(deviceBean);
    }

    @Override
    public void getDp(String dpId, IResultCallback callback) {
        L.e(TAG, "rn getDp:" + dpId);
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> callback) {
        iTuyaDevice.getDeviceProperty(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the mesh listener before destroying the mesh device instance, and then
        // destroys the plain device instance.
        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.unRegisterMeshDevListener();
        }

        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.onDestroy();
        }

        if (iTuyaDevice != null) {
            iTuyaDevice.onDestroy();
        }
        // Cancels any toast that is still showing once the panel is torn down.
        ToastUtil.cancel();
    }

    @Override
    public WritableMap getDevInfo(DeviceBean bean) {
        L.d(TAG, "rn bluemesh getDevInfo");
        return DeviceRNWrapUtils.wrapRNDeviceBean(bean, false, true);
    }

    @Override
    public void gotoMoreActivity() {
        // Opens the more-settings screen with the current menu type and the device's current name
        // as the title.
        PanelUtil.gotoMoreActivity(mContext, false, getMenuType(), mDevId, getTitle(), -1);
    }

    @Override
    public void gotoAlarmActivity(String dpStr) {

    }

    @Override
    public void gotoDpAlarmActivity(String dpStr,
                                    String taskName,
                                    int repeatMode,
                                    int titleBackgroundColor) {
        // The device id is sent both as the gateway id and as the device id, together with the
        // mesh id, so the alarm screen can address the node within the mesh.
        Intent intent = new Intent(mContext, AlarmActivity.class);
        intent.putExtra("extra_gwid", mDevId);
        intent.putExtra("extra_devid", mDevId);
        intent.putExtra("extra_dp", dpStr);
        intent.putExtra("extra_task_name", taskName);
        intent.putExtra("extra_repeat_mode", repeatMode);
        intent.putExtra("extra_title_background_color", titleBackgroundColor);
        intent.putExtra("extra_mesh_id", mMeshId);

        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    /**
     * Event handler that marks the coming removal as self-initiated, which suppresses the dialog
     * in onRemoved.
     */
    public void onEvent(SelfRemove event) {
        isSelfRemove = true;
    }

    @Override
    public void saveDeviceProperty(String code, String value, IResultCallback callback) {
        iTuyaDevice.saveDeviceProperty(code, value, callback);
    }
}
