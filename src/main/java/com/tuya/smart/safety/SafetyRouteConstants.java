/*
 * Holds route names, extra keys, mode values and request codes for the account-safety screens,
 * plus static helpers that build router URIs and start navigation. Phone and email binding go
 * through FlutterRoute. Phone binding is gated by a country whitelist from the country-select
 * service. Changing an existing binding is gated by a remote switch that defaults to on.
 * Gesture-password screens are opened through UrlRouter with a MODE_TYPE extra. The binding-status
 * getters read pack configuration, with a default of "1".
 */
package com.tuya.smart.safety;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.tuyapackconfig.PackConfig;
import com.tuya.smart.tuyatangramapi.TangramApiService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SafetyRouteConstants {

    public static final String GOTO_KEY_BIND_WECHAT = "GOTO_KEY_BIND_WECHAT";
    public static final String GOTO_KEY_UNBIND_WECHAT = "GOTO_KEY_UNBIND_WECHAT";
    public static final String GOTO_KEY_BIND_LINE = "GOTO_KEY_BIND_LINE";
    public static final String GOTO_KEY_UNBIND_LINE = "GOTO_KEY_UNBIND_LINE";
    public static final String AUTHORITY_BEAN = "authority_bean";
    public static final String GO_TO_DE_AUTHORIZA = "gotoDeAuthorize";
    public static final String IS_BIND_WECHAT = "social_wechat";
    public static final String IS_BIND_LINE = "social_line";
    public static final String KEY_IS_CHANGE_PHONE_TYPE = "is_change_phone_type";
    //手势密码部分start
    public static final String KEY_ISLOGIN = "islogin";
    public static final String KEY_ACTION = "action";
    public static final String ACTIVITY_CHECK_SET_GESTURE = "check_set_gesture";
    public static final String ACTIVITY_CREAT_GESTURE = "creat_gesture";
    public static final String ACTIVITY_RESET_GESTURE = "reset_gesture";
    public static final String ACTIVITY_GESTURE_GUIDE = "gesture_guide";//手势密码新引导页
    public static final String MODE_TYPE = "mode_type";
    /**
     * Values stored under MODE_TYPE: "1" check, "2" set, "3" reset; each gesture helper below sets
     * its matching value.
     */
    public static final String MODE_CHECK_PASSWORD = "1";
    public static final String MODE_SET_PASSWORD = "2";
    public static final String MODE_RESET_PASSWORD = "3";
    public static final String ACTIVITY_BIND_EMAIL_STYLE1 ="bind_email_style";//绑定邮箱
    public static final String ACTIVITY_BIND_CELLPHONE_STYLE1 ="bind_cellphonestyle1";//绑定手机

    public static final String PLATFORM_KEY="platform_key";

    /**
     * Read once when the class loads; HOST appends "://" to it and is the default prefix for
     * getUri.
     */
    public static final String SCHEME = UrlRouter.getScheme();
    public static final String HOST = SCHEME + "://";
    public static final int REQUEST_BIND_SOCIAL_CODE = 12;
    public static final int REQUEST_REFRESH_CLOUD_PROHECT = 150;
    public static final int REQUEST_REFRESH_MANAGER_AUTHORIZATION = 151;
    public static final String SOCIAL_LINE = "social_line";
    public static final String SOCIAL_WECHAT="social_wechat";



    public static String getUri(String uri) {
        return getUri(HOST, uri, null);
    }

    public static String getUri(String uri, Map<String, String> params) {
        return getUri(HOST, uri, params);
    }

    public static String getUri(String prefix, String uri, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix).append(uri);
        if(params != null && params.size() > 0) {
            builder.append("?");

            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }

            // Removes the "&" left after the last pair.
            builder.delete(builder.length() - 1, builder.length());
        }

        return builder.toString();
    }

    /**
     * 绑定手机号
     */
    public static boolean jumpBindPhone(Activity activity){

        // Returns false only when there is no user or the user's phone code is not whitelisted. It
        // returns true even when no route is opened, which happens when a mobile number exists and
        // the switch is off.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) return false;

        // The switch is read before the whitelist check, so the remote config lookup happens even
        // when the method then returns false.
        boolean switchConfig = isOpenChangeSwitch();

        if(!isInWhiteList(activity)) return false;

        String mobile = user.getMobile();

        // No mobile number opens the bind flow; an existing number opens the change flow only if
        // the switch allows it.
        if(TextUtils.isEmpty(mobile)){
            FlutterRoute.Companion.bindRoute(activity, true,"");
        }else if(switchConfig){
            FlutterRoute.Companion.changeBindRoute(activity, true);
        }

        return true;

    }


    public static boolean isInWhiteList(Context context) {
            ICountrySelectService service = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
                User user = TuyaHomeSdk.getUserInstance().getUser();
                if (user == null) return false;
                String phoneCode = user.getPhoneCode();
                // A missing service gives an empty whitelist, which makes the method return false.
                String whiteListPhoneCode = service != null?service.getCountryConfig(context) : "";
                if (TextUtils.isEmpty(whiteListPhoneCode)) return false;
                // The whitelist is comma-separated and matched exactly. For "86,1", phone code "1"
                // matches, but a list written as "86, 1" would hold " 1" and not match.
                List<String> list = new ArrayList<>(Arrays.asList(whiteListPhoneCode.split(",")));
                if (list.contains(phoneCode)) {
                    return true;
                }

        return false;
    }

    /**
     * Unlike jumpBindPhone, this has no whitelist check, so it returns false only when there is no
     * user.
     */
    public static boolean jumBindEmail(Activity activity){
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) return false;

        boolean switchConfig = isOpenChangeSwitch();

        String email = user.getEmail();

        if(TextUtils.isEmpty(email)){
            FlutterRoute.Companion.bindRoute(activity, false,"");
        }else if(switchConfig){
            FlutterRoute.Companion.changeBindRoute(activity, false);
        }

        return true;

    }

    /**
     * 更换绑定开关
     */
    public static boolean isOpenChangeSwitch() {

        TangramApiService apiService = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
        if(apiService != null){
            // The key defaults to true, and a missing Tangram service also yields true, so
            // change-binding is on unless configured off.
            return   apiService.path("LoginSDK:ChangeBindSwitch").valueBoolean("ChangeBindSwitch", true);
        }
        return true;

    }

    /**
     * 是否绑定微信账户
     */
    public static String getBindWXStatus() {
        // Returned as text rather than a boolean; "1" is used when the key is not configured.
        String isBindedWechat = PackConfig.getString("isBindedWechat", "1");
        return isBindedWechat;
    }


    /**
     * 是否绑定LINE账户
     */
    public static String getBindLineStatus() {
        // Same lookup as getBindWXStatus, for the LINE key, with the same default of "1".
        String isBindedLine = PackConfig.getString("isBindedLine", "1");
        return isBindedLine;
    }


    /**
     * 跳转重置手势密码页面
     */
    public static boolean resetGesturePassword(Activity activity) {
      if (activity != null) {
        UrlBuilder urlBuilder = new UrlBuilder(activity, SafetyRouteConstants.ACTIVITY_RESET_GESTURE);
        Bundle modeBundle = new Bundle();
        modeBundle.putString(SafetyRouteConstants.MODE_TYPE, SafetyRouteConstants.MODE_RESET_PASSWORD);
        urlBuilder.putExtras(modeBundle);
        // Reset always uses request code 120, whereas the check screen uses the code supplied by
        // its caller.
        urlBuilder.setRequestCode(120);
        UrlRouter.execute(urlBuilder);
        return true;
      } else {
        return false;
      }

    }

    /**
     * 校验被设置手势密码
     */
    public static boolean checkSetGesturePasswordCheck(Context activity, int resultCode) {
      if (activity != null) {
        UrlBuilder urlBuilder = new UrlBuilder(activity, SafetyRouteConstants.ACTIVITY_CHECK_SET_GESTURE);
        Bundle modeBundle = new Bundle();
        modeBundle.putString(SafetyRouteConstants.MODE_TYPE, SafetyRouteConstants.MODE_CHECK_PASSWORD);
        urlBuilder.putExtras(modeBundle);
        // The parameter named resultCode is used as the request code for the opened screen.
        urlBuilder.setRequestCode(resultCode);
        UrlRouter.execute(urlBuilder);
        return true;
      } else {
        return false;
      }
    }

    /**
     * 跳新手势密码创建页面
     */
    public static boolean createGesturePassword(Activity activity, String safetyGuideKey) {
      if (activity != null) {
        // safetyGuideKey must not be null, because equals is called on it; either way the create
        // screen opens in set mode.
        if (safetyGuideKey.equals(SafetyRouteConstants.ACTIVITY_GESTURE_GUIDE)) {
          //第一次创建
        }

        UrlBuilder urlBuilder = new UrlBuilder(activity, SafetyRouteConstants.ACTIVITY_CREAT_GESTURE);
        Bundle modeBundle = new Bundle();
        modeBundle.putString(SafetyRouteConstants.MODE_TYPE, SafetyRouteConstants.MODE_SET_PASSWORD);
        urlBuilder.putExtras(modeBundle);
        UrlRouter.execute(urlBuilder);
        return true;
      }
      return false;
    }

    /**
     * 手势密码引导页
     */
    public static boolean goGuideGesturePassword(Activity activity) {
      if (activity != null) {
        // The guide screen opens with no mode extra and no request code, unlike the other gesture
        // screens.
        UrlBuilder urlBuilder = new UrlBuilder(activity, SafetyRouteConstants.ACTIVITY_GESTURE_GUIDE);
        UrlRouter.execute(urlBuilder);
        return true;
      } else {
        return false;
      }
    }

}
