package cn.calvito.leiot.sdk.ble.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.calvito.leiot.sdk.ble.LeBleScanManger;

/**
 * Tells the scan manager when Bluetooth is switched on or off, so it restarts a continuous scan or
 * stops scanning.
 */
public class BluetoothListenerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            LeBleScanManger.getInstance().detectBluetoothStateChanges(true);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            LeBleScanManger.getInstance().detectBluetoothStateChanges(false);
        }
    }
}
