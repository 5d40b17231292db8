package com.tuya.smart.activator.relation.api;

import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.List;

/** The home (relation) that pairing adds devices to, and its pairing token. */
public abstract class TyActivatorRelationService extends MicroService {
    public abstract long getRelationId();

    public abstract void getTokenByRelation(IDataCallBack<String> callBack);

    public abstract List<BlueMeshBean> getMeshDeviceListFromCache();

    public abstract void queryAndCreateMeshNetwork(IDataCallBack<BlueMeshBean> callBack);

    public abstract void queryAndCreateMiveRenNetwork(IDataCallBack<SigMeshBean> callBack);

    public abstract void bindGprsDevice(String uuid, String devId, Business.ResultListener<String> listener);

    public abstract void bindNBDevice(String uuid, Business.ResultListener<DeviceBean> listener);
}
