/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh;

public class Provisioner {
    private final String meshUuid;
    private final String provisionerName;
    private Integer provisionerAddress;
    private boolean lastSelected;

    public Provisioner(String meshUuid, String provisionerName, Integer provisionerAddress) {
        this.meshUuid = meshUuid;
        this.provisionerName = provisionerName;
        this.provisionerAddress = provisionerAddress;
    }

    public String getMeshUuid() {
        return meshUuid;
    }

    public String getProvisionerName() {
        return provisionerName;
    }

    public Integer getProvisionerAddress() {
        return provisionerAddress;
    }

    public boolean isLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(boolean lastSelected) {
        this.lastSelected = lastSelected;
    }
}
