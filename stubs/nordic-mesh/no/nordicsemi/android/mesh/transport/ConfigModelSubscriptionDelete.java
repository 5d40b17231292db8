/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

/** Subscription Delete: a model on an element of the node and the group address. */
public class ConfigModelSubscriptionDelete extends ConfigMessage {
    private final int elementAddress;
    private final int subscriptionAddress;
    private final int modelIdentifier;

    public ConfigModelSubscriptionDelete(int elementAddress, int subscriptionAddress, int modelIdentifier) {
        this.elementAddress = elementAddress;
        this.subscriptionAddress = subscriptionAddress;
        this.modelIdentifier = modelIdentifier;
    }

    @Override
    public int getOpCode() {
        return 0x801C;
    }

    @Override
    public byte[] getParameters() {
        return new byte[]{(byte) elementAddress, (byte) (elementAddress >> 8), (byte) subscriptionAddress, (byte) (subscriptionAddress >> 8),
                (byte) modelIdentifier, (byte) (modelIdentifier >> 8)};
    }
}
