/*
 * Brings one Bluetooth LE device, fixed at construction, back online after an OTA upgrade. connect
 * asks the device's gateway, when it has one, to drop the sub-device, schedules a local BLE
 * scan-link one second later, and starts a DeviceOnlineCheck that reports through the callback
 * whether the device comes back locally online before the timeout. reconnect retries the local and
 * gateway paths at once, while isBleEnabled and isBleLocalOnline answer status queries.
 */
package com.tuya.smart.ota.biz.controller;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.interior.api.ITuyaBlePlugin;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.ota.api.IBleDeviceController;
import com.tuya.smart.panel.ota.listener.OnlineCheckCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.singleble.gw.api.BleGatewayService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DefaultBleController implements IBleDeviceController {

    /**
     * Used as the online check timeout by the one-argument constructor: 60000 ms is one minute.
     */
    public static final int DEFAULT_CHECK_ONLINE_TIMEOUT = 60000;

    private static final String TAG = "DefaultBleController";
    private final String mDevId;

    private final int mOnlineCheckTimeout;
    private final SafeHandler mHandler;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Holds the check started by the latest connect call; a new connect destroys the old one
     * first, so each controller keeps only one timeout and listener active.
     */
    private DeviceOnlineCheck deviceOnlineCheck;

    public DefaultBleController(String devId) {
        this(devId, DEFAULT_CHECK_ONLINE_TIMEOUT);
    }

    public DefaultBleController(String devId, int onlineCheckTimeout) {
        mDevId = devId;
        mOnlineCheckTimeout = onlineCheckTimeout;
        mHandler = new SafeHandler();
    }

    /**
     * Looks the BLE plugin up on every call and returns null when the plugin is not registered, so
     * each caller checks for null first.
     */
    private ITuyaBleManager getBleManager() {
        ITuyaBlePlugin bleTuyaBle = PluginManager.service(ITuyaBlePlugin.class);
        if (null == bleTuyaBle) return null;
        return bleTuyaBle.getTuyaBleManager();
    }

    @SuppressLint("MissingPermission")
    private int getBluetoothState() {
        // Stays 0 when there is no adapter or reading it throws, and 0 is not STATE_ON, so
        // isBleEnabled reports false in those cases.
        int state = 0;
        try {
            BluetoothAdapter adapter = getBluetoothAdapter();
            if (adapter != null) {
                state = adapter.getState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    private DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin manager = PluginManager.service(ITuyaDevicePlugin.class);
        if (null == manager) return null;
        return manager.getDevListCacheManager().getDev(devId);
    }

    /**
     * Queues this device for a scan-and-link by the BLE manager, passing its id as a one-element
     * JSON array; does nothing when the BLE plugin is missing.
     */
    private void reconnectBleDeviceLocal() {
        List<String> idList = new ArrayList<>();
        idList.add(mDevId);
        if(getBleManager()==null){
            return;
        }
        getBleManager().addScanLinkTaskIds(JSON.toJSONString(idList));
    }

    private void reconnectBleDeviceLocalAfter(int delay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reconnectBleDeviceLocal();
            }
        }, delay);
    }

    /**
     * Requests a gateway connect only when the device is known, the BLE manager exists, the device
     * is not locally online, it has a node id, and its parent is known, Wi-Fi capable and online.
     * The result is ignored.
     */
    private void reconnectBleGateway() {
        DeviceBean bleDevBean = getDeviceBean(mDevId);
        if (null == bleDevBean || getBleManager() == null) return;
        if (getBleManager().isBleLocalOnline(mDevId)) return;

        if (TextUtils.isEmpty(bleDevBean.getNodeId())) return;
        DeviceBean gwDevBean = getDeviceBean(bleDevBean.getParentId());
        if (null == gwDevBean || null == gwDevBean.getProductBean() || !gwDevBean.getProductBean().hasWifi()) return;
        if (!gwDevBean.getIsOnline()) return;

        List<String> idList = new ArrayList<>();
        idList.add(bleDevBean.getNodeId());
        HashMap<String, Object> dpsMap = new HashMap<>();
        dpsMap.put("key_nodeId_list", JSON.toJSONString(idList));

        BleGatewayService bleGatewayService = (BleGatewayService) MicroContext.findServiceByInterface(BleGatewayService.class.getName());
        if (null != bleGatewayService) {
            bleGatewayService.sendGatewayConnectTask(gwDevBean.getDevId(), dpsMap, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }

    @Override
    public void connect(OnlineCheckCallback checkCallback) {
        L.d(TAG, "reconnectBleDeviceAfterUpdate: device id =  " + mDevId);

        final DeviceBean deviceBean = getDeviceBean(mDevId);
        // For an unknown device, connect returns without reconnecting, starting a check or ever
        // calling checkCallback.
        if (deviceBean == null) return;
        //断开网关与子设备的连接
        if(!TextUtils.isEmpty(deviceBean.getParentDevId())){
            // Only an online sub-device that has a node id and a known parent gets the disconnect
            // request; its result is only logged, and connect does not wait for it.
            if(deviceBean.getIsOnline()&&!TextUtils.isEmpty(deviceBean.getNodeId())){
                final DeviceBean parentDeviceBean= getDeviceBean(deviceBean.getParentDevId());
                if(parentDeviceBean!=null){
                    List<String> idList = new ArrayList<>();
                    idList.add(deviceBean.getNodeId());
                    HashMap<String, Object> dpsMap = new HashMap<>();
                    dpsMap.put("key_nodeId_list", JSON.toJSONString(idList));
                    BleGatewayService bleGatewayService = (BleGatewayService) MicroContext.findServiceByInterface(BleGatewayService.class.getName());
                    if (null != bleGatewayService) {
                        bleGatewayService.sendGatewayDisconnectTask(parentDeviceBean.getDevId(), dpsMap, new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                L.d(TAG,"sendGatewayConnectTask onError() called " + " code = [" + code + "], error = [" + error + "]");
                            }

                            @Override
                            public void onSuccess() {
                                L.i(TAG,"sendGatewayConnectTask onSuccess: ");
                            }
                        });
                    }
                }

            }
        }

        reconnectBleDeviceLocalAfter(1000);

        // Destroying the previous check removes its pending timeout and listener and clears its
        // callback, so a repeated connect delivers no stale result to an older callback.
        if (deviceOnlineCheck != null) {
            deviceOnlineCheck.destroy();
            deviceOnlineCheck = null;
        }
        deviceOnlineCheck = new DeviceOnlineCheck();
        deviceOnlineCheck.checkoutLocalOnline(mOnlineCheckTimeout, mDevId, checkCallback);
    }

    /**
     * Fetches the default adapter lazily and caches it; on hardware without Bluetooth it stays
     * null and is fetched again on each call.
     */
    public BluetoothAdapter getBluetoothAdapter() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter;
    }

    @Override
    public boolean isBleEnabled() {
        return getBluetoothState() == BluetoothAdapter.STATE_ON;
    }

    @Override
    public boolean isBleLocalOnline() {
        final ITuyaBleManager bleManager = getBleManager();
        if (null == bleManager) return false;
        boolean isOnLine = bleManager.isBleLocalOnline(mDevId);
        return isOnLine;
    }

    /**
     * Unlike connect, this starts both reconnect paths right away and sends no disconnect request.
     * It starts no online check, so nothing reports back.
     */
    @Override
    public void reconnect() {
        reconnectBleDeviceLocal();
        reconnectBleGateway();
    }
}
