/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/** One mesh network: its keys, provisioners and nodes, kept in memory. */
public class MeshNetwork {
    private final String meshUUID;
    private final List<NetworkKey> netKeys = new ArrayList<>();
    private final List<ApplicationKey> appKeys = new ArrayList<>();
    private final List<Provisioner> provisioners = new ArrayList<>();
    private final List<ProvisionedMeshNode> nodes = new ArrayList<>();
    private IvIndex ivIndex = new IvIndex(0);
    private int unicastAddress = 1;

    public MeshNetwork(String meshUUID) {
        this.meshUUID = meshUUID;
    }

    public String getMeshUUID() {
        return meshUUID;
    }

    public List<NetworkKey> getNetKeys() {
        return netKeys;
    }

    public NetworkKey getNetKey(int keyIndex) {
        for (NetworkKey key : netKeys) if (key.getKeyIndex() == keyIndex) return key;
        return null;
    }

    public List<ApplicationKey> getAppKeys() {
        return appKeys;
    }

    public ApplicationKey getAppKey(int keyIndex) {
        for (ApplicationKey key : appKeys) if (key.getKeyIndex() == keyIndex) return key;
        return null;
    }

    public List<Provisioner> getProvisioners() {
        return provisioners;
    }

    public Provisioner getSelectedProvisioner() {
        for (Provisioner p : provisioners) if (p.isLastSelected()) return p;
        return provisioners.isEmpty() ? null : provisioners.get(0);
    }

    public List<ProvisionedMeshNode> getNodes() {
        return nodes;
    }

    public ProvisionedMeshNode getNode(int unicastAddress) {
        for (ProvisionedMeshNode node : nodes) if (node.getUnicastAddress() == unicastAddress) return node;
        return null;
    }

    public void addNode(ProvisionedMeshNode node) {
        ProvisionedMeshNode old = getNode(node.getUnicastAddress());
        if (old != null) nodes.remove(old);
        node.setMeshUuid(getMeshUUID());
        nodes.add(node);
    }

    public IvIndex getIvIndex() {
        return ivIndex;
    }

    public void setIvIndex(IvIndex ivIndex) {
        this.ivIndex = ivIndex;
    }

    /** The next unicast address to give a node. */
    public int getUnicastAddress() {
        return unicastAddress;
    }

    public boolean assignUnicastAddress(int address) {
        if (getNode(address) != null) return false;
        unicastAddress = address;
        return true;
    }

    void incrementSequenceNumber(int address) {
        ProvisionedMeshNode node = getNode(address);
        if (node != null) node.setSequenceNumber(node.getSequenceNumber() + 1);
    }
}
