/*
 * Binds the app to one Bluetooth mesh network at a time and passes mesh events on to per-device
 * listeners. initMesh tears down any mesh already bound. It then creates a mesh device handle for
 * the new mesh id, registers the shared event listener on it and initializes the mesh client;
 * onDestroy undoes these steps and stops the client. startClient checks a resource flag and two
 * Bluetooth permissions. If no mesh is bound, it binds the first mesh of the current home, and it
 * starts connecting only when that mesh has devices. Callers register one IDevListener per device
 * id; mesh callbacks resolve node ids to device beans and call the listener stored under that
 * bean's device id.
 */
package com.tuya.smart.bluemesh.manager;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.scan.utils.CheckPermissionUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;
import com.syteno.stencil.app.GlobalConfig;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1:管理sigMeshClient连接，断开，扫描操作
 * 2：管理子设备的状态回调和dp回调
 */
public class MiveRenClientManager {
    /**
     * Connection and scan window passed to the client in startClient: 120 * 1000 = 120000 ms, two
     * minutes.
     */
    private static final long BLE_SEARCH_TIME = 120 * 1000;
    private static final long HANDLER_DELAY_MILLIS = 200;

    public static final String TAG = "MiveRenClientManager";
    /**
     * The bound mesh. It is null before a successful initMesh and after onDestroy, and startClient
     * reads null as "no mesh bound yet".
     */
    private SigMeshBean mMiveRenBean;


    /**
     * The instance lives in a nested holder class, so it is created when the holder is first
     * loaded by this call, and class initialization yields a single instance.
     */
    public static MiveRenClientManager getInstance() {
        return ViewHolder.instance;
    }

    /**
     * One listener per device id; registering again under the same id replaces the earlier
     * listener.
     */
    private Map<String, IDevListener> mListenerMap = new HashMap<>();
    private Handler mHandler = new Handler();

    /**
     * Handle for the bound mesh, created in initMesh; the event listener uses it to turn node ids
     * into device beans.
     */
    private ITuyaBlueMeshDevice mTuyaMiveRen;


    private static class ViewHolder {
        private static MiveRenClientManager instance = new MiveRenClientManager();
    }

    /**
     * Routes mesh-wide events to the per-device listeners in mListenerMap. Node ids are resolved
     * to device ids through mTuyaMiveRen.
     */
    private IMeshDevListener iMeshDevListener = new IMeshDevListener() {
        @Override
        public void onDpUpdate(String nodeId, String dps, boolean local) {
            // Events that arrive after onDestroy has cleared the mesh bean are dropped here,
            // before mTuyaMiveRen is used.
            if (mMiveRenBean == null) {
                return;
            }
            // Node ids that resolve to no bean are dropped silently.
            DeviceBean deviceBean=mTuyaMiveRen.getMeshSubDevBeanByNodeId(nodeId);
            if (deviceBean != null) {
                // Listeners are keyed by device id, so the node id is first resolved to its bean's
                // device id.
                IDevListener iDevListener=mListenerMap.get(deviceBean.getDevId());
                if (iDevListener != null) {
                    iDevListener.onDpUpdate(deviceBean.getDevId(), dps);
                }

            }

        }

        @Override
        public void onRemoved(String devId) {
            L.d("MiveRenClientManager","onRemoved:"+devId);

            // Removal arrives with a device id, so the map is read directly without any node
            // lookup.
            IDevListener iDevListener=mListenerMap.get(devId);

            if (iDevListener != null) {
                iDevListener.onRemoved(devId);
            }
        }

        @Override
        public void onStatusChanged(List<String> onlineNodes, List<String> offNodes, String nodeId) {
            if (onlineNodes != null) {
                L.d("MiveRenClientManager", "onStatusChanged  onLine:" + onlineNodes.toString());
            }

            if (offNodes != null) {
                L.d("MiveRenClientManager", "onStatusChanged  offline:" + offNodes.toString());
            }

            // The state passed on is read from each bean's own online flag; which of the two lists
            // the node came in is not forwarded.
            if (onlineNodes != null) {
                for (String id : onlineNodes) {
                    DeviceBean bean = mTuyaMiveRen.getMeshSubDevBeanByNodeId(id);
                    if (bean != null) {
                        notifyDeviceStatusChange(bean, bean.getIsOnline());
                    }
                }
            }

            if (offNodes != null) {
                for (String id : offNodes) {
                    DeviceBean bean = mTuyaMiveRen.getMeshSubDevBeanByNodeId(id);
                    if (bean != null) {
                        notifyDeviceStatusChange(bean, bean.getIsOnline());
                    }
                }
            }
        }

        @Override
        public void onNetworkStatusChanged(String nodeId, boolean status) {

        }

        @Override
        public void onDevInfoUpdate(String devId) {
            L.d("MiveRenClientManager", "onDevInfoUpdate:"+devId);
            IDevListener iDevListener=mListenerMap.get(devId);
            if (iDevListener != null) {
                iDevListener.onDevInfoUpdate(devId);
            }
        }

        @Override
        public void onRawDataUpdate(byte[] data) {

        }
    };

    /**
     * For a bean where isBleMeshWifi is true, the same state goes to that device's listener and to
     * the listener of every sub-device listed under it. Example: such a device with two
     * sub-devices notifies up to three listeners. Any other bean notifies only its own listener.
     */
    private void notifyDeviceStatusChange(DeviceBean bean, boolean isOnline) {

        if (bean.isBleMeshWifi()) {
            IDevListener iDevListener=mListenerMap.get(bean.getDevId());
            if (iDevListener != null) {
                iDevListener.onStatusChanged(bean.getDevId(), isOnline);
            }

            List<DeviceBean> subDeviceBeans = TuyaHomeSdk.getDataInstance().getSubDeviceBean(bean.getDevId());
            for (DeviceBean subDeviceBean : subDeviceBeans) {
                IDevListener devListener1=mListenerMap.get(subDeviceBean.getDevId());
                if (devListener1 != null) {
                    devListener1.onStatusChanged(subDeviceBean.getDevId(), isOnline);
                }
            }
        } else {

            IDevListener iDevListener=mListenerMap.get(bean.getDevId());
            if (iDevListener != null) {
                iDevListener.onStatusChanged(bean.getDevId(), isOnline);
            }

        }
    }


    public void initMesh(SigMeshBean miveRenBean, List<SigMeshBean> meshList) {
        L.d(TAG, "initMesh mMiveRenBean = " + mMiveRenBean);
        // A previous mesh is torn down only when a new bean is given; initMesh(null, list) returns
        // at the next check and leaves the current binding as it was.
        if (mMiveRenBean != null && miveRenBean != null) {
            onDestroy();
        }

        // When an old mesh was destroyed above and the new mesh id is empty, the manager is left
        // unbound, which startClient detects afterwards.
        if (miveRenBean == null || TextUtils.isEmpty(miveRenBean.getMeshId())) {
            return;
        }

        if (meshList != null) {
            TuyaHomeSdk.getMiveRenInstance().updateMiveRen(meshList);
        }
        // The bean is stored before the listener is registered, because onDpUpdate drops events
        // while mMiveRenBean is null.
        this.mMiveRenBean = miveRenBean;
        mTuyaMiveRen = TuyaHomeSdk.newMiveRenDeviceInstance(mMiveRenBean.getMeshId());
        mTuyaMiveRen.registerMeshDevListener(iMeshDevListener);
        // GlobalConfig.DEBUG is passed through as the client's debug flag.
        TuyaHomeSdk.getTuyaMiveRenClient().initMesh(mMiveRenBean.getMeshId(), GlobalConfig.DEBUG);
    }

    /**
     * Clearing mMiveRenBean makes the next startClient look up the current home's mesh again.
     */
    public void onDestroy() {
        if (mMiveRenBean != null) {
            TuyaHomeSdk.getTuyaMiveRenClient().destroyMesh(mMiveRenBean.getMeshId());
        }
        if (mTuyaMiveRen != null) {
            mTuyaMiveRen.unRegisterMeshDevListener();
            mTuyaMiveRen.onDestroy();
        }
        mMiveRenBean = null;
        stopClient();
    }


    public void registerMeshDevListener(String devId, IDevListener l) {
        mListenerMap.put(devId, l);
    }

    /**
     * The entry is removed only if it equals the given listener. A caller that unregisters late
     * therefore cannot remove a newer listener stored under the same id. l must be non-null
     * whenever an entry exists.
     */
    public void unregisterMeshDevListener(String devId, IDevListener l) {
        IDevListener iDevListener=mListenerMap.get(devId);
        if (iDevListener != null && l.equals(iDevListener)) {
            mListenerMap.remove(devId);
        }
    }

    /**
     * When already connected, this asks the mesh for every node's online state locally. Otherwise
     * it goes through startClient, which may also bind a mesh first.
     */
    public void requestMeshStatus() {
        MeshClientStatusEnum statusEnum = TuyaHomeSdk.getTuyaMiveRenClient().getStatus();
        if (statusEnum == MeshClientStatusEnum.CONNECTED) {
            if (mTuyaMiveRen != null) {
                mTuyaMiveRen.queryAllOnLineStatusByLocal(null);
            }
        } else {
            startClient();
        }
    }

    public void startClient() {
        L.e(TAG, "startClient mMiveRenBean = " + mMiveRenBean);
        // Feature switch read from app resources; when it is off the call returns without logging
        // an error to callers.
        if (!TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_need_blemesh_support)) {
            L.e(TAG, "mesh not support");
            return;
        }
        // Both permission checks must pass, otherwise nothing is bound or started.
        if (!CheckPermissionUtils.checkIsRegistPer(TuyaSdk.getApplication(), Manifest.permission.BLUETOOTH_ADMIN)
                || !CheckPermissionUtils.checkIsRegistPer(TuyaSdk.getApplication(), Manifest.permission.BLUETOOTH)) {
            L.e(TAG, "permission not define");
            return;
        }

        if (mMiveRenBean == null) {
            L.d(TAG, "FamilyManager.getInstance().getCurrentHomeId() = " + FamilyManager2.getInstance().getCurrentHomeId());
            SigMeshBean miveRenBean = null;
            List<SigMeshBean> meshList = null;
            // A home id of 0 leaves miveRenBean null, so the method returns at the null check
            // below.
            if (FamilyManager2.getInstance().getCurrentHomeId() != 0) {
                ITuyaHome tuyaHomeDataManager = TuyaHomeSdk.newHomeInstance(FamilyManager2.getInstance().getCurrentHomeId());
                if (tuyaHomeDataManager.getHomeBean() == null) {
                    L.e(TAG, "getHomeBean is null");
                    return;
                }
                meshList = tuyaHomeDataManager.getHomeBean().getMiveRenList();
                if (meshList != null && !meshList.isEmpty()) {
                    // Only the first mesh of the home is bound; the whole list is still handed to
                    // initMesh.
                    miveRenBean = meshList.get(0);
                }
            }
            if (miveRenBean == null) {
                L.e(TAG, "SigMeshBean is null");
                return;
            }
            initMesh(miveRenBean, meshList);
            // initMesh leaves the bean null when the chosen mesh has an empty id.
            if (mMiveRenBean == null) {
                L.e(TAG, "mesh id is empty");
                return;
            }
        }
        // The client starts only when the mesh has at least one device; a null or empty list ends
        // the call with nothing started.
        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getMeshDeviceList(mMiveRenBean.getMeshId());
        if (deviceBeans != null && !deviceBeans.isEmpty()) {
            TuyaHomeSdk.getTuyaMiveRenClient().startClient(mMiveRenBean, BLE_SEARCH_TIME);
        }
    }

    public void startSearch() {
        TuyaHomeSdk.getTuyaMiveRenClient().startSearch();
    }

    public void stopClient() {
        TuyaHomeSdk.getTuyaMiveRenClient().stopClient();
    }

    public void stopSearch() {
        TuyaHomeSdk.getTuyaMiveRenClient().stopSearch();
    }
}
