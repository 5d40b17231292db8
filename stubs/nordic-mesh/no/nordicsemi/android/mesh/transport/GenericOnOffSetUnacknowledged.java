/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;

/** Generic OnOff Set Unacknowledged: state, transaction id, transition and delay. */
public class GenericOnOffSetUnacknowledged extends ApplicationMessage {
    private final boolean state;
    private final int tid;
    private final Integer transitionSteps;
    private final Integer transitionResolution;
    private final Integer delay;

    public GenericOnOffSetUnacknowledged(ApplicationKey appKey, boolean state, int tid, Integer transitionSteps, Integer transitionResolution, Integer delay) {
        super(appKey);
        this.state = state;
        this.tid = tid;
        this.transitionSteps = transitionSteps;
        this.transitionResolution = transitionResolution;
        this.delay = delay;
    }

    public boolean getState() {
        return state;
    }

    @Override
    public int getOpCode() {
        return 0x8203;
    }

    @Override
    public byte[] getParameters() {
        return new byte[]{(byte) (state ? 1 : 0), (byte) tid, (byte) ((transitionResolution << 6) | (transitionSteps & 0x3F)), (byte) (int) delay};
    }
}
