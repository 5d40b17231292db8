package com.syteno.stencil.component.webview.jsbridge;

import com.syteno.stencil.component.webview.webview.TuyaWebView;

import java.util.HashMap;
import java.util.Map;

/** The web bridge's plug-ins by name: registered by a page's screen, called by the page (TuyaWebView), removed with the screen. */
public class PluginManager {
    private static final Map<String, ApiPlugin> PLUGINS = new HashMap<>();

    private PluginManager() {
    }

    /** Makes the plug-in and initialises it with the values; the first value is the web view it serves. */
    public static void registerPluginwithParam(String name, Class<? extends ApiPlugin> cls, Object... params) {
        ApiPlugin plugin;
        try {
            plugin = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("plug-in " + cls.getName(), e);
        }
        TuyaWebView webView = params.length > 0 && params[0] instanceof TuyaWebView ? (TuyaWebView) params[0] : null;
        unregisterPlugin(name);
        PLUGINS.put(name, plugin);
        plugin.initialize(webView == null ? null : webView.getContext(), webView, params);
    }

    public static void unregisterPlugin(String name) {
        ApiPlugin plugin = PLUGINS.remove(name);
        if (plugin != null) {
            plugin.onDestroy();
        }
    }

    /** Runs a page's call; an unknown plug-in or action is answered with an error. */
    public static void execute(String name, String action, String params, CallBackContext callBack) {
        ApiPlugin plugin = PLUGINS.get(name);
        if (plugin == null) {
            callBack.error("no plug-in " + name);
        } else if (!plugin.execute(action, params, callBack)) {
            callBack.error("no action " + name + "." + action);
        }
    }
}
