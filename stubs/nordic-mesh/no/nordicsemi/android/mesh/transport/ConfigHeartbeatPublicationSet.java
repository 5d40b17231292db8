/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.Features;

public class ConfigHeartbeatPublicationSet extends ConfigMessage {
    private final int dst;
    private final byte countLog;
    private final byte periodLog;
    private final int ttl;
    private final Features features;
    private final int netKeyIndex;

    public ConfigHeartbeatPublicationSet(int dst, byte countLog, byte periodLog, int ttl, Features features, int netKeyIndex) {
        this.dst = dst;
        this.countLog = countLog;
        this.periodLog = periodLog;
        this.ttl = ttl;
        this.features = features;
        this.netKeyIndex = netKeyIndex;
    }

    @Override
    public int getOpCode() {
        return 0x39;
    }

    @Override
    public byte[] getParameters() {
        int f = features.getRelay() | features.getProxy() << 1 | features.getFriend() << 2 | features.getLowPower() << 3;
        return new byte[]{(byte) dst, (byte) (dst >> 8), countLog, periodLog, (byte) ttl, (byte) f, 0, (byte) netKeyIndex, (byte) (netKeyIndex >> 8)};
    }
}
