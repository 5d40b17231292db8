package com.tuya.smart.activator.relation.api;

import com.tuya.smart.activator.relation.api.bean.TyActivatorSubRelationBean;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.List;

/** The home (relation) that pairing adds devices to, and its pairing token. */
public abstract class TyActivatorRelationService extends MicroService {
    public abstract long getRelationId();

    public abstract void getTokenByRelation(IDataCallBack<String> callBack);

    /** The pairing token of the relation for a run that pairs the given product. */
    public abstract void getTokenByRelation(String pid, IDataCallBack<String> callBack);

    public abstract List<BlueMeshBean> getMeshDeviceListFromCache();

    public abstract void queryAndCreateMeshNetwork(IDataCallBack<BlueMeshBean> callBack);

    public abstract void queryAndCreateMiveRenNetwork(IDataCallBack<SigMeshBean> callBack);

    public abstract void bindGprsDevice(String uuid, String devId, Business.ResultListener<String> listener);

    public abstract void bindNBDevice(String uuid, Business.ResultListener<DeviceBean> listener);

    /** Whether the signed-in user is a tourist (has no account of their own). */
    public abstract boolean isTourist();

    public abstract List<SigMeshBean> getMiveRenDeviceListFromCache();

    /** The relation's rooms. */
    public abstract List<TyActivatorSubRelationBean> getSubRelationList();

    /** Puts a paired device into one of the relation's rooms. */
    public abstract void addDevice2SubRelation(long subRelationId, String devId, IResultCallback callback);

    /** The devices of the home pairing adds to. */
    public abstract List<DeviceBean> getDeviceList();

    /** The room a device of that home is in, null where it is in none. */
    public abstract TyActivatorSubRelationBean getDeviceSubRelationBean(String devId);

    /** Binds a virtual device of a product (a scanned virtual-device code) into the home pairing adds to. */
    public abstract void bindVirtualDevice(String productId, String token, Business.ResultListener<String> listener);

    /** The home's Bluetooth mesh network as the cloud keeps it. */
    public abstract void getMeshDeviceListFromCloud(IDataCallBack<BlueMeshBean> callBack);

    /** The home's Sig mesh network as the cloud keeps it. */
    public abstract void getMiveRenDeviceListFromCloud(IDataCallBack<SigMeshBean> callBack);

    /** Binds devices that joined the network by themselves (found by automatic discovery) into the home. */
    public abstract void bindDeviceToRelation(List<String> devIds, IResultCallback callback);

    /** The home's devices that search for lightning devices nearby. */
    public abstract List<String> getLightningDeviceIds();

    /** The home's routers that search for lightning devices nearby (searched first). */
    public abstract List<String> getLigtningRouterDeviceIds();

    /** The home's devices that hand their Wi-Fi to a found device (pairing with no password). */
    public abstract List<String> getFreePWDDeviceIds();

    /** The home's gateways that pair devices found through their router. */
    public abstract List<String> getGatewayRouterDeviceIds();
}
