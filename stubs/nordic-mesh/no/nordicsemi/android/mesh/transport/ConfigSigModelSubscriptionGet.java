/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

/** Asks a node for the group addresses a SIG model on one of its elements is subscribed to. */
public class ConfigSigModelSubscriptionGet extends ConfigMessage {
    private final int elementAddress;
    private final int modelIdentifier;

    public ConfigSigModelSubscriptionGet(int elementAddress, int modelIdentifier) {
        this.elementAddress = elementAddress;
        this.modelIdentifier = modelIdentifier;
    }

    @Override
    public int getOpCode() {
        return 0x8029;
    }

    @Override
    public byte[] getParameters() {
        return new byte[]{(byte) elementAddress, (byte) (elementAddress >> 8), (byte) modelIdentifier, (byte) (modelIdentifier >> 8)};
    }
}
