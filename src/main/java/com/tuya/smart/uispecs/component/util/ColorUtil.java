package com.tuya.smart.uispecs.component.util;

public class ColorUtil {

    /** The colour with the given alpha (0..1). */
    public static int getColor(int color, float alpha) {
        return com.tuya.smart.theme.config.util.ColorUtil.INSTANCE.colorWithAlpha(color, alpha);
    }
}
