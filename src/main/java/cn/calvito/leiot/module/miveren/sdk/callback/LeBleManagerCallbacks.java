/*
 * Connects BLE link events to the mesh SDK. Most events are only logged. Disconnect and ready
 * events go either to LeSigProvisionCenter or to LeMiveRenControlCenter, chosen by the
 * provisioning center's isProvisioning flag at the moment the event arrives. Raw PDUs received
 * from the device and PDUs reported as written are passed to the mesh manager API held by the
 * LeMiveRenSdk singleton, which decodes them and drives the mesh callbacks.
 */
package cn.calvito.leiot.module.miveren.sdk.callback;

import logging.core.Logger2;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.ble.BleMeshManagerCallbacks;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;
import cn.calvito.leiot.module.miveren.sdk.provision.LeSigProvisionCenter;

/**
 * des:蓝牙连接回调类
 */

public class LeBleManagerCallbacks implements BleMeshManagerCallbacks {

    @Override
    public void onDeviceConnecting(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onDeviceConnecting");
    }

    @Override
    public void onDeviceConnected(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onDeviceConnected");
    }


    @Override
    public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onDeviceDisconnecting");
    }

    @Override
    public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onDeviceDisconnected");
        // The flag is read when the event arrives, so each disconnect goes to exactly one of the
        // two centers. It never goes to both, and a flag cleared before the link drops sends the
        // event to the control center.
        if (LeSigProvisionCenter.getInstance().isProvisioning()) {
            LeSigProvisionCenter.getInstance().onDeviceDisconnected(device);
        } else {
            LeMiveRenControlCenter.getInstance().onDeviceDisconnected(device);
        }
    }

    @Override
    public void onLinkLossOccurred(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onLinkLossOccurred");
    }

    @Override
    public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean optionalServicesFound) {
        Logger2.log("jdoe:onServicesDiscovered");
    }

    @Override
    public void onDeviceReady(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onDeviceReady");
        // During provisioning, a ready link is reported as a successful device connection.
        // Otherwise it is reported to the control center through connectProxyNodeSuccess.
        if (LeSigProvisionCenter.getInstance().isProvisioning()) {
            LeSigProvisionCenter.getInstance().onConnectDevicesSuccess(device);
        } else {
            LeMiveRenControlCenter.getInstance().connectProxyNodeSuccess(device);
        }
    }

    @Override
    public void onDeviceNotSupported(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onDeviceNotSupported");
    }

    @Override
    public void onBondingRequired(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onBondingRequired");
    }

    @Override
    public void onBonded(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onBonded");
    }

    @Override
    public void onBondingFailed(@NonNull BluetoothDevice device) {
        Logger2.log("jdoe:onBondingFailed");
    }

    @Override
    public void onError(@NonNull BluetoothDevice device, @NonNull String message, int errorCode) {
        Logger2.log("jdoe:onError");
    }


    @Override
    public void onDataReceived(BluetoothDevice device, int mtu, byte[] pdu) {
        Logger2.log("jdoe:onDataReceived");
        // Notification bytes go to the mesh library for reassembly and decoding. Any exception it
        // throws is caught and printed, so a malformed packet does not propagate out of this BLE
        // callback.
        try {
            LeMiveRenSdk.getInstance().getmMeshManagerApi().handleNotifications(mtu, pdu);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDataSent(BluetoothDevice device, int mtu, byte[] pdu) {
        Logger2.log("jdoe:onDataSent");
        // Unlike onDataReceived, this call has no try/catch, so exceptions from
        // handleWriteCallbacks reach the caller of onDataSent.
        LeMiveRenSdk.getInstance().getmMeshManagerApi().handleWriteCallbacks(mtu, pdu);
    }
}
