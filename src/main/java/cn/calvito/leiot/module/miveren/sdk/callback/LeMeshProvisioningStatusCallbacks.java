/*
 * Forwards selected Nordic provisioning progress to LeSigProvisionCenter. Only two events are
 * forwarded, the capabilities state and provisioning completion, and only while the center reports
 * that provisioning is in progress. Failures and every other state are only logged, so the center
 * is not told about them here.
 */
package cn.calvito.leiot.module.miveren.sdk.callback;

import logging.core.Logger2;

import cn.calvito.leiot.module.miveren.sdk.provision.LeSigProvisionCenter;

import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks;
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * des:配网状态回调
 */

public class LeMeshProvisioningStatusCallbacks implements MeshProvisioningStatusCallbacks {
    @Override
    public void onProvisioningStateChanged(UnprovisionedMeshNode unprovisionedMeshNode, ProvisioningState.States states, byte[] bytes) {
        Logger2.log("onProvisioningStateChanged:" + states);
        // The switch handles PROVISIONING_CAPABILITIES only. Every other state leaves the switch
        // without any action.
        switch (states) {
            case PROVISIONING_CAPABILITIES:
                if (LeSigProvisionCenter.getInstance().isProvisioning()) {
                    LeSigProvisionCenter.getInstance().getCapAbilitiesSuccess(unprovisionedMeshNode);
                }
                break;
        }
    }

    @Override
    public void onProvisioningFailed(UnprovisionedMeshNode unprovisionedMeshNode, ProvisioningState.States states, byte[] bytes) {
        Logger2.log("onProvisioningFailed:" + states);
    }

    @Override
    public void onProvisioningCompleted(ProvisionedMeshNode provisionedMeshNode, ProvisioningState.States states, byte[] bytes) {
        Logger2.log("onProvisioningCompleted:" + states);
        // Completions that arrive while the center is not provisioning are dropped after logging.
        if (LeSigProvisionCenter.getInstance().isProvisioning()) {
            LeSigProvisionCenter.getInstance().onProvisionComplete(provisionedMeshNode);
        }

    }
}
