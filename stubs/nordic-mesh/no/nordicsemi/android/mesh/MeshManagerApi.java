/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.mesh.provisionerstates.ProvisioningCapabilities;
import no.nordicsemi.android.mesh.provisionerstates.ProvisioningState;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyAdd;
import no.nordicsemi.android.mesh.transport.ConfigAppKeyStatus;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataGet;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitSet;
import no.nordicsemi.android.mesh.transport.ConfigNetworkTransmitStatus;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.GenericOnOffSet;
import no.nordicsemi.android.mesh.transport.GenericOnOffSetUnacknowledged;
import no.nordicsemi.android.mesh.transport.GenericOnOffStatus;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.VendorModelMessageStatus;
import no.nordicsemi.android.mesh.transport.VendorModelMessageUnacked;

/**
 * Holds the network and turns messages into PDUs handed to the app's callbacks (its radio). The nodes
 * are devices: a node the scan heard answers the provisioning handshake and its configuration messages
 * as a plain on/off light (one element: configuration, Generic OnOff and the maker's vendor model),
 * each answer arriving on the main thread after the call returns, as the radio delivers it. A light is
 * on once powered; Generic OnOff Set changes it and is answered with its status, and the vendor
 * model's power and scene commands are answered (see answerVendor).
 */
public class MeshManagerApi {
    private final Handler radio = new Handler(Looper.getMainLooper());
    private MeshManagerCallbacks meshManagerCallbacks;
    private MeshProvisioningStatusCallbacks provisioningStatusCallbacks;
    private MeshStatusCallbacks meshStatusCallbacks;
    private MeshNetwork meshNetwork;
    /** Each light's on/off state by its address; a light not yet switched is on. */
    private final Map<Integer, Boolean> lightOn = new HashMap<>();
    /** Each light's scenes by its address: the power it keeps under each scene number. */
    private final Map<Integer, Map<Integer, Boolean>> scenes = new HashMap<>();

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
        if (meshNetwork != null) {
            for (ProvisionedMeshNode light : meshNetwork.getNodes())
                if (light.getUnicastAddress() == dst || dst == 0xFFFF || subscribes(light, dst)) {
                    if (message instanceof GenericOnOffSetUnacknowledged)
                        lightOn.put(light.getUnicastAddress(), ((GenericOnOffSetUnacknowledged) message).getState());
                    else if (message instanceof VendorModelMessageUnacked)
                        answerVendor(light.getUnicastAddress(), (VendorModelMessageUnacked) message);
                }
        }
        ProvisionedMeshNode node = meshNetwork == null ? null : meshNetwork.getNode(dst);
        if (node == null) return;
        if (message instanceof ConfigCompositionDataGet) {
            if (node.getElements().isEmpty())
                node.addElement(new Element(dst).addModel(new MeshModel(0x0000)).addModel(new MeshModel(0x1000))
                        .addModel(new MeshModel(0x02110000)));
            answer(dst, new ConfigCompositionDataStatus());
        } else if (message instanceof ConfigAppKeyAdd) {
            answer(dst, new ConfigAppKeyStatus());
        } else if (message instanceof ConfigNetworkTransmitSet) {
            answer(dst, new ConfigNetworkTransmitStatus());
        } else if (message instanceof GenericOnOffSet) {
            lightOn.put(dst, ((GenericOnOffSet) message).getState());
            answer(dst, new GenericOnOffStatus(lightOn.get(dst), null));
        }
    }

    private static boolean subscribes(ProvisionedMeshNode node, int group) {
        for (Element element : node.getElements().values())
            for (MeshModel model : element.getMeshModels().values())
                if (model.getSubscribedAddresses().contains(group)) return true;
        return false;
    }

    /**
     * The vendor model's commands follow its opcode (0xC0 plus the action: 0 get, 1 set, 2 set without
     * answer), each a 2-byte op, low byte first. The light knows its power (0x0100: answered, action 3,
     * with its power) and its scenes (numbers low byte first): add (0xF0C1) keeps its power under the
     * number, list (0xF0C4, from the index asked) answers the numbers it keeps, load (0xF0C0: number,
     * two bytes, fade, on) takes the kept power back, or turns off, and reports its power (action 4).
     */
    private void answerVendor(int dst, VendorModelMessageUnacked message) {
        byte[] p = message.getParameters();
        int action = (message.getOpCode() >> 16) & 0x3F;
        if (p == null || p.length < 2) return;
        int op = (p[0] & 0xFF) | (p[1] & 0xFF) << 8;
        int number = p.length < 4 ? 0 : (p[2] & 0xFF) | (p[3] & 0xFF) << 8;
        Map<Integer, Boolean> kept = scenes.computeIfAbsent(dst, k -> new LinkedHashMap<>());
        if (op == 0x0100) {
            if ((action == 1 || action == 2) && p.length > 2) lightOn.put(dst, p[2] == 0x01);
            if (action == 0 || action == 1) report(dst, message, 3, new byte[]{0x00, 0x01, (byte) (lightOn.getOrDefault(dst, true) ? 1 : 0)});
        } else if (op == 0xF0C1 && (action == 1 || action == 2) && p.length >= 4) {
            kept.put(number, lightOn.getOrDefault(dst, true));
            if (action == 1) report(dst, message, 3, java.util.Arrays.copyOf(p, 4));
        } else if (op == 0xF0C4 && action == 0) {
            ByteBuffer list = ByteBuffer.allocate(2 + 2 * kept.size()).put(p, 0, 2);
            int index = 0;
            for (int keptNumber : kept.keySet())
                if (index++ >= number) list.put((byte) keptNumber).put((byte) (keptNumber >> 8));
            report(dst, message, 3, java.util.Arrays.copyOf(list.array(), list.position()));
        } else if (op == 0xF0C0 && p.length >= 8 && kept.containsKey(number)) {
            lightOn.put(dst, p[7] == 0x01 && kept.get(number));
            report(dst, message, 4, new byte[]{0x00, 0x01, (byte) (lightOn.get(dst) ? 1 : 0)});
        }
    }

    private void report(int src, VendorModelMessageUnacked message, int action, byte[] commands) {
        answer(src, new VendorModelMessageStatus(((0xC0 | action) << 16) | (message.getOpCode() & 0xFFFF), message.getModelIdentifier(), commands));
    }

    private void answer(int src, MeshMessage status) {
        radio.post(() -> deliverMessage(src, status));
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

    /** Sends the invite (provisioning PDU 0x00, the attention time); the node answers with its capabilities. */
    public void identifyNode(UUID uuid, int attentionTimer) {
        UnprovisionedMeshNode node = new UnprovisionedMeshNode(uuid);
        sendProvisioningPdu(node, ProvisioningState.States.PROVISIONING_INVITE, 0x00, attentionTimer);
        radio.post(() -> {
            node.setProvisioningCapabilities(new ProvisioningCapabilities((byte) 1));
            if (provisioningStatusCallbacks != null)
                provisioningStatusCallbacks.onProvisioningStateChanged(node, ProvisioningState.States.PROVISIONING_CAPABILITIES, null);
        });
    }

    /**
     * Start (no OOB), public key and provisioning data (PDUs 0x02, 0x03, 0x07) go to the node; once it reports
     * complete, the network holds it under the name and address the app gave it.
     */
    public void startProvisioning(UnprovisionedMeshNode node) {
        sendProvisioningPdu(node, ProvisioningState.States.PROVISIONING_START, 0x02, 0);
        sendProvisioningPdu(node, ProvisioningState.States.PROVISIONING_PUBLIC_KEY_SENT, 0x03, 0);
        sendProvisioningPdu(node, ProvisioningState.States.PROVISIONING_DATA_SENT, 0x07, node.getUnicastAddress());
        radio.post(() -> {
            ProvisionedMeshNode provisioned = new ProvisionedMeshNode(node.getUnicastAddress(), node.getNodeName(), node.getDeviceUuid().toString());
            meshNetwork.addNode(provisioned);
            if (provisioningStatusCallbacks != null)
                provisioningStatusCallbacks.onProvisioningCompleted(provisioned, ProvisioningState.States.PROVISIONING_COMPLETE, null);
        });
    }

    private void sendProvisioningPdu(UnprovisionedMeshNode node, ProvisioningState.States state, int type, int value) {
        if (meshManagerCallbacks != null)
            meshManagerCallbacks.sendProvisioningPdu(node, new byte[]{0x03, (byte) type, (byte) (value >> 8), (byte) value});
        if (provisioningStatusCallbacks != null)
            provisioningStatusCallbacks.onProvisioningStateChanged(node, state, null);
    }
}
