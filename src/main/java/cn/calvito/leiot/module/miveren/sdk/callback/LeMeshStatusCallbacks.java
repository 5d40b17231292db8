/*
 * Routes mesh messages decoded by the library to the SDK's device, group and provisioning
 * handlers. For outgoing processed messages, a ConfigNodeReset aimed at the directly connected
 * node is reported as deleted at once, and the BLE link is closed. For received messages, a reset
 * status is reported as a deletion first. Any other message needs a node known to the mesh
 * network. Config status replies advance provisioning, subscription replies refresh groups, and
 * vendor status goes to SigCmdUtils. Everything else is parsed by the device bean registered for
 * the node's unicast address. Unknown PDUs are also handed to SigCmdUtils.
 */
package cn.calvito.leiot.module.miveren.sdk.callback;

import logging.core.Logger2;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;
import cn.calvito.leiot.module.miveren.sdk.provision.LeSigProvisionCenter;
import cn.calvito.leiot.module.miveren.sdk.utils.SigCmdUtils;
import cn.calvito.v4.common.iot.data.city.HexFormatter;

import no.nordicsemi.android.mesh.MeshStatusCallbacks;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionStatus;
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitStatus;
import no.nordicsemi.android.mesh.transport.ConfigNodeReset;
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.mesh.transport.ConfigSigModelSubscriptionList;
import no.nordicsemi.android.mesh.transport.ConfigVendorModelSubscriptionList;
import no.nordicsemi.android.mesh.transport.ControlMessage;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus;

/**
 * des:mesh状态回调
 */

public class LeMeshStatusCallbacks implements MeshStatusCallbacks {

    @Override
    public void onTransactionFailed(final int i, final boolean b) {

    }

    @Override
    public void onUnknownPduReceived(final int i, final byte[] bytes) {
        // The integer argument is logged as at least four lowercase hex digits, followed by the
        // payload as an unseparated hex string.
        Logger2.log("onUnknownPduReceived:" + String.format("%04x", i) + "_" + HexFormatter.format(bytes, ""));
        if (bytes != null) {
            if (HexFormatter.format(bytes, "").substring(0, 6).equals("C41102")) {

            }
            // A null payload is only logged. Any non-null payload is passed with the integer to
            // parseVerdorModeMessage.
            SigCmdUtils.parseVerdorModeMessage(i, bytes);
        }
    }

    @Override
    public void onBlockAcknowledgementProcessed(final int i, final @NonNull ControlMessage controlMessage) {

    }

    @Override
    public void onBlockAcknowledgementReceived(final int i, final @NonNull ControlMessage controlMessage) {

    }

    @Override
    public void onMeshMessageProcessed(final int i, final @NonNull MeshMessage meshMessage) {
        Logger2.log("jdoe:onMeshMessageProcessed1:" + i);
        Logger2.log("jdoe:onMeshMessageProcessed2:" + meshMessage.getSrc());
        Logger2.log("jdoe:onMeshMessageProcessed3:" + meshMessage.getClass().getSimpleName());
        // Only a reset whose destination equals the connected node's unicast address is acted on
        // here. Resets to other nodes are handled when their ConfigNodeResetStatus arrives in
        // onMeshMessageReceived.
        if (meshMessage instanceof ConfigNodeReset) {
            // The null check avoids a NullPointerException when no node is connected.
            if (LeMiveRenControlCenter.getInstance().getConnectedNode() != null
                    && meshMessage.getDst() == LeMiveRenControlCenter.getInstance().getConnectedNode().getUnicastAddress()) {
                Logger2.log("删除的是直连设备1");

                // Deletion is reported from the outgoing message without waiting for a status
                // reply. The disconnect request is then queued on the BLE manager, so it runs
                // after this callback.
                LeMiveRenSdk.getInstance().onDeleteSuccess(meshMessage.getDst());
                LeMiveRenSdk.getInstance().getBleMeshManager().disconnect().enqueue();
            }
        }
    }

    @Override
    public void onMeshMessageReceived(final int i, final @NonNull MeshMessage meshMessage) {
        Logger2.log("jdoe:onMeshMessageReceived1:src:" + meshMessage.getSrc() + "_" + meshMessage.getClass().getSimpleName());
        // The node is looked up by the integer argument. getNode returns null when the network
        // holds no node for that address, which sends the message to the else branch.
        ProvisionedMeshNode node = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork().getNode(i);
        // This check runs before the null test on node, so a reset status always reports deletion
        // of meshMessage.getSrc(), even when getNode found no node.
        if (meshMessage instanceof ConfigNodeResetStatus) {
            Logger2.log("删除的是直连设备2：" + meshMessage.getSrc());
            LeMiveRenSdk.getInstance().onDeleteSuccess(meshMessage.getSrc());
            return;
        }

        if (node != null) {
            // These three config statuses only advance provisioning while LeSigProvisionCenter is
            // active. Outside provisioning they are ignored.
            if (meshMessage instanceof ConfigCompositionDataStatus) {
                if (LeSigProvisionCenter.getInstance().isProvisioning()) {
                    LeSigProvisionCenter.getInstance().compositionDataStatusChanged(node);
                }
            } else if (meshMessage instanceof ConfigAppKeyStatus) {
                if (LeSigProvisionCenter.getInstance().isProvisioning()) {
                    LeSigProvisionCenter.getInstance().configAppKeyStatusChanged(node);
                }
            } else if (meshMessage instanceof ConfigNetworkTransmitStatus) {
                if (LeSigProvisionCenter.getInstance().isProvisioning()) {
                    LeSigProvisionCenter.getInstance().configNetworkTransmitStatusChange(node);
                }
            } else if (meshMessage instanceof ConfigModelSubscriptionStatus) {
                // Any of the three subscription messages refreshes the group data for the replying
                // node.
                LeMiveRenSdk.getInstance().updateGroup(node);
            } else if (meshMessage instanceof ConfigVendorModelSubscriptionList) {
                LeMiveRenSdk.getInstance().updateGroup(node);
            } else if (meshMessage instanceof ConfigSigModelSubscriptionList) {
                LeMiveRenSdk.getInstance().updateGroup(node);
            } else if (meshMessage instanceof VendorModelMessageStatus) {
                SigCmdUtils.parseVerdorModeMessage((VendorModelMessageStatus) meshMessage);
            } else {
                // This is the fallback for all other message types. When no bean is registered for
                // the node's unicast address, the message is dropped.
                BaseLeMiveRenBean meshBean = SigCmdUtils.getBaseMiveRenBean(node.getUnicastAddress());
                if (meshBean != null) {
                    meshBean.parseMessage(meshMessage);
                }
            }
        } else {
            // Messages from addresses absent from the mesh network are only logged.
            Logger2.log("节点数据异常:" + meshMessage.getSrc());
        }
    }

    @Override
    public void onMessageDecryptionFailed(final String s, final String s1) {

    }
}
