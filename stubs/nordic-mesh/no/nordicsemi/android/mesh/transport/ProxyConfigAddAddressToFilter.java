/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import java.util.List;

import no.nordicsemi.android.mesh.utils.AddressArray;

public class ProxyConfigAddAddressToFilter extends MeshMessage {
    private final List<AddressArray> addresses;

    public ProxyConfigAddAddressToFilter(List<AddressArray> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getOpCode() {
        return 0x01;
    }

    @Override
    public byte[] getParameters() {
        byte[] out = new byte[addresses.size() * 2];
        for (int i = 0; i < addresses.size(); i++) System.arraycopy(addresses.get(i).getAddress(), 0, out, i * 2, 2);
        return out;
    }
}
