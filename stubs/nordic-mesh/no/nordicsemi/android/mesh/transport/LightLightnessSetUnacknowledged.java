/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;

/** Light Lightness Set Unacknowledged: lightness, transaction id, transition and delay. */
public class LightLightnessSetUnacknowledged extends ApplicationMessage {
    private final int transitionSteps;
    private final int transitionResolution;
    private final int delay;
    private final int lightness;
    private final int tid;

    public LightLightnessSetUnacknowledged(ApplicationKey appKey, int transitionSteps, int transitionResolution, int delay, int lightness, int tid) {
        super(appKey);
        this.transitionSteps = transitionSteps;
        this.transitionResolution = transitionResolution;
        this.delay = delay;
        this.lightness = lightness;
        this.tid = tid;
    }

    public int getLightness() {
        return lightness;
    }

    @Override
    public int getOpCode() {
        return 0x824D;
    }

    @Override
    public byte[] getParameters() {
        return new byte[]{(byte) lightness, (byte) (lightness >> 8), (byte) tid, (byte) ((transitionResolution << 6) | (transitionSteps & 0x3F)), (byte) delay};
    }
}
