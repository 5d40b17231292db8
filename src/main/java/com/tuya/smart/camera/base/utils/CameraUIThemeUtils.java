package com.tuya.smart.camera.base.utils;

import com.tuya.smart.theme.TyTheme;

/**
 * The theme the camera screens open with: the app's own day or night mode.
 */
public final class CameraUIThemeUtils {

    private CameraUIThemeUtils() {
    }

    public static int getCurrentThemeId() {
        return TyTheme.INSTANCE.getAppUiMode();
    }

    /** The style the camera panels take: the app's theme. */
    public static int getCurrentThemeResId() {
        return com.tuya.smart.ipc.camera.ui.R.style.AppTheme;
    }
}
