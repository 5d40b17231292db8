package com.tuya.smart.framework.router;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.framework.util.AppUtils;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs every route through the registered interceptors in their order before SchemeServiceImpl
 * opens it. Service redirects come from the "redirects" object of the service table.
 */
public class RedirectServiceImpl extends RedirectService {

    private final List<UrlInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private JSONObject redirects;

    @Override
    public void registerUrlInterceptor(UrlInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public void intercept(UrlBuilder urlBuilder, InterceptorCallback callback) {
        next(0, urlBuilder, callback);
    }

    private void next(final int index, UrlBuilder urlBuilder, final InterceptorCallback callback) {
        if (index >= interceptors.size()) {
            callback.onContinue(urlBuilder);
            return;
        }
        interceptors.get(index).forUrlBuilder(urlBuilder, new InterceptorCallback() {
            @Override
            public void onContinue(UrlBuilder builder) {
                next(index + 1, builder, callback);
            }

            @Override
            public void interceptor(String reason) {
                callback.interceptor(reason);
            }
        });
    }

    @Override
    public String redirectServiceName(String interfaceName) {
        if (redirects == null) {
            JSONObject table = AppUtils.readRawJson(SchemeServiceImpl.SERVICE_TABLE).optJSONObject("redirects");
            redirects = table == null ? new JSONObject() : table;
        }
        return redirects.optString(interfaceName, null);
    }
}
