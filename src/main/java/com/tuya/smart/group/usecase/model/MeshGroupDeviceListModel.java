package com.tuya.smart.group.usecase.model;

import com.tuya.group_usecase_api.bean.MeshGroupFailBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.GroupDeviceRespBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.group.usecase.business.BluemeshBusiness;
import com.tuya.smart.group.usecase.callback.IMeshGetEnableGroupCallback;
import com.tuya.smart.group.usecase.callback.IMeshOperateGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A mesh group's devices: reserves a new group's local id, adds and removes devices over the mesh
 * one after another, and lists the devices a mesh remote may hold.
 */
public class MeshGroupDeviceListModel extends BaseModel {

    private static final String API_MESH_GROUP_DEVICE_LIST = "tuya.m.device.ble.mesh.group.device.list";

    private final BluemeshBusiness mBusiness = new BluemeshBusiness();
    private boolean destroyed;

    public MeshGroupDeviceListModel() {
        super(null, null);
    }

    public void getEnableGroupId(final String meshId, final IMeshGetEnableGroupCallback callback) {
        mBusiness.getMeshGroupLocalId(meshId, "0", new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
                callback.onFail(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
                callback.onSuccess(result);
            }
        });
    }

    /** Adds addBeans, then removes removeBeans, one device at a time. */
    public void operateDevice(ITuyaGroup group, List<DeviceBean> addBeans, List<DeviceBean> removeBeans,
                              IMeshOperateGroupListener listener) {
        List<DeviceBean> all = new ArrayList<>(addBeans);
        all.addAll(removeBeans);
        operate(group, all, addBeans.size(), 0, new ArrayList<>(), listener);
    }

    private void operate(final ITuyaGroup group, final List<DeviceBean> all, final int addCount, final int index,
                         final ArrayList<MeshGroupFailBean> failList, final IMeshOperateGroupListener listener) {
        if (destroyed) {
            return;
        }
        if (index == all.size()) {
            listener.operateFinish(failList);
            return;
        }
        final DeviceBean bean = all.get(index);
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                failList.add(new MeshGroupFailBean(bean.getName(), error, bean.getIconUrl(), code));
                listener.operateFail(bean, index + 1);
                operate(group, all, addCount, index + 1, failList, listener);
            }

            @Override
            public void onSuccess() {
                listener.operateSuccess(bean, index + 1);
                operate(group, all, addCount, index + 1, failList, listener);
            }
        };
        if (group == null) {
            callback.onError("", "group is null");
        } else if (index < addCount) {
            group.addDevice(bean.getDevId(), callback);
        } else {
            group.removeDevice(bean.getDevId(), callback);
        }
    }

    public void queryMeshDeviceListToAddGroup(long relationId, String gatewayId, String meshId, String ownerId, List<String> codeList,
                                              List<String> pidList, Business.ResultListener<ArrayList<GroupDeviceRespBean>> listener) {
        TuyaApiParams params = new ApiParams(API_MESH_GROUP_DEVICE_LIST, "1.0");
        params.setSessionRequire(true);
        params.setGid(relationId);
        params.putPostData("gwId", gatewayId);
        params.putPostData("meshId", meshId);
        params.putPostData("ownerId", ownerId);
        params.putPostData("codes", codeList);
        params.putPostData("pids", pidList);
        mBusiness.asyncArrayList(params, GroupDeviceRespBean.class, listener);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        mBusiness.onDestroy();
    }
}
