/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;

/** A message sent under an application key. */
public abstract class ApplicationMessage extends MeshMessage {
    private final ApplicationKey appKey;

    protected ApplicationMessage(ApplicationKey appKey) {
        this.appKey = appKey;
    }

    public ApplicationKey getAppKey() {
        return appKey;
    }
}
