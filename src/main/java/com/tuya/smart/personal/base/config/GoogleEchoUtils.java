/*
 * Builds the entry URLs for three integrations and the title of their menu section. Each URL comes
 * from the SDK's cached domain table under biz code "customapp" and one key. When that lookup
 * returns something, the app id is appended as clientId. The title depends on two app-config flags
 * and one boolean resource. The class holds no state and cannot be instantiated.
 */
package com.tuya.smart.personal.base.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.personal.R;
import com.syteno.stencil.app.Wgine;
import com.syteno.stencil.config.TuyaAppConfig;

public final class GoogleEchoUtils {
    private static final String BIZCODE = "customapp";
    private static final String KEY_ECHO = "echo";
    private static final String KEY_NEST = "nest";
    private static final String KEY_IFTTT = "ifttt";

    private GoogleEchoUtils() {
    }

    public static String getEchoUrl(String token) {
        // A null or empty cache result is returned as it is, so callers must handle that.
        // Otherwise the URL is rebuilt with a clientId query parameter added to any existing
        // query.
        String url = TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKeyFromCache(BIZCODE, KEY_ECHO);
        if (!TextUtils.isEmpty(url)) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("clientId", Wgine.appId);
            url = builder.build().toString();
        }
        return url;
    }

    public static String getGooogleHomeUrl(String token) {
        // The same lookup and clientId step as the echo URL, under the key "nest".
        String url = TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKeyFromCache(BIZCODE, KEY_NEST);
        if (!TextUtils.isEmpty(url)) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("clientId", Wgine.appId);
            url = builder.build().toString();
        }
        return url;
    }

    public static String getIftttUrl(String token) {
        // The same lookup and clientId step as the echo URL, under the key "ifttt".
        String url = TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKeyFromCache(BIZCODE, KEY_IFTTT);
        if (!TextUtils.isEmpty(url)) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("clientId", Wgine.appId);
            url = builder.build().toString();
        }
        return url;
    }

    public static String getTitle(Context context) {
        String title = "";

        boolean isEchoVisible = TuyaAppConfig.getAppConfigBean(context).isSupportEcho();
        boolean isGoogleHome = TuyaAppConfig.getAppConfigBean(context).isSupportGoogleHome();
        boolean isIFTTTVisible = context.getResources().getBoolean(R.bool.is_ifttt_support);
        // Any one of the three flags is enough to give the integration string; when all three are
        // false the result stays "".
        if (isGoogleHome || isEchoVisible || isIFTTTVisible) {
            title = context.getString(R.string.integration);
        }
        return title;
    }
}
