/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.transport;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.NetworkKey;

public class ConfigAppKeyAdd extends ConfigMessage {
    private final NetworkKey networkKey;
    private final ApplicationKey appKey;

    public ConfigAppKeyAdd(NetworkKey networkKey, ApplicationKey appKey) {
        this.networkKey = networkKey;
        this.appKey = appKey;
    }

    @Override
    public int getOpCode() {
        return 0x00;
    }

    /** The two key indexes packed in three bytes, then the application key. */
    @Override
    public byte[] getParameters() {
        int n = networkKey.getKeyIndex(), a = appKey.getKeyIndex();
        byte[] key = appKey.getKey();
        byte[] out = new byte[3 + key.length];
        out[0] = (byte) n;
        out[1] = (byte) (((n >> 8) & 0x0F) | ((a & 0x0F) << 4));
        out[2] = (byte) (a >> 4);
        System.arraycopy(key, 0, out, 3, key.length);
        return out;
    }
}
