package cn.calvito.leiot.sdk.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

import cn.calvito.leiot.data.ble.ScanResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs BLE scans on the default adapter's LE scanner and hands results on as the SDK's ScanResult.
 */
public class ScanManager {
    private static final ScanManager INSTANCE = new ScanManager();
    private final Map<ScanCallback2, ScanCallback> callbacks = new HashMap<>();

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    /**
     * Throws IllegalStateException when there is no adapter, Bluetooth is off or the phone has no
     * LE scanner; null or empty filters report every advertiser.
     */
    public synchronized void startScan(List<ScanFilter> filters, ScanSettings settings, final ScanCallback2 callback) {
        BluetoothLeScanner scanner = getScanner();
        List<android.bluetooth.le.ScanFilter> nativeFilters = null;
        if (filters != null && !filters.isEmpty()) {
            nativeFilters = new ArrayList<>();
            for (ScanFilter filter : filters) {
                nativeFilters.add(filter.filter);
            }
        }
        ScanCallback nativeCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                callback.onScanResult(callbackType, new ScanResult(result));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                List<ScanResult> list = new ArrayList<>();
                for (android.bluetooth.le.ScanResult result : results) {
                    list.add(new ScanResult(result));
                }
                callback.onBatchScanResults(list);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        scanner.startScan(nativeFilters, settings.settings, nativeCallback);
        callbacks.put(callback, nativeCallback);
    }

    public synchronized void stopScan(ScanCallback2 callback) {
        ScanCallback nativeCallback = callbacks.remove(callback);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (nativeCallback != null && adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(nativeCallback);
        }
    }

    private BluetoothLeScanner getScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new IllegalStateException("Bluetooth is off");
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            throw new IllegalStateException("no LE scanner");
        }
        return scanner;
    }
}
