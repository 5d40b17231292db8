package com.tuya.smart.jsbridge.utils;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.HashMap;
import java.util.Map;

/** The headers the web container sends with a page: the language and the signed-in user's region and country. */
public final class RequestHeaderUtil {
    private RequestHeaderUtil() {
    }

    public static Map<String, String> generateHeader() {
        Map<String, String> headers = new HashMap<>();
        String lang = TyCommonUtil.getLang(MicroContext.getApplication());
        headers.put("Accept-Language", lang);
        headers.put("tuya-lang", lang);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            if (user.getDomain() != null) {
                headers.put("tuya-area-code", user.getDomain().getRegionCode());
            }
            headers.put("tuya-country-code", user.getPhoneCode());
        }
        return headers;
    }
}
