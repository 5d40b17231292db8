/*
 * Reads panel launch parameters (device id, product id, group id, UI id and path, UI info JSON,
 * language timestamp and boolean flags) under fixed extra keys from three kinds of source: an
 * Activity's intent, a React Native application context, or a Bundle. Each overload falls back to
 * a default when its source is null or lacks the key: null for strings, -1 for the group id, 0 for
 * the timestamp and false for flags. The ReactApplicationContext overloads go through extra(),
 * which takes the extras of the context's current activity. The UiInfo getters parse the uiInfo
 * extra as JSON with fastjson.
 */
package com.tuya.smart.panel.base.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.sdk.bean.UiInfo;

public class PanelActivityParameterUtil {


    @Nullable
    public static String getBLEUUID(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("ble_address") : null;
    }

    public static long getGroupId(Activity activity) {
        // -1 stands for no group both when activity is null and when the intent lacks
        // extra_group_id, so -1 is the value to test for absence.
        return activity != null ? activity.getIntent().getLongExtra("extra_group_id", -1) : -1;
    }

    @Nullable
    public static long getLangTimestamp(Activity activity) {
        return activity != null ? activity.getIntent().getLongExtra("lang_timestamp", 0) : 0;
    }

    @Nullable
    public static String getPanelDeviceID(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("devId") : null;
    }

    @Nullable
    public static String getProductId(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("productId") : null;
    }

    @Nullable
    public static String getUIID(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("uiid") : null;
    }

    @Nullable
    public static String getUIPath(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("uiPath") : null;
    }

    @Nullable
    public static String getUIVersion(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("uiPath") : null;
    }

    @Nullable
    public static UiInfo getUiInfo(Activity activity) {
        // A missing or empty uiInfo extra yields null without parsing; a non-empty value goes to
        // fastjson, so malformed JSON surfaces as the parser's exception.
        String uiInfo = activity != null ? activity.getIntent().getStringExtra("uiInfo") : null;
        return !TextUtils.isEmpty(uiInfo) ? JSON.parseObject(uiInfo, UiInfo.class) : null;
    }

    public static boolean isDebug(Activity activity) {
        // This and the boolean getters below default to false when activity is null or the key is
        // missing.
        return activity != null ? activity.getIntent().getBooleanExtra("debug", false) : false;
    }

    public static boolean isNeedCamera(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("needCamera", false) : false;
    }

    public static boolean isShareData(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("share", false) : false;
    }

    public static boolean isSplit(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("is_split", false) : false;
    }

    public static boolean isVDevice(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("isVDevice", false) : false;
    }


    //rn react native  BEGIN

    /**
     * The panel container's extras: React Native 0.61.5's context holds none of its own (its builder has no
     * setExtra), so they are the panel activity's.
     */
    private static Bundle extra(ReactApplicationContext context) {
        // With no current activity there is no intent, so null is returned and callers use their
        // defaults.
        Activity activity = context.getCurrentActivity();
        return activity != null ? activity.getIntent().getExtras() : null;
    }


    public static long getGroupId(ReactApplicationContext activity) {
        long groupId = -1;
        // The first branch reads the current activity's extras Bundle; the second runs only when
        // that Bundle is null while an activity exists, and reads the same intent, giving -1 when
        // the key is absent.
        if (activity != null && extra(activity) != null) {
            groupId = extra(activity).getLong("extra_group_id", -1);
        } else if (activity != null && activity.getCurrentActivity() != null) {
            groupId = activity.getCurrentActivity().getIntent().getLongExtra("extra_group_id", -1);
        }
        return groupId;
    }

    @Nullable
    public static long getLangTimestamp(ReactApplicationContext activity) {
        long langTimestamp = 0;
        if (activity != null && extra(activity) != null) {
            langTimestamp = extra(activity).getLong("lang_timestamp", 0);
        } else if (activity != null && activity.getCurrentActivity() != null) {
            langTimestamp = activity.getCurrentActivity().getIntent().getLongExtra("lang_timestamp", 0);
        }
        return langTimestamp;
    }

    @Nullable
    public static String getPanelDeviceID(Bundle bundle) {
        return bundle != null ? bundle.getString("devId") : null;
    }

    @Nullable
    public static String getProductId(ReactApplicationContext context) {
        String productId = null;
        // Same two-step lookup as the context form of getGroupId, with null as the result when the
        // context, its activity or the key is missing.
        if (context != null && extra(context) != null) {
            productId = extra(context).getString("productId");
        } else if (context != null && context.getCurrentActivity() != null) {
            productId = context.getCurrentActivity().getIntent().getStringExtra("productId");
        }
        return productId;
    }

    @Nullable
    public static String getUIID(ReactApplicationContext context) {
        String UIID = null;
        if (context != null && extra(context) != null) {
            // Reads the uiid key, the same key the Activity and Bundle forms of getUIID use.
            UIID = extra(context).getString("uiid");
        } else if (context != null && context.getCurrentActivity() != null) {
            UIID = context.getCurrentActivity().getIntent().getStringExtra("uiid");
        }
        return UIID;
    }

    @Nullable
    public static String getUIPath(ReactApplicationContext context) {
        String uiPath = null;
        if (context != null && extra(context) != null) {
            uiPath = extra(context).getString("uiPath");
        } else if (context != null && context.getCurrentActivity() != null) {
            uiPath = context.getCurrentActivity().getIntent().getStringExtra("uiPath");
        }
        return uiPath;
    }

    @Nullable
    public static String getUIVersion(ReactApplicationContext context) {
        String uivversion = null;
        if (context != null && extra(context) != null) {
            uivversion = extra(context).getString("uiPath");
        } else if (context != null && context.getCurrentActivity() != null) {
            uivversion = context.getCurrentActivity().getIntent().getStringExtra("uiPath");
        }
        return uivversion;
    }

    public static boolean isDebug(ReactApplicationContext context) {
        boolean debug = false;
        if (context != null && extra(context) != null) {
            // Every path ends at false unless the debug extra is present and true.
            debug = extra(context).getBoolean("debug", false);
        } else if (context != null && context.getCurrentActivity() != null) {
            debug = context.getCurrentActivity().getIntent().getBooleanExtra("debug", false);
        }
        return debug;
    }

    /**
     * isVDevice has Activity and Bundle forms but no context form.
     */
    public static boolean isVDevice(Bundle bundle) {
        return bundle != null ? bundle.getBoolean("isVDevice", false) : false;
    }

    @Nullable
    public static UiInfo getUiInfo(ReactApplicationContext context) {
        String uiInfo = null;
        // Same lookup as the other context getters, followed by the same empty check and JSON
        // parse as getUiInfo(Activity).
        if (context != null && extra(context) != null) {
            uiInfo = extra(context).getString("uiInfo");
        } else if (context != null && context.getCurrentActivity() != null) {
            uiInfo = context.getCurrentActivity().getIntent().getStringExtra("uiInfo");
        }
        return !TextUtils.isEmpty(uiInfo) ? JSON.parseObject(uiInfo, UiInfo.class) : null;
    }
    //rn react native  END


    public static long getGroupId(Bundle bundle) {
        // The Bundle overloads mirror the Activity ones with the same keys and defaults, for
        // callers that already hold the extras; a null Bundle gives the default.
        return bundle != null ? bundle.getLong("extra_group_id", -1) : -1;
    }

    @Nullable
    public static long getLangTimestamp(Bundle bundle) {
        return bundle != null ? bundle.getLong("lang_timestamp", 0) : 0;
    }

    @Nullable
    public static String getProductId(Bundle bundle) {
        return bundle != null ? bundle.getString("productId") : null;
    }

    @Nullable
    public static String getUIID(Bundle bundle) {
        return bundle != null ? bundle.getString("uiid") : null;
    }

    @Nullable
    public static String getUIPath(Bundle bundle) {
        return bundle != null ? bundle.getString("uiPath") : null;
    }

    @Nullable
    public static String getUIVersion(Bundle bundle) {
        return bundle != null ? bundle.getString("uiPath") : null;
    }

    public static boolean isDebug(Bundle bundle) {
        return bundle != null ? bundle.getBoolean("debug", false) : false;
    }


    @Nullable
    public static UiInfo getUiInfo(Bundle bundle) {
        // Same empty check and fastjson parse as the other getUiInfo overloads, applied to the
        // Bundle's uiInfo string.
        String uiInfo = bundle != null ? bundle.getString("uiInfo") : null;
        return !TextUtils.isEmpty(uiInfo) ? JSON.parseObject(uiInfo, UiInfo.class) : null;
    }

}
