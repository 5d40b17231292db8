/*
 * Passes domain report events straight to EventReporter, with the domain, IP list, source and
 * error code unchanged.
 */
package com.syteno.netaudit.service;

import androidx.annotation.Keep;

import com.tuya.smart.android.network.audit.api.AbsDomainReportEventService;
import com.syteno.netaudit.event.EventReporter;

import java.util.List;

@Keep
public class AbsDomainReportEventServiceImpl extends AbsDomainReportEventService {
    @Override
    public void reportEvent(String specifiedDomain, List<String> ipList, String source, int errorCode) {
        EventReporter.report(specifiedDomain, ipList, source, errorCode);
    }
}
