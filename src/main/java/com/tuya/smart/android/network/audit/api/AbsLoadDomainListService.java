/*
 * Declares an abstract micro-service with one method, which receives a domain-list load callback
 * after login succeeds.
 */
package com.tuya.smart.android.network.audit.api;

import androidx.annotation.Keep;

import com.tuya.smart.api.service.MicroService;

@Keep
public abstract class AbsLoadDomainListService extends MicroService {

    public abstract void loginSuccess(IDomainListLoadCallback callback);
}
