/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.utils;

/** A node's relay retransmit state: how many times a relayed message is sent, and the steps between. */
public class RelaySettings {
    private final int relayTransmitCount;
    private final int relayIntervalSteps;

    public RelaySettings(int relayTransmitCount, int relayIntervalSteps) {
        this.relayTransmitCount = relayTransmitCount;
        this.relayIntervalSteps = relayIntervalSteps;
    }

    public int getRelayTransmitCount() {
        return relayTransmitCount;
    }

    /** The interval in milliseconds: (steps + 1) * 10. */
    public int getRetransmissionIntervals() {
        return (relayIntervalSteps + 1) * 10;
    }
}
