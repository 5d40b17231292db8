/*
 * Declares an abstract micro-service that reports a domain with its IP list, the request URL and a
 * type. The type is TYPE_BLACK (1) or TYPE_GRAY (2).
 */
package com.tuya.smart.android.network.audit.api;

import androidx.annotation.Keep;

import com.tuya.smart.api.service.MicroService;

import java.util.List;

@Keep
public abstract class AbsDomainReportEventService extends MicroService {

    public static final int TYPE_BLACK = 1;
    public static final int TYPE_GRAY = 2;

    public abstract void reportEvent(String domainName, List<String> ipList, String requestUrl, int type);
}
