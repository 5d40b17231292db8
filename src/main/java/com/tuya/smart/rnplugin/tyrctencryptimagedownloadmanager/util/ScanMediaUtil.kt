/*
 * Tells the system media store about a saved file. On KitKat and later it broadcasts a scan
 * request for the file itself and also scans the file's parent directory through
 * MediaScannerConnection, with an empty completion callback. On older versions it broadcasts a
 * media-mounted intent for the parent directory instead. A null file is ignored.
 */
package com.tuya.smart.rnplugin.tyrctencryptimagedownloadmanager.util

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import com.facebook.react.bridge.ReactApplicationContext
import java.io.File

object ScanMediaUtil {
    fun notifyScanMedia(reactContext: ReactApplicationContext, dataFile: File?) {
        if (dataFile == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val contentUri = Uri.fromFile(dataFile)
            reactContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri))
            // 检索指定文件以创建新的扫描缩略图和元数据
            MediaScannerConnection.scanFile(
                reactContext,
                arrayOf(dataFile.parent),
                null
            ) { _, _ -> }
        } else {
            val parent = dataFile.parent
            if (parent != null) {
                reactContext.sendBroadcast(
                        Intent(
                                Intent.ACTION_MEDIA_MOUNTED,
                                Uri.fromFile(File(parent))
                        )
                )
            }
        }
    }
}
