/*
 * Converts theme dimension strings to dp floats: a value written as "@Corner(key)" is resolved by
 * key, and anything else is parsed as a plain number. Key lookups go to a process-wide proxy once
 * one has been set, and to the TyTheme singleton otherwise, so setGlobalDimenCalculationProxy
 * changes how every later lookup is resolved.
 */
package com.tuya.smart.utils;

import androidx.annotation.Dimension;

import com.tuya.smart.theme.TyTheme;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TYDimenUtils {

    private static final String TAG = "TYDimenUtils";

    private static final String THEME_CORNER_REGEX = "^@Corner\\((.+)\\)$";

    private static ITYDimenCalculationProxy globalProxy = null;


    @Dimension(unit = Dimension.DP)
    public static float getCorner(String cornerString) {
        if (cornerString == null || cornerString.isEmpty()) {
            return 0;
        }
        try {
            Pattern pattern = Pattern.compile(THEME_CORNER_REGEX);
            Matcher matcher = pattern.matcher(cornerString);
            // A match such as "@Corner(radius)" returns the looked-up value for "radius" directly;
            // the numeric parse below runs only when the text does not match.
            if (matcher.find()) {
                String group = matcher.group(1);
                if (group == null || group.length() <= 0) {
                    return 0;
                }
                return getNormalDimen(group);
            }
        } catch (PatternSyntaxException | IllegalStateException | IndexOutOfBoundsException e) {
            if (e.getLocalizedMessage() != null) {
                String errorMsg = e.getLocalizedMessage();
            }
        }
        float result = 0.0f;
        try {
            // Plain values like "8.5" give 8.5f; text that is not a number gives 0.
            result = Float.parseFloat(cornerString);
        } catch (NumberFormatException e) {
            result = 0.0f;
            if (e.getLocalizedMessage() != null) {
                e.getLocalizedMessage();
            }
        }
        return result;
    }

    @Dimension(unit = Dimension.DP)
    public static float getNormalDimen(String key) {
        if (globalProxy != null) {
            return (float) globalProxy.getDimen(key);
        }
        return (float) TyTheme.INSTANCE.getDimen(key);
    }

    public static void setGlobalDimenCalculationProxy(ITYDimenCalculationProxy proxy) {
        globalProxy = proxy;
    }
}
