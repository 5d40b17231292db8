/*
 * Presenter behind a React Native panel for a Bluetooth mesh group. One member device, devId,
 * supplies the mesh id, schema, category and live dp values. The constructor creates mesh and
 * device handles and registers a mesh listener that sends that device's dp updates to the panel.
 * It then looks up the group and queries the device's status locally. send multicasts dps to the
 * group's local id; on success it publishes them to the panel and merges them into the cached dps.
 * onGroupRemoved shows a home dialog unless the removal came from a SelfRemove event or the
 * activity is finishing.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Intent;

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
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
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
import java.util.Set;

/**
 * 蓝牙Mesh 群组控制
 */
@Deprecated
public class BlueMeshGroupPanelPresenter extends RNPanelPresenter implements GroupNameEditEvent, IGroupListener {

    /**
     * The representative member device. It is also passed as both the gateway and device id when
     * opening the alarm screen.
     */
    private final String mDevId;
    private final long groupId;
    /**
     * Looked up once at construction and never refreshed; null when the device is not cached, in
     * which case the mesh id becomes "" and no status is queried.
     */
    private final DeviceBean firstDevBean;
    private GroupBean groupBean;
    private final ITuyaBlueMeshDevice mTuyaBlueMeshDevice;
    /**
     * Set by the SelfRemove event so that onGroupRemoved shows no dialog for a removal started
     * from this side.
     */
    private boolean isSelfRemove;
    private String mMeshId;
    private ITuyaBlueMeshGroup mGroup;
    private static final String TAG = "BlueMeshRNGroup huohuo";
    /**
     * Holds the device category, which is used as the vendor id for the local status query.
     */
    private String mVendorId;
    private final ITuyaDevice iTuyaDevice;

    public BlueMeshGroupPanelPresenter(Activity activity, String devId, long groupId) {
        super(activity);
        this.mDevId = devId;
        this.groupId = groupId;
        firstDevBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (firstDevBean != null) {
            mMeshId = firstDevBean.getMeshId();
        }
        // A missing mesh id is replaced by "", so the mesh device handle is always created with a
        // non-null string.
        if (mMeshId == null) {
            mMeshId = "";
        }
        mTuyaBlueMeshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(mMeshId);
        iTuyaDevice = TuyaHomeSdk.newDeviceInstance(mDevId);

        if (firstDevBean != null) {
            mVendorId = firstDevBean.getCategory();
        }
        L.d(TAG, "BlueMeshGroupPanelPresenter  groupId:" + groupId + "  mVendorId:" + mVendorId);
        mTuyaBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String nodeId, String dps, boolean onLocal) {
                L.d(TAG, "nodeId:" + nodeId + "  dps:" + dps);
                // Only the representative node's updates reach the panel. Local updates always
                // pass. Non-local ones pass only while the device is not locally online, so while
                // a local link exists only local values are shown. This line uses firstDevBean,
                // which is null when the device was not cached.
                if (nodeId.equals(firstDevBean.getNodeId())) {
                    if (onLocal) {
                        publishDpsToPanel(dps);
                    } else {
                        if (!firstDevBean.getIsLocalOnline()) {
                            publishDpsToPanel(dps);
                        }

                    }
                }
            }

            @Override
            public void onRemoved(String nodeId) {

            }

            @Override
            public void onStatusChanged(List<String> onlineNodes, List<String> offNodes, String meshId) {

            }

            @Override
            public void onNetworkStatusChanged(String nodeId, boolean status) {

            }

            @Override
            public void onDevInfoUpdate(String nodeId) {

            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }
        });
        initGroup();

        // Status query for the representative node over the mesh, with its category as vendor id
        // and no callback; skipped when the device bean is missing.
        requestDeviceInfo();
    }

    private void initGroup() {
        // When the group is not cached, mGroup stays null. checkGroupInit then reports the device
        // offline, and send returns without sending.
        groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean == null) {
            return;
        }
        mGroup = TuyaHomeSdk.newBlueMeshGroupInstance(groupId);
        mGroup.registerGroupListener(this);
    }

    /**
     * Publishes only keys present in the device schema. Example: dps {"1":true,"99":5} with a
     * schema holding only "1" publishes {"1":true}. With no schema map, nothing is published.
     */
    private void publishDpsToPanel(String dps) {

        Map<String, SchemaBean> schemaBeanMap = firstDevBean.getSchemaMap();
        if (schemaBeanMap != null) {
            LinkedHashMap dpMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            Map newDpMap = new HashMap();
            Set<Map.Entry<String, Object>> entrySet = dpMap.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                if (schemaBeanMap.containsKey(entry.getKey())) {
                    newDpMap.put(entry.getKey(), entry.getValue());
                }
            }
            JSONObject jsonObject = new JSONObject(newDpMap);
            mManager.publishDps(jsonObject.toJSONString());
        }


    }


    private void requestDeviceInfo() {
        if (firstDevBean != null) {
            mTuyaBlueMeshDevice.querySubDevStatusByLocal(mVendorId, firstDevBean.getNodeId(), null);
        }
    }

    /**
     * Unlike publishDpsToPanel, this publishes every sent dp without schema filtering. It then
     * merges the dps into the cached response bean, overwriting existing keys, so later reads of
     * the cache see the sent values.
     */
    private void updateCache(String dps) {
        DeviceRespBean deviceRespBean = TuyaHomeSdk.getDataInstance().getDevRespBean(mDevId);
        LinkedHashMap dpMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        Map oldDps = deviceRespBean.getDps();
        JSONObject jsonObject = new JSONObject(dpMap);
        mManager.publishDps(jsonObject.toJSONString());
        if (oldDps != null) {
            oldDps.putAll(dpMap);
        }
    }

    /**
     * Guard used by send: it also tells the panel the device is offline when there is no group
     * handle.
     */
    public boolean checkGroupInit() {
        if (mGroup == null) {
            mManager.notifyDevOnline(false);
            return false;
        }
        return true;
    }


    @Override
    public void gotoDpAlarmActivity(String dpName, String executeTaskName, int titleFrontColor, int titleBackgroundColor) {
        // Group and mesh ids are added so the alarm screen can act on the group, not only on the
        // representative device.
        Intent intent = new Intent(mContext, AlarmActivity.class);
        intent.putExtra("extra_gwid", mDevId);
        intent.putExtra("extra_devid", mDevId);
        intent.putExtra("extra_dp", dpName);
        intent.putExtra("extra_task_name", executeTaskName);
        intent.putExtra("extra_repeat_mode", titleFrontColor);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_title_background_color", titleBackgroundColor);
        intent.putExtra("extra_mesh_id", mMeshId);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    @Override
    public void gotoAlarmActivity(String dpName) {
    }

    @Override
    public void gotoMoreActivity() {
        L.e(TAG, "rn gotoMoreActivity");
        PanelUtil.gotoMoreActivity(mContext, false, getMenuType(), mDevId, getTitle(), groupId);
    }

    @Override
    public Object getDevInfo() {
        final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean == null) {
            return null;
        }
        return getDevInfo(deviceBean);

    }

    @Override
    public WritableMap getDevInfo(DeviceBean devResp) {
        L.d(TAG, "rn getDevInfo");
        WritableMap newDevResp = DeviceRNWrapUtils.wrapRNMeshDeviceBean(devResp, groupId);
        return newDevResp;
    }


    @Override
    public void getDp(String dps, IResultCallback callback) {
        L.e(TAG, "rn getDp:" + dps);
    }

    @Override
    public void getDeviceProperty(final IPropertyCallback<Map> callback) {
        iTuyaDevice.getDeviceProperty(callback);
    }

    @Override
    public void sendByIntranet(String dps, IResultCallback callback) {
        L.d(TAG, "rn sendByIntranet:" + dps);
    }

    @Override
    public int getMenuType() {
        L.e(TAG, "rn getMenuType");
        if (isShare()) {
            return 5;
        }
        return 7;
    }

    @Override
    public String getTitle() {
        // The name is read from the cache on each call, so a rename shows up without rebuilding
        // the presenter; "" once the group is gone.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            return groupBean.getName();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both mesh calls use the same handle: the listener is unregistered before the handle is
        // destroyed.
        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.unRegisterMeshDevListener();
        }
        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.onDestroy();
        }
        iTuyaDevice.onDestroy();
        // mGroup stays null when the group was not found at start
        if (mGroup != null) {
            mGroup.unRegisterGroupListener();
            mGroup.onDestroy();
        }
    }


    @Override
    public void send(final String dps, final IResultCallback callback) {
        L.e(TAG, "rn send:" + dps);
        if (!checkGroupInit()) {
            return;
        }
        LinkedHashMap dpMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        // The raw dps string is multicast; the parsed map only supplies keys, from which
        // ParseMeshUtils derives the vendor id together with the representative device's category.
        mTuyaBlueMeshDevice.multicastDps(groupBean.getLocalId(), ParseMeshUtils.getVenderIdFromDp(dpMap.keySet(), firstDevBean.getCategory()), dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "rn send onError :" + code + "  " + error);
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "rn send onSuccess ");
                callback.onSuccess();
                // The panel and the cache are updated only after the send succeeds and after the
                // caller's callback has run; on error nothing is published.
                updateCache(dps);
            }
        });
    }

    @Override
    public void sendByInternet(String dps, IResultCallback callback) {

    }

    @Override
    public void saveDeviceProperty(String dps, String timeStamp, IResultCallback callback) {
        iTuyaDevice.saveDeviceProperty(dps, timeStamp, callback);
    }


    /**
     * Records that the group removal was started by this user, so the removed-group dialog is
     * suppressed.
     */
    public void onEvent(SelfRemove event) {
        isSelfRemove = true;
    }


    @Override
    public void onEvent(GroupNameEditEventModel event) {
        // After a group rename, the panel is told the device changed, so it can read the new name
        // through getTitle.
        mManager.deviceChanged();
    }

    @Override
    public void onDpUpdate(long localGroupId, String dpStr) {
    }

    @Override
    public void onDpCodeUpdate(long localGroupId, Map<String, Object> map) {

    }

    @Override
    public void onGroupInfoUpdate(long localGroupId) {

    }

    @Override
    public void onGroupRemoved(long localGroupId) {
        L.d(TAG, "onRemoved" + localGroupId);
        // The dialog appears only for this presenter's group, when the removal was not started
        // here and the activity is still active.
        if (groupId == localGroupId && !isSelfRemove && !mContext.isFinishing()) {
            UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
            urlBuilder.putString("event_type", "show_dialog");
            urlBuilder.putString("dialog_id", "devRemove");
            urlBuilder.putString("dialog_txt", mContext.getString(R.string.group_has_unbinded));
            UrlRouter.execute(urlBuilder);
        }
    }


}
