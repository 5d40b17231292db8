/*
 * Carries PDUs from the Nordic mesh library out over the BLE link. Provisioning PDUs and network
 * PDUs built by the library are both written through the SDK's BLE manager with sendPdu. The
 * library also queries getMtu, which reports the BLE manager's maximum packet size. Network
 * import, load and update events are only logged. Replies come back through
 * LeBleManagerCallbacks.onDataReceived.
 */
package cn.calvito.leiot.module.miveren.sdk.callback;

import logging.core.Logger2;

import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.v4.common.iot.data.city.HexFormatter;

import no.nordicsemi.android.mesh.MeshManagerCallbacks;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;

/**
 * des:mesh回调
 */

public class LeMeshManagerCallbacks implements MeshManagerCallbacks {

    @Override
    public void onNetworkImported(MeshNetwork meshNetwork) {
        Logger2.log("jdoe:onNetworkImported");
    }

    @Override
    public void onNetworkImportFailed(String s) {
        Logger2.log("jdoe:onNetworkImportFailed");
    }

    @Override
    public void onNetworkUpdated(MeshNetwork meshNetwork) {
        Logger2.log("jdoe:onNetworkUpdated");
    }

    @Override
    public void onNetworkLoaded(MeshNetwork meshNetwork) {
        Logger2.log("jdoe:onNetworkLoaded");
    }

    @Override
    public void onNetworkLoadFailed(String s) {
        Logger2.log("jdoe:onNetworkLoadFailed");
    }

    @Override
    public void sendProvisioningPdu(UnprovisionedMeshNode unprovisionedMeshNode, byte[] bytes) {
        Logger2.log("jdoe:sendProvisioningPdu");
        // The node argument is not consulted. The bytes go to whatever device the BLE manager is
        // currently connected to.
        LeMiveRenSdk.getInstance().getBleMeshManager().sendPdu(bytes);
    }

    @Override
    public void onMeshPduCreated(byte[] bytes) {
        // The whole PDU is logged as one unseparated hex string before it is sent.
        Logger2.log("jdoe:onMeshPduCreated:" + HexFormatter.format(bytes, ""));
        LeMiveRenSdk.getInstance().getBleMeshManager().sendPdu(bytes);
    }

    @Override
    public int getMtu() {
        // getMaximumPacketSize is called twice, once for the log and once for the return value, so
        // both reflect the current link.
        Logger2.log("jdoe:getMtu:" + LeMiveRenSdk.getInstance().getBleMeshManager().getMaximumPacketSize());
        return LeMiveRenSdk.getInstance().getBleMeshManager().getMaximumPacketSize();
    }
}
