/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;

/** A vendor model message: 3-byte opcode (the given one with the company id, low byte first) and parameters. */
public class VendorModelMessageUnacked extends ApplicationMessage {
    private final int modelIdentifier;
    private final int companyIdentifier;
    private final int opCode;
    private final byte[] parameters;

    public VendorModelMessageUnacked(ApplicationKey appKey, int modelIdentifier, int companyIdentifier, int opCode, byte[] parameters) {
        super(appKey);
        this.modelIdentifier = modelIdentifier;
        this.companyIdentifier = companyIdentifier;
        this.opCode = opCode;
        this.parameters = parameters;
    }

    public int getModelIdentifier() {
        return modelIdentifier;
    }

    @Override
    public int getOpCode() {
        return ((opCode & 0xFF) << 16) | ((companyIdentifier & 0xFF) << 8) | ((companyIdentifier >> 8) & 0xFF);
    }

    @Override
    public byte[] getParameters() {
        return parameters;
    }
}
