package com.tuya.smart.framework.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.module.ModuleApp;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.SchemeService;
import com.tuya.smart.framework.util.AppUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens route targets through the route table (res/raw/bundles_routes.json): "scheme" is the
 * app's url scheme and "routes" maps each target to an Activity, started with the route's
 * parameters as extras, or to a ModuleApp, which opens it itself. Every route first passes the
 * RedirectService interceptors; a target with no entry goes to the RouteEventListeners.
 */
public class SchemeServiceImpl extends SchemeService {

    public static final String SERVICE_TABLE = "bundles_services";
    static final String ROUTE_TABLE = "bundles_routes";
    /** Error code given to RouteEventListener.onFaild when the target is not in the route table. */
    public static final int ERROR_NO_TARGET = 1;
    private static final String TAG = "SchemeService";

    private final List<RouteEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, ModuleApp> moduleApps = new HashMap<>();
    private String scheme;

    public SchemeServiceImpl() {
        JSONObject table = AppUtils.readRawJson(ROUTE_TABLE);
        scheme = table.optString("scheme", null);
        JSONObject entries = table.optJSONObject("routes");
        if (entries != null) {
            for (Iterator<String> it = entries.keys(); it.hasNext(); ) {
                String target = it.next();
                routes.put(target, entries.optString(target));
            }
        }
    }

    @Override
    public void registerRouteEventListener(RouteEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String getAppScheme() {
        return scheme;
    }

    @Override
    public boolean isSchemeSupport(String schemeRule) {
        if (TextUtils.isEmpty(schemeRule)) {
            return false;
        }
        Uri uri = Uri.parse(schemeRule);
        return scheme != null && scheme.equalsIgnoreCase(uri.getScheme())
                && getModuleClassByTarget(uri.getHost()) != null;
    }

    @Override
    public void sendEvent(String url, Bundle data) {
        execute(MicroContext.getApplication(), url, data, -1);
    }

    /**
     * "scheme://target?k=v" (or a bare target) becomes a UrlBuilder whose params are the query
     * values, then data.
     */
    @Override
    public void execute(Context context, String url, Bundle data, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String target = uri.getScheme() == null ? uri.getPath() : uri.getHost();
        Bundle params = new Bundle();
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                params.putString(key, uri.getQueryParameter(key));
            }
        }
        if (data != null) {
            params.putAll(data);
        }
        execute(new UrlBuilder(context, target, url, requestCode, params));
    }

    @Override
    public void execute(UrlBuilder urlBuilder) {
        RedirectService redirect = MicroContext.findServiceByInterface(RedirectService.class.getName());
        if (redirect == null) {
            open(urlBuilder);
            return;
        }
        redirect.intercept(urlBuilder, new RedirectService.InterceptorCallback() {
            @Override
            public void onContinue(UrlBuilder builder) {
                open(builder);
            }

            @Override
            public void interceptor(String reason) {
                LogUtil.d(TAG, "route intercepted: " + reason);
            }
        });
    }

    @Override
    public Class<?> getModuleClassByTarget(String target) {
        String clzName = target == null ? null : routes.get(target);
        if (clzName == null) {
            return null;
        }
        try {
            return AppUtils.getClassLoader().loadClass(clzName);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private void open(UrlBuilder builder) {
        Context context = builder.context != null ? builder.context : MicroContext.getApplication();
        Class<?> clz = getModuleClassByTarget(builder.target);
        if (clz != null && Activity.class.isAssignableFrom(clz)) {
            Intent intent = new Intent(context, clz);
            intent.putExtras(builder.params);
            if (context instanceof Activity && builder.requestCode != -1) {
                ((Activity) context).startActivityForResult(intent, builder.requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } else if (clz != null && ModuleApp.class.isAssignableFrom(clz)) {
            moduleApp(clz).route(context, builder.target, builder.params, builder.requestCode);
        } else {
            LogUtil.w(TAG, "no route for " + builder.target);
            for (RouteEventListener listener : listeners) {
                listener.onFaild(ERROR_NO_TARGET, builder);
            }
        }
    }

    private synchronized ModuleApp moduleApp(Class<?> clz) {
        ModuleApp app = moduleApps.get(clz.getName());
        if (app == null) {
            try {
                app = (ModuleApp) clz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + clz.getName(), e);
            }
            moduleApps.put(clz.getName(), app);
        }
        return app;
    }
}
