/*
 * Gathers app, device and user details for the web layer, returned as a JSON object by genAppInfo
 * and as a string map by getExtraInfo. Both read static values from the network layer and the
 * platform's Build data. genAppInfo also reads battery and SIM details from the given context and
 * adds user fields only when a user is present. getFlavor and isDebug only delegate to
 * WebContainerHelper.
 */
package com.tuya.smart.jsbridge.utils;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyapackconfig.PackConfig;

import java.util.HashMap;
import java.util.Map;

public class AppInfoUtil {


    @NonNull
    public static JSONObject genAppInfo(HybridContext context) {
        JSONObject json = new JSONObject();
        // The user can be null, in which case the service and phoneCode keys are left out of the
        // result.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        json.put("appVersion", TuyaSmartNetWork.mAppVersion);
        json.put("os", "Android");
        json.put("osSystem", Build.VERSION.RELEASE);
        json.put("platform", Build.MODEL);
        json.put("lang", TuyaUtil.getLang(TuyaSmartNetWork.mAppContext));
        // BatteryManager.getIntProperty exists only from API 21. CAPACITY is the remaining battery
        // charge as a percentage, sent as a string.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                json.put("ele", bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "");
            }
        }
        json.put("ttid", TuyaSmartNetWork.getTtid());
        if (user != null) {
            json.put("service", user.getRegFrom());
        }

        // With a null context both the battery and countryCode entries are skipped.
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Despite the key name, the value is the SIM operator code reported by
                // TelephonyManager.
                json.put("countryCode", telephonyManager.getSimOperator());
            }
        }
        if (user != null) {
            json.put("phoneCode", user.getPhoneCode());
        }
        json.put("clientId", TuyaSmartNetWork.mAppId);
        return json;
    }

    public static Map<String, String> getExtraInfo() {
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("clientId", TuyaSmartNetWork.mAppId);
        extraInfo.put("ttid", TuyaSmartNetWork.getTtid());
        extraInfo.put("appVer", TuyaSmartNetWork.mAppVersion);
        extraInfo.put("platform", "Android");
        extraInfo.put("sysVer", Build.VERSION.RELEASE);
        extraInfo.put("sdkVersion", TuyaSmartNetWork.mSdkVersion);
        // The device's 24-hour clock setting is sent as the string 24 or 12.
        extraInfo.put("hourFormat", DateFormat.is24HourFormat(TuyaSdk.getApplication().getApplicationContext()) ? "24" : "12");
        Context context = MicroContext.getApplication().getApplicationContext();
        // The resource boolean is turned into a string and back so it can act as the default when
        // the packed config has no value for the key.
        String defaultValue = String.valueOf(context.getResources().getBoolean(R.bool.is_support_google_iap));
        boolean isGooglePlay = PackConfig.getBoolean("is_support_google_iap",Boolean.valueOf(defaultValue));
        // iapType is present only when the flag is true; otherwise the key is absent rather than
        // set to another value.
        if(isGooglePlay){
            extraInfo.put("iapType","2");
        }
        return extraInfo;
    }

    public static String getFlavor() {
        return WebContainerHelper.getFlavor();

    }

    public static boolean isDebug() {
        return WebContainerHelper.isDebug();
    }
}
