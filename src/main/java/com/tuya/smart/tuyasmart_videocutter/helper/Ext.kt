/*
 * Holds extension helpers; the Bitmap one encodes the image as JPEG at quality 50 in memory, then
 * copies those bytes in 100 KB chunks into a new file named with the current time in the app's
 * external cache directory.
 */
package com.tuya.smart.tuyasmart_videocutter.helper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

fun Activity.log(message: String) {
    this::class.java.simpleName
}

/**
 * 通过bitmap获得File类型
 * @return file
 */
fun Bitmap.getFile(context: Context): File {
    val byteArrayOutputStream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
    val file = File("${context.externalCacheDir}${File.separator}IMG_${System.currentTimeMillis()}.jpg")
    try {
        file.createNewFile()
        val fileOutputStream = FileOutputStream(file)
        val inputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        val buf = ByteArray(1024 * 100)
        while (true) {
            val len: Int = inputStream.read(buf)
            if (len != -1) {
                fileOutputStream.write(buf, 0, len)
            } else {
                break
            }
        }
        fileOutputStream.close()
    } catch (e: Exception) {
        // Creation and write failures are only printed, so the returned File may not exist or may
        // be incomplete.
        e.printStackTrace()
    }
    return file
}
