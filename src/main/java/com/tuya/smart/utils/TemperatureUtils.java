/*
 * Decides whether temperatures are shown in Fahrenheit or Celsius and converts whole-degree
 * values. The choice comes from the stored "tempUnit" preference, which holds the Fahrenheit or
 * Celsius sign written by setTempUnit; when it is empty, the device's country calling code is
 * matched against a fixed list. isFahrenheit, getTempUnit and getLocalTemp all go through
 * getTempUnitSign, so they re-read the preference on every call.
 */
package com.tuya.smart.utils;

import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.syteno.stencil.utils.CountryUtils;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;

@Deprecated
public class TemperatureUtils {


    private static ArrayList<String> fahrenheitCountrys = new ArrayList<>();

    static {
        //将美国加入华氏度的列表
        fahrenheitCountrys.add("1");    //美国/加拿大/波多黎各的号码：+1
        fahrenheitCountrys.add("1242"); //Abaco Bahamas
        fahrenheitCountrys.add("501"); //伯利兹
        fahrenheitCountrys.add("1345"); //开曼群岛
        fahrenheitCountrys.add("680"); //帕劳
    }

    public static String TEMPER_FAHRENHEIT = "fahrenheit";
    public static String TEMPER_CELSIUS = "celsius";

    public static String TEMPER_FAHRENHEIT_SIGN = "\u2109";
    public static String TEMPER_CELSIUS_SIGN = "\u2103";


    public static String getLocalTemp(String celsiusTemp) {
        if (TextUtils.isEmpty(celsiusTemp)) {
            return "";
        }
        try {
            // Only whole numbers are accepted: "25" gives "77" in Fahrenheit mode, while "25.5"
            // throws and yields an empty string.
            int celsius = Integer.parseInt(celsiusTemp);
            if (isFahrenheit()) {
                return String.valueOf(celsiusToFahrenHeit(celsius));
            }
            return celsiusTemp;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getTempUnit() {
        if (isFahrenheit()) {
            return TEMPER_FAHRENHEIT;
        } else {
            return TEMPER_CELSIUS;
        }
    }

    public static String getTempUnitSign() {
        String tempUnit = PreferencesUtil.getString("tempUnit");
        if (!TextUtils.isEmpty(tempUnit)) {
            return tempUnit;
        }
        String countryCode = CountryUtils.getCountryNumberCode(TuyaSdk.getApplication());
        if (fahrenheitCountrys.contains(countryCode)) {
            return "\u2109";
        } else {
            return "\u2103";
        }
    }


    public static boolean isFahrenheit() {
        if (TextUtils.equals(getTempUnitSign(), TEMPER_FAHRENHEIT_SIGN)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 设置温度单位华氏度带有单位符号"℉"/摄氏度带有单位符号“℃”
     */
    public static void setTempUnit(String tempUnit) {
        PreferencesUtil.set("tempUnit", tempUnit);
    }

    public static int celsiusToFahrenHeit(int celsiusTemp) {
        // Truncates toward zero: 25 gives 77, and -1 gives 30.2 and thus 30.
        return (int) (celsiusTemp * 1.8 + 32);
    }

    public static int fahrenHeitToCelsius(int fahrenHeitTemp) {
        // 0 gives -17.78, truncated to -17, so a round trip through both conversions can drift by
        // a degree.
        return (int) ((fahrenHeitTemp - 32) / 1.8);
    }

}
