package com.tuya.smart.alivesdk

import android.content.Context
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Unpacks a zip file of the app's assets into a folder.
 */
internal object Decompress {

    fun unzipFromAssets(ctx: Context, assetName: String, targetPath: String) {
        val target = File(targetPath)
        ZipInputStream(ctx.assets.open(assetName)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(target, entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
