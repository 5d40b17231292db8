/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;

/** Light CTL Set Unacknowledged: lightness, temperature, delta UV, transaction id, transition and delay. */
public class LightCtlSetUnacknowledged extends ApplicationMessage {
    private final int transitionSteps;
    private final int transitionResolution;
    private final int delay;
    private final int lightness;
    private final int temperature;
    private final int deltaUv;
    private final int tid;

    public LightCtlSetUnacknowledged(ApplicationKey appKey, Integer transitionSteps, Integer transitionResolution, Integer delay,
                                     int lightness, int temperature, int deltaUv, int tid) {
        super(appKey);
        this.transitionSteps = transitionSteps;
        this.transitionResolution = transitionResolution;
        this.delay = delay;
        this.lightness = lightness;
        this.temperature = temperature;
        this.deltaUv = deltaUv;
        this.tid = tid;
    }

    @Override
    public int getOpCode() {
        return 0x825F;
    }

    @Override
    public byte[] getParameters() {
        return new byte[]{(byte) lightness, (byte) (lightness >> 8), (byte) temperature, (byte) (temperature >> 8), (byte) deltaUv, (byte) (deltaUv >> 8),
                (byte) tid, (byte) ((transitionResolution << 6) | (transitionSteps & 0x3F)), (byte) delay};
    }
}
