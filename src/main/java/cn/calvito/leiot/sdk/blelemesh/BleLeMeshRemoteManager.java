/*
 * Holds a single shared remote-control identity (mac, type, version), builds remote command
 * packets with RemotePacketCodec and hands them to the mesh manager to broadcast, and scans for
 * remote advertisements. Only the mac is persisted, under one fixed key in the SDK key-value store
 * that init reads and both mac setters write. init must run before the send, reset and scan
 * methods, because the mesh and BLE managers they use are assigned only there.
 */
package cn.calvito.leiot.sdk.blelemesh;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import cn.calvito.leiot.sdk.api.IBleLeMeshManger;
import cn.calvito.leiot.sdk.api.IBleManger;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.callback.IBleScanBleInfoCallback;
import cn.calvito.leiot.sdk.api.callback.IBleScanLeRemoteCallback;
import cn.calvito.leiot.sdk.api.callback.lemesh.IBleLeMeshRemoteManger;
import cn.calvito.leiot.sdk.blelemesh.security.RemotePacketCodec;
import cn.calvito.leiot.smart.LeIoTSdk;

import java.util.ArrayList;
import java.util.HashMap;

public class BleLeMeshRemoteManager implements IBleLeMeshRemoteManger {
    private String remoteMac;
    private int remoteVersion;
    private int remoteType;
    private IBleLeMeshManger leMeshManger;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static BleLeMeshRemoteManager instance;
    /**
     * Makes init run once: later calls return immediately, so the managers from the first call
     * stay in place.
     */
    private boolean inited = false;
    private IBleManger bleManger;

    private BleLeMeshRemoteManager() {
    }

    public static BleLeMeshRemoteManager getInstance() {
        if (instance == null) {
            instance = new BleLeMeshRemoteManager();
        }
        return instance;
    }

    public int getRemoteVersion() {
        return remoteVersion;
    }

    @Override
    public String getRemoteMac() {
        return remoteMac;
    }

    @Override
    public int getRemoteType() {
        return remoteType;
    }

    @Override
    public void resetRemoteMac() {
        // Takes the mac reported by the mesh manager and writes it under the same key that init
        // reads back.
        remoteMac = leMeshManger.getDeviceMac();
        LeIoTSdk.getInstance().getSdkKV().putString(
                "LeBleLeMeshRemoteManger:Mac", remoteMac);
    }

    @Override
    public void sendAppRemoteCmd(byte[] data, int ir, int times, String targetNodeCode) {
        // The codec receives this manager together with the payload. The finished bytes go to the
        // mesh manager unchanged.
        byte[] pdu = RemotePacketCodec.buildPacket(this, true, data, ir, times, targetNodeCode);
        leMeshManger.startAdvFFBytes(pdu);
    }

    @Override
    public void sendRemoteCmd(int keycode, int times, String targetNode) {
        // Same route as sendAppRemoteCmd, but the packet is built from a keycode and not from raw
        // data.
        byte[] pdu = RemotePacketCodec.buildDefaultPacket(this, keycode, times, targetNode);
        leMeshManger.startAdvFFBytes(pdu);
    }

    @Override
    public void setRemoteMac(String remoteMac) {
        // Persisted at once. Type and version, by contrast, live only in this instance's fields
        // and start at 0.
        this.remoteMac = remoteMac;
        LeIoTSdk.getInstance().getSdkKV().putString(
                "LeBleLeMeshRemoteManger:Mac", remoteMac);
    }

    @Override
    public void setRemoteType(int remoteType) {
        this.remoteType = remoteType;
    }

    @Override
    public void setRemoteVersion(int remoteVersion) {
        this.remoteVersion = remoteVersion;
    }

    @Override
    public void startScanBleRemoteInfo(Integer timeoutSeconds, IBleScanLeRemoteCallback leRemoteCallback) {
        // Empties the shared list first, so the timeout result holds only remotes parsed during
        // this scan.
        LeMeshDeviceManager.getInstance().getRemoteBeans().clear();
        bleManger.getBleScanManger().startScanBleInfo(timeoutSeconds, new IBleScanBleInfoCallback() {
                    @Override
                    public void onReciveFFdata(String mac, int rssi, byte[] data) {
                        // Only payloads longer than 15 bytes and at most 31 bytes, with byte index
                        // 5 equal to 0x01, reach the parser. For example, a 20-byte payload with
                        // data[5] = 1 is parsed, while a 32-byte one is dropped.
                        if (data.length > 15) {
                            if (data[5] == 0x01) {
                                if (data.length <= 31) {
                                    RemotePacketCodec.parseReceivedPacket(
                                            data, rssi, LeMeshDeviceManager.getInstance().getRemoteBeans());
                                }
                            }
                        }
                    }

                    @Override
                    public void scanFail(String error) {
                        if (leRemoteCallback != null) {
                            leRemoteCallback.scanFail(error);
                        }
                    }

                    @Override
                    public void scanTimeOutResult(HashMap<String, BluetoothDevice> devices) {
                        // Passes a copy of the list, so a later scan clearing the shared list does
                        // not empty what the callback received.
                        if (leRemoteCallback != null) {
                            leRemoteCallback.scanTimeOutResult(new ArrayList<>(
                                    LeMeshDeviceManager.getInstance().getRemoteBeans()));
                        }
                    }

                    // Interim device notifications are ignored; results are delivered only at
                    // timeout.
                    @Override
                    public void scanDeviceNotify(HashMap<String, BluetoothDevice> devices) {

                    }
                }
        );
    }

    public void init(IDataManger dataManger, IBleManger bleManger, IBleLeMeshManger bleLeMeshManger) {
        if (inited) {
            return;
        }
        inited = true;
        this.bleManger = bleManger;
        this.leMeshManger = bleLeMeshManger;
        // With no stored key, the mac is seeded from the mesh manager and the stored-value path is
        // skipped.
        if (!LeIoTSdk.getInstance().getSdkKV().containsKey(
                "LeBleLeMeshRemoteManger:Mac"))
        {
            resetRemoteMac();
            return;
        }
        remoteMac = LeIoTSdk.getInstance().getSdkKV().getString(
                "LeBleLeMeshRemoteManger:Mac", "");
        // A key that is present but holds an empty string is also reseeded.
        if (TextUtils.isEmpty(remoteMac)) {
            resetRemoteMac();
        }
    }
}
