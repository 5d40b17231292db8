package com.tuya.smart.alivesdk

import android.content.Context
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Unpacks a zip file (of the app's assets, or on the phone) into a folder.
 */
internal object Decompress {

    fun unzipFromAssets(ctx: Context, assetName: String, targetPath: String) {
        unzip(ctx.assets.open(assetName), targetPath)
    }

    @JvmStatic
    fun unzip(zipPath: String, targetPath: String) {
        unzip(File(zipPath).inputStream(), targetPath)
    }

    private fun unzip(input: InputStream, targetPath: String) {
        val target = File(targetPath)
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(target, entry.name)
                val basePath = target.canonicalPath
                val outPath = out.canonicalPath
                if (outPath != basePath && !outPath.startsWith(basePath + File.separator)) {
                    entry = zip.nextEntry
                    continue
                }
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
