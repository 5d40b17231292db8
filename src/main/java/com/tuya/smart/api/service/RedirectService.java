package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

/**
 * Sees every route before it is opened: each registered UrlInterceptor either continues the
 * (possibly changed) UrlBuilder or intercepts it. With service redirect enabled it also maps one
 * service interface name to another.
 */
public abstract class RedirectService extends MicroService {

    public interface InterceptorCallback {
        void onContinue(UrlBuilder urlBuilder);

        void interceptor(String reason);
    }

    public interface UrlInterceptor {
        void forUrlBuilder(UrlBuilder urlBuilder, InterceptorCallback callback);
    }

    public abstract void registerUrlInterceptor(UrlInterceptor interceptor);

    /**
     * Runs the builder through the interceptors in their order; callback gets the outcome.
     */
    public abstract void intercept(UrlBuilder urlBuilder, InterceptorCallback callback);

    /**
     * @return the interface name that a lookup of interfaceName is redirected to
     */
    public abstract String redirectServiceName(String interfaceName);
}
