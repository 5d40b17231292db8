/*
 * Receives reports from NetworkSecurityMgr: either a domain with an error code, or a bare IP.
 */
package com.syteno.netsec;

public interface IDataReporter {
    void reportIp(String ip);

    void reportDomain(String domain, int errorCode);
}
