/*
 * Adapts the network-security reporter interface to EventReporter, so each flagged domain or IP is
 * sent as an audit event.
 */
package com.syteno.netaudit;

import com.syteno.netaudit.event.EventReporter;
import com.syteno.netsec.IDataReporter;

public class AuditReporter implements IDataReporter {
    @Override
    public void reportDomain(String domain, int blockLength) {
        EventReporter.report(domain, null, null, blockLength);
    }

    @Override
    public void reportIp(String ip) {
        EventReporter.report(ip);
    }
}
