/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

public class ConfigNetworkTransmitSet extends ConfigMessage {
    private final int count;
    private final int intervalSteps;

    public ConfigNetworkTransmitSet(int count, int intervalSteps) {
        this.count = count;
        this.intervalSteps = intervalSteps;
    }

    @Override
    public int getOpCode() {
        return 0x8024;
    }

    @Override
    public byte[] getParameters() {
        return new byte[]{(byte) ((count & 0x07) | (intervalSteps << 3))};
    }
}
