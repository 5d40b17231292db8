/*
 * Bridges a mesh group to a React Native panel. The constructor reads the bean of the group's
 * first device for its mesh id and the isMiveRen flag. It creates a device instance whose listener
 * forwards dp reports to the panel through mManager, then builds the group instance and queries
 * the device's status over the local mesh. send multicasts a dp command to the group's mesh local
 * id. On success it publishes the command to the panel, and when the device is not MiveRen it also
 * merges the command into the cached device dps. onDestroy releases both instances.
 */
package com.tuya.smart.panel.base.presenter.v2.group;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.blemesh.IMeshCommonControl;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.panel.base.utils.DeviceRNWrapUtils;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.sdk.api.IExtDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.DpsInfoBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RNMeshGroupPanelPresenterV2 extends BaseGroupPanelPresenter {
    private static final String TAG = "RNMeshGroupPanelPresenterV2";

    //    隶属于组的第一个网关
    private final ITuyaDevice mTuyaMeshDevice;
    /**
     * Bean of mDevId, read once at construction. When it is null, mMeshId stays null, isMiveRen
     * stays false and every dp update is dropped.
     */
    private final DeviceBean firstDevBean;
    GroupBean groupBean;
    private String mMeshId;
    /**
     * Chooses the kind of group instance created in initGroup and how a successful send reaches
     * the panel, and gates the network and info callbacks below.
     */
    private boolean isMiveRen;

    public RNMeshGroupPanelPresenterV2(Activity activity, long groupId, String devId) {
        super(activity, groupId, devId);
        firstDevBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (firstDevBean != null) {
            mMeshId = firstDevBean.getMeshId();
            // A null mesh id from an existing bean is replaced, so gotoDpAlarmActivity never puts
            // null into extra_mesh_id in that case.
            if (mMeshId == null) {
                mMeshId = "";
            }
            isMiveRen = firstDevBean.isMiveRen();
        }
        mTuyaMeshDevice = InnerDeviceCoreProxy.newDeviceInstance(mDevId);
        mTuyaMeshDevice.registerDevListener(new IExtDevListener() {
            @Override
            public void onDpUpdate(String devId, DpsInfoBean bean) {
                L.d(TAG, "devId:" + devId + "  dps:" + bean.getDps());
                if (firstDevBean != null) {
                    // Reports with dps source 0 are always forwarded. Reports from any other
                    // source are forwarded only while the first device is not locally online, so
                    // when it is online only source-0 reports reach the panel.
                    if (bean.getDpsSource() == 0) {
                        publishDpsToPanel(bean.getDps());
                    } else if (!firstDevBean.getIsLocalOnline()) {
                        publishDpsToPanel(bean.getDps());
                    }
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
                if (isMiveRen) {
                    mManager.networkChanged(online);
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                if (isMiveRen) {
                    mManager.deviceChanged();
                }
            }
        });
        // initGroup must run after isMiveRen is set above. The dp listener is already registered
        // when the status query goes out.
        initGroup();
        requestDeviceInfo();
    }

    private void initGroup() {

        groupBean = InnerDeviceCoreProxy.getGroupBean(mGroupId);
        if (groupBean == null) {
            return;
        }
        // isMiveRen must already be set, which is why the constructor reads the device bean first.
        mTuyaGroup = InnerDeviceCoreProxy.newMeshGroupInstance(mGroupId, isMiveRen);
        if (mTuyaGroup != null) {
            mTuyaGroup.registerGroupListener(this);
        }
    }


    /**
     * Keeps only the dp ids that appear in the first device's schema and publishes them as a JSON
     * object. For example, dps {"1":true,"9":5} with schema keys 1 and 2 publishes {"1":true}.
     * Nothing is published when the schema map is null. The published key order is that of a
     * HashMap, not the report's order.
     */
    private void publishDpsToPanel(String dps) {
        Map<String, SchemaBean> schemaMap = firstDevBean.getSchemaMap();
        if (schemaMap != null) {
            LinkedHashMap<String, Object> dpsMap = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> dpEntry : dpsMap.entrySet()) {
                if (schemaMap.containsKey(dpEntry.getKey())) {
                    map.put(dpEntry.getKey(), dpEntry.getValue());
                }
            }
            JSONObject jsonObject = new JSONObject(map);

            mManager.publishDps(jsonObject.toJSONString());
        }
    }


    /**
     * Asks the mesh control to query the device's status locally by category and node id, with no
     * callback. It does nothing if either the control or the first device bean is missing.
     */
    private void requestDeviceInfo() {
        IMeshCommonControl meshControl = InnerDeviceCoreProxy.getMeshControl(mDevId);
        if (meshControl != null && firstDevBean != null) {
            meshControl.querySubDevStatusByLocal(firstDevBean.getCategory(), firstDevBean.getNodeId(), null);

        }
    }

    /**
     * Used after a successful non-MiveRen send: the sent dps go to the panel, then into the cached
     * dps map, where each sent key overwrites any older value.
     */
    private void updateCache(String command) {

        DeviceRespBean deviceRespBean = InnerDeviceCoreProxy.getDeviceRespBean(mDevId);
        LinkedHashMap<String, Object> sendDps = JSON.parseObject(command, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        // With no DeviceRespBean cached for mDevId, only the panel is updated.
        Map dps = deviceRespBean != null ? deviceRespBean.getDps() : null;

        JSONObject jsonObject = new JSONObject(sendDps);

        mManager.publishDps(jsonObject.toJSONString());
        if (dps != null) {
            dps.putAll(sendDps);
        }
    }

    @Override
    public boolean checkGroupId(long groupId) {
        // Only the group id this presenter was built with matches.
        return mGroupId == groupId;
    }

    @Override
    public Object getDevInfo() {
        // Re-reads the bean on every call rather than using firstDevBean, so the panel gets the
        // current cached state.
        DeviceBean devBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        if (devBean == null) {
            return null;
        }
        return getDevInfo(devBean);
    }


    @Override
    public void gotoAlarmActivity(String dp) {
    }

    @Override
    public void gotoDpAlarmActivity(String dp, String clickControlName, int from, int aciontBarColor) {
        Bundle bundle = new Bundle();
        // Both the gateway and device extras carry mDevId, and the group id and mesh id let the
        // alarm page address the mesh group.
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name", clickControlName);
        bundle.putInt("extra_repeat_mode", from);
        bundle.putLong("extra_group_id", mGroupId);
        bundle.putInt("extra_title_background_color", aciontBarColor);
        bundle.putString("extra_mesh_id", mMeshId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshAlarm", bundle));
    }

    @Override
    public void gotoMoreActivity() {
        L.e(TAG, "rn gotoMoreActivity");
        // The menu type from getMenuType and mGroupId are passed along, so the more page opens for
        // this group.
        PanelUtil.gotoMoreActivity(mContext, false, getMenuType(), mDevId, getTitle(), mGroupId);
    }

    @Override
    public void gotoBleAlarmActivity(String dp, String taskName, int aciontBarColor, int repeatMode) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTuyaMeshDevice != null) {
            mTuyaMeshDevice.onDestroy();
        }
        // The group listener is unregistered before the group instance is destroyed.
        if (mTuyaGroup != null) {
            mTuyaGroup.unRegisterGroupListener();
            mTuyaGroup.onDestroy();
        }
    }

    @Override
    public void send(String command, IResultCallback callback) {
        L.e(TAG, "rn send:" + command);
        // If the group was never initialized, or no mesh control exists for mDevId, the callback
        // receives no call at all.
        if (!checkGroupInit()) return;
        IMeshCommonControl meshControl = InnerDeviceCoreProxy.getMeshControl(mDevId);
        if (meshControl != null) {
            // The command is multicast to the group's mesh local id using the first device's
            // category. This relies on groupBean and firstDevBean being set.
            meshControl.multicastDps(groupBean.getLocalId(), firstDevBean.getCategory(), command, new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    L.e(TAG, "rn send onError :" + errorCode + "  " + errorMsg);
                    callback.onError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess() {
                    L.d(TAG, "rn send onSuccess ");
                    callback.onSuccess();
                    // MiveRen devices get the raw command string published. Other devices go
                    // through updateCache, which also updates the cached dps.
                    if (isMiveRen) {
                        mManager.publishDps(command);
                    } else {
                        updateCache(command);
                    }


                }
            });
        }
    }

    /**
     * mTuyaGroup is null when no group bean existed at construction or the group instance could
     * not be created. In that case the panel is told the device is offline.
     */
    public boolean checkGroupInit() {
        if (mTuyaGroup == null) {
            mManager.notifyDevOnline(false);
            return false;

        }
        return true;
    }

    @Override
    public WritableMap getDevInfo(DeviceBean devBean) {
        return DeviceRNWrapUtils.wrapRNMeshDeviceBean(devBean, mGroupId);
    }

    @Override
    public int getMenuType() {
        L.e(TAG, "rn getMenuType");
        // Returns 5 for a shared group and 7 otherwise. This value is passed to PanelUtil in
        // gotoMoreActivity.
        return isShare() ? 5 : 7;
    }
}
