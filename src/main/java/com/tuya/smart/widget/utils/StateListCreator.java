package com.tuya.smart.widget.utils;

import android.content.res.ColorStateList;

/**
 * Colour lists for the UI config's enabled and disabled looks.
 */
public class StateListCreator {

    /**
     * @return null when no colour is given (0); the disabled colour falls back to the enabled one
     */
    public static ColorStateList createColorState(int color, int disableColor) {
        if (color == 0) {
            return null;
        }
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {}},
                new int[]{disableColor == 0 ? color : disableColor, color});
    }
}
