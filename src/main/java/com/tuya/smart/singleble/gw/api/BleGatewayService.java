package com.tuya.smart.singleble.gw.api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Map;

/**
 * The Bluetooth gateway bundle's service: asks a gateway to connect to or let go of its Bluetooth
 * sub-devices (node ids in the dps under "key_nodeId_list").
 */
public abstract class BleGatewayService extends MicroService {
    public abstract void sendGatewayConnectTask(String gwId, Map<String, Object> dps, IResultCallback callback);

    public abstract void sendGatewayDisconnectTask(String gwId, Map<String, Object> dps, IResultCallback callback);
}
