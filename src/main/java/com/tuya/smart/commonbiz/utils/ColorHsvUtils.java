/*
 * Converts colors between Android int colors, float HSV arrays and lowercase hex strings. Packed
 * strings use 4 hex digits for hue and 2 or 4 for saturation and value. The parsers read the same
 * layout back and return an all-zero array when the input is too short or not all hex.
 */
package com.tuya.smart.commonbiz.utils;

import android.graphics.Color;

import java.util.regex.Pattern;

public class ColorHsvUtils {
    /**
     * Alpha is dropped; for example, 0xFF102030 gives "102030".
     */
    public static String colorToHexRGB(int color) {
        return numToHex2(Color.red(color)) + numToHex2(Color.green(color)) + numToHex2(Color.blue(color));
    }

    public static String hsvToHexArgb(float[] hsv) {
        return colorToHexRGB(Color.HSVToColor(hsv));
    }

    public static String hsvToRGBHSV(float[] hsv, int[] rgbHsv) {
        if (hsv.length >= 3 && rgbHsv.length >= 3) {
            // Mutates the caller's array: value is scaled to 90% and raised by 0.1, e.g. 0.5 becomes
            // 0.55.
            hsv[2] = hsv[2]*0.9f + 0.1f;
            String rgb = colorToHexRGB(Color.HSVToColor(hsv));
            // The result is 6 RGB digits followed by hue as 4 digits and saturation and value as 2
            // each, 14 in total; for example, {300, 50, 100} appends "012c3264".
            String hsvString = numToHex4(rgbHsv[0]) + numToHex2(rgbHsv[1]) + numToHex2(rgbHsv[2]);

            return rgb + hsvString;
        }

        return "";
    }

    public static String hsvToString(int[] hsv) {
        if (hsv.length < 3) {
            return "";
        }
        // Each component takes 4 hex digits, 12 in total, matching the offsets stringToHSV reads.
        return numToHex4(hsv[0]) + numToHex4(hsv[1]) + numToHex4(hsv[2]);
    }


    public static boolean isHexNumberRex(String value) {
        String validHex = "[0-9a-fA-F]+";
        return Pattern.compile(validHex).matcher(value).matches();
    }

    public static float[] rgbHSVToHSV(String rgbHSV) {
        float[] hsv = new float[3];
        // Only the HSV part after the 6 RGB digits is read; the RGB digits are skipped.
        if (rgbHSV.length() >= 14 && isHexNumberRex(rgbHSV)) {
            try {
                hsv[0] = Integer.parseInt(rgbHSV.substring(6, 10), 16);
                hsv[1] =  Integer.parseInt(rgbHSV.substring(10, 12), 16);
                hsv[2] =  Integer.parseInt(rgbHSV.substring(12, 14), 16);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return hsv;
    }

    public static float[] stringToHSV(String hsvString) {
        float[] hsv = new float[3];
        if (hsvString.length() >= 12 && isHexNumberRex(hsvString)) {
            try {
                hsv[0] = Integer.parseInt(hsvString.substring(0, 4), 16);
                hsv[1] =  Integer.parseInt(hsvString.substring(4, 8), 16);
                hsv[2] =  Integer.parseInt(hsvString.substring(8, 12), 16);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return hsv;
    }

    public static String numToHex2(int n) {
        // The width is a minimum, not a limit: 256 gives "100".
        String s = String.format("%02x", n);
        return s;
    }

    public static String numToHex4(int n) {
        String s = String.format("%04x", n);
        return s;
    }

}
