/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import java.util.ArrayList;
import java.util.List;

/** A model on an element, with the group addresses it is subscribed to. */
public class MeshModel {
    private final int modelId;
    private final List<Integer> subscribedAddresses = new ArrayList<>();

    public MeshModel(int modelId) {
        this.modelId = modelId;
    }

    public int getModelId() {
        return modelId;
    }

    public List<Integer> getSubscribedAddresses() {
        return subscribedAddresses;
    }
}
