/*
 * Registers an icon font from the icon-font service with React Native's font manager under the
 * family name "iconfont". The service is looked up once, when the lazily created holder singleton
 * is first used. If the service is missing then, initFonts does nothing for the life of the
 * process.
 */
package com.tuya.smart.panel.react_native.utils;

import android.graphics.Typeface;

import com.facebook.react.views.text.ReactFontManager;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService;

public class FontManager {

    private AbsIconFontService iconFontService;

    static class Holder {
        static final FontManager INSTANCE = new FontManager();
    }

    public static FontManager getInstance() {
        return Holder.INSTANCE;
    }

    private FontManager() {
        iconFontService = (AbsIconFontService) MicroContext.getServiceManager().findServiceByInterface(AbsIconFontService.class.getName());
    }

    public void initFonts() {
        //字体
        if(iconFontService != null) {
            Typeface iconfont = iconFontService.loadIconFont();
            ReactFontManager.getInstance().setTypeface("iconfont", Typeface.NORMAL, iconfont); // 设置字体
        }
    }
}
