/*
 * Converts dp and millimetre values to whole pixels for a given context by passing them straight
 * to AutoSizeUtils.
 */
package cn.calvito.v4.commonsdk.utils;

import android.content.Context;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SizeUtils2 {


    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        return AutoSizeUtils.dp2px(context, dpValue);
    }

    /**
     * mm转px
     */
    public static int mm2px(Context context, float mmValue) {
        return AutoSizeUtils.mm2px(context, mmValue);
    }

}
