package cn.calvito.v4.commonres.view;

import cn.calvito.v4.commonres.R;

/**
 * The scene cards' backgrounds: one of 13, picked by a number ("0" to "12") that a screen derives
 * from the scene's name; anything else gets the first.
 */
public final class SceneBgUtils {
    private static final int[] BACKGROUNDS = {
            R.drawable.tuya_scene_bg_0, R.drawable.tuya_scene_bg_1, R.drawable.tuya_scene_bg_2,
            R.drawable.tuya_scene_bg_3, R.drawable.tuya_scene_bg_4, R.drawable.tuya_scene_bg_5,
            R.drawable.tuya_scene_bg_6, R.drawable.tuya_scene_bg_7, R.drawable.tuya_scene_bg_8,
            R.drawable.tuya_scene_bg_9, R.drawable.tuya_scene_bg_10, R.drawable.tuya_scene_bg_11,
            R.drawable.tuya_scene_bg_12};

    private SceneBgUtils() {
    }

    public static int getBgRes(String index) {
        try {
            int i = Integer.parseInt(index);
            return i >= 0 && i < BACKGROUNDS.length ? BACKGROUNDS[i] : BACKGROUNDS[0];
        } catch (NumberFormatException e) {
            return BACKGROUNDS[0];
        }
    }
}
