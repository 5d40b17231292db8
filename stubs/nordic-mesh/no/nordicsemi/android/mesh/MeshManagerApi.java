/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.UUID;

import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/** Holds the network and turns messages into PDUs handed to the app's callbacks (its radio). */
public class MeshManagerApi {
    private MeshManagerCallbacks meshManagerCallbacks;
    private MeshProvisioningStatusCallbacks provisioningStatusCallbacks;
    private MeshStatusCallbacks meshStatusCallbacks;
    private MeshNetwork meshNetwork;

    public MeshManagerApi(Context context) {
    }

    public void setMeshManagerCallbacks(MeshManagerCallbacks callbacks) {
        meshManagerCallbacks = callbacks;
    }

    public void setProvisioningStatusCallbacks(MeshProvisioningStatusCallbacks callbacks) {
        provisioningStatusCallbacks = callbacks;
    }

    public void setMeshStatusCallbacks(MeshStatusCallbacks callbacks) {
        meshStatusCallbacks = callbacks;
    }

    public MeshNetwork getMeshNetwork() {
        return meshNetwork;
    }

    /** Replaces the network, as loading or importing one does, and tells the app. */
    public void setMeshNetwork(MeshNetwork network) {
        meshNetwork = network;
        if (meshManagerCallbacks != null) meshManagerCallbacks.onNetworkLoaded(network);
    }

    /** Frames the message as src, dst, opcode and parameters, hands the PDU on and reports it processed. */
    public void createMeshPdu(int dst, MeshMessage message) {
        int src = meshNetwork != null && meshNetwork.getSelectedProvisioner() != null
                && meshNetwork.getSelectedProvisioner().getProvisionerAddress() != null
                ? meshNetwork.getSelectedProvisioner().getProvisionerAddress() : 0;
        message.setSrc(src);
        message.setDst(dst);
        byte[] params = message.getParameters() == null ? new byte[0] : message.getParameters();
        byte[] pdu = ByteBuffer.allocate(8 + params.length).putShort((short) src).putShort((short) dst)
                .putInt(message.getOpCode()).put(params).array();
        if (meshNetwork != null) meshNetwork.incrementSequenceNumber(src);
        if (meshManagerCallbacks != null) meshManagerCallbacks.onMeshPduCreated(pdu);
        if (meshStatusCallbacks != null) meshStatusCallbacks.onMeshMessageProcessed(dst, message);
    }

    /** A PDU from the proxy: handed to the app as an unknown PDU of its source. */
    public void handleNotifications(int mtu, byte[] pdu) {
        if (pdu == null || pdu.length < 2 || meshStatusCallbacks == null) return;
        int src = ((pdu[0] & 0xFF) << 8) | (pdu[1] & 0xFF);
        byte[] rest = new byte[pdu.length - 2];
        System.arraycopy(pdu, 2, rest, 0, rest.length);
        meshStatusCallbacks.onUnknownPduReceived(src, rest);
    }

    public void handleWriteCallbacks(int mtu, byte[] pdu) {
    }

    /** Reports a message from a node to the app, as the radio would on receiving it. */
    public void deliverMessage(int src, MeshMessage message) {
        message.setSrc(src);
        if (meshStatusCallbacks != null) meshStatusCallbacks.onMeshMessageReceived(src, message);
    }

    /** The UUID sits in the first 16 bytes of the provisioning service data. */
    public UUID getDeviceUuid(byte[] serviceData) {
        ByteBuffer b = ByteBuffer.wrap(serviceData);
        return new UUID(b.getLong(), b.getLong());
    }

    public void identifyNode(UUID uuid, int attentionTimer) {
        UnprovisionedMeshNode node = new UnprovisionedMeshNode(uuid);
        if (provisioningStatusCallbacks != null)
            provisioningStatusCallbacks.onProvisioningStateChanged(node, ProvisioningState.States.PROVISIONING_INVITE, null);
    }

    /** Adds the node to the network under the name and address the app gave it. */
    public void startProvisioning(UnprovisionedMeshNode node) {
        ProvisionedMeshNode provisioned = new ProvisionedMeshNode(node.getUnicastAddress(), node.getNodeName(), node.getDeviceUuid().toString());
        meshNetwork.addNode(provisioned);
        if (provisioningStatusCallbacks != null)
            provisioningStatusCallbacks.onProvisioningCompleted(provisioned, ProvisioningState.States.PROVISIONING_COMPLETE, null);
    }
}
