/* Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh), which no registry serves:
 * the mesh radio is a device, so this is a plain in-memory stand-in with only the members the app calls. */
package no.nordicsemi.android.mesh.utils;

/** Writes composition data values as hex, with or without a 0x prefix. */
public class CompositionDataParser {
    private static String hex(int value, boolean prefix) {
        return (prefix ? "0x" : "") + String.format("%04X", value & 0xFFFF);
    }

    public static String formatCompanyIdentifier(int value, boolean prefix) {
        return hex(value, prefix);
    }

    public static String formatProductIdentifier(int value, boolean prefix) {
        return hex(value, prefix);
    }

    public static String formatVersionIdentifier(int value, boolean prefix) {
        return hex(value, prefix);
    }

    public static String formatReplayProtectionCount(int value, boolean prefix) {
        return hex(value, prefix);
    }
}
