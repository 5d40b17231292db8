/*
 * Converts between Android colour ints, HSV float arrays and the fixed-width lowercase hex strings
 * that scene actions carry. hsvToRGBHSV builds a 14-character form: six RGB digits, then 4, 2 and
 * 2 digits of the given integer HSV values. rgbHSVToHSV reads that form back. hsvToString and
 * stringToHSV use three 4-digit fields instead.
 */
package com.tuya.smart.scene.base.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorTemperatureUtils {

    /**
     * 将颜色值返非Alpha 16进 字符串
     *
     * @param color
     * @return
     */
    public static String colorToHexRGB(int color) {

        String r, g, b;

        StringBuilder standard = new StringBuilder();

        // Alpha is dropped. Each channel is 0 to 255 and yields two digits, e.g. 0xFF12AB34 gives
        // "12ab34".
        r = numToHex2(Color.red(color));

        standard.append(r);

        g = numToHex2(Color.green(color));
        standard.append(g);

        b = numToHex2(Color.blue(color));
        standard.append(b);

        return standard.toString();
    }

    /**
     * 将16进 字符串值返回颜色值
     *
     * @param hs
     * @return
     */
    public static int hexStringToColor(String hs) {

        // Null or empty input gives Color.WHITE. A missing leading # is added, and
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(hs)) {

            if (hs.startsWith("#")) {

                return Color.parseColor(hs);

            }

            hs = "#" + hs;

            return Color.parseColor(hs);

        }

        return Color.WHITE;

    }

    public static String hsvToHexArgb(float[] hsv) {
        return colorToHexRGB(Color.HSVToColor(hsv));
    }

    /**
     * 通过 HSV 本地数据 返回要下发的 String
     *
     * @param h           hsv
     * @param rgbHsvArray
     * @return
     */
    public static String hsvToRGBHSV(float[] h, int[] rgbHsvArray) {
        // Maps brightness from 0..1 onto 0.1..1, so v 0 becomes 0.1 and v 1 stays 1. The caller's
        // array is changed in place.
        float v = h[2] * 0.9f + 0.1f;
        h[2] = v;
        String rgb = colorToHexRGB(Color.HSVToColor(h));
        String hsv = numToHex4(rgbHsvArray[0]) + numToHex2(rgbHsvArray[1]) + numToHex2(rgbHsvArray[2]);

        return rgb + hsv;
    }

    public static String hsvToString(int[] s) {
        return numToHex4(s[0]) + numToHex4(s[1]) + numToHex4(s[2]);
    }

    /**
     * The width is a minimum. Values above 255 print more digits, and negative ints print as eight
     * unsigned hex digits, which would shift every field after them.
     */
    public static String numToHex2(int num) {
        return String.format("%02x", num);
    }

    public static String numToHex4(int num) {
        return String.format("%04x", num);
    }

    public static float[] rgbHSVToHSV(String mColorString) {
        try {
            // Any parse failure, including a null or too-short string, is printed and turned into
            // a null return, so callers must check for null.
            float h = Integer.parseInt(mColorString.substring(6, 10), 16);
            float s = Integer.parseInt(mColorString.substring(10, 12), 16);
            float v = Integer.parseInt(mColorString.substring(12, 14), 16);
            return new float[]{h, s, v};
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static float[] stringToHSV(String mColorString) {
        // Unlike rgbHSVToHSV, this does not catch. Input shorter than 12 characters, or with
        // non-hex digits, throws.
        float h = Integer.parseInt(mColorString.substring(0, 4), 16);
        float s = Integer.parseInt(mColorString.substring(4, 8), 16);
        float v = Integer.parseInt(mColorString.substring(8, 12), 16);

        return new float[]{h, s, v};
    }

}
