/*
 * Loads a pop-window config by theme ID into a static cache that the getters read for the cancel
 * button's background color, corner radius, text color and font size and style. Each getter
 * returns 0 until getConfig has cached a non-null config.
 */
package com.tuya.smart.widget;

import android.text.TextUtils;

import com.tuya.smart.loader.UiConfigLoader;
import com.tuya.smart.utils.TYColorUtils;
import com.tuya.smart.utils.TYDimenUtils;
import com.tuya.smart.utils.TYFontUtils;

class UiConfigTool {

    static int getBgColor()
    {

        if(popWindowBean!=null)
        {
            return TYColorUtils.getColor(popWindowBean.cancelBackgroundColor);
        }
        return 0;
    }


    static PopWindowBean getConfig(String themeID)
    {
        // An empty theme ID keeps whatever was cached before, while a lookup returning null clears
        // the cache.
        if(!TextUtils.isEmpty(themeID))
        {
            popWindowBean=(PopWindowBean) UiConfigLoader.getConfig(themeID,PopWindowBean.class);

        }
        return popWindowBean;
    }

    static int getRadius()
    {

        if(popWindowBean!=null)
        {
            return Math.round(TYDimenUtils.getCorner(popWindowBean.cornerRadius));
        }
        return 0;
    }

    static int getTextColor()
    {

        if(popWindowBean!=null)
        {
            return TYColorUtils.getColor(popWindowBean.cancelColor);
        }
        return 0;
    }


    static int getTextSize()
    {

        if(popWindowBean!=null)
        {
            // getFont returns the size at index 0 and the style at index 1.
            return TYFontUtils.getFont(popWindowBean.cancelFont)[0];
        }
        return 0;
    }


    static int getTextStyle()
    {

        if(popWindowBean!=null)
        {
            return TYFontUtils.getFont(popWindowBean.cancelFont)[1];
        }
        return 0;
    }

    private static PopWindowBean popWindowBean;
}
