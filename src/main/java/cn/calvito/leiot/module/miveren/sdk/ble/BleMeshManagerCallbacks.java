package cn.calvito.leiot.module.miveren.sdk.ble;

import android.bluetooth.BluetoothDevice;

/** What the BLE link to a mesh device reports: its connection states and the PDUs it carries. */
public interface BleMeshManagerCallbacks {
    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onLinkLossOccurred(BluetoothDevice device);

    void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound);

    void onDeviceReady(BluetoothDevice device);

    void onDeviceNotSupported(BluetoothDevice device);

    void onBondingRequired(BluetoothDevice device);

    void onBonded(BluetoothDevice device);

    void onBondingFailed(BluetoothDevice device);

    void onError(BluetoothDevice device, String message, int errorCode);

    void onDataReceived(BluetoothDevice device, int mtu, byte[] pdu);

    void onDataSent(BluetoothDevice device, int mtu, byte[] pdu);
}
