package com.tuya.smart.jsbridge.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The web container's web view. Besides plain JavaScript interfaces it carries the bridge's objects
 * (DSBridge's form): the page calls {@code _dsbridge.call("namespace.method", '{"data": ..., "_dscbstub": cb}')};
 * the object's @JavascriptInterface method (data[, handler]) runs, and its answer is returned, or
 * handed to the page's callback {@code cb} when the method takes a handler.
 */
public class TuyaWebview extends WebView {
    private final Map<String, Object> mJavascriptObjects = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public TuyaWebview(Context context) {
        this(context, null);
    }

    public TuyaWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String args) {
                return TuyaWebview.this.call(method, args);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        mJavascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        mJavascriptObjects.remove(namespace == null ? "" : namespace);
    }

    /** Runs a bridge call of the page: "namespace.method" with its JSON arguments. */
    public String call(String method, String args) {
        int dot = method.lastIndexOf('.');
        Object target = mJavascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
        String name = method.substring(dot + 1);
        JSONObject ret = new JSONObject();
        ret.put("code", -1);
        if (target == null) {
            return ret.toJSONString();
        }
        JSONObject json = args == null ? new JSONObject() : JSON.parseObject(args);
        Object data = json.get("data");
        final String callback = json.getString("_dscbstub");
        try {
            Method async = find(target.getClass(), name, true);
            if (async != null) {
                async.invoke(target, data, new CompletionHandler<Object>() {
                    @Override
                    public void complete(Object retValue) {
                        answer(callback, retValue, true);
                    }

                    @Override
                    public void complete() {
                        answer(callback, null, true);
                    }

                    @Override
                    public void setProgressData(Object value) {
                        answer(callback, value, false);
                    }
                });
                ret.put("code", 0);
                return ret.toJSONString();
            }
            Method sync = find(target.getClass(), name, false);
            if (sync != null) {
                ret.put("code", 0);
                ret.put("data", sync.invoke(target, data));
            }
        } catch (Exception e) {
            ret.put("code", -1);
        }
        return ret.toJSONString();
    }

    private static Method find(Class<?> type, String name, boolean async) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)
                    && m.getParameterTypes().length == (async ? 2 : 1)
                    && (!async || CompletionHandler.class.isAssignableFrom(m.getParameterTypes()[1]))) {
                return m;
            }
        }
        return null;
    }

    private void answer(final String callback, Object value, final boolean complete) {
        if (callback == null) {
            return;
        }
        final String arg = JSON.toJSONString(value == null ? "" : value);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(String.format("%s(%s.data);%s", callback, "{\"data\":" + arg + "}",
                        complete ? "delete window." + callback + ";" : ""), null);
            }
        });
    }
}
