package com.tuya.smart.jsbridge.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.tuya.smart.jsbridge.data.WhiteListData;

import java.util.List;

/** Matches a host against the white list: (may be opened, is trusted). */
public final class UrlMatchUtils {
    private UrlMatchUtils() {
    }

    public static Pair<Boolean, Boolean> match(WhiteListData data, String host) {
        if (data == null || TextUtils.isEmpty(host)) {
            return new Pair<>(false, false);
        }
        boolean trusted = matches(data.getTrustList(), host);
        return new Pair<>(trusted || matches(data.getWhiteList(), host), trusted);
    }

    private static boolean matches(List<String> hosts, String host) {
        if (hosts == null) {
            return false;
        }
        String h = host.toLowerCase();
        for (String entry : hosts) {
            if (entry == null) continue;
            String e = entry.toLowerCase();
            if (e.startsWith("*.")) {
                String domain = e.substring(2);
                if (h.equals(domain) || h.endsWith("." + domain)) return true;
            } else if (h.equals(e)) {
                return true;
            }
        }
        return false;
    }
}
