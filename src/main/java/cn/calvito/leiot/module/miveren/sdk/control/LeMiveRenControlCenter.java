/*
 * Keeps the state of the app's link to a mesh proxy node and funnels outgoing mesh messages into
 * SigCmdCenter. connectProxyNodeSuccess marks the link as up, looks up the matching provisioned
 * node and queues the proxy filter setup, and onDeviceDisconnected marks the link as down. The
 * send methods stamp the shared TTL onto each message and queue it only while the link is up;
 * otherwise they show a toast.
 */
package cn.calvito.leiot.module.miveren.sdk.control;

import logging.core.Logger2;

import android.bluetooth.BluetoothDevice;

import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.control.SigCmdPackage;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProxyConfigAddAddressToFilter;
import no.nordicsemi.android.mesh.transport.ProxyConfigSetFilterType;
import no.nordicsemi.android.mesh.utils.AddressArray;
import no.nordicsemi.android.mesh.utils.ProxyFilterType;

/**
 * SigMesh控制
 */
public class LeMiveRenControlCenter {
    private final MeshManagerApi meshManagerApi;
    private static LeMiveRenControlCenter instance;
    private ProvisionedMeshNode connectedNode;
    /**
     * Hop limit stamped onto every message sent through the three send methods and read by the
     * provisioning flow for its heartbeat publication; no shown code changes it from 7.
     */
    private int ttl = 7;
    /**
     * Set by connectProxyNodeSuccess and cleared by onDeviceDisconnected; while it is false, every
     * send method drops its message and shows a toast instead.
     */
    private boolean isConnectProxyNode = false;


    /**
     * The SDK must already hold its MeshManagerApi, since the reference is captured once here;
     * SigCmdCenter, which every send method queues into, is initialized at the same time.
     */
    private LeMiveRenControlCenter() {
        meshManagerApi = LeMiveRenSdk.getInstance().getmMeshManagerApi();
        SigCmdCenter.Companion.getInstance().init();
    }

    /**
     * Lazy singleton: the first call runs the constructor and so initializes SigCmdCenter.
     */
    public static LeMiveRenControlCenter getInstance() {
        if (instance == null) {
            instance = new LeMiveRenControlCenter();
        }
        return instance;
    }

    public void connectProxyNodeSuccess(BluetoothDevice device) {
        Logger2.log("connectProxyNodeSuccess:");

        // Raised before the filter messages below are queued, because sendMessageDebugDelay drops
        // messages while this flag is false.
        isConnectProxyNode = true;
        LeMiveRenSdk.getInstance().connectNodeStatusChange(isConnectProxyNode);
        // Provisioning names each node after its MAC with the colons removed, so stripping them
        // here lets the loop find that node; if none matches, connectedNode keeps its previous
        // value.
        String nodeName = device.getAddress().replaceAll(":", "");
        List<ProvisionedMeshNode> nodes = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork().getNodes();
        for (ProvisionedMeshNode temp : nodes) {
            if (temp.getNodeName().equals(nodeName)) {
                connectedNode = temp;
                break;
            }
        }

        //设置白名单
        Logger2.log("设置白名单");
        // The filter type is queued with a 500 delay and the address with 1000, so the type is set
        // before the address is added to the filter.
        sendMessageDebugDelay(3, 0, 500, new ProxyConfigSetFilterType(new ProxyFilterType(0x00)));
        ArrayList<AddressArray> mLists = new ArrayList<>();
        // The two bytes 0xDF, 0xFF give 0xDFFF, the same destination the provisioning flow uses
        // for heartbeat publication.
        mLists.add(new AddressArray((byte) 0xDF, (byte) 0xFF));
        sendMessageDebugDelay(3, 0, 1000, new ProxyConfigAddAddressToFilter(mLists));
    }

    /**
     * Goes straight to the mesh API, skipping the connection check and TTL stamping that the send
     * methods apply.
     */
    public void createMeshPdu(int dst, MeshMessage message) {
        meshManagerApi.createMeshPdu(dst, message);
    }

    public ProvisionedMeshNode getConnectedNode() {
        return connectedNode;
    }

    public int getTtl() {
        return ttl;
    }

    public boolean isConnectProxyNode() {
        return isConnectProxyNode;
    }

    public void onDeviceDisconnected(BluetoothDevice device) {
        Logger2.log("onDeviceDisconnected:" + device.getAddress());
        // Only the flag is cleared; connectedNode still refers to the last proxy node.
        isConnectProxyNode = false;
        LeMiveRenSdk.getInstance().onDeviceDisconnected();
    }

    /**
     * 调试使用
     */
    public void sendMessageDebug(int selectedProxyAddress, int dst, MeshMessage meshMessage) {
        //检查是否连接了proxy设备
        if (isConnectProxyNode) {
            // A null message is dropped silently, without the toast.
            if (meshMessage != null) {
                meshMessage.setMessageTtl(ttl);
                // The caller's proxy address goes into the package unchanged, whereas
                // sendMessageNow always uses 3.
                SigCmdCenter.Companion.getInstance().sendMessage(new SigCmdPackage(selectedProxyAddress, dst, meshMessage));
            }
        } else {
            ToastUtils.show("未连接设备,无法控制");
        }
    }

    public void sendMessageDebugDelay(int selectedProxyAddress, int dst, long delay, MeshMessage meshMessage) {
        //检查是否连接了proxy设备
        if (isConnectProxyNode) {
            if (meshMessage != null) {
                meshMessage.setMessageTtl(ttl);
                // Same checks and TTL stamping as sendMessageDebug, but SigCmdCenter receives the
                // package together with the given delay, as the filter setup above relies on.
                SigCmdCenter.Companion.getInstance().sendMessageDelay(new SigCmdPackage(selectedProxyAddress, dst, meshMessage), delay);
            }
        } else {
            ToastUtils.show("未连接设备,无法控制");
        }
    }

    public void sendMessageNow(int dst, MeshMessage meshMessage) {
        //检查是否连接了proxy设备
        if (isConnectProxyNode) {
            if (meshMessage != null) {
                meshMessage.setMessageTtl(ttl);
                // Takes SigCmdCenter's immediate path with a fixed proxy address of 3, the same
                // value the provisioning flow passes.
                SigCmdCenter.Companion.getInstance().sendMessageNow(new SigCmdPackage(3, dst, meshMessage));
            }
        } else {
            ToastUtils.show("未连接设备,无法控制");
        }
    }
}
