package com.tuya.netdiagnosis;

import com.tuya.netdiagnosis.model.DomainPort;

/** The network diagnosis screen's settings: the hosts it checks and its status bar's look. */
public final class NetDiagnosisConfig {
    private static DomainPort[] urls = new DomainPort[0];
    private static boolean lightStatusBar;
    private static int systemBarColor;
    private static boolean supportSendEmail;

    private NetDiagnosisConfig() {
    }

    public static void setUrls(DomainPort[] domainPorts) {
        urls = domainPorts == null ? new DomainPort[0] : domainPorts;
    }

    public static void setLightStatusBar(boolean light) {
        lightStatusBar = light;
    }

    public static void setSystemBarColor(int color) {
        systemBarColor = color;
    }

    public static void setSupportSendEmail(boolean support) {
        supportSendEmail = support;
    }
}
