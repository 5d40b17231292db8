/*
 * Maps a 1-based numeric icon string to one of thirteen scene drawables, falling back to the
 * first.
 */
package cn.calvito.v4.commonres.view;

import cn.calvito.v4.commonres.R;

public class SceneIcons {
    public static int getSceneIconRes(String icon){
        int def=R.drawable.public_scene_1;
        int[] arr={
                R.drawable.public_scene_1,
                R.drawable.public_scene_2,
                R.drawable.public_scene_3,
                R.drawable.public_scene_4,
                R.drawable.public_scene_5,
                R.drawable.public_scene_6,
                R.drawable.public_scene_7,
                R.drawable.public_scene_8,
                R.drawable.public_scene_9,
                R.drawable.public_scene_10,
                R.drawable.public_scene_11,
                R.drawable.public_scene_12,
                R.drawable.public_scene_13
        };
        if(icon == null){
            return def;
        }
        // Example: "3" gives index 2 and public_scene_3, while "0" or "14" fall outside the range
        // and return the default. A non-numeric string makes parseInt throw NumberFormatException.
        int index= Integer.parseInt(icon);
        index--;
        if(index < arr.length && index >= 0){
            return arr[index];
        }
        return def;
    }
}
