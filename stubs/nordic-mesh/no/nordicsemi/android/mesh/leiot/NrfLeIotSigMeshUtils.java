/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.leiot;

import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.IvIndex;
import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.NetworkKey;
import no.nordicsemi.android.mesh.Provisioner;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/** Builds the mesh network from the cloud's record of it, or a new one for a family without one. */
public class NrfLeIotSigMeshUtils {

    public interface AddNetWorkByAutoDataCallBack {
        void onSuccess();
    }

    /**
     * Restores a network from the cloud's record, in the order the module's sync gives it: the
     * network's mesh UUID, its home id, IV index and network key (hex), this phone's provisioner
     * address and sequence number, and the nodes. The application key at index 0 is derived from
     * the network key, so every phone restoring the network gets the same one.
     */
    public static void createNetByCloudInfo(MeshManagerApi api, String meshUuid, long homeId, int ivIndex,
                                            String netKey, int provisionerUnicastAddr, int seq, List<ProvisionedMeshNode> nodes,
                                            AddNetWorkByAutoDataCallBack callBack) {
        byte[] key = fromHex(netKey);
        MeshNetwork network = new MeshNetwork(meshUuid == null || meshUuid.isEmpty()
                ? UUID.nameUUIDFromBytes(String.valueOf(homeId).getBytes()).toString() : meshUuid);
        network.getNetKeys().add(new NetworkKey(0, key));
        network.getAppKeys().add(new ApplicationKey(0, deriveAppKey(key)));
        network.setIvIndex(new IvIndex(ivIndex));
        Provisioner provisioner = new Provisioner(network.getMeshUUID(), "provisioner", provisionerUnicastAddr);
        provisioner.setLastSelected(true);
        network.getProvisioners().add(provisioner);
        ProvisionedMeshNode self = new ProvisionedMeshNode(provisionerUnicastAddr, "provisioner", network.getMeshUUID());
        self.setSequenceNumber(seq);
        network.addNode(self);
        if (nodes != null) for (ProvisionedMeshNode node : nodes) network.addNode(node);
        api.setMeshNetwork(network);
        if (callBack != null) callBack.onSuccess();
    }

    /** A new network of the home under the network key the home's cloud gave it, the provisioner at 0x7FFF. */
    public static void createNetByCloudInfoNew(MeshManagerApi api, long homeId, String netKey, AddNetWorkByAutoDataCallBack callBack) {
        createNetByCloudInfo(api, UUID.randomUUID().toString(), homeId, 0, netKey, 0x7FFF, 0, null, callBack);
    }

    private static byte[] deriveAppKey(byte[] netKey) {
        try {
            return MessageDigest.getInstance("MD5").digest(netKey);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }

}
