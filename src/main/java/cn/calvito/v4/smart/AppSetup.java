/*
 * Sets up the app's feature switches and the home header icon list. initFunctionSwitches first
 * writes a marker preference keyed by the current version name, but only if that key does not
 * already hold true. It also seeds "FUN_DIS_TYPE_KEY" when that key is absent. It then clears the
 * shared FeatureFlags store, sets its default to off, and sets each named switch explicitly.
 * getDeviceHeaderIcons builds a fresh list of five drawable ids on every call.
 */
package cn.calvito.v4.smart;

import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.hlzn.smart.life.R;

import java.util.ArrayList;

public class AppSetup {
    public static final String keyOne = null;
    public static final String keyFive = null;

    public static final String keyTwo = null;

    public static final String keyThree = null;

    public static final String keyFour = null;

    public static void reserved() {
    }

    /**
     * 初始化功能开关
     */
    public static void initFunctionSwitches() {
        // The version name is itself the preference key, so this block runs only while no true
        // value is stored under the current version name.
        if (!PreferenceUtils.getInstance().getBoolean(MyApplication.getInstance().getVersionName())) {
            PreferenceUtils.getInstance().put(MyApplication.getInstance().getVersionName(), Boolean.TRUE);
            // The contains check keeps any value already stored, so the default true is written
            // only when the key has never been set.
            if (!PreferenceUtils.getInstance().contains("FUN_DIS_TYPE_KEY")) {
                PreferenceUtils.getInstance().put("FUN_DIS_TYPE_KEY", Boolean.TRUE);
            }
        }

        // Clearing first drops flags set by earlier calls, including those copied by
        // DebugSwitchSync, so that sync has to run after this method for its values to remain.
        FeatureFlags.getInstance().clearFlags();
        FeatureFlags.defaultEnabled = false;

        //家庭开关
        FeatureFlags.getInstance().setFlag("Account", true);
        FeatureFlags.getInstance().setFlag("Family", true);
        FeatureFlags.getInstance().setFlag("BottomBar", true);
        FeatureFlags.getInstance().setFlag("Camera", true);

        FeatureFlags.getInstance().setFlag("Ttlock", false);
        FeatureFlags.getInstance().setFlag("Message", true);
        FeatureFlags.getInstance().setFlag("DisType", false);
        FeatureFlags.getInstance().setFlag("PagerScene", true);
        FeatureFlags.getInstance().setFlag("PagerVoice", true);
        FeatureFlags.getInstance().setFlag("PagerHealth", true);
        FeatureFlags.getInstance().setFlag("PagerServer", true);

        //应用配置
        FeatureFlags.getInstance().setFlag("FUN_IS_SHOW_LOGO", true);
        FeatureFlags.getInstance().setFlag("FUN_NOT_CHANGE_HOME_STATE_BAR", true);
        FeatureFlags.getInstance().setFlag("FUN_DARK_THEME", true);

        //添加icon染色开关
        FeatureFlags.getInstance().setFlag("FUN_SET_ICON_TINT", true);
        FeatureFlags.getInstance().setFlag("PagerPhotoControl", true);

        //有射频子设备敲开关键
        FeatureFlags.getInstance().setFlag("FUN_HAS_SIG_MODEULE", true);
    }


    /**
     * 获取 home 首页 顶部 图标集合。
     */
    public static ArrayList<Integer> getDeviceHeaderIcons() {
        // A new list is built on each call, in header order from index 0 to 4, so a caller may
        // change it without affecting other callers.
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.ic_devcies_header);
        icons.add(R.drawable.ic_devcies_header1);
        icons.add(R.drawable.ic_devcies_header2);
        icons.add(R.drawable.ic_devcies_header3);
        icons.add(R.drawable.ic_devcies_header4);
        return icons;
    }

}
