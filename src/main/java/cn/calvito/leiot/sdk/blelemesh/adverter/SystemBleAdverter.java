/*
 * Sends queued packets with Android's LE advertiser. The first two bytes become the manufacturer
 * id and the rest the manufacturer data, advertised non-connectable at low latency and high power.
 * Each start is wrapped in a TimedAdvertCallback that, on success, records itself under its
 * creation time and posts a cancel after the timeout. cancelAdvertising stops that advertisement
 * and drops the record.
 */
package cn.calvito.leiot.sdk.blelemesh.adverter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;

import cn.calvito.leiot.sdk.blelemesh.bean.AdverBean;
import cn.calvito.leiot.sdk.utils.LeLogUtil;

import java.util.HashMap;

public class SystemBleAdverter extends BaseAdverter {
    public SystemBleAdverter(BluetoothLeAdvertiser bluetoothLeAdvertiser) {
        super(bluetoothLeAdvertiser);
    }

    @Override
    public void advertise(AdverBean adverBean) {
       // advertise only queues; the bytes go on air when sendAdv reaches startAdvertising.
       scheduleAdver(adverBean);
    }

    @Override
    public void startAdvertising(int timeoutMillis, byte[] packetData) {
        // 解析广播数据
        AdvertiseData advertiseData = buildData(packetData);

        // 获取蓝牙适配器
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter the call returns silently, without a log line.
        if (bluetoothAdapter == null) {
            return;
        }
        // 判断蓝牙是否开启
        if (!bluetoothAdapter.isEnabled()) {
            LeLogUtil.i("lemesh ble adv onStartFailure ble disEnabled");
            return;
        } else {
            // 获取低功耗蓝牙广播
            BluetoothLeAdvertiser bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
            // getBluetoothLeAdvertiser yields null when LE advertising is unavailable, for example
            // while Bluetooth is off.
            if (bluetoothLeAdvertiser == null) {
                LeLogUtil.i("lemesh ble adv onStartFailure adver null");
                return;
            }
            AdvertiseSettings advertiseSettings = buildSettings(timeoutMillis);
            // 开始广播
            bluetoothLeAdvertiser.startAdvertising(advertiseSettings, advertiseData, null,
                    new TimedAdvertCallback(timeoutMillis, new AdvertiseCallback() {
                        @Override
                        public void onStartFailure(int errorCode) {
                            super.onStartFailure(errorCode);
                        }

                        @Override
                        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                            super.onStartSuccess(settingsInEffect);
                        }
                    }));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private AdvertiseSettings buildSettings(int timeoutMillis) {
        AdvertiseSettings.Builder settings = new AdvertiseSettings.Builder();
        // 不可连接
        settings.setConnectable(false);
        // Set advertise mode to control the advertising latency.
        settings.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        // Set advertise TX power level to control the transmission power level for the
        // advertising.
        settings.setTimeout(timeoutMillis);
        settings.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);

        return settings.build();
    }

    /**
     * data must hold at least two bytes; a shorter array makes the copy length negative and
     * throws. For example, {0x34, 0x12, 0xAA} gives manufacturer id 0x1234 with data {0xAA}, and
     * exactly two bytes gives empty manufacturer data.
     */
    public AdvertiseData buildData(byte[] data) {
        // 前两字节为厂商 ID（小端），其余为厂商数据
        byte[] smallData = new byte[data.length - 2];
        System.arraycopy(data, 2, smallData, 0, data.length - 2);
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        dataBuilder.setIncludeDeviceName(false);
        dataBuilder.addManufacturerData(combineBytes(data[0], data[1]), smallData);
        return dataBuilder.build();
    }

    @Override
    public synchronized void stop() {

    }

    /**
     * Maps each callback's creation time in milliseconds to the callback. Entries are added only
     * on a successful start and removed by cancelAdvertising.
     */
    private HashMap<Long, TimedAdvertCallback> timedCallbacks = new HashMap<>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds this adverter, and
     * timeout tasks run there.
     */
    private Handler handler = new Handler();

    /**
     * The record is removed even when no advertiser is available or the key is unknown, so a
     * repeated cancel does nothing.
     */
    public void cancelAdvertising(long startTime) {
        BluetoothLeAdvertiser advertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
        if (advertiser != null) {
            TimedAdvertCallback callback = timedCallbacks.get(startTime);
            if (callback != null) {
                advertiser.stopAdvertising(callback);
                if (callback.timeoutTask != null) {
                    handler.removeCallbacks(callback.timeoutTask);
                }
            }
        }
        timedCallbacks.remove(startTime);
    }

    private class TimedAdvertCallback extends AdvertiseCallback {
        private AdvertiseCallback delegate;
        /**
         * Captured when the wrapper is constructed, just before startAdvertising. This value is
         * the key the timeout task later cancels by.
         */
        private long startTime = System.currentTimeMillis();
        private int timeoutMillis;
        Runnable timeoutTask;

        public TimedAdvertCallback(int timeoutMillis, AdvertiseCallback delegate) {
            this.timeoutMillis = timeoutMillis;
            this.delegate = delegate;
        }

        @Override
        public void onStartFailure(int errorCode) {
            delegate.onStartFailure(errorCode);
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            // Registered only on success, so cancelAdvertising can find only advertisements that
            // actually started.
            timedCallbacks.put(startTime, this);
            delegate.onStartSuccess(settingsInEffect);

            // A zero or negative timeout schedules no cancel, so the entry stays until
            // cancelAdvertising is called for it.
            if (timeoutMillis <= 0) {
                return;
            }

            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    cancelAdvertising(startTime);
                }
            };

            // After timeoutMillis the task calls cancelAdvertising, which stops this advertisement
            // and removes both the record and the task.
            handler.postDelayed(timeoutTask, timeoutMillis);
        }
    }
}
