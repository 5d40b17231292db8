/*
 * Parses a decimal long and returns the default for null or unparsable input, such as "12a" or a
 * value outside the long range.
 */
package com.tuya.smart.commonbiz.utils;

/**
 * <p>Description: Parse</p>
 */
public class ParseUtils {

    public static long parse2Long(String numStr, long defValue) {
        long ret = defValue;
        if(numStr == null) {
            return ret;
        }

        try {
            ret = Long.parseLong(numStr);
        } catch (NumberFormatException e) {
            // 解析失败时返回默认值
        }

        return ret;
    }
}
