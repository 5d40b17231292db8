/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.provisionerstates;

public class ProvisioningState {
    public enum States {
        PROVISIONING_INVITE, PROVISIONING_CAPABILITIES, PROVISIONING_START, PROVISIONING_PUBLIC_KEY_SENT,
        PROVISIONING_DATA_SENT, PROVISIONING_COMPLETE, PROVISIONING_FAILED
    }
}
