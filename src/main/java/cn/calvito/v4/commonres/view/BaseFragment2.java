package cn.calvito.v4.commonres.view;

import cn.calvito.v4.commonres.R;

/** The scenes' background pictures, chosen by a key "0" to "12" (the scene's colour index). */
public class BaseFragment2 {
    private static final int[] SCENE_BGS = {R.drawable.public_scene_1, R.drawable.public_scene_2,
            R.drawable.public_scene_3, R.drawable.public_scene_4, R.drawable.public_scene_5,
            R.drawable.public_scene_6, R.drawable.public_scene_7, R.drawable.public_scene_8,
            R.drawable.public_scene_9, R.drawable.public_scene_10, R.drawable.public_scene_11,
            R.drawable.public_scene_12, R.drawable.public_scene_13};

    public static int getBgResId(String key) {
        try {
            return SCENE_BGS[Math.floorMod(Integer.parseInt(key), SCENE_BGS.length)];
        } catch (NumberFormatException e) {
            return SCENE_BGS[0];
        }
    }

    public static int getBgResIdByKey(String key) {
        return getBgResId(key);
    }
}
