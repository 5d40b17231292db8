package com.tuya.smart.jsbridge.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.jsbridge.data.WhiteListData;

/**
 * The web hosts' white list last fetched from the cloud, kept in memory and in the preferences
 * "whiteList" (key "domainWhiteList"), so a later start has it before the cloud answers again.
 */
public final class WhiteListDataManageUtils {
    private static final String SHARE_PREFRENCE_WHITE_LIST = "whiteList";
    private static final String DOMAIN_WHITE_LIST = "domainWhiteList";

    private static WhiteListData sWhiteListData;

    private WhiteListDataManageUtils() {
    }

    private static SharedPreferences preferences() {
        return MicroContext.getApplication().getSharedPreferences(SHARE_PREFRENCE_WHITE_LIST, Context.MODE_PRIVATE);
    }

    /** The current white list; null while none was ever fetched. */
    public static synchronized WhiteListData getCurrentWhiteListData() {
        if (sWhiteListData == null) {
            String stored = preferences().getString(DOMAIN_WHITE_LIST, null);
            if (stored != null) {
                sWhiteListData = JSON.parseObject(stored, WhiteListData.class);
            }
        }
        return sWhiteListData;
    }

    /** Replaces the white list; a null list is ignored. */
    public static synchronized void updateWhiteListData(WhiteListData data) {
        if (data == null) {
            return;
        }
        sWhiteListData = data;
        preferences().edit().putString(DOMAIN_WHITE_LIST, JSON.toJSONString(data)).apply();
    }
}
