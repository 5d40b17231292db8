package com.tuya.smart.framework.util;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The application context and class loader that the framework loads table classes with, and the
 * tables themselves (JSON files in res/raw, shipped with the app).
 */
public class AppUtils {

    public static Context getContext() {
        return MicroContext.getApplication();
    }

    public static ClassLoader getClassLoader() {
        Context context = getContext();
        return context != null ? context.getClassLoader() : AppUtils.class.getClassLoader();
    }

    /**
     * @return the JSON of res/raw/&lt;name&gt;.json, or an empty object when the app has none
     */
    public static JSONObject readRawJson(String name) {
        Context context = getContext();
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (id == 0) {
            return new JSONObject();
        }
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("bad table " + name, e);
        }
    }
}
