/*
 * Converts temperatures between Celsius and Fahrenheit for display and back, using BigDecimal for
 * the formulas. Stored values are number strings scaled by ten to the power dpScale. Both string
 * methods unscale the value, convert only when the units differ, round, and then format with
 * dpScale decimals.
 */
package com.tuya.smart.scene.base.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.math.BigDecimal;

@SuppressLint("all")
public class TempUnitTransferUtils {

    public static final String CELSIUS="celsius";
    public static final String FAHRENHEIT="fahrenheit";
    public static final String CELSIUS_UNIT="℃";
    public static final String FAHRENHEIT_UNIT="℉";
    public static final String ORIGINTEMPUNIT="originTempUnit";
    public static final String DPSCALE="dpScale";

    /* 摄氏度(℃)与华氏度(℉)的换算方法
      ℃=（℉-32）÷1.8
      ℉=℃×1.8 + 32  */

    //摄氏度转化为华氏度
    public static float celsiusToFahrenheit(float temperature) {
        // new BigDecimal(float) takes the float's exact binary value, so 25f gives 25 × 1.8 + 32 =
        // 77.
        return (new BigDecimal(temperature).multiply(new BigDecimal("1.8")).add(new BigDecimal(32)).floatValue());
    }

    //华氏度转化为摄氏度
    public static float fahrenheitToCelsius(float fahrenheit) {
        // Divides to five decimals, rounding toward negative infinity, so 100°F gives 68 / 1.8 =
        // 37.77777.
        float celsius = (new BigDecimal(fahrenheit).subtract(new BigDecimal("32")).divide(new BigDecimal("1.8"), 5, BigDecimal.ROUND_FLOOR)).floatValue();
        return celsius;
    }

    /**
     *  将存储的温度单位和从bean中获取的温度单位显示换算
     * @param saveUnit  保存在本地的温度单位
     * @param showUnit  从bean中获取的温度单位显示
     * @param targetValue  保存在本地的值
     */
    public static String showOriginToTransfer(String saveUnit, String showUnit, String targetValue, int dpScale) {
        // With the same unit, no conversion happens and the value is only unscaled: "235" with
        // dpScale 1 becomes 23.5 formatted to one decimal.
        if (TextUtils.equals(saveUnit,showUnit)){ //若同一种单位直接返回
            if(dpScale!=0){//若为float型时,除以相应倍数,保留位数
                double a = Math.pow(10.0, dpScale);
                float floatValue = (float) (Float.valueOf(targetValue)/ a);
                return String.format("%."+dpScale+"f" ,floatValue);
            }
            return targetValue;
        }
        float targetFloat = Float.valueOf(targetValue);
        // a stays 1 when dpScale is 0, so the floor or ceil below rounds to whole degrees;
        // otherwise a = 10^dpScale keeps dpScale decimals.
        double a = 1.0F;
        if (dpScale != 0) { // 通过dpScale 来判断是否是浮点值
            a = Math.pow(10.0D, dpScale);
            targetFloat = (float) (Float.valueOf(targetValue) / a); // 根据 dpScale 次方  对原始数值进行还原
        }
        double outputToD = 0.0D;
        // A saved unit given as either the name or the symbol counts as Celsius. Celsius to
        // Fahrenheit rounds down: "25" at dpScale 0 gives 77.0 and then "77".
        if (TextUtils.equals(saveUnit, CELSIUS) || TextUtils.equals(saveUnit, CELSIUS_UNIT)) {
            // ℃--->℉  向下取整
            outputToD = Math.floor(celsiusToFahrenheit(targetFloat) * a) / a;
        } else { // ℉--->℃  向上取整
            // Fahrenheit to Celsius rounds up: "100" at dpScale 0 gives 37.77777, then ceil gives
            // 38, so the result is "38".
            outputToD = Math.ceil(fahrenheitToCelsius(targetFloat) * a) / a;
        }
        if (dpScale == 0) {
            return "" + ((int) outputToD);
        }
        return String.format("%."+dpScale+"f" ,outputToD);
    }


    /**
     *  将从bean中获取的温度单位显示换算回存储的温度单位值
     * @param saveUnit  保存在本地的温度单位
     * @param showUnit  从bean中获取的温度单位显示
     * @param targetValue  保存在本地的值
     */
    public static String showTransferToOrigin(String saveUnit, String showUnit, String targetValue, int dpScale) {
        if (TextUtils.equals(saveUnit,showUnit)){ //若同一种单位直接返回
            if(dpScale!=0){//若为float型时,除以相应倍数,保留位数
                double a = Math.pow(10.0, dpScale);
                float floatValue = (float) (Float.valueOf(targetValue)/ a);
                return String.format("%."+dpScale+"f" ,floatValue);
            }
            return targetValue;
        }
        float targetFloat = Float.valueOf(targetValue);
        // Unlike showOriginToTransfer, no multiplier is kept here, so rounding below always lands
        // on a whole degree.
        if (dpScale != 0) {
            double a = Math.pow(10.0D, dpScale);
            targetFloat = (float) (Float.valueOf(targetValue) / a); // 根据 dpScale 次方  对原始数值进行还原
        }

        double outputToD = 0.0D;
        // Both directions round up to a whole number whatever dpScale is, so any formatted
        // decimals are zeros. Saved unit celsius with "25" gives 77.
        if (TextUtils.equals(saveUnit, CELSIUS) || TextUtils.equals(saveUnit, CELSIUS_UNIT)) {
            outputToD = Math.ceil(celsiusToFahrenheit(targetFloat));  //   ℃------>℉  向上取整
        } else {
            outputToD = Math.ceil(fahrenheitToCelsius(targetFloat));  //  ℉------>℃  向上取整
        }
        // At dpScale 0 the result is the integer without a decimal part.
        if (dpScale == 0) {
            return "" + ((int) outputToD);
        }
        return String.format("%."+dpScale+"f" ,outputToD);
    }

}
