package com.tuya.smart.activator.relation.business;

import com.tuya.smart.activator.relation.api.TyActivatorRelationService;
import com.tuya.smart.activator.relation.api.bean.TyActivatorSubRelationBean;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The relation is the signed-in user's current home: the one last paired into, else the first of
 * the home list. Tokens and bindings go to the cloud for it.
 */
public class TyActivatorRelationServiceImpl extends TyActivatorRelationService {
    private long relationId;
    private final TyDeviceActivatorBusiness business = new TyDeviceActivatorBusiness();

    /** The home last paired into; looked up first where none is known yet (a pairing that takes no token, as a Bluetooth one). */
    @Override
    public long getRelationId() {
        if (TuyaHomeSdk.getDataInstance().getHomeBean(relationId) == null) {
            withRelation(new IDataCallBack<Long>() {
                @Override
                public void onSuccess(Long homeId) {
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                }
            });
        }
        return relationId;
    }

    @Override
    public void getTokenByRelation(final IDataCallBack<String> callBack) {
        withRelation(new IDataCallBack<Long>() {
            @Override
            public void onSuccess(Long homeId) {
                TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
                    @Override
                    public void onSuccess(String token) {
                        callBack.onSuccess(token);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callBack.onError(code, msg);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callBack.onError(errorCode, errorMessage);
            }
        });
    }

    /** The cloud's token is the home's, whatever the product. */
    @Override
    public void getTokenByRelation(String pid, IDataCallBack<String> callBack) {
        getTokenByRelation(callBack);
    }

    @Override
    public List<BlueMeshBean> getMeshDeviceListFromCache() {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(relationId);
        List<BlueMeshBean> list = new ArrayList<>();
        if (home != null) list.addAll(home.getMeshList());
        return list;
    }

    @Override
    public void queryAndCreateMeshNetwork(final IDataCallBack<BlueMeshBean> callBack) {
        withHomeDetail(new IDataCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean home) {
                if (home.getMeshList() != null && !home.getMeshList().isEmpty()) {
                    callBack.onSuccess(home.getMeshList().get(0));
                    return;
                }
                TuyaHomeSdk.newHomeInstance(home.getHomeId()).createBlueMesh(home.getName(), new ITuyaResultCallback<BlueMeshBean>() {
                    @Override
                    public void onSuccess(BlueMeshBean mesh) {
                        callBack.onSuccess(mesh);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callBack.onError(errorCode, errorMsg);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callBack.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void queryAndCreateMiveRenNetwork(final IDataCallBack<SigMeshBean> callBack) {
        withHomeDetail(new IDataCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean home) {
                if (home.getMiveRenList() != null && !home.getMiveRenList().isEmpty())
                    callBack.onSuccess(home.getMiveRenList().get(0));
                else callBack.onError("MESH_NOT_EXIST", "the home has no mesh network");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callBack.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void bindGprsDevice(final String uuid, final String devId, final Business.ResultListener<String> listener) {
        withRelation(new IDataCallBack<Long>() {
            @Override
            public void onSuccess(Long homeId) {
                business.bindGprsDevice(homeId, uuid, devId, listener);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                listener.onFailure(null, null, errorMessage);
            }
        });
    }

    @Override
    public void bindNBDevice(final String uuid, final Business.ResultListener<DeviceBean> listener) {
        withRelation(new IDataCallBack<Long>() {
            @Override
            public void onSuccess(Long homeId) {
                business.bindNbDevice(uuid, homeId, listener);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                listener.onFailure(null, null, errorMessage);
            }
        });
    }

    /** The home pairing adds to, as getTokenByRelation picks it: the one last paired into, else the first. */
    private void withRelation(final IDataCallBack<Long> callBack) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                HomeBean home = null;
                for (HomeBean h : homeBeans) if (h.getHomeId() == relationId) home = h;
                if (home == null && !homeBeans.isEmpty()) home = homeBeans.get(0);
                if (home == null) {
                    callBack.onError("HOME_NOT_EXIST", "no home to pair into");
                    return;
                }
                relationId = home.getHomeId();
                callBack.onSuccess(relationId);
            }

            @Override
            public void onError(String errorCode, String error) {
                callBack.onError(errorCode, error);
            }
        });
    }

    /** The pairing home's detail as the cloud has it (its meshes included), not the phone's cache. */
    private void withHomeDetail(final IDataCallBack<HomeBean> callBack) {
        withRelation(new IDataCallBack<Long>() {
            @Override
            public void onSuccess(Long homeId) {
                TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean home) {
                        callBack.onSuccess(home);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callBack.onError(errorCode, errorMsg);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callBack.onError(errorCode, errorMessage);
            }
        });
    }

    /** A user who has not signed in has no account of their own. */
    @Override
    public boolean isTourist() {
        return !TuyaHomeSdk.getUserInstance().isLogin();
    }

    @Override
    public List<SigMeshBean> getMiveRenDeviceListFromCache() {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(relationId);
        List<SigMeshBean> list = new ArrayList<>();
        if (home != null) list.addAll(home.getMiveRenList());
        return list;
    }

    @Override
    public List<TyActivatorSubRelationBean> getSubRelationList() {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(relationId);
        List<TyActivatorSubRelationBean> list = new ArrayList<>();
        if (home != null) {
            for (RoomBean room : home.getRooms()) {
                TyActivatorSubRelationBean bean = new TyActivatorSubRelationBean();
                bean.setId(room.getRoomId());
                bean.setName(room.getName());
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public void addDevice2SubRelation(long subRelationId, String devId, IResultCallback callback) {
        TuyaHomeSdk.newRoomInstance(subRelationId).addDevice(devId, callback);
    }

    @Override
    public List<DeviceBean> getDeviceList() {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(getRelationId());
        return home == null || home.getDeviceList() == null ? new ArrayList<DeviceBean>() : home.getDeviceList();
    }

    @Override
    public TyActivatorSubRelationBean getDeviceSubRelationBean(String devId) {
        RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
        if (room == null) {
            return null;
        }
        TyActivatorSubRelationBean bean = new TyActivatorSubRelationBean();
        bean.setId(room.getRoomId());
        bean.setName(room.getName());
        return bean;
    }

    @Override
    public void bindVirtualDevice(final String productId, final String token, final Business.ResultListener<String> listener) {
        withRelation(new IDataCallBack<Long>() {
            @Override
            public void onSuccess(Long homeId) {
                business.bindVirtualDevice(homeId, productId, token, listener);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                listener.onFailure(null, null, errorMessage);
            }
        });
    }

    @Override
    public void getMeshDeviceListFromCloud(IDataCallBack<BlueMeshBean> callBack) {
        queryAndCreateMeshNetwork(callBack);
    }

    @Override
    public void getMiveRenDeviceListFromCloud(IDataCallBack<SigMeshBean> callBack) {
        queryAndCreateMiveRenNetwork(callBack);
    }

    /** The devices are bound by the cloud's binding of found devices (tuya.m.device.relation.bind) into the home. */
    @Override
    public void bindDeviceToRelation(final List<String> devIds, final IResultCallback callback) {
        withRelation(new IDataCallBack<Long>() {
            @Override
            public void onSuccess(Long homeId) {
                business.bindDevices(homeId, devIds, callback);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    /** The home's online devices on Wi-Fi: they search their neighbourhood for devices waiting to be paired. */
    private List<String> onlineWifiDeviceIds() {
        List<String> ids = new ArrayList<>();
        for (DeviceBean device : getDeviceList()) {
            if (device.getIsOnline() && device.getProductBean() != null && device.getProductBean().hasWifi()) {
                ids.add(device.getDevId());
            }
        }
        return ids;
    }

    @Override
    public List<String> getLightningDeviceIds() {
        return onlineWifiDeviceIds();
    }

    @Override
    public List<String> getLigtningRouterDeviceIds() {
        return new ArrayList<>();
    }

    @Override
    public List<String> getFreePWDDeviceIds() {
        return onlineWifiDeviceIds();
    }

    @Override
    public List<String> getGatewayRouterDeviceIds() {
        return new ArrayList<>();
    }
}
