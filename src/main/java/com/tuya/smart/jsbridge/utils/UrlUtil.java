package com.tuya.smart.jsbridge.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.jsbridge.R;

/** The page's URL with the app's theme colour, which the page reads to draw itself in the app's colours. */
public final class UrlUtil {
    private UrlUtil() {
    }

    public static String appendPrimeColor(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter("primeColor") != null) {
            return url;
        }
        int color = MicroContext.getApplication().getResources().getColor(R.color.ty_theme_color_m1);
        return uri.buildUpon().appendQueryParameter("primeColor", String.format("%06X", color & 0xFFFFFF)).toString();
    }
}
