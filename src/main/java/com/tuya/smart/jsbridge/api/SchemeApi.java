/*
 * Answers page queries about the app and the device. getAppInfo runs synchronously and returns a
 * JSON string, while the other bridged methods take a completion handler. appScheme reports a
 * fixed scheme string, the same prefix that UrlComponent swaps for the router scheme on routed
 * URLs.
 */
package com.tuya.smart.jsbridge.api;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.jsbridge.business.bean.Scheme;

import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

public class SchemeApi extends BaseApi {

    private final static String TAG = "SchemeApi";

    /**
     * Used only to reach the battery and telephony system services; when it is null, those fields
     * are left out of getAppInfo.
     */
    private Context mContext;

    public SchemeApi(Context context, SafeHandler handler) {
        super(handler);
        mContext = context;
    }

    @JavascriptInterface
    public String getAppInfo(Object object){
        final JSONObject jsonObject = new JSONObject();
        // Read once; when there is no user (null), both "service" and "phoneCode" are omitted.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        jsonObject.put("appVersion", TuyaSmartNetWork.mAppVersion);
        jsonObject.put("os", "Android");
        jsonObject.put("osSystem", Build.VERSION.RELEASE);
        jsonObject.put("platform", Build.MODEL);
        jsonObject.put("lat", TuyaSmartSdk.getLatitude());
        jsonObject.put("lon", TuyaSmartSdk.getLongitude());
        String lang = TuyaUtil.getLang(TuyaSmartNetWork.mAppContext);
        jsonObject.put("lang", lang);
        // BatteryManager.getIntProperty needs API 21, so on older devices the "ele" key is absent.
        if (mContext != null &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager)mContext.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager != null) {
                // The capacity percentage is sent as a string, so 87 becomes "87".
                String ele = Integer.toString(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
                jsonObject.put("ele", ele);
            }
        }
        jsonObject.put("ttid", TuyaSmartNetWork.getTtid());
        if (user != null) {
            jsonObject.put("service", user.getRegFrom());
        }
        if (mContext != null) {
            TelephonyManager telephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyMgr != null) {
                // Filled from the SIM operator code reported by TelephonyManager.
                jsonObject.put("countryCode", telephonyMgr.getSimOperator());
            }
        }
        if (user != null) {
            jsonObject.put("phoneCode", user.getPhoneCode());
        }
        jsonObject.put("clientId", TuyaSmartNetWork.mAppId);
        return JSON.toJSONString(jsonObject);
    }

    /**
     * handleOpen and handleRedirect only log the payload and return.
     */
    @JavascriptInterface
    public void handleOpen(Object object, CompletionHandler<String> handler) {
        L.d(TAG, "handleOpen " + object);
    }

    @JavascriptInterface
    public void handleRedirect(Object object, CompletionHandler<String> handler) {
        L.d(TAG, "handleRedirect " + object);
    }

    @JavascriptInterface
    public void appScheme(Object object, CompletionHandler<String> handler){
        Scheme scheme = new Scheme();
        Scheme.Data data = new Scheme.Data();
        scheme.data = data;
        data.scheme = "syteNo";
        // Always the JSON of a Scheme whose data.scheme is "syteNo", whatever the payload.
        handler.complete(JSON.toJSONString(scheme));
    }
}
