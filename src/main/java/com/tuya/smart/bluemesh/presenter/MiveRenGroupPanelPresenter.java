/*
 * Drives a React Native panel for a mesh group, using the group's first device (looked up by
 * mDevId) as its source of mesh id, node id, category and dp schema. The constructor builds the
 * mesh device and device instances, registers a mesh listener that filters dp reports for that
 * node and pushes them to mManager, then calls initGroup and requestDeviceInfo. Panel commands go
 * through send, which multicasts to the group's local id and echoes the data to the panel only
 * after success. Group removal shows a home dialog unless a SelfRemove event has already set
 * isSelfRemove, and onDestroy releases every listener and instance.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.panel.alarm.activity.AlarmActivity;
import com.tuya.smart.panel.base.utils.DeviceRNWrapUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.event.GroupNameEditEvent;
import com.syteno.stencil.event.type.GroupNameEditEventModel;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the panel presenter and as the listener for group name edits and group callbacks,
 * so those events all land in this one object.
 */
@Deprecated
public class MiveRenGroupPanelPresenter extends RNPanelPresenter implements GroupNameEditEvent, IGroupListener {

    private static final String TAG = "MiveRenRNGroup";

    /**
     * Id of the group's first device; its cached bean supplies the mesh id, node id, category and
     * schema used throughout.
     */
    private final String mDevId;
    /**
     * Used to fetch the cached GroupBean and to match removal callbacks against this panel's
     * group.
     */
    private final long groupId;


    private final ITuyaBlueMeshDevice mTuyaBlueMeshDevice;
    private final ITuyaDevice iTuyaDevice;


    /**
     * Both stay null when the group bean is missing at construction; checkGroupInit guards send
     * against that case.
     */
    private ITuyaBlueMeshGroup mGroup;
    private GroupBean groupBean;

    private final DeviceBean firstDevBean;
    /**
     * Replaced with an empty string when the bean or its mesh id is missing, so the mesh instance
     * is never created with null.
     */
    private String mMeshId;
    /**
     * Set by a SelfRemove event so that onGroupRemoved skips the removal dialog.
     */
    private boolean isSelfRemove;

    public MiveRenGroupPanelPresenter(Activity activity, String mDevId, long groupId) {
        super(activity);
        this.mDevId = mDevId;
        this.groupId = groupId;

        // May be null when the device is not in the cache; requestDeviceInfo checks for this, but
        // the listener below reads the bean directly.
        firstDevBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (firstDevBean != null) {
            mMeshId = firstDevBean.getMeshId();
        }
        if (mMeshId == null) {
            mMeshId = "";
        }

        mTuyaBlueMeshDevice = TuyaHomeSdk.newMiveRenDeviceInstance(mMeshId);
        iTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        L.d(TAG, "BlueMeshGroupPanelPresenter  groupId:" + groupId);
        mTuyaBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDevInfoUpdate(String n) {
                // Only info changes for the first device make the panel re-read its device data.
                if (TextUtils.equals(mDevId, n)) {
                    mManager.deviceChanged();
                }
            }

            @Override
            public void onDpUpdate(String nodeId, String dps, boolean reportByCloud) {
                L.d(TAG, "nodeId:" + nodeId + "  dps:" + dps);
                // Reports from other nodes in the mesh are dropped. Cloud reports always reach the
                // panel, while local ones are forwarded only while the bean says the device is not
                // locally online.
                if (nodeId.equals(firstDevBean.getNodeId()) ) {
                    if (reportByCloud) {
                        publishDpsToPanel(dps);
                    } else {
                        // Local reports are only forwarded while the device is not locally online
                        if (!firstDevBean.getIsLocalOnline()) {
                            publishDpsToPanel(dps);
                        }
                    }
                }
            }

            @Override
            public void onNetworkStatusChanged(String n, boolean status) {
                // Network status is matched by mesh id, not device id, because the whole mesh goes
                // up or down together.
                if (TextUtils.equals(mMeshId, n)) {
                    mManager.networkChanged(status);
                }
            }

            @Override
            public void onStatusChanged(List<String> online, List<String> offline, String n) {
            }

            @Override
            public void onRawDataUpdate(byte[] n) {

            }

            @Override
            public void onRemoved(String n) {

            }
        });
        // The group is set up after the listener is registered, and the status query runs last, so
        // replies to that query find the listener already in place.
        initGroup();
        requestDeviceInfo();
    }

    private void initGroup() {
        groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean == null) {
            return;
        }
        // The group instance and its listener registration are only created when a cached bean
        // exists.
        mGroup = TuyaHomeSdk.newMiveRenGroupInstance(groupId);
        mGroup.registerGroupListener(this);
    }

    private void publishDpsToPanel(String dps) {
        // With no schema, nothing is published at all.
        Map<String, SchemaBean> schemaBeanMap = firstDevBean.getSchemaMap();
        if (schemaBeanMap != null) {
            // Example: dps {"1":true,"99":5} with schema keys {"1"} leaves realDps as {"1":true},
            // and only that is sent to the panel.
            LinkedHashMap<String, Object> map = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            Map realDps = new HashMap();
            // Keep only the dps known to the device schema
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (schemaBeanMap.containsKey(entry.getKey())) {
                    realDps.put(entry.getKey(), entry.getValue());
                }
            }
            JSON jsonObject = new JSONObject(realDps);
            mManager.publishDps(jsonObject.toJSONString());
        }
    }

    private void requestDeviceInfo() {
        if (firstDevBean == null) {
            return;
        }
        // Passes no callback, so this method does not handle the query's result.
        mTuyaBlueMeshDevice.querySubDevStatusByLocal(firstDevBean.getCategory(), firstDevBean.getNodeId(), null);
    }

    //dps: {"111" : true}
    private void updateCache(String dps) {
        // Unlike publishDpsToPanel, the whole parsed map is published without schema filtering,
        // then merged into the cached dps map when that map exists.
        DeviceRespBean deviceRespBean = TuyaHomeSdk.getDataInstance().getDevRespBean(mDevId);
        LinkedHashMap<String, Object> map = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map dpss = deviceRespBean.getDps();
        JSON jsonObject = new JSONObject(map);
        mManager.publishDps(jsonObject.toJSONString());
        if (dpss != null) {
            dpss.putAll(map);
        }
    }

    public boolean checkGroupInit() {
        // Tells the panel the group is offline, so the panel sees why commands do nothing.
        if (mGroup == null) {
            mManager.notifyDevOnline(false);
            return false;
        }
        return true;
    }

    @Override
    public Object getDevInfo() {
        // The bean is read again on each call, so the panel gets current data after a
        // deviceChanged.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean == null) {
            return null;
        }
        return getDevInfo(deviceBean);
    }

    @Override
    public void getDeviceProperty(IPropertyCallback<Map> callback) {
        iTuyaDevice.getDeviceProperty(callback);
    }

    @Override
    public void getDp(String dpId, IResultCallback callback) {
        L.e(TAG, "rn getDp:" + dpId);
    }

    @Override
    public int getMenuType() {
        L.e(TAG, "rn getMenuType");
        // Shared devices and owned devices get different menu types for the more page.
        if (isShare()) {
            return 5;
        } else {
            return 7;
        }
    }

    @Override
    public String getTitle() {
        // Read from the cache on each call, so a rename shows after onEvent triggers
        // deviceChanged.
        GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (bean != null) {
            return bean.getName();
        }
        return "";
    }

    @Override
    public void gotoAlarmActivity(String dpId) {
    }

    @Override
    public void gotoDpAlarmActivity(String dpId, String dpName, int mode, int dpType) {
        Intent intent = new Intent(mContext, AlarmActivity.class);
        // The device id is passed as both gateway id and device id, and the group and mesh ids go
        // along so the alarm screen can address the group.
        intent.putExtra("extra_gwid", mDevId);
        intent.putExtra("extra_devid", mDevId);
        intent.putExtra("extra_dp", dpId);
        intent.putExtra("extra_task_name", dpName);
        intent.putExtra("extra_repeat_mode", mode);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_title_background_color", dpType);
        intent.putExtra("extra_mesh_id", mMeshId);
        ActivityUtils.startActivity(mContext, intent, 0, false);

    }

    @Override
    public void gotoMoreActivity() {
        L.e(TAG, "rn gotoMoreActivity");

        // Menu type and title are computed at call time, so they reflect current sharing state and
        // name.
        PanelUtil.gotoMoreActivity(mContext, false, getMenuType(), mDevId, getTitle(), groupId);
    }

    @Override
    public void onDestroy() {
        // Listeners are unregistered before the instances are destroyed, so no callback reaches a
        // destroyed instance.
        super.onDestroy();
        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.unRegisterMeshDevListener();
        }
        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.onDestroy();
        }
        iTuyaDevice.onDestroy();
        if (mGroup != null) {
            mGroup.unRegisterGroupListener();
            mGroup.onDestroy();
        }
    }

    @Override
    public void onEvent(GroupNameEditEventModel event) {
        // A group rename only needs the panel to refresh, which then calls getTitle again.
        mManager.deviceChanged();
    }

    @Override
    public void onDpUpdate(long n, String dps) {

    }

    @Override
    public void onDpCodeUpdate(long n, Map<String, Object> dps) {

    }

    @Override
    public void onGroupInfoUpdate(long n) {
    }

    @Override
    public void onGroupRemoved(long n) {
        L.d(TAG, "onRemoved" + n);
        // The dialog is shown only for this group, only when the removal was not started here, and
        // only while the activity is still alive.
        if (groupId == n) {
            if (!isSelfRemove) {
                if (!mContext.isFinishing()) {
                    UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
                    urlBuilder.putString("event_type", "show_dialog");
                    urlBuilder.putString("dialog_id", "devRemove");
                    urlBuilder.putString("dialog_txt", mContext.getString(com.tuya.smart.bluemesh.R.string.group_has_unbinded));
                    UrlRouter.execute(urlBuilder);
                }
            }
        }
    }


    @Override
    public void saveDeviceProperty(String dpCode, String value, IResultCallback callback) {
        iTuyaDevice.saveDeviceProperty(dpCode, value, callback);

    }

    @Override
    public void sendByInternet(String data, IResultCallback callback) {

    }

    @Override
    public void send(final String data, final IResultCallback callback) {
        L.e(TAG, "rn send:" + data);
        if (!checkGroupInit()) {
            return;
        }
        // The group's local id is the multicast target, and the first device's category stands in
        // for the whole group.
        mTuyaBlueMeshDevice.multicastDps(groupBean.getLocalId(), firstDevBean.getCategory(), data, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "rn send onError :" + code + "  " + error);
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "rn send onSuccess ");
                // The caller is told first, then the sent data is published so the panel shows the
                // new state without waiting for a device report.
                callback.onSuccess();
                mManager.publishDps(data);
            }
        });
    }

    @Override
    public void sendByIntranet(String data, IResultCallback callback) {
        L.d(TAG, "rn sendByIntranet:" + data);
    }

    /**
     * Must arrive before onGroupRemoved for the dialog to be suppressed; the flag is never reset.
     */
    public void onEvent(SelfRemove event) {
        isSelfRemove = true;
    }

    @Override
    public WritableMap getDevInfo(DeviceBean deviceBean) {
        L.d(TAG, "rn group getDevInfo");
        // The group id is passed along so the wrapped map describes the group panel rather than
        // the single device.
        return DeviceRNWrapUtils.wrapRNMeshDeviceBean(deviceBean, groupId);
    }


}
