// Stand-in for the cloud SDK (not served): TyCommonUtil, the SDK's locale, time zone and screen helpers.
package com.tuya.smart.android.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.util.TimeZone;

public class TyCommonUtil {
    public static int dip2px(Object context, int dp) {
        return TuyaUtil.dip2px((Context) context, dp);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getLang(Context context) {
        return TuyaUtil.getLang(context);
    }

    public static boolean isZh(Object context) {
        return TuyaUtil.isZh(context);
    }

    /** The phone's offset from GMT, as "+08:00". */
    public static String getTimeZone() {
        return offset(TimeZone.getDefault());
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getTimezoneGCMById(Object id) {
        return "GMT" + offset(TimeZone.getTimeZone(String.valueOf(id)));
    }

    private static String offset(TimeZone tz) {
        int minutes = tz.getRawOffset() / 60000;
        return String.format("%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /** Opens the app's page in a market app; false when there is none. */
    public static boolean goToMarket(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
