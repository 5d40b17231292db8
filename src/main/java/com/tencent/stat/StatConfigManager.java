package com.tencent.stat;

import android.content.Context;

/**
 * The settings of one app's statistics: its channel and whether Wi-Fi details go into reports.
 */
public class StatConfigManager {
    private static StatConfigManager instance;
    private final Context context;

    private StatConfigManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StatConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatConfigManager(context);
        }
        return instance;
    }

    public String getChannel() {
        return StatConfig.getChannel(context);
    }

    public boolean isWifiInfoEnabled() {
        return StatConfig.prefs(context).getBoolean("wifi_info", false);
    }
}
