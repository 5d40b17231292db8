/*
 * Checks hosts against the native black/white list. checkDomain returns 0 at once when monitoring
 * is disabled in config; otherwise domainFilter asks NetworkSecurityMgr for a result code, reports
 * any positive code with the IP list, and returns the code unchanged.
 */
package com.syteno.netaudit.service;

import androidx.annotation.Keep;

import com.tuya.smart.android.network.audit.api.AbsCheckDomainService;
import com.syteno.netaudit.ConfigCenterUtil;
import com.syteno.netaudit.event.EventReporter;
import com.syteno.netsec.NetworkSecurityMgr;

import java.util.List;

@Keep
public class AbsCheckDomainServiceImpl extends AbsCheckDomainService {
    @Override
    public int checkDomain(String url) {
        if (!ConfigCenterUtil.enableMonitor())
            return 0;

        return domainFilter(url, null);
    }

    @Override
    public int domainFilter(String url, List<String> ipList) {
        int ret = NetworkSecurityMgr.checkHost(url);
        if (ret > 0)
            EventReporter.report(url, ipList, null, ret);

        return ret;
    }
}
