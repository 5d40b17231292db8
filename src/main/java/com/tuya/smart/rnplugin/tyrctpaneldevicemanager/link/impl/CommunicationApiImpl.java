/*
 * Reports which links a cached device can use and whether each is online, as a list of
 * LinkStateBean entries. It reads the device from the core device cache and checks each supported
 * link kind in a fixed order. MQTT and HTTP collapse into one WIFI entry. MIVEREN and TUYA_MESH
 * collapse into one MESH entry. Every per-kind state, including the collapsed ones, goes into a
 * single info log line.
 */
package com.tuya.smart.rnplugin.tyrctpaneldevicemanager.link.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.rnplugin.tyrctpaneldevicemanager.link.CommunicationApi;
import com.tuya.smart.rnplugin.tyrctpaneldevicemanager.link.LinkStateBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class CommunicationApiImpl implements CommunicationApi {

    private static final String TAG = "CommunicationApiImpl";

    /**
     * The context is not kept, so the object holds no state and can be built anywhere.
     */
    public CommunicationApiImpl(Context ctx) {

    }

    @Override
    public List<LinkStateBean> getCommunicationLinkSituation(String devId) {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);

        if (deviceBean != null) {
            List<LinkStateBean> links = new ArrayList<LinkStateBean>();
            LinkStateBean link;
            // The log line lists every link checked, so it can hold more entries than the returned
            // list.
            StringBuilder builder = new StringBuilder();
            builder.append("devId: ");
            builder.append(devId);
            builder.append(",\n");

            // isWifi becomes true if MQTT or HTTP is supported, and isWifiOnLine becomes true if
            // either of them is online.
            boolean isWifi = false;
            boolean isWifiOnLine = false;

            if (deviceBean.isHasLanCommunication()) {
                boolean online = deviceBean.getCommunicationOnline(CommunicationEnum.LAN);
                link = new LinkStateBean(online ? LinkStateBean.ONLINE : LinkStateBean.OFFLINE, CommunicationEnum.LAN.toString());
                builder.append(link.toString());
                builder.append(",\n");
                links.add(link);
            }

            if (deviceBean.isHasMqttCommunication()) {
                isWifi = true;
                boolean online = deviceBean.getCommunicationOnline(CommunicationEnum.MQTT);
                if (online) {
                    isWifiOnLine = true;
                }
                // The MQTT bean is only logged and is not added to links; only the combined WIFI
                // entry is returned.
                link = new LinkStateBean(online ? LinkStateBean.ONLINE : LinkStateBean.OFFLINE, CommunicationEnum.MQTT.toString());
                builder.append(link.toString());
                builder.append(",\n");
            }

            if (deviceBean.isHasHttpCommunication()) {
                isWifi = true;
                boolean online = deviceBean.getCommunicationOnline(CommunicationEnum.HTTP);
                // The condition keeps an earlier MQTT online result, so WIFI is online if either
                // link is online. For example, MQTT offline and HTTP online give WIFI state 1, and
                // both offline give 0.
                if (isWifiOnLine || online) {
                    isWifiOnLine = true;
                }
                link = new LinkStateBean(online ? LinkStateBean.ONLINE : LinkStateBean.OFFLINE, CommunicationEnum.HTTP.toString());
                builder.append(link.toString());
                builder.append(",\n");
            }

            if (isWifi) {
                // The type is the literal "WIFI", not an enum name, because it stands for the
                // combined MQTT/HTTP result.
                link = new LinkStateBean(isWifiOnLine ? LinkStateBean.ONLINE : LinkStateBean.OFFLINE,"WIFI");
                builder.append(link.toString());
                builder.append(",\n");
                links.add(link);
            }

            if (deviceBean.isHasBleCommunication()) {
                boolean online = deviceBean.getCommunicationOnline(CommunicationEnum.BLE);
                link = new LinkStateBean(online ? LinkStateBean.ONLINE : LinkStateBean.OFFLINE, CommunicationEnum.BLE.toString());
                builder.append(link.toString());
                builder.append(",\n");
                links.add(link);
            }

            boolean isMesh = false;
            boolean isMeshOnLine = false;

            // MIVEREN and TUYA_MESH are logged here and fold into one MESH entry in the same way
            // as WIFI.
            if (deviceBean.isHasMiverenCommunication()) {
                isMesh = true;
                boolean online = deviceBean.getCommunicationOnline(CommunicationEnum.MIVEREN);
                if (online) {
                    isMeshOnLine = true;
                }
                link = new LinkStateBean(online ? LinkStateBean.ONLINE : LinkStateBean.OFFLINE, CommunicationEnum.MIVEREN.toString());
                builder.append(link.toString());
                builder.append(",\n");
            }

            if (deviceBean.getHasTuyaMeshCommunication()) {
                isMesh = true;
                boolean online = deviceBean.getCommunicationOnline(CommunicationEnum.TUYA_MESH);
                // As with WIFI, MESH is online if MIVEREN or TUYA_MESH is online. For example,
                // MIVEREN online and TUYA_MESH offline still give MESH state 1.
                if (isMeshOnLine || online) {
                    isMeshOnLine = true;
                }
                link = new LinkStateBean(online ? LinkStateBean.ONLINE : LinkStateBean.OFFLINE, CommunicationEnum.TUYA_MESH.toString());
                builder.append(link.toString());
                builder.append(",\n");
            }

            if (isMesh) {
                link = new LinkStateBean(isMeshOnLine ? LinkStateBean.ONLINE : LinkStateBean.OFFLINE,"MESH");
                builder.append(link.toString());
                builder.append(",\n");
                links.add(link);
            }
            L.i(TAG, builder.toString());
            return links;
        }

        // Null means the device is not in the cache, which callers must tell apart from an empty
        // list.
        return null;
    }
}
