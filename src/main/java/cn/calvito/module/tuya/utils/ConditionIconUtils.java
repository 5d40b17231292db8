package cn.calvito.module.tuya.utils;

import cn.calvito.module.tuya.R;

/**
 * The icon of a scene condition by its entity type: 6 a timer, 1 and 7 a device's data point,
 * 3 the weather; other kinds share one icon.
 */
public final class ConditionIconUtils {
    private ConditionIconUtils() {
    }

    public static int getIconRes(int entityType) {
        switch (entityType) {
            case 6:
                return R.drawable.tuya_ic_condition_timer;
            case 1:
            case 7:
                return R.drawable.tuya_ic_condition_device;
            case 3:
                return R.drawable.tuya_ic_condition_weather;
            default:
                return R.drawable.tuya_ic_condition_other;
        }
    }
}
