package com.tuya.smart.camera.utils;

import java.io.File;

/**
 * The phone's folders of a camera's files (each ends with a separator): the copies of the camera's
 * own album, their thumbnails and the videos' covers, in the app's files.
 */
public class IPCCameraUtils {

    private static String folder(String devId, String kind) {
        File base = AppUtils.getContext().getExternalFilesDir(null);
        if (base == null) {
            base = AppUtils.getContext().getFilesDir();
        }
        return base.getAbsolutePath() + "/Camera/DrivingRecorder/" + devId + "/" + kind + "/";
    }

    public static String drivingRecorderOriginPath(String devId) {
        return folder(devId, "origin");
    }

    public static String drivingRecorderThumbnailPath(String devId) {
        return folder(devId, "thumbnail");
    }

    public static String drivingRecorderVideoCoverPath(String devId) {
        return folder(devId, "cover");
    }
}
