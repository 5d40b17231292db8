package cn.calvito.leiot;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.sdk.api.callback.IBleScanBleInfoCallback;
import cn.calvito.leiot.sdk.ble.receiver.BluetoothListenerReceiver;
import cn.calvito.leiot.sdk.utils.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class LeBleScanTest {

    /**
     * A scan started through getBleManger().getBleScanManger() (as the BLE config list does) runs
     * on the LE scanner, and the manufacturer data of an advertisement it hears reaches
     * onReciveFFdata with the device's mac and signal.
     */
    @Test
    public void advertisedManufacturerDataReachesTheScanCallback() throws Exception {
        BleSdkStart.start(RuntimeEnvironment.getApplication());
        String[] heard = {null};
        LeHomeSdk.getBleManger().getBleScanManger().startScanBleInfo(-1, new IBleScanBleInfoCallback() {
            @Override
            public void onReciveFFdata(String devId, int rssi, byte[] datas) {
                heard[0] = devId + " " + rssi + " " + Arrays.bytesToHexString(datas, "");
            }

            @Override
            public void scanFail(String reason) {
                heard[0] = "fail " + reason;
            }

            @Override
            public void scanDeviceNotify(HashMap<String, BluetoothDevice> devices) {
            }

            @Override
            public void scanTimeOutResult(HashMap<String, BluetoothDevice> devices) {
            }
        });

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<ScanCallback> callbacks = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        // flags, then manufacturer data: length 8, type FF, FFFF FFFF 09 1122
        byte[] record = Arrays.hexToBytes("02010608FFFFFFFFFF091122");
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        ScanResult result = new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), scanRecord, -60, 0L);
        for (ScanCallback callback : callbacks) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        assertEquals("AABBCCDDEE01 -60 FFFFFFFF091122", heard[0]);
        LeHomeSdk.getBleManger().getBleScanManger().stopScan();
    }


    /**
     * Bluetooth switched off stops a running continuous scan; switched on again, the scan is
     * restarted with the same listener.
     */
    @Test
    public void continuousScanFollowsTheBluetoothSwitch() throws Exception {
        BleSdkStart.start(RuntimeEnvironment.getApplication());
        LeHomeSdk.getBleManger().getBleScanManger().startScanBleInfo(-1, null);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());

        new BluetoothListenerReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        assertEquals(0, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
        assertFalse(LeHomeSdk.getBleManger().getBleScanManger().isScan());

        new BluetoothListenerReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().size());
        assertTrue(LeHomeSdk.getBleManger().getBleScanManger().isScan());
        LeHomeSdk.getBleManger().getBleScanManger().stopScan();
    }

    /**
     * A continuous scan the caller stopped stays stopped when Bluetooth goes off and on again.
     */
    @Test
    public void stoppedScanDoesNotRestartWithBluetooth() throws Exception {
        BleSdkStart.start(RuntimeEnvironment.getApplication());
        LeHomeSdk.getBleManger().getBleScanManger().startScanBleInfo(-1, null);
        LeHomeSdk.getBleManger().getBleScanManger().stopScan();
        for (int state : new int[]{BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON}) {
            new BluetoothListenerReceiver().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        }
        assertEquals(0, shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().size());
        assertFalse(LeHomeSdk.getBleManger().getBleScanManger().isScan());
    }
}
