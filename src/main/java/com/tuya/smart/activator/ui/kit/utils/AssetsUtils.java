package com.tuya.smart.activator.ui.kit.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the app's configured texts from a JSON file in the assets. */
public final class AssetsUtils {

    private AssetsUtils() {
    }

    /** The file's texts; with no such file (or no JSON in it) none is configured. */
    public static StringAssets getDataFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            StringAssets assets = JSON.parseObject(out.toString("UTF-8"), StringAssets.class);
            if (assets != null) return assets;
        } catch (IOException | RuntimeException ignored) {
        }
        return new StringAssets();
    }
}
