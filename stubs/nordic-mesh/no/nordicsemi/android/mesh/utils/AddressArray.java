/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.utils;

public class AddressArray {
    private final byte[] address;

    public AddressArray(byte b1, byte b2) {
        address = new byte[]{b1, b2};
    }

    public byte[] getAddress() {
        return address;
    }
}
