/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.utils.ProxyFilterType;

public class ProxyConfigSetFilterType extends MeshMessage {
    private final ProxyFilterType filterType;

    public ProxyConfigSetFilterType(ProxyFilterType filterType) {
        this.filterType = filterType;
    }

    @Override
    public int getOpCode() {
        return 0x00;
    }

    @Override
    public byte[] getParameters() {
        return new byte[]{(byte) filterType.getType()};
    }
}
