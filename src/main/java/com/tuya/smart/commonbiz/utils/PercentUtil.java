/*
 * Converts between values in [min, max] and percents. The FromOne pair maps percents 1 to 100; for
 * example, with min 0 and max 198, percent 50 gives 0 + 198*49/99 = 98.
 */
package com.tuya.smart.commonbiz.utils;

/**
 * value [min, max]与percent之间的换算
 */
public final class PercentUtil {
    private PercentUtil(){}
    public static int percentToValueFromOne(int percent,int min,int max) {
        // Integer division truncates toward zero.
        return min + (max - min) * (percent - 1) / 99;
    }
    public static int valueToPercentFromOne(int value, int min, int max) {
        return Math.round(Float.valueOf(value - min)*99 / Float.valueOf(max - min) + 1);
    }
    public static int percentToValue(int percent,int min,int max) {
        // Divides by 100, so percent 100 gives max and 0 gives min.
        return min + (max - min) * percent / 100;
    }
    public static int valueToPercent(int value, int min, int max) {
        return Math.round(Float.valueOf(value - min)*100 / Float.valueOf(max - min));
    }
}
