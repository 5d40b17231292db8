/*
 * Sends network-monitor stat events, skipping any domain or IP already in the stored history. Each
 * event is built on the shared page-info bean from EventInfoCollector. History is written only
 * after the stat service is found and given the event, so an event dropped for lack of the service
 * is sent again on a later report.
 */
package com.syteno.netaudit.event;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.statapi.StatService;
import com.syteno.netaudit.StorageHelper;

import java.util.HashMap;
import java.util.List;

public final class EventReporter {

    public static void report(String domain, List<String> ipList, String url, int type) {
        if (StorageHelper.isDomainInCache(domain)) {
            return;
        }
        reportEvent(null, domain, ipList, url, type);
    }

    public static void report(String ip) {
        if (StorageHelper.isIpInCache(ip)) {
            //相同ip无需重复上报
            return;
        }
        reportEvent(ip, null, null, null, -1);
    }

    /**
     * Synchronized because every call changes the one shared EventBean. url and type keep their
     * previous values when passed null and -1, as IP reports do.
     */
    private static synchronized void reportEvent(String ip, String domain, List<String> ipList, String url, int type) {
        //获取基础数据
        EventBean event = EventInfoCollector.getInstance().getBaseInfo();
        event.ip = ip;
        event.domain = domain;
        event.ipList = ipList;
        if (url != null) {
            event.url = url;
        }
        if (type != -1) {
            event.type = type;
        }
        L.d("EventReporter", "--event-- : " + JSON.toJSONString(event));
        StatService statService = (StatService) MicroContext.findServiceByInterface(StatService.class.getName());
        if (statService != null) {
            HashMap<String, Object> map = new HashMap<>(2);
            map.put("networkMonitor", event);
            statService.eventObjectMap("ty_kipjpfv4hzeq0d5jn1c64jjvjjmwcgcs", map);
            if (domain != null) {
                StorageHelper.addHistoryOfDomain(domain);
            }
            if (ip != null) {
                StorageHelper.addHistoryOfIp(ip);
            }
        }
    }

}
