/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import java.util.LinkedHashMap;
import java.util.Map;

import no.nordicsemi.android.mesh.Features;
import no.nordicsemi.android.mesh.utils.NetworkTransmitSettings;
import no.nordicsemi.android.mesh.utils.RelaySettings;

/** A node of the network: address, name, keys, composition data and elements. */
public class ProvisionedMeshNode {
    private int unicastAddress;
    private String nodeName;
    private final String uuid;
    private byte[] deviceKey = new byte[16];
    private int security;
    private int sequenceNumber;
    private Integer companyIdentifier;
    private Integer productIdentifier;
    private Integer versionIdentifier;
    private Integer crpl;
    private Features nodeFeatures;
    private String meshUuid;
    private int ttl = 5;
    private NetworkTransmitSettings networkTransmitSettings;
    private RelaySettings relaySettings;
    private final Map<Integer, Element> elements = new LinkedHashMap<>();

    public ProvisionedMeshNode(int unicastAddress, String nodeName, String uuid) {
        this.unicastAddress = unicastAddress;
        this.nodeName = nodeName;
        this.uuid = uuid;
    }

    public int getUnicastAddress() {
        return unicastAddress;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getUuid() {
        return uuid;
    }

    public byte[] getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(byte[] deviceKey) {
        this.deviceKey = deviceKey;
    }

    public int getSecurity() {
        return security;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Integer getCompanyIdentifier() {
        return companyIdentifier;
    }

    public Integer getProductIdentifier() {
        return productIdentifier;
    }

    public Integer getVersionIdentifier() {
        return versionIdentifier;
    }

    public Integer getCrpl() {
        return crpl;
    }

    /** Composition data as the node reports it. */
    public void setCompositionData(int cid, int pid, int vid, int crpl, Features features) {
        this.companyIdentifier = cid;
        this.productIdentifier = pid;
        this.versionIdentifier = vid;
        this.crpl = crpl;
        this.nodeFeatures = features;
    }

    public Features getNodeFeatures() {
        return nodeFeatures;
    }

    public Map<Integer, Element> getElements() {
        return elements;
    }

    public void addElement(Element element) {
        elements.put(element.getElementAddress(), element);
    }

    /** The uuid of the network the node belongs to, set when the network adds it. */
    public String getMeshUuid() {
        return meshUuid;
    }

    public void setMeshUuid(String meshUuid) {
        this.meshUuid = meshUuid;
    }

    public int getTtl() {
        return ttl;
    }

    public NetworkTransmitSettings getNetworkTransmitSettings() {
        return networkTransmitSettings;
    }

    public void setNetworkTransmitSettings(NetworkTransmitSettings networkTransmitSettings) {
        this.networkTransmitSettings = networkTransmitSettings;
    }

    public RelaySettings getRelaySettings() {
        return relaySettings;
    }

    public void setRelaySettings(RelaySettings relaySettings) {
        this.relaySettings = relaySettings;
    }
}
