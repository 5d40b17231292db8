/*
 * Reports a push-registration analytics event: when a push token is registered, it looks up the
 * statistics service, checks whether the app may post notifications, and sends the token, the
 * provider, that flag and a timestamp under one fixed event id. The notification check uses the
 * compat API on KitKat and later, and a reflective app-ops lookup otherwise.
 */
package com.tuya.smart.pushcenter.stat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.pushcenter.track.AbsTrackStatService;
import com.tuya.smart.sdk.TuyaBaseSdk;
import com.tuya.smart.statapi.StatService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class TrackStatImpl extends AbsTrackStatService {

    private static final String TY_EVENT_PUSH_APP_AVAILABLE = "ty_5gd1f8qkbqmjx8pqj33ark46cd0f6x32";

    /**
     * Returns whether notifications are allowed for the given context's app. In the fallback
     * branch, any reflection failure is printed and reported as disabled (false).
     */
    @RequiresApi(api = 19)
    private boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // The fallback finds checkOpNoThrow(op, uid, package) and the OP_POST_NOTIFICATION
                // constant by reflection. Only MODE_ALLOWED counts as enabled; every other mode
                // returns false.
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public void trackRegister(String token, String provider) {
        // The notification flag is computed even when no statistics service is registered; without
        // one, the event is dropped without any log.
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        boolean isNotificationEnable = isNotificationEnabled(TuyaBaseSdk.getApplication());
        if (statService != null) {
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("pushToken", token);
            eventValue.put("pushProvider", provider);
            eventValue.put("isNotifyEnable", isNotificationEnable);
            // The timestamp is stored as a decimal string of epoch milliseconds, while the
            // notification flag is stored as a Boolean.
            eventValue.put("timestamp", String.valueOf(System.currentTimeMillis()));
            statService.eventObjectMap(TY_EVENT_PUSH_APP_AVAILABLE, eventValue);
        }
    }
}
