package com.tuya.smart.camera.base.utils;

import android.content.Context;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;

/**
 * Opens the screens of other bundles that the camera settings lead to, by route, with the camera's
 * device id and the theme to show them in.
 */
public final class UrlRouterUtils {

    private UrlRouterUtils() {
    }

    private static void gotoWithDevId(Context context, String target, String devId, int themeId) {
        UrlRouter.execute(new UrlBuilder(context, target).putString("devId", devId).putString("extra_camera_uuid", devId)
                .putString("theme", String.valueOf(themeId)));
    }

    /** The firmware upgrade screen. */
    public static void gotoOTAPanel(Context context, String devId, int themeId) {
        gotoWithDevId(context, "update_firmware", devId, themeId);
    }

    /** The face recognition screen. */
    public static void gotoFaceRecogition(Context context, String devId, int themeId) {
        gotoWithDevId(context, "camera_face_recognition", devId, themeId);
    }
}
