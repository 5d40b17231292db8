package cn.calvito.v4.commonres;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's function switches, by name. A switch never set reads as {@link #defaultEnabled}.
 */
public class FeatureFlags {
    /** What a switch that was never set reads as. */
    public static boolean defaultEnabled = true;

    private static final FeatureFlags INSTANCE = new FeatureFlags();
    private final Map<String, Boolean> flags = new HashMap<>();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public synchronized void setFlag(String name, boolean enabled) {
        flags.put(name, enabled);
    }

    public synchronized void clearFlags() {
        flags.clear();
    }

    public synchronized boolean isFlagSet(String name) {
        Boolean value = flags.get(name);
        return value == null ? defaultEnabled : value;
    }

    public boolean isEnabled(String name) {
        return isFlagSet(name);
    }

    public boolean getFlag(String name) {
        return isFlagSet(name);
    }

    public boolean getBoolean(String name) {
        return isFlagSet(name);
    }
}
