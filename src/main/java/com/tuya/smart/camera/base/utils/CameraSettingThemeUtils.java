package com.tuya.smart.camera.base.utils;

import android.content.Context;

import com.tuya.smart.camera.base.business.HBusiness;

/**
 * The look of a camera's settings screens before they open. The app's camera screens use its own
 * theme (CameraUIThemeUtils), so there is no configuration to fetch from the cloud: the listener is
 * told at once that the screens may open.
 */
public final class CameraSettingThemeUtils {

    public interface OnGetCameraUIConfigListener {
        void onStart();

        void onSuccess();
    }

    private CameraSettingThemeUtils() {
    }

    public static void getCameraThemeUI(Context context, HBusiness business, String devId, int type, int themeStyle) {
        getCameraThemeUI(context, business, devId, type, themeStyle, null);
    }

    public static void getCameraThemeUI(Context context, HBusiness business, String devId, int type, int themeStyle,
                                        OnGetCameraUIConfigListener listener) {
        if (listener != null) {
            listener.onStart();
            listener.onSuccess();
        }
    }
}
