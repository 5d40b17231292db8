/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

public class ConfigSigModelSubscriptionList extends ConfigMessage {

    @Override
    public int getOpCode() {
        return 0x802A;
    }

}
