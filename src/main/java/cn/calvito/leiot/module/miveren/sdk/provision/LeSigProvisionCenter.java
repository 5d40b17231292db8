/*
 * Drives the addition of one BLE device to the mesh network as a chain of callbacks and records
 * progress in provisionStep. startProvisionDevice reserves a unicast address, drops any current
 * link and connects to the target; onConnectDevicesSuccess then identifies the node, and
 * getCapAbilitiesSuccess starts provisioning. onProvisionComplete, compositionDataStatusChanged,
 * configAppKeyStatusChanged and configNetworkTransmitStatusChange each store the updated node and
 * queue the next configuration message through SigCmdCenter to the new node's unicast address.
 * Because the step survives a dropped link, a reconnect resumes with the message for the
 * interrupted step, and onDeviceDisconnected caps how often that happens.
 */
package cn.calvito.leiot.module.miveren.sdk.provision;

import logging.core.Logger2;

import android.bluetooth.BluetoothDevice;
import android.os.CountDownTimer;

import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.ExtendedBluetoothDevice;
import cn.calvito.leiot.module.miveren.sdk.bean.control.SigCmdPackage;
import cn.calvito.leiot.module.miveren.sdk.ble.BleMeshManager;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;
import cn.calvito.leiot.module.miveren.sdk.control.SigCmdCenter;
import cn.calvito.leiot.module.miveren.sdk.sync.LeMiveRenSyncCenter;
import cn.calvito.leiot.module.miveren.sdk.utils.Utils;
import cn.calvito.v4.common.iot.data.city.HexFormatter;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.Features;
import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.UnprovisionedBeacon;
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyAdd;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataGet;
import no.nordicsemi.android.mesh.transport.ConfigHeartbeatPublicationSet;
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitSet;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import org.greenrobot.eventbus.EventBus;

/**
 * mesh增加设备流程控制类
 */
public class LeSigProvisionCenter {
    public static final int maxProvisionAddress = 0x7FFF;
    public static final int minProvisionAddress = 0x6000;

    /**
     * 开始配网
     */
    public static final int CONFIG_STEP_START = 0;

    /**
     * 蓝牙连接成功
     */
    public static final int CONFIG_STEP_CONNECT_SUCCESS = 1;

    /**
     * 设备类型识别成功
     */
    public static final int CONFIG_STEP_IDENTY_SUCCESS = 2;


    /**
     * 配网成功
     */
    public static final int CONFIG_STEP_PROVISION_SUCCESS = 3;


    /**
     * 获取网络信息成功
     */
    public static final int CONFIG_STEP_GET_INFO_SUCCESS = 4;


    /**
     * 绑定应用的key成功
     */
    public static final int CONFIG_STEP_BIND_APP_KEY_SUCCESS = 5;


    /**
     * 网络状态设置成功
     */
    public static final int CONFIG_STEP_NETWORK_SETTING_SUCCESS = 6;

    private static LeSigProvisionCenter instance;
    private MeshManagerApi meshManagerApi;
    /**
     * Attention timer value sent with every identify request.
     */
    private int ATTENTION_TIMER = 5;
    /**
     * True from address assignment until the network settings step completes; onDeviceDisconnected
     * retries only while it is set.
     */
    private boolean isProvisioning = false;
    //配网步骤
    private int provisionStep = CONFIG_STEP_START;
    /**
     * Device being added; its MAC is compared against every connect and disconnect event and
     * becomes the node name.
     */
    private ExtendedBluetoothDevice provisionintDevice;
    private ProvisionCallback provisionCallback;
    private UnprovisionedMeshNode unprovisionedMeshNode;
    private ProvisionedMeshNode provisionedMeshNode;
    /**
     * Disconnect limit: the fourth disconnect within one provisioning run ends it with onFail.
     */
    private int retryMaxTime = 4;
    private int retryTime = 0;
    /**
     * Chosen by getAddDeviceAddress in startProvisionDevice and given to the node in
     * startProvisioning.
     */
    private int unicastAddress = 0;


    private LeSigProvisionCenter() {
        meshManagerApi = LeMiveRenSdk.getInstance().getmMeshManagerApi();
        // the control center starts the command queue's sender, which carries the new node's configuration
        LeMiveRenControlCenter.getInstance();
    }

    /**
     * Lazy singleton; the first call pulls the mesh API from the SDK.
     */
    public static LeSigProvisionCenter getInstance() {
        if (instance == null) {
            instance = new LeSigProvisionCenter();
        }
        return instance;
    }


    /**
     * 唤醒节点
     */
    private void identifyNode(ExtendedBluetoothDevice provisionintDevice) {
        Logger2.log("identifyNode");
        UUID uuid = null;
        if (provisionintDevice.getBeacon() instanceof UnprovisionedBeacon) {
            UnprovisionedBeacon unprovisionedBeacon = (UnprovisionedBeacon) provisionintDevice.getBeacon();
            uuid = unprovisionedBeacon.getUuid();
            meshManagerApi.identifyNode(uuid, ATTENTION_TIMER);
        } else {
            // Without an unprovisioned beacon, the UUID comes from the provisioning service data
            // in the scan record.
            final byte[] serviceData = Utils.getServiceData(provisionintDevice.getScanResult(), BleMeshManager.MESH_PROVISIONING_UUID);

            if (serviceData != null) {
                uuid = meshManagerApi.getDeviceUuid(serviceData);
                meshManagerApi.identifyNode(uuid, ATTENTION_TIMER);
            } else {
                // If neither service UUID appears in the scan record, no identify request is sent
                // and the flow does not advance.
                if (Utils.getServiceData(provisionintDevice.getScanResult(), BleMeshManager.MESH_PROXY_UUID) != null) {
                    // 由mac地址各字节之和生成uuid
                    byte[] macAdressBytes = HexFormatter.convert(provisionintDevice.getAddress().replaceAll(":", ""));
                    // Java bytes are signed, so each byte adds a value from -128 to 127; bytes
                    // 0x10 and 0xF0 add 16 and -16. The same sum fills both halves of the UUID.
                    long mac = 0;
                    for (byte mac2 : macAdressBytes) {
                        mac += mac2;
                    }
                    uuid = new UUID(mac, mac);
                    meshManagerApi.identifyNode(uuid, ATTENTION_TIMER);
                }
            }
        }
    }

    /**
     * 以mac地址命名节点并分配地址,开始配网
     */
    private void startProvisioning() {
        // Reached through getCapAbilitiesSuccess, and relies on provisionintDevice and
        // unicastAddress having been set by startProvisionDevice.
        Logger2.log("onNoOOBSelected");
        provisionStep = CONFIG_STEP_IDENTY_SUCCESS;
        if (provisionCallback != null) {
            provisionCallback.stepChanged(CONFIG_STEP_IDENTY_SUCCESS);
        }
        // The MAC without colons becomes the node name, which
        // LeMiveRenControlCenter.connectProxyNodeSuccess later matches against the connected
        // proxy's address.
        unprovisionedMeshNode.setNodeName(provisionintDevice.getAddress().replace(":", ""));
        unprovisionedMeshNode.setUnicastAddress(unicastAddress);
        meshManagerApi.startProvisioning(unprovisionedMeshNode);
    }

    /**
     * Handles the composition data reply: it stores the updated node and asks it to add the
     * network's app key at index 0, bound to the network key at index 0. The flow continues in
     * configAppKeyStatusChanged.
     */
    public void compositionDataStatusChanged(ProvisionedMeshNode provisionedMeshNode) {
        Logger2.log("compositionDataStatusChanged");
        this.provisionedMeshNode = provisionedMeshNode;
        provisionStep = CONFIG_STEP_GET_INFO_SUCCESS;
        if (provisionCallback != null) {
            provisionCallback.stepChanged(CONFIG_STEP_GET_INFO_SUCCESS);
        }
        MeshNetwork meshNetwork = meshManagerApi.getMeshNetwork();
        NetworkKey networkKey = meshNetwork.getNetKey(0);
        ApplicationKey applicationKey = meshNetwork.getAppKey(0);
        SigCmdCenter.Companion.getInstance().sendMessage(new SigCmdPackage(3, provisionedMeshNode.getUnicastAddress(), new ConfigAppKeyAdd(networkKey, applicationKey)));
    }

    /**
     * After the app key is added, sends ConfigNetworkTransmitSet(3, 1); onConnectDevicesSuccess
     * resends the same message if the link drops at this step.
     */
    public void configAppKeyStatusChanged(ProvisionedMeshNode provisionedMeshNode) {
        Logger2.log("configAppKeyStatusChanged");
        this.provisionedMeshNode = provisionedMeshNode;
        provisionStep = CONFIG_STEP_BIND_APP_KEY_SUCCESS;
        if (provisionCallback != null) {
            provisionCallback.stepChanged(CONFIG_STEP_BIND_APP_KEY_SUCCESS);
        }
        SigCmdCenter.Companion.getInstance().sendMessage(new SigCmdPackage(3, provisionedMeshNode.getUnicastAddress(), new ConfigNetworkTransmitSet(3, 1)));
    }

    public void configNetworkTransmitStatusChange(ProvisionedMeshNode provisionedMeshNode) {
        Logger2.log("configNetworkTransmitStatusChange");
        this.provisionedMeshNode = provisionedMeshNode;


        // A failure while building or queuing the heartbeat message is only printed, so the flow
        // still completes below.
        try {
            //开启心跳
            ConfigHeartbeatPublicationSet configHeartbeatPublicationSet = new ConfigHeartbeatPublicationSet(0xDFFF,     //目的地址
                    (byte) 0xFF,
                    (byte) 0x08,
                    LeMiveRenControlCenter.getInstance().getTtl(),       //TTL
                    new Features(0, 0, 0, 0),     //relay, proxy, friend, low power
                    0);     //netKeyIndex netkey 的索引
            SigCmdCenter.Companion.getInstance().sendMessage(new SigCmdPackage(3, provisionedMeshNode.getUnicastAddress(), configHeartbeatPublicationSet));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The step and isProvisioning are updated before the success callback, so a listener
        // reading isProvisioning() in onSuccess sees false and later disconnects are not retried.
        provisionStep = CONFIG_STEP_NETWORK_SETTING_SUCCESS;
        if (provisionCallback != null) {
            provisionCallback.stepChanged(CONFIG_STEP_NETWORK_SETTING_SUCCESS);
        }
        //添加完成
        isProvisioning = false;

        LeMiveRenSyncCenter.addNodeToCloud(this.provisionedMeshNode, null);

        LeMiveRenSyncCenter.addNodeToCloud(this.provisionedMeshNode, null);

        if (provisionCallback != null) {
            provisionCallback.onSuccess(provisionedMeshNode);
        }
        EventBus.getDefault().post(new EventMiveRenMessage(3, provisionedMeshNode));
    }

    /**
     * Example: with a stored counter of 5 and nodes at 3 and 10, the candidate goes 5+1 = 6, is
     * raised to 10, then becomes 11 and is tried first. With nothing stored and no nodes, the
     * first candidate is 2. Returns -1 when no candidate is accepted.
     */
    public int getAddDeviceAddress() {
        // The counter is kept per network key, so each network has its own sequence.
        String key = "ADDRESS_MAX:" + LeMiveRenSdk.getInstance().getNetkey();
        int address = PreferenceUtils.getInstance().getInt(key);
        // A stored value of 0 is treated as having no address yet.
        if (address == 0) {
            address = 0x01;
        } else {
            address = address + 1;
        }
        List<ProvisionedMeshNode> provisionedMeshNodes = meshManagerApi.getMeshNetwork().getNodes();

        for (ProvisionedMeshNode provisionedMeshNode : provisionedMeshNodes) {
            // Existing nodes below 0x6000 can raise the starting point above the stored counter.
            if (provisionedMeshNode.getUnicastAddress() < 0x6000 && provisionedMeshNode.getUnicastAddress() > address) {
                address = provisionedMeshNode.getUnicastAddress();
            }
        }
        address = address + 1;

        // assignUnicastAddress throws for an unusable address, so candidates up to 0x5FFE are
        // tried in turn; the first accepted one is persisted at once, before provisioning has run.
        for (int i = address; i < 0x5FFF; i++) {
            try {
                meshManagerApi.getMeshNetwork().assignUnicastAddress(i);
                PreferenceUtils.getInstance().put(key, i);
                Logger2.log("2021年4月24日 地址：" + i);

                return i;
            } catch (Exception e) {
                // 地址不可用,尝试下一个
            }
        }
        return -1;
    }


    /**
     * Provisioning starts only when capabilities are present; with null capabilities nothing
     * further happens. The element count is masked with 0xFF so that the byte is logged as
     * unsigned.
     */
    public void getCapAbilitiesSuccess(UnprovisionedMeshNode unprovisionedMeshNode) {
        Logger2.log("getCapAbilitiesSuccess");
        this.unprovisionedMeshNode = unprovisionedMeshNode;
        ProvisioningCapabilities provisioningCapabilities = unprovisionedMeshNode.getProvisioningCapabilities();
        if (provisioningCapabilities != null) {
            Logger2.log("elementCount:" + (provisioningCapabilities.getNumberOfElements() & 0xFF));
            startProvisioning();
        }
    }

    public ProvisionCallback getProvisionCallback() {
        return provisionCallback;
    }

    public boolean isProvisioning() {
        return isProvisioning;
    }

    /**
     * Called on each BLE connection and requires provisionintDevice to have been set by
     * startProvisionDevice. The step reached before the connection decides the action: any
     * pre-provisioning step restarts identification, and each later step resends only the message
     * that was interrupted.
     */
    public void onConnectDevicesSuccess(BluetoothDevice device) {
        if (device.getAddress().equals(provisionintDevice.getAddress())) {// 比较是否是正在配网的设备
            switch (provisionStep) {
                case CONFIG_STEP_START:
                case CONFIG_STEP_CONNECT_SUCCESS:
                case CONFIG_STEP_IDENTY_SUCCESS:
                    // Every pre-provisioning step resets to CONFIG_STEP_CONNECT_SUCCESS, so a
                    // reconnect in the middle of identification starts it again.
                    provisionStep = CONFIG_STEP_CONNECT_SUCCESS;
                    if (provisionCallback != null) {
                        provisionCallback.stepChanged(provisionStep);
                    }
                    //连接设备成功,开始识别节点,识别完成会自动配网
                    identifyNode(provisionintDevice);
                    break;
                case CONFIG_STEP_PROVISION_SUCCESS:
                    //配网成功,获取节点组成数据
                    SigCmdCenter.Companion.getInstance().sendMessage(new SigCmdPackage(3, provisionedMeshNode.getUnicastAddress(), new ConfigCompositionDataGet()));
                    break;
                case CONFIG_STEP_GET_INFO_SUCCESS:
                    //获取网络信息成功
                    MeshNetwork meshNetwork = meshManagerApi.getMeshNetwork();
                    NetworkKey networkKey = meshNetwork.getNetKey(0);
                    ApplicationKey applicationKey = meshNetwork.getAppKey(0);
                    SigCmdCenter.Companion.getInstance().sendMessage(new SigCmdPackage(3, provisionedMeshNode.getUnicastAddress(), new ConfigAppKeyAdd(networkKey, applicationKey)));
                    break;
                case CONFIG_STEP_BIND_APP_KEY_SUCCESS:
                    //绑定应用key成功
                    SigCmdCenter.Companion.getInstance().sendMessage(new SigCmdPackage(3, provisionedMeshNode.getUnicastAddress(), new ConfigNetworkTransmitSet(3, 1)));
                    break;
                // Nothing is left to resend once the network settings have succeeded.
                case CONFIG_STEP_NETWORK_SETTING_SUCCESS:
                    //网络设置成功
                default:
                    break;
            }
        }
    }

    /**
     * Counts disconnects of the device being provisioned while isProvisioning is true. With
     * retryMaxTime 4, disconnects one to three report onDisconnected with the current step and
     * reconnect, and the fourth reports onFail and resets the counter. A reconnect lands in
     * onConnectDevicesSuccess, which resumes from provisionStep.
     */
    public void onDeviceDisconnected(BluetoothDevice device) {
        Logger2.log("onDeviceDisconnected");
        if (device.getAddress().equals(provisionintDevice.getAddress())) {
            //与正在配网的设备断开连接
            if (isProvisioning) {
                //正在配网
                retryTime++;
                if (retryTime == retryMaxTime) {
                    //达到最大重试次数 提示连接失败
                    retryTime = 0;
                    if (provisionCallback != null) {
                        provisionCallback.onFail("max try");
                    }
                } else {
                    //连接失败
                    if (provisionCallback != null) {
                        provisionCallback.onDisconnected(provisionStep);
                    }
                    // Reconnects the same device with up to 3 retries 200 ms apart.
                    LeMiveRenSdk.getInstance().getBleMeshManager().connect(device).retry(3, 200).enqueue();
                }
            }
        }
    }


    /**
     * Stores the provisioned node whose unicast address every later configuration message targets,
     * then requests its composition data; the reply continues in compositionDataStatusChanged.
     */
    public void onProvisionComplete(ProvisionedMeshNode provisionedMeshNode) {
        Logger2.log("onProvisionComplete");
        this.provisionedMeshNode = provisionedMeshNode;
        provisionStep = CONFIG_STEP_PROVISION_SUCCESS;
        if (provisionCallback != null) {
            provisionCallback.stepChanged(CONFIG_STEP_PROVISION_SUCCESS);
        }
        LeMiveRenSyncCenter.addNodeToCloud(this.provisionedMeshNode, null);

        LeMiveRenSyncCenter.addNodeToCloud(this.provisionedMeshNode, null);

        SigCmdCenter.Companion.getInstance().sendMessage(new SigCmdPackage(3, provisionedMeshNode.getUnicastAddress(), new ConfigCompositionDataGet()));

    }

    public void setProvisionCallback(ProvisionCallback provisionCallback) {
        this.provisionCallback = provisionCallback;
    }


    /**
     * 开始添加设备
     */
    public void startProvisionDevice(ExtendedBluetoothDevice targetDevice) {
        // Entry point. An address is picked first, and when none is free the method reports onFail
        // and returns before touching any state. Otherwise it drops any current link and connects
        // to the target once the timer finishes; the connection callback then drives
        // identification.
        Logger2.log("startProvisionDevice:" + targetDevice.getAddress());
        unicastAddress = getAddDeviceAddress();
        if (unicastAddress == -1) {
            if (provisionCallback != null) {
                provisionCallback.onFail("无法继续添加设备,无可用地址");
            }
            return;
        }
        isProvisioning = true;
        provisionintDevice = targetDevice;
        Logger2.log("startProvisionDevice:断开");
        //先断开
        if (LeMiveRenSdk.getInstance().getBleMeshManager().isDeviceReady()) {
            // The disconnect is only queued, and the connect waits for the timer, so the current
            // link can close before the new one is opened.
            LeMiveRenSdk.getInstance().getBleMeshManager().disconnect().enqueue();
        }
        // CountDownTimer works through a Handler, so this method must run on a thread with a
        // Looper; the 500 ms ticks do nothing, and only onFinish acts.
        new CountDownTimer(1500, 500) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                //开始连接
                Logger2.log("startProvisionDevice:连接");
                LeMiveRenSdk.getInstance().getBleMeshManager().connect(targetDevice.getDevice()).retry(3, 200).enqueue();
                // The step and retry counter are reset when the connect is queued, so progress
                // from an earlier attempt does not carry into this run.
                provisionStep = CONFIG_STEP_START;
                retryTime = 0;
            }
        }.start();


    }


    /**
     * Listener set through setProvisionCallback; every call site checks it for null, so running
     * without one is allowed. stepChanged receives CONFIG_STEP_* values, onDisconnected the step
     * reached when the link dropped, onFail a message when no address is free or retries run out,
     * and onSuccess the finished node.
     */
    public interface ProvisionCallback {
        /**
         * 配网成功
         */
        void onSuccess(ProvisionedMeshNode provisionedMeshNode);

        /**
         * 配网失败
         */
        void onFail(String errorMsg);

        /**
         * 步骤改变
         */
        void stepChanged(int step);

        /**
         * 连接失败，重新连接
         */
        void onDisconnected(int lastStep);
    }


}
