/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

/** Generic OnOff Status a node reports: its present state and, while changing, its target. */
public class GenericOnOffStatus extends MeshMessage {
    private final boolean presentState;
    private final Boolean targetState;

    public GenericOnOffStatus(boolean presentState, Boolean targetState) {
        this.presentState = presentState;
        this.targetState = targetState;
    }

    public boolean getPresentState() {
        return presentState;
    }

    public Boolean getTargetState() {
        return targetState;
    }

    @Override
    public int getOpCode() {
        return 0x8204;
    }
}
