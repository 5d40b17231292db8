/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

/** A vendor model's status message: its opcode and parameters as received. */
public class VendorModelMessageStatus extends MeshMessage {
    private final int opCode;
    private final int modelIdentifier;
    private final byte[] parameters;

    public VendorModelMessageStatus(int opCode, int modelIdentifier, byte[] parameters) {
        this.opCode = opCode;
        this.modelIdentifier = modelIdentifier;
        this.parameters = parameters;
    }

    @Override
    public int getOpCode() {
        return opCode;
    }

    public int getModelIdentifier() {
        return modelIdentifier;
    }

    @Override
    public byte[] getParameters() {
        return parameters;
    }

    public byte[] getAccessPayload() {
        return parameters;
    }
}
