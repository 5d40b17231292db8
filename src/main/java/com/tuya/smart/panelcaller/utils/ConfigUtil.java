/*
 * Static helpers that split a UiInfo's ui string into its first two underscore-separated parts and
 * read the BLE and BLE-mesh support flags from boolean resources.
 */
package com.tuya.smart.panelcaller.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import com.tuya.smart.panelcaller.R;
import com.tuya.smart.sdk.bean.UiInfo;

public final class ConfigUtil {

    private ConfigUtil() {}

    public static Pair<String, String> getUiInfos(UiInfo uiInfo) {
        // For "panel_sub" this returns ("panel", "sub"); for "a_b_c" any parts after the second
        // are dropped, giving ("a", "b").
        String[] uis = uiInfo.getUi().split("_");
        String newUi = uis[0];
        String uiSubName = uis[1];

        return new Pair(newUi, uiSubName);
    }


    public static boolean hasSupportBLE(Context context) {
        Resources resources = context.getResources();
        boolean hasBluetooth = resources.getBoolean(R.bool.is_need_ble_support);
        boolean hasBleMesh = resources.getBoolean(R.bool.is_need_blemesh_support);
        // True if either resource flag is set.
        return hasBluetooth || hasBleMesh;
    }
}
