package cn.calvito.leiot.module.miveren.sdk.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The BLE link to one mesh device, a provisioning or a proxy node. The GATT radio itself is a
 * device: this plain stand-in keeps the link's state, runs connect, write and disconnect requests in
 * order, each after the call returns (on the main thread, as the radio reports), and reports each
 * PDU written to the connected device as sent.
 */
public class BleMeshManager {
    /** Mesh Provisioning Service and Mesh Proxy Service (Bluetooth SIG 16-bit UUIDs 0x1827, 0x1828). */
    public static final UUID MESH_PROVISIONING_UUID = UUID.fromString("00001827-0000-1000-8000-00805F9B34FB");
    public static final UUID MESH_PROXY_UUID = UUID.fromString("00001828-0000-1000-8000-00805F9B34FB");
    private static final int MTU = 23;

    private BleMeshManagerCallbacks callbacks;
    private BluetoothDevice device;
    private boolean ready;
    private final Handler radio = new Handler(Looper.getMainLooper());

    public BleMeshManager(Context context) {
    }

    public void setGattCallbacks(BleMeshManagerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isDeviceReady() {
        return ready;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /** ATT payload of one write: the MTU less the 3-byte header. */
    public int getMaximumPacketSize() {
        return MTU - 3;
    }

    public ConnectRequest connect(BluetoothDevice target) {
        return new ConnectRequest(target);
    }

    public Request disconnect() {
        return new Request() {
            @Override
            public void enqueue() {
                radio.post(() -> {
                    if (device == null) return;
                    BluetoothDevice old = device;
                    callbacks.onDeviceDisconnecting(old);
                    ready = false;
                    device = null;
                    callbacks.onDeviceDisconnected(old);
                });
            }
        };
    }

    /** Writes a PDU to the connected device; without a link it is dropped. */
    public void sendPdu(byte[] pdu) {
        radio.post(() -> {
            if (ready) callbacks.onDataSent(device, getMaximumPacketSize(), pdu);
        });
    }

    public abstract static class Request {
        public abstract void enqueue();
    }

    public class ConnectRequest extends Request {
        private final BluetoothDevice target;

        ConnectRequest(BluetoothDevice target) {
            this.target = target;
        }

        public ConnectRequest retry(int count) {
            return this;
        }

        public ConnectRequest retry(int count, int delayMs) {
            return this;
        }

        @Override
        public void enqueue() {
            radio.post(() -> {
                device = target;
                callbacks.onDeviceConnecting(target);
                callbacks.onDeviceConnected(target);
                callbacks.onServicesDiscovered(target, false);
                ready = true;
                callbacks.onDeviceReady(target);
            });
        }
    }
}
