/*
 * Plugs BLE support into the plugin core. It declares IDataManger as a dependency, listens for
 * Bluetooth adapter state broadcasts during init, and hands out the shared scan manager.
 */
package cn.calvito.leiot.sdk.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;

import cn.calvito.leiot.sdk.api.IBleManger;
import cn.calvito.leiot.sdk.api.IBleScanManger;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.ble.receiver.BluetoothListenerReceiver;
import cn.calvito.leiot.sdk.core.AbstractComponentService;

public class LeBleManger extends AbstractComponentService implements IBleManger {
    /**
     * 当前插件版本
     */
    @Override
    public String getVersion() {
        return "0.1.1";
    }


    @Override
    public void dependencies() {
        // LeBleScanManger stores and reads LeVerInfo through the IDataManger service.
        dependsOn(IDataManger.class);
    }

    @Override
    public void init(Application application) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Each init call registers a new receiver instance for adapter state-change broadcasts
        // only.
        application.registerReceiver(new BluetoothListenerReceiver(), filter);
    }

    @Override
    public IBleScanManger getBleScanManger() {
        // Returns the singleton, so all callers share one scan state.
        return LeBleScanManger.getInstance();
    }

}
