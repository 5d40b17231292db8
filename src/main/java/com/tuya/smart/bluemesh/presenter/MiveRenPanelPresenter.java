/*
 * Drives a React Native device panel for one mesh node, identified by a device id. The constructor
 * resolves the cached DeviceBean and mesh id, builds a mesh device handle and a plain device
 * handle, and registers listeners on them. Those listeners forward dp reports, online changes,
 * removals and info changes to the panel through mManager. Panel commands arrive through send and
 * getDp, which publish dps to the node over the mesh, while virtual devices go through the plain
 * handle. For the isMiveRenWifi variant a gateway listener also relays sub-device events, and
 * onDestroy unregisters listeners and releases the handles.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.panel.alarm.activity.AlarmActivity;
import com.tuya.smart.panel.base.utils.DeviceRNWrapUtils;
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.panel.newota.activity.OTAUpdateActivity;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class MiveRenPanelPresenter extends RNPanelPresenter {

    private static final String TAG = "MiveRenPanelPresenter";

    /**
     * Looked up once in the constructor and never refreshed. The listeners, send and getDp read
     * node id, category, schema and flags from it, while code that needs the current online state
     * or dps looks the bean up again.
     */
    private final DeviceBean devBean;
    private final String mDevId;
    /**
     * Falls back to an empty string when the bean is missing or has no mesh id, so the mesh handle
     * and the TextUtils comparisons never receive null.
     */
    private String mMeshId;

    //设备实例, 用于虚拟设备控制和设备属性读写.
    private final ITuyaDevice iTuyaDevice;
    //控制蓝牙 MESH 设备的动作, 以及读取和设置相关的信息.
    private final ITuyaBlueMeshDevice mTuyaBlueMeshDevice;
    //网关实例, 用于监听子设备变化
    private ITuyaGateway mGateWayDevice;
    /**
     * Set only by onEvent(SelfRemove) and never cleared; while true, onRemoved shows no unbind
     * dialog for this device.
     */
    private boolean isSelfRemove;
    //whether the local status query for this node has succeeded
    private boolean isAlreadyRequestStatus = false;

    /**
     * Order matters here. super(activity) runs first because mManager comes from the superclass,
     * and the mesh handle must exist before its listener is registered. After registration the
     * panel gets the cached online flag and a local status query goes out. Any Throwable from
     * initUpgrade is swallowed so construction still completes.
     */
    public MiveRenPanelPresenter(Activity activity, String devId) {
        super(activity);
        mDevId = devId;
        devBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (devBean != null) {
            mMeshId = devBean.getMeshId();
        }
        if (mMeshId == null) {
            mMeshId = "";
        }
        mTuyaBlueMeshDevice = TuyaHomeSdk.newMiveRenDeviceInstance(mMeshId);
        iTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        iTuyaDevice.registerDevListener(new IDevListener() {

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // Only virtual devices publish from this listener; for other devices, dp reports
                // reach the panel through the mesh listener's node-id match below.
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
            public void onNetworkStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
        L.d(TAG, "devId:" + mDevId + "  mMeshId:" + mMeshId);
        (mTuyaBlueMeshDevice).registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String nodeId, String dpStr, boolean isOnline) {
                L.d(TAG, "nodeId:" + nodeId + " now nodeId:" + devBean.getNodeId() + "  dps:" + dpStr);

                // The mesh listener hears every node of the mesh, so reports are filtered by this
                // device's node id. Online and offline reports are forwarded the same way, and
                // publishDpsToPanel drops dps that are not in the schema.
                if (devBean.getNodeId().equals(nodeId)) {
                    if (isOnline) {
                        //收到设备推送
                        publishDpsToPanel(dpStr);
                    } else {
                        publishDpsToPanel(dpStr);
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {
                L.e(TAG, "onRemoved currentId:" + mDevId + "  removeId" + devId);
                // If this device itself was removed, the unbind dialog is routed through "home"
                // unless the removal came from this app or the activity is finishing. If another
                // device was removed, it is reported to the panel as a sub-device "rm" only when
                // isBleMeshWifi() holds.
                if (devId.equals(mDevId)) {
                    if (!isSelfRemove) {
                        // 如果是当前设备被移除，提醒被移除
                        if (!activity.isFinishing()) {
                            UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
                            urlBuilder.putString("event_type", "show_dialog");
                            urlBuilder.putString("dialog_id", "devRemove");
                            urlBuilder.putString("dialog_txt", mContext.getString(R.string.device_has_unbinded));
                            UrlRouter.execute(urlBuilder);
                        }
                    }
                } else if (devBean.isBleMeshWifi()) {
                    L.e(TAG, "publishSubDevAddOrRemove " + devId);
                    mManager.publishSubDevAddOrRemove(devId, "rm", null);
                }
            }

            @Override
            public void onStatusChanged(List<String> onlineList, List<String> offlineList, String meshId) {
                // The bean is re-read instead of using devBean so the online value sent reflects
                // the current cache; if the device is no longer cached, the report is ignored.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
                if (deviceBean == null) {
                    return;
                }

                if (onlineList != null) {
                    for (String nodeId : onlineList) {
                        if (TextUtils.equals(deviceBean.getNodeId(), nodeId)) {
                            L.d(TAG, "notify panel online:" + deviceBean.getIsOnline());
                            // For an online report the panel gets ParseMeshUtils.isMeshOnline
                            // rather than the raw flag. A status query is sent only if none has
                            // succeeded since the last offline report, so repeated online reports
                            // do not query again.
                            mManager.notifyDevOnline(ParseMeshUtils.isMeshOnline(deviceBean));
                            if (!isAlreadyRequestStatus) {
                                //status not queried yet, query it now
                                requestDeviceInfo();
                            }
                        }
                    }
                }

                if (offlineList != null) {
                    for (String nodeId : offlineList) {
                        if (TextUtils.equals(deviceBean.getNodeId(), nodeId)) {
                            L.d(TAG, "notify panel online:" + deviceBean.getIsOnline());
                            // Clearing the flag makes the next online report for this node send a
                            // fresh status query.
                            isAlreadyRequestStatus = false;
                            mManager.notifyDevOnline(deviceBean.getIsOnline());
                        }
                    }
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                if (mDevId.equals(devId)) {
                    mManager.deviceChanged();
                }
            }

            @Override
            public void onNetworkStatusChanged(String meshId, boolean isOnline) {
                // Network changes for other meshes are ignored; because mMeshId is never null, a
                // null reported mesh id never matches.
                if (TextUtils.equals(meshId, mMeshId)) {
                    mManager.networkChanged(isOnline);
                }

            }

            @Override
            public void onRawDataUpdate(byte[] raw) {

            }
        });

        L.e(TAG, "requestDeviceInfo  " + devBean.getIsOnline());
        // The panel first gets the cached online state, then a local status query is sent; that
        // query's callback only records the outcome in isAlreadyRequestStatus.
        mManager.notifyDevOnline(devBean.getIsOnline());
        requestDeviceInfo();

        try {
            initUpgrade();
        } catch (Throwable t) {

        }
        // Sub-device relaying is set up only for the isMiveRenWifi variant; otherwise
        // mGateWayDevice stays null and onDestroy skips it.
        if (devBean.isMiveRenWifi()) {
            initGateWay();
        }
    }

    /**
     * The current home id is captured once, at registration. Sub-device info and status updates
     * are forwarded only when the sub-device's owner id equals that id as a string, while adds and
     * removals are forwarded for any sub-device.
     */
    private void initGateWay() {
        mGateWayDevice = TuyaHomeSdk.newGatewayInstance(mDevId);
        long homeId = ((AbsFamilyService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsFamilyService.class.getName())).getCurrentHomeId();
        ISubDevListener subDevListener = new ISubDevListener() {
            @Override
            public void onSubDevDpUpdate(String cid, String dpStr) {
                L.d(TAG, "onSubDevDpUpdate() called with: cid = [" + cid + "], dpStr = [" + dpStr + "]");
                // cid is treated as a node id and resolved under this gateway, and unknown ids are
                // dropped. When the gateway's bean reports is433Wifi(), the dps go through
                // publishWifiSubDevDpDataChange; otherwise they go through publishSubDevDps.
                DeviceBean subDevice = TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(mDevId, cid);
                if (subDevice != null) {
                    String subId = subDevice.getDevId();
                    if (TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId).is433Wifi()) {
                        mManager.publishWifiSubDevDpDataChange(subId, dpStr);
                    } else {
                        mManager.publishSubDevDps(subId, dpStr);
                    }
                }
            }

            @Override
            public void onSubDevInfoUpdate(String subDevId) {
                L.d(TAG, "onSubDevInfoUpdate() called with: devId = [" + subDevId + "]");
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(subDevId);
                if (String.valueOf(homeId).equals(deviceBean.getOwnerId())) {
                    mManager.publishSubInfoUpdate(subDevId, getDevInfo(deviceBean));
                }
            }

            @Override
            public void onSubDevRemoved(String subDevId) {
                L.d(TAG, "onSubDevRemoved() called with: devId = [" + subDevId + "]");
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(subDevId);
                // The action strings "rm" and "add" tell the panel which way the sub-device list
                // changed; the mesh listener's onRemoved uses the same "rm" string.
                mManager.publishSubDevAddOrRemove(subDevId, "rm", getDevInfo(deviceBean));
            }

            @Override
            public void onSubDevAdded(String subDevId) {
                L.d(TAG, "onSubDevAdded() called with: devId = [" + subDevId + "]");
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(subDevId);
                mManager.publishSubDevAddOrRemove(subDevId, "add", getDevInfo(deviceBean));
            }

            @Override
            public void onSubDevStatusChanged(List<String> onlineList, List<String> offlineList) {
                L.d(TAG, "onSubDevStatusChanged() called with: onlineList = [" + onlineList + "], offlineList = [" + offlineList + "]");
                // Online and offline lists are handled identically: each known sub-device of the
                // current home has its full info republished, so the panel receives refreshed info
                // rather than a separate online flag.
                for (String nodeId : onlineList) {
                    DeviceBean subDevice = TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(mDevId, nodeId);
                    if (subDevice != null) {
                        if (String.valueOf(homeId).equals(subDevice.getOwnerId())) {
                            mManager.publishSubInfoUpdate(subDevice.getDevId(), getDevInfo(subDevice));
                        }
                    }
                }
                for (String nodeId : offlineList) {
                    DeviceBean subDevice = TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(mDevId, nodeId);
                    if (subDevice != null) {
                        if (String.valueOf(homeId).equals(subDevice.getOwnerId())) {
                            mManager.publishSubInfoUpdate(subDevice.getDevId(), getDevInfo(subDevice));
                        }
                    }
                }
            }
        };
        if (mGateWayDevice != null) {
            mGateWayDevice.registerSubDevListener(subDevListener);
        }
    }

    /**
     * The check is posted to the UI thread because its results open dialogs or activities.
     * deviceBean is captured when the runnable runs, so its online flag and variant are as of that
     * moment. UPDATING opens the OTA screen directly only for isMiveRenWifi. READY shows the
     * upgrade dialog only when the device is online; confirming it opens the OTA screen or the
     * update_firmware route with devId, meshId and isNight=false. Errors from both checks are
     * ignored.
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
                    public void onSuccess(List<UpgradeInfoBean> list, OTABaseCheckManager.CheckStatusEnum status) {
                        if (status == OTABaseCheckManager.CheckStatusEnum.UPDATING) {
                            if (deviceBean.isMiveRenWifi()) {
                                OTAUpdateActivity.gotoOTAActivity(mContext, mDevId, false);
                            }
                        } else if (status == OTABaseCheckManager.CheckStatusEnum.READY) {
                            if (deviceBean.getIsOnline()) {
                                OTABaseCheckManager.showUpgradeInfoDialog(mContext, mDevId, list, new OTABaseCheckManager.ICheckResult() {
                                    @Override
                                    public void onSuccess(List<UpgradeInfoBean> list, OTABaseCheckManager.CheckStatusEnum status) {
                                        if (deviceBean.isMiveRenWifi()) {
                                            OTAUpdateActivity.gotoOTAActivity(mContext, mDevId, false);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("devId", mDevId);
                                            bundle.putString("meshId", mMeshId);
                                            bundle.putBoolean("isNight", false);
                                            UrlBuilder urlBuilder = new UrlBuilder(mContext, "update_firmware");
                                            urlBuilder.putExtras(bundle);
                                            UrlRouter.execute(urlBuilder);
                                        }
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMessage) {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });
            }
        });

    }

    /**
     * Keeps only dp ids present in the cached schema before publishing. For example,
     * {"1":true,"99":5} with only "1" in the schema publishes {"1":true}. Nothing is published
     * when the schema map is null, and the HashMap does not keep the report's key order.
     */
    private void publishDpsToPanel(String dpStr) {
        Map<String, SchemaBean> dpsSchemaMap = devBean.getSchemaMap();
        if (dpsSchemaMap != null) {
            LinkedHashMap<String, Object> oldDps = JSON.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            Map<String, Object> nowDps = new HashMap<>();
            for (Map.Entry<String, Object> entry : oldDps.entrySet()) {
                if (dpsSchemaMap.containsKey(entry.getKey())) {
                    nowDps.put(entry.getKey(), entry.getValue());
                }
            }
            String json = new JSONObject(nowDps).toJSONString();
            mManager.publishDps(json);
        }
    }

    /**
     * Asks the node for its status over the local mesh by category and node id. The outcome only
     * sets or clears isAlreadyRequestStatus, which the online handler checks before querying
     * again.
     */
    private void requestDeviceInfo() {
        mTuyaBlueMeshDevice.querySubDevStatusByLocal(devBean.getCategory(), devBean.getNodeId(), new IResultCallback() {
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

    private void updateCache(String dpStr) {
        LinkedHashMap<String, Object> oldDps = JSON.parseObject(dpStr, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        JSONObject nowDps = new JSONObject(oldDps);
        String json = nowDps.toJSONString();
        mManager.publishDps(json);

    }

    @Override
    public void gotoAlarmActivity(String bizId) {

    }

    @Override
    public void gotoDpAlarmActivity(String dpId, String alarmCode, int mode, int codeStatus) {
        // The same mDevId fills both the gateway and device extras, and mMeshId is added alongside
        // the dp, task name, repeat mode and codeStatus values.
        Intent intent = new Intent(mContext, AlarmActivity.class);
        intent.putExtra("extra_gwid", mDevId);
        intent.putExtra("extra_devid", mDevId);
        intent.putExtra("extra_dp", dpId);
        intent.putExtra("extra_task_name", alarmCode);
        intent.putExtra("extra_repeat_mode", mode);
        intent.putExtra("extra_title_background_color", codeStatus);
        intent.putExtra("extra_mesh_id", mMeshId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    /**
     * Reads the cache on every call so the panel sees current data, and returns null instead of
     * wrapping a missing bean.
     */
    @Override
    public Object getDevInfo() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean == null) {
            return null;
        }
        return getDevInfo(deviceBean);
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {
        return DeviceRNWrapUtils.wrapRNDeviceBean(deviceBean, false, true);
    }

    /**
     * Delegates an active query for the listed dp ids to the plain device handle; results arrive
     * through the given callback.
     */
    @Override
    public void getDpsInfo(List<Integer> dpsIds, IResultCallback callback) {

        if (iTuyaDevice != null) {
            iTuyaDevice.getInitiativeQueryDpsInfoWithDpsArray(dpsIds, callback);
        }
    }

    @Override
    public void sendByInternet(String dps, IResultCallback callback) {

    }

    /**
     * Reads one dp by publishing it with a null value. WriteMapNullValue keeps the null in the
     * JSON, so dp "20" becomes {"20":null}. On error code "13002" the panel is also told the
     * device is offline, after the caller's callback has run.
     */
    @Override
    public void getDp(String dpId, final IResultCallback callback) {
        L.d(TAG, "rn sendCommand:");
        LinkedHashMap<String, Object> dpIdStringHashMap = new LinkedHashMap<>();
        dpIdStringHashMap.put(dpId, null);
        (mTuyaBlueMeshDevice).publishDps(devBean.getNodeId(), devBean.getCategory(), com.alibaba.fastjson.JSON.toJSONString(dpIdStringHashMap, SerializerFeature.WriteMapNullValue), new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                L.e(TAG, "rn send onError :" + s + "  " + s1);
                callback.onError(s, s1);
                if (s.equals("13002")) {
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

    @Override
    public void sendByIntranet(String dps, IResultCallback callback) {

    }

    @Override
    public void saveDeviceProperty(String code, String value, IResultCallback callback) {
        iTuyaDevice.saveDeviceProperty(code, value, callback);
    }

    @Override
    public void getDeviceProperty(final IPropertyCallback<Map> iPropertyCallback) {
        iTuyaDevice.getDeviceProperty(iPropertyCallback);
    }

    /**
     * Virtual devices get the raw control string through the plain handle. For real nodes the
     * command is parsed, a work_mode value equal to the cached one is echoed back to the panel and
     * removed, and the rest goes out over the mesh. Example: cached dp "2" (work_mode) is "white"
     * and controlData is {"2":"white"}. The panel gets {"2":"white"}, the map becomes empty, and
     * callback.onSuccess runs with no mesh traffic.
     */
    @Override
    public void send(String controlData, final IResultCallback callback) {
        L.d(TAG, "rn sendCommand:" + controlData + "  nodeId" + devBean.getNodeId());
        if (devBean.isVirtual()) {
            L.d(TAG, "control vdevo");
            iTuyaDevice.publishDps(controlData, callback);
        } else {
            //work_mode 已是当前值时不再下发，只回推给面板.
            LinkedHashMap<String, Object> oldDps = JSON.parseObject(controlData, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            Map<String, SchemaBean> dpsSchemaMap = devBean.getSchemaMap();

            // Only the first dp whose schema code is work_mode is checked; the break ends the scan
            // after it, so the other entries are always sent as they are. A dp id missing from the
            // schema map is skipped here and sent as it is.
            for (Map.Entry<String, Object> entry : oldDps.entrySet()) {
                String dpId = entry.getKey();
                SchemaBean schemaBean = dpsSchemaMap.get(dpId);
                if (schemaBean == null || !TextUtils.equals("work_mode", schemaBean.getCode())) {
                    continue;
                }

                // The bean is re-read so the comparison uses the latest reported dps rather than
                // the constructor snapshot.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
                if (deviceBean != null) {
                    String dpStr = (String) deviceBean.getDps().get(dpId);
                    if (TextUtils.equals((String) entry.getValue(), dpStr)) {
                        LinkedHashMap<String, Object> dps = new LinkedHashMap<>();
                        dps.put(dpId, entry.getValue());
                        String json = new JSONObject(dps).toJSONString();
                        mManager.publishDps(json);
                        oldDps.remove(dpId);
                    }
                }
                break;
            }

            // An emptied map still reports success, so the caller cannot tell a skipped send from
            // a delivered one.
            if (oldDps.size() == 0) {
                L.d(TAG, "no effective data send");
                callback.onSuccess();
                return;
            }

            // WriteMapNullValue keeps entries whose value is null, so a null entry is sent the
            // same way getDp sends its query instead of being dropped.
            String controlDataNew = com.alibaba.fastjson.JSON.toJSONString(oldDps, SerializerFeature.WriteMapNullValue);
            mTuyaBlueMeshDevice.publishDps(devBean.getNodeId(), devBean.getCategory(), (controlDataNew), new IResultCallback() {
                @Override
                public void onError(String s, String s1) {
                    L.e(TAG, "rn send onError :" + s + "  " + s1);
                    callback.onError(s, s1);
                    // As in getDp, "13002" additionally marks the panel offline after the caller's
                    // callback.
                    if (s.equals("13002")) {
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


    }

    /**
     * Shared devices return 4 regardless of group support; otherwise the result is 6 when the
     * device supports groups and 8 when it does not. gotoMoreActivity passes this value on.
     */
    @Override
    public int getMenuType() {
        L.d(TAG, "rn getMenuType");
        if (isShare()) {
            return 4;
        }
        if (devBean.isSupportGroup()) {
            return 6;
        } else {
            return 8;
        }
    }

    @Override
    public void gotoMoreActivity() {
        PanelUtil.gotoMoreActivity(mContext, false, getMenuType(), mDevId, getTitle(), -1L);

    }

    @Override
    public String getTitle() {
        // Read fresh so a rename shows up; an uncached device yields an empty title rather than
        // null.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            return deviceBean.getName();
        }
        return "";
    }

    /**
     * Superclass teardown runs first. The mesh listener is then unregistered before the mesh
     * handle is destroyed, and the gateway listener exists only for the isMiveRenWifi variant.
     * Pending toasts are cancelled so none outlive the panel.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.unRegisterMeshDevListener();
        }
        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.onDestroy();
        }
        if (mGateWayDevice != null) {
            mGateWayDevice.unRegisterSubDevListener();
        }
        if (iTuyaDevice != null) {
            iTuyaDevice.onDestroy();
        }
        ToastUtil.cancel();
    }

    /**
     * Only sets isSelfRemove; once set, a later removal of this device during this presenter's
     * life shows no dialog.
     */
    public void onEvent(SelfRemove event) {
        isSelfRemove = true;
    }
}
