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

    /**
     * A camera's own panel, by its panel's UI (as the panel caller's DevTypeCheck sends a camera with a native panel):
     * "commonCamera2" the white panel, "CameraPbList" the doorbell's, "ipcBaseStation" the station's, else the camera
     * panel.
     */
    public static void gotoCameraTypeActivity(Context context, String devId, String uiType, String uiName) {
        String target = "commonCamera2".equals(uiName) ? "camera_panel_2"
                : "CameraPbList".equals(uiName) ? "doorbell_camera_panel"
                : "ipcBaseStation".equals(uiName) ? "ipc_base_station" : "camera_panel";
        UrlRouter.execute(new UrlBuilder(context, target).putString("extra_camera_uuid", devId));
    }

    /** The firmware upgrade screen. */
    public static void gotoOTAPanel(Context context, String devId, int themeId) {
        gotoWithDevId(context, "update_firmware", devId, themeId);
    }

    /** The face recognition screen. */
    public static void gotoFaceRecogition(Context context, String devId, int themeId) {
        gotoWithDevId(context, "camera_face_recognition", devId, themeId);
    }

    /** A message's "see more": the camera's panel, at the message's time (seconds), in playback or live view. */
    public static void gotoCameraMessageRouter(Context context, String devId, int time, boolean playback) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("extra_camera_uuid", devId);
        bundle.putInt("extra_camera_time", time);
        bundle.putBoolean("extra_camera_playback", playback);
        gotoActivity(context, bundle, "camera_panel");
    }

    /** The phone's Wi-Fi settings (to join the camera's own access point). */
    public static void gotoOtherSettingWifi(Context context) {
        context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_WIFI_SETTINGS)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // the newer settings list's entries (ipc.panelmore)

    /** Opens a route with the given extras. */
    public static void gotoActivity(Context context, android.os.Bundle bundle, String target) {
        UrlRouter.execute(new UrlBuilder(context, target).putExtras(bundle));
    }

    /** Opens a camera settings screen by route, for the camera with this device id. */
    public static void gotoActivityWithDevId(Context context, String devId, String target) {
        UrlRouter.execute(new UrlBuilder(context, target).putString("devId", devId).putString("extra_camera_uuid", devId));
    }

    public static void gotoBaseSetting(Context context, String devId, int themeId) {
        gotoWithDevId(context, "camera_base_setting", devId, themeId);
    }

    public static void gotoCameraMotionActivity(Context context, String devId, int themeId, int requestCode) {
        UrlRouter.execute(new UrlBuilder(context, "camera_motion_monitor").putString("devId", devId)
                .putString("extra_camera_uuid", devId).putString("theme", String.valueOf(themeId)).setRequestCode(requestCode));
    }

    public static void gotoOldCameraMotionActivity(Context context, String devId, int themeId) {
        gotoWithDevId(context, "camera_old_motion_monitor", devId, themeId);
    }

    public static void gotoIRNightVision(Context context, String devId) {
        gotoActivityWithDevId(context, devId, "camera_night_mode");
    }

    public static void gotoCameraApPanel(Context context, String devId, int themeId) {
        gotoWithDevId(context, "camera_ap_panel", devId, themeId);
    }

    /** The phone's album of a camera's snapshots and recordings. */
    public static void gotoLocalVideoPhoto(Context context, String devId, int themeId) {
        gotoWithDevId(context, "camera_local_video_photo", devId, themeId);
    }

    public static void gotoCameraCloudDiskActivity(Context context, String devId, int themeId) {
        gotoWithDevId(context, "camera_cloud_disk", devId, themeId);
    }

    public static void gotoWifiSwitch(Context context, String devId, int themeId) {
        gotoWithDevId(context, "camera_wifi_switch", devId, themeId);
    }

    public static void gotoCameraPresetPointActivity(Context context, String devId) {
        gotoActivityWithDevId(context, devId, "camera_preset_point");
    }

    public static void gotoCameraStationStorageActivity(Context context, String devId) {
        gotoActivityWithDevId(context, devId, "camera_station_storage");
    }

    public static void gotoCameraTimeZoneSettingActivity(Context context, String devId) {
        gotoActivityWithDevId(context, devId, "camera_time_zone");
    }

    public static void gotoDoorbellRemoteUnlockActivity(Context context, String devId) {
        gotoActivityWithDevId(context, devId, "camera_remote_unlock");
    }

    /** The device's information screen (the device bundle's), which shows the name it is handed. */
    public static void gotoDeviceInfo(Context context, String devId) {
        gotoDeviceRename(context, devId, com.tuya.smart.android.camera.sdk.TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId).getName());
    }

    public static void gotoDeviceRename(Context context, String devId, String name) {
        UrlRouter.execute(new UrlBuilder(context, "dev_base_info").putString("intent_devid", devId).putString("extra_panel_name", name));
    }

    /** The scenes that the camera takes part in. */
    public static void gotoSceneManual(Context context, String devId) {
        gotoActivityWithDevId(context, devId, "camera_scene_manual");
    }

    /** A cloud service's web page. */
    public static void gotoCloudHybridActivity(String url) {
        UrlRouter.execute(new UrlBuilder(com.tuya.smart.api.MicroContext.getApplication(), "tuyaweb").putString("Uri", url));
    }
}
