package com.tuya.smart.camera.utils;

import com.tuya.smart.api.MicroContext;

import java.io.File;

/** Where the camera screens keep their files. */
public class IPCCameraUtils {

    /**
     * The folder (ending in a separator) of the camera's last picture, which the panel keeps when
     * its live view ends and the area editors show as their background.
     */
    public static String silenceSnapshotPath(String devId) {
        File dir = new File(MicroContext.getApplication().getFilesDir(), "Camera/Thumbnail/" + devId);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
