package com.tuya.smart.camera.utils;

import android.os.Environment;

import com.tuya.smart.api.MicroContext;

import java.io.File;

/**
 * Where the camera screens keep their files (each folder ends with a separator): the camera's last picture, and the
 * copies of the camera's own album, their thumbnails and the videos' covers, in the app's files.
 */
public class IPCCameraUtils {

    /** Where the messages' pictures and videos that the user saves go. */
    public static final String DOWNLOAD_PATH = new File(
            android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Camera").getAbsolutePath();

    /** Where a message's picture or video waits to be shared. */
    public static final String CACHE_PATH = new File(AppUtils.getContext().getCacheDir(), "Camera/Share").getAbsolutePath();

    /** A folder of the app's cache by name. */
    public static String getCachePath(android.content.Context context, String name) {
        return new File(context.getCacheDir(), name).getAbsolutePath();
    }

    /**
     * The folder of the camera's last picture, which the panel keeps when its live view ends and the area editors
     * show as their background.
     */
    public static String silenceSnapshotPath(String devId) {
        File dir = new File(MicroContext.getApplication().getFilesDir(), "Camera/Thumbnail/" + devId);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The folder of the panels' snapshots of a camera: its album's pictures (AlbumMigrateManager.getPhotoAlbumDir). */
    public static String recordSnapshotPath(String devId) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Camera/" + devId + File.separator;
    }

    /** The folder of the panels' recordings of a camera: its album's videos (AlbumMigrateManager.getVideoAlbumDir). */
    public static String recordPath(String devId) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Camera/Thumbnail/" + devId + File.separator;
    }

    /** The folder of a camera's downloaded recordings: its album's videos, as recordPath. */
    public static String recordPathSupportQ(String devId) {
        return recordPath(devId);
    }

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
