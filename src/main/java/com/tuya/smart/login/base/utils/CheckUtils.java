/*
 * Validates and reshapes login input with static checks. It applies a length rule to phone numbers
 * for country code 86 and tests strings against two shared, precompiled digit patterns. It also
 * cuts a country-code prefix off a "code-phone" string, checks which activity is on top of the
 * most recent task, and matches a country code against a comma-separated whitelist. None of the
 * methods depend on each other or on call order.
 */
package com.tuya.smart.login.base.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;

import java.util.List;
import java.util.regex.Pattern;

public final class CheckUtils {

    /**
     * Needs at least one digit, with an optional leading minus: "-123" and "0" match, while "" and
     * "12a" do not.
     */
    static Pattern pattern = Pattern.compile("^-?[0-9]\\d*$");
    /**
     * The star allows zero digits, so matches() also accepts an empty string.
     */
    static Pattern numPatten = Pattern.compile("[0-9]*");

    private CheckUtils(){}

    /**
     * Returns an error Result whose message is looked up at runtime by resource name. This happens
     * for an empty phone, or for country code "86" with fewer than 11 characters. Otherwise it
     * returns a bare Result: ("86", "1381234567") has 10 characters and fails, while ("1", "555")
     * passes.
     */
    public static Result checkPhone(String countryCode, String phone) {


        if (TextUtils.isEmpty(phone)) {
            return new Result("WHAT_PHONENUMBER_ERROR", TuyaSmartNetWork.getAppContext()
                    .getString(TuyaSmartNetWork.getAppContext().getResources().getIdentifier("phone_number_is_not_correct", "string",
                            TuyaSmartNetWork.getAppContext().getPackageName())));
        }

        // countryCode must be non-null, because equals is called on it; the comparison is an exact
        // string match, so "+86" does not count.
        boolean inChina = countryCode.equals("86");
        if (inChina && phone.length() < 11) {
            return new Result("WHAT_PHONENUMBER_ERROR", TuyaSmartNetWork.getAppContext()
                    .getString(TuyaSmartNetWork.getAppContext().getResources().getIdentifier("phone_number_is_not_correct", "string",
                            TuyaSmartNetWork.getAppContext().getPackageName())));
        }

        return new Result();
    }

    /**
     * 从带国家编码的mobile中得到phone（去掉"-"及其之前的部分）
     */
    public static String getPhoneNumberFormMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        // Splits at the first "-" only: "86-138-1234" gives "138-1234". A string without a dash
        // comes back unchanged.
        int index = mobile.indexOf("-");
        if (index >= 0) {
            return mobile.substring(index + 1);
        }
        return mobile;
    }

    @SuppressLint("NewApi")
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNum(String verify) {
        return numPatten.matcher(verify).matches();
    }

    public static boolean isPhone(String phone) {
        return pattern.matcher(phone).matches();
    }

    public static boolean isWhiteCountryCode(Context context, String countryCode) {
        boolean isWhite = false;
        // When no country-select service is registered, the result stays false.
        ICountrySelectService countrySelectService = MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countrySelectService != null) {
            String country = countrySelectService.getCountryConfig(context);
            if (!TextUtils.isEmpty(country)) {
                // Entries are compared as whole strings, with no trimming: a config of "86,1"
                // matches "1" but not "01" or " 1".
                String[] sp = country.split(",");
                if (sp.length > 0) {
                    for (String code : sp) {//白名单判断
                        if (countryCode != null && countryCode.equals(code)) {
                            isWhite = true;
                            break;

                        }
                    }
                }
            }
        }
        return isWhite;
    }
}
