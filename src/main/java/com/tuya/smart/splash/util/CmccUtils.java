/*
 * Decides whether the mobile one-click login may be offered. The region in the manifest meta-data
 * rules it out first; after that, two feature flags and a non-empty app key and secret must all be
 * present.
 */
package com.tuya.smart.splash.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tuya.smart.android.thirdparty.duck.ThirdPartyTool;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.splash.R;
import com.tuya.smart.tuyapackconfig.PackConfig;

public class CmccUtils {
    /**
     * 校验是否支持中国移动一键登录功能
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean isSupportCmccLogin(Context context) {
        String region;
        try {
            // Reads "region" from the app's own manifest meta-data.
            region = MicroContext.getApplication().getPackageManager()
                    .getApplicationInfo(MicroContext.getApplication().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("region");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package can't be found, the region counts as "international", so the check
            // fails.
            region = "international";
        }
        if ("international".equals(region)) {
            return false;
        }

        // Each flag comes from PackConfig, with the bundled boolean resource as the default.
        boolean pack = PackConfig.getBoolean("is_phone_number_one_click_login_support", context.getResources().getBoolean(R.bool.is_phone_number_one_click_login_support));
        boolean cmcc = PackConfig.getBoolean("is_phone_number_one_click_login_enable", context.getResources().getBoolean(R.bool.is_phone_number_one_click_login_enable));
        String appKey = "simAppKey";
        String duckAppKey = ThirdPartyTool.getString(appKey);
        // The key and secret come from PackConfig first, falling back to the value ThirdPartyTool
        // holds under the same name.
        String key = PackConfig.getString(appKey, duckAppKey);
        String appSecret = "simAppSecret";
        String duckAppSecret = ThirdPartyTool.getString(appSecret);
        String secret = PackConfig.getString(appSecret, duckAppSecret);
        // Both flags must be on and neither the key nor the secret may be empty.
        return pack && cmcc && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(secret);
    }
}
