package com.tuya.smart.camera.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Announces a saved picture or video to the phone's gallery. */
public class UIMediaScannerUtils {
    private final Context mContext;

    public UIMediaScannerUtils(Context context) {
        mContext = context;
    }

    /** Has the file scanned into the gallery; returns its path (null for none). */
    public String notifyAlbum(String path, String mimeType) {
        if (path == null) {
            return null;
        }
        MediaScannerConnection.scanFile(mContext, new String[]{path}, new String[]{mimeType}, null);
        return path;
    }
}
