/*
 * Copies eight debug switches from stored preferences into the shared FeatureFlags store, each
 * under the same key it has in preferences. Values are read at call time, so a later preference
 * change reaches the flags only when this method is called again.
 */
package cn.calvito.v4.smart;

import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

/**
 * 调试开关同步 App 层 PreferenceUtils -> FeatureFlags。
 */
public class DebugSwitchSync {
    public static void syncDebugSwitches() {
        // If AppSetup.initFunctionSwitches runs after this method, its clearFlags call discards
        // the values set here.
        FeatureFlags.getInstance().setFlag("FUN_DEBUG_GW",
                PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_GW"));
        FeatureFlags.getInstance().setFlag("FUN_DEBUG_PAIR",
                PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_PAIR"));
        FeatureFlags.getInstance().setFlag("FUN_DEBUG_OTHER_SETTING",
                PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_OTHER_SETTING"));
        FeatureFlags.getInstance().setFlag("FUN_DEVICE_SIMBLE",
                PreferenceUtils.getInstance().getBoolean("FUN_DEVICE_SIMBLE"));
        FeatureFlags.getInstance().setFlag("FUN_DEBUG_BUSINESS",
                PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_BUSINESS"));
        FeatureFlags.getInstance().setFlag("FUN_DEBUG_ADD_USE_H5",
                PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_ADD_USE_H5"));
        FeatureFlags.getInstance().setFlag("FUN_DEBUG_SCENE_USE_H5",
                PreferenceUtils.getInstance().getBoolean("FUN_DEBUG_SCENE_USE_H5"));
        FeatureFlags.getInstance().setFlag("FUN_SHOW_SCENE",
                PreferenceUtils.getInstance().getBoolean("FUN_SHOW_SCENE"));
    }
}
