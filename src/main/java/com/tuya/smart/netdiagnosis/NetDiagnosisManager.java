/*
 * Builds the list of hosts for the network diagnosis tool from the SDK's MQTT and API endpoints,
 * then stores it with status-bar styling and an e-mail switch in the static NetDiagnosisConfig.
 */
package com.tuya.smart.netdiagnosis;

import android.graphics.Color;

import com.tuya.netdiagnosis.NetDiagnosisConfig;
import com.tuya.netdiagnosis.model.DomainPort;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.api.MicroContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class NetDiagnosisManager {
    public static void init() {
        List<DomainPort> ls = new ArrayList<>();
        // Each non-null MQTT address becomes an entry on port 8883, and its label keeps the array
        // index, so addresses [a, null, b] get the labels "MQTT Domain0" and "MQTT Domain2".
        for (int i = 0; i < TuyaSmartNetWork.getMqttUrl().length; i++) {
            if (TuyaSmartNetWork.getMqttUrl()[i] != null) {
                ls.add(new DomainPort(TuyaSmartNetWork.getMqttUrl()[i], "MQTT Domain" + i, 8883, false, true, true));
            }
        }
        if (TuyaSmartNetWork.getServiceHostUrl() != null) {
            try {
                // Only the host part of the service URL is kept for the port-80 entry; a string
                // that does not parse as a URL is added unchanged instead.
                URL url = new URL(TuyaSmartNetWork.getServiceHostUrl());
                ls.add(new DomainPort(url.getHost(), "API Domain", 80, true, true, true));
            } catch (MalformedURLException e) {
                e.printStackTrace();
                ls.add(new DomainPort(TuyaSmartNetWork.getServiceHostUrl(), "API Domain", 80, true, true, true));
            }

        }
        NetDiagnosisConfig.setUrls(ls.toArray(new DomainPort[ls.size()]));
        NetDiagnosisConfig.setLightStatusBar(false);
        NetDiagnosisConfig.setSystemBarColor(Color.parseColor("#303030"));
        // E-mail sending is enabled only when the running app's package name equals the fixed
        // string compared here.
        NetDiagnosisConfig.setSupportSendEmail("com.tuya.smart".equals(MicroContext.getApplication().getPackageName()));

    }
}
