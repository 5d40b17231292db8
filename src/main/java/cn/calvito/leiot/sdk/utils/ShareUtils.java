package cn.calvito.leiot.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's shared preferences, opened once at initBase.
 */
public class ShareUtils {
    private static SharedPreferences preferences;

    public static void initUtils(Context context) {
        preferences = context.getSharedPreferences("leiot_share", Context.MODE_PRIVATE);
    }
}
