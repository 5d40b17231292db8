package com.tuya.smart.custom.toolbar;

/**
 * The home page's top bar: the app-wide default one and its settings (TuyaHomeToolbarConfig; none
 * until the host sets them).
 */
public class TuyaHomeToolbar {
    private static final TuyaHomeToolbar DEFAULT = new TuyaHomeToolbar();

    private TuyaHomeToolbarConfig config;

    /** Called when an entry of the bar's menu is clicked (the config's menu layout). */
    public interface OnMenuClickCallback {
    }

    public static TuyaHomeToolbar getDefault() {
        return DEFAULT;
    }

    public TuyaHomeToolbarConfig getConfig() {
        return config;
    }
}
