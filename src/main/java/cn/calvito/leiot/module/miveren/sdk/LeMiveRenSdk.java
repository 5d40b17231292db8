/*
 * A single shared SDK object that owns the BLE mesh connection manager and the mesh network API,
 * and routes connection and node-deletion events to the callbacks the app registers. init must run
 * first, because nearly every other method dereferences bleMeshManager or mMeshManagerApi.
 * Deleting a node is a two-step exchange: deleteNode sends a reset message and remembers the node.
 * When onDeleteSuccess is later called with that address, it removes the node's cloud record and
 * notifies the caller. Group and scene name changes are passed straight to LeMiveRenSyncCenter,
 * and group updates are posted on the EventBus.
 */
package cn.calvito.leiot.module.miveren.sdk;

import logging.core.Logger2;

import android.content.Context;

import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.sdk.bean.ExtendedBluetoothDevice;
import cn.calvito.leiot.module.miveren.sdk.ble.BleMeshManager;
import cn.calvito.leiot.module.miveren.sdk.callback.LeBleManagerCallbacks;
import cn.calvito.leiot.module.miveren.sdk.callback.LeMeshManagerCallbacks;
import cn.calvito.leiot.module.miveren.sdk.callback.LeMeshProvisioningStatusCallbacks;
import cn.calvito.leiot.module.miveren.sdk.callback.LeMeshStatusCallbacks;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;
import cn.calvito.leiot.module.miveren.sdk.sync.LeMiveRenSyncCenter;
import cn.calvito.leiot.module.miveren.sdk.utils.DeviceIdUtil;
import cn.calvito.leiot.module.miveren.sdk.utils.MD5Util;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;

import java.util.HashMap;
import java.util.List;

import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.leiot.NrfLeIotSigMeshUtils;
import no.nordicsemi.android.mesh.transport.ConfigNodeReset;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import org.greenrobot.eventbus.EventBus;

public class LeMiveRenSdk {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static LeMiveRenSdk instance = null;
    private BleMeshManager bleMeshManager;
    private MeshManagerApi mMeshManagerApi;
    private String netkey;
    public String netPwd = "1234";
    private String deviceId;
    public int netType = 0;
    private ConnectStatusCallback connectStatusCallback;

    public static int delayTime = 0;
    public static int tranTime = 0;
    public static int tranStep = 0;
    public static int tranSceneTime;
    public static int tranSceneStep;

    /**
     * Maps a node's unicast address to the node that deleteNode sent a reset to, so that
     * onDeleteSuccess can still find the node for cloud deletion.
     */
    private HashMap<Integer, ProvisionedMeshNode> deleteDeviceMap = new HashMap<>();

    private LeMiveRenSdk() {
    }

    public static LeMiveRenSdk getInstance() {
        if (instance == null) {
            instance = new LeMiveRenSdk();
        }
        return instance;
    }


    /**
     * The stored deviceId is the MD5 of the platform device id. The BLE manager gets the
     * application context, while MeshManagerApi gets the context as passed. Each receives its own
     * set of callback objects.
     */
    public void init(Context context) {
        deviceId = MD5Util.getMD5(DeviceIdUtil.getDeviceId(context));
        Logger2.log("设备唯一码：" + deviceId);

        bleMeshManager = new BleMeshManager(context.getApplicationContext());
        bleMeshManager.setGattCallbacks(new LeBleManagerCallbacks());

        mMeshManagerApi = new MeshManagerApi(context);
        mMeshManagerApi.setMeshManagerCallbacks(new LeMeshManagerCallbacks());
        mMeshManagerApi.setProvisioningStatusCallbacks(new LeMeshProvisioningStatusCallbacks());
        mMeshManagerApi.setMeshStatusCallbacks(new LeMeshStatusCallbacks());
    }


    public void initNetWorkMeshByNetKey(String meshUuid, long cloudNetId, int ivIndex, String netKey, int provisionerUnicastAddr, int seq, List<ProvisionedMeshNode> provisionedMeshNodes, NrfLeIotSigMeshUtils.AddNetWorkByAutoDataCallBack addNetWorkByAutoDataCallBack) {
        NrfLeIotSigMeshUtils.createNetByCloudInfo(mMeshManagerApi, meshUuid, cloudNetId, ivIndex, netKey, provisionerUnicastAddr, seq, provisionedMeshNodes, addNetWorkByAutoDataCallBack);
    }

    public void initNewNetWork(long cloudNetId, String netKey, NrfLeIotSigMeshUtils.AddNetWorkByAutoDataCallBack addNetWorkByAutoDataCallBack) {
        NrfLeIotSigMeshUtils.createNetByCloudInfoNew(mMeshManagerApi, cloudNetId, netKey, addNetWorkByAutoDataCallBack);
    }

    public MeshManagerApi getmMeshManagerApi() {
        return mMeshManagerApi;
    }

    /**
     * Connects only when a provisioned node's name equals the device MAC with its colons removed,
     * for example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". With no match, nothing happens.
     */
    public void connectNode(ExtendedBluetoothDevice extendedBluetoothDevice) {
        Logger2.log("connectNode");
        String nodeName = extendedBluetoothDevice.getAddress().replaceAll(":", "");
        List<ProvisionedMeshNode> nodes = mMeshManagerApi.getMeshNetwork().getNodes();
        for (ProvisionedMeshNode node : nodes) {
            if (node.getNodeName().equals(nodeName)) {
                Logger2.log("connectNode:" + node.getUnicastAddress());
                // Any live link is queued for disconnect before the new connect, so the two
                // requests run in that order.
                if (bleMeshManager.isDeviceReady()) {
                    Logger2.log("disconnect");
                    bleMeshManager.disconnect().enqueue();
                }
                bleMeshManager.connect(extendedBluetoothDevice.getDevice())
                        .retry(3)
                        .enqueue();
                // Only the first node with a matching name is used.
                break;
            }
        }
    }

    public BleMeshManager getBleMeshManager() {
        return bleMeshManager;
    }

    public void disconnect() {
        if (bleMeshManager.isDeviceReady()) {
            Logger2.log("disconnect");
            bleMeshManager.disconnect().enqueue();
        }
    }

    public void onDeviceDisconnected() {
        if (connectStatusCallback != null) {
            connectStatusCallback.disConnected();
        }
    }

    /**
     * Only a true value reaches the callback; a false value is ignored.
     */
    public void connectNodeStatusChange(boolean isConnected) {
        if (null != connectStatusCallback) {
            if (isConnected)
                connectStatusCallback.onConnectNode();
        }
    }

    public String getNetkey() {
        return netkey;
    }

    public void setNetkey(String netkey) {
        this.netkey = netkey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Overwritten by each deleteNode call that finds its node, so only the latest caller is
     * notified.
     */
    public OnDeleteDeviceCallback onDeleteDeviceCallback;

    /**
     * With no callback set, nothing happens here, not even the cloud deletion. The node is looked
     * up by the same unicast address that deleteNode used as the map key.
     */
    public void onDeleteSuccess(int address) {
        if (onDeleteDeviceCallback != null) {
            ProvisionedMeshNode node = deleteDeviceMap.get(address);
            if (node != null) {
                LeMiveRenSyncCenter.delNodeToCloud(node, null);
            }
            onDeleteDeviceCallback.onDeleteSuccess(address);
        }
    }

    /**
     * If no node has this address, onDeleteFail is called at once, so the callback must be
     * non-null. Otherwise a ConfigNodeReset is built for the node's unicast address, and success
     * is reported later through onDeleteSuccess.
     */
    public void deleteNode(int address, OnDeleteDeviceCallback onDeleteDeviceCallback) {
        ProvisionedMeshNode node1 = mMeshManagerApi.getMeshNetwork().getNode(address);
        if (node1 != null) {
            deleteDeviceMap.put(node1.getUnicastAddress(), node1);
            this.onDeleteDeviceCallback = onDeleteDeviceCallback;
            ConfigNodeReset configNodeReset = new ConfigNodeReset();
            LeMiveRenControlCenter.getInstance().createMeshPdu(node1.getUnicastAddress(), configNodeReset);
        } else {
            onDeleteDeviceCallback.onDeleteFail();
        }
    }

    public void deleteNodeCloudData(BaseLeMiveRenBean baseLeMiveRenBean) {
        // The bean's id is narrowed to int and used as the node's unicast address. Only the cloud
        // record is removed; no reset message is sent to the node.
        int deviceId = (int) baseLeMiveRenBean.getDeviceId();
        ProvisionedMeshNode node = getmMeshManagerApi().getMeshNetwork().getNode(deviceId);
        if (node != null) {
            LeMiveRenSyncCenter.delNodeToCloud(node, null);
        }
    }

    public void setConnectStatusCallback(ConnectStatusCallback connectStatusCallback) {
        this.connectStatusCallback = connectStatusCallback;
    }

    public void updateSceneName(int sceneId, String oldName) {
        // Uses the netkey stored through setNetkey, which is null until it is set.
        LeMiveRenSyncCenter.updateSceneName(getNetkey(), sceneId, oldName, null);
    }

    public void updateGroupInfoToCloud(String oldGroupName, long groupIdOnCloud, int groupAddress) {
        LeMiveRenSyncCenter.updateGroupInfoToCloud(oldGroupName, groupIdOnCloud, groupAddress, null);
    }

    public void updateGroup(ProvisionedMeshNode provisionedMeshNode) {
        // Posts event code 6 with the node for any EventBus subscriber.
        EventBus.getDefault().post(new EventMiveRenMessage(6, provisionedMeshNode));
    }

    public static interface ConnectStatusCallback {
        void onConnectNode();

        void disConnected();
    }

    public static interface OnDeleteDeviceCallback {
        void onDeleteSuccess(int miverenId);

        void onDeleteFail();
    }
}
