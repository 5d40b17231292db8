/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.utils;

public class ProxyFilterType {
    private final int type;

    public ProxyFilterType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
