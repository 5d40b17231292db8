/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.utils;

/** A node's network transmit state: how many times a message is sent, and the steps between. */
public class NetworkTransmitSettings {
    private final int networkTransmitCount;
    private final int networkIntervalSteps;

    public NetworkTransmitSettings(int networkTransmitCount, int networkIntervalSteps) {
        this.networkTransmitCount = networkTransmitCount;
        this.networkIntervalSteps = networkIntervalSteps;
    }

    public int getNetworkTransmitCount() {
        return networkTransmitCount;
    }

    /** The interval in milliseconds: (steps + 1) * 10. */
    public int getNetworkTransmissionInterval() {
        return (networkIntervalSteps + 1) * 10;
    }
}
