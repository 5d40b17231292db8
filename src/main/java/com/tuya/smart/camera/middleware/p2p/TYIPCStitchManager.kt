/*
 * Stitches the images in one folder into a panorama through the native TuyaIPCStitch library, with
 * progress reported on a timer. The public startStitchPanorama checks the folder and collects
 * decodable images sorted by ImageFileComparator. It then starts a Timer running ProgressTimerTask
 * every 100 ms and hands the list to the private overload, which registers callbacks, decodes each
 * file and calls StitchProc. timer, startTime and currentProgress live on this object, so one run
 * at a time owns them; StitchFinishCallback and cancelStitchPanorama both cancel and clear the
 * timer.
 */
package com.tuya.smart.camera.middleware.p2p

import android.graphics.BitmapFactory
import androidx.annotation.Keep
import com.tuya.smart.camera.stitch.IntWrapper
import com.tuya.smart.camera.stitch.TuyaIPCStitch
import com.tuya.smart.camera.utils.L
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Timer

@Keep
object TYIPCStitchManager {

    internal var TAG = "TYIPCStitchManager"

    private fun getImageFileList(path: File):List<File>? {
        if (!path.exists()) {
            return null
        }
        // filter always yields a list, so the apply block returns a sorted list that may be empty;
        // null comes back only when the path is missing or listFiles returns null.
        path.listFiles()?.filter { isImageFile(it) }?.apply {
            return this.sortedWith(ImageFileComparator())
        }
        return null
    }

    private fun getImageFileSize(file: File):Array<Int> {
        val options = BitmapFactory.Options()
        // Reads only the image header, so no pixels are allocated; outWidth and outHeight stay -1
        // when the file cannot be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        return arrayOf(options.outWidth, options.outHeight)
    }

    private fun isImageFile(file: File):Boolean {
        if (!file.exists() || file.isDirectory) {
            return false
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, options)
        // -1 marks a file that BitmapFactory could not read as an image.
        if (options.outWidth == -1 || options.outHeight == -1) {
            return false
        }
        return true
    }

    private fun startStitchPanorama(fileList: List<File>, resDic: String,
        finishCallback: (String) -> Unit,
        errorCallback: (Int) -> Unit) {
        // Registered before StitchProc, so results for this run go to resDic and to these
        // callbacks.
        TuyaIPCStitch.setCallback(StitchCallback(resDic, finishCallback, errorCallback))
        val ret: Int
        // Needs a non-empty list; only the first file's header size is passed to StitchProc, and
        // it stands for all images.
        val fileSize = getImageFileSize(fileList[0])
        val imgBuffer = arrayOfNulls<ByteBuffer>(fileList.size)
        val imgWidth = IntWrapper()
        val imgHeight = IntWrapper()
        fileList.forEachIndexed { index, srcFile ->
            imgBuffer[index] = TuyaIPCStitch.decodeJpegToRGB888(srcFile.absolutePath, imgWidth, imgHeight)

        }
        ret = TuyaIPCStitch.StitchProc(
            fileSize[0],fileSize[1],fileList.size, 4, 6
            , 0, 0, 0, imgBuffer)
        // A non-zero return code is logged and passed to errorCallback unchanged.
        if (ret != 0) {
            L.i(TAG, "stitchInit fail: $ret")
            errorCallback(ret)
        }
    }

    /**
     * @param func callback Boolean
     */
    fun cancelStitchPanorama(func: (Boolean) -> Unit) {
        TuyaIPCStitch.StitchStop()
        timer?.cancel()
        timer = null
    }

    @Throws(IOException::class)
    fun copy(src: File, dst: File) {
        val `in`: InputStream = FileInputStream(src)
        try {
            // Opened inside the outer try, so the input stream is still closed if dst cannot be
            // opened; dst is created or truncated.
            val out: OutputStream = FileOutputStream(dst)
            try {
                // Transfer bytes from in to out
                val buf = ByteArray(1024)
                var len: Int
                while (`in`.read(buf).also { len = it } > 0) {
                    out.write(buf, 0, len)
                }
            } finally {
                out.close()
            }
        } finally {
            `in`.close()
        }
    }

    internal var timer: Timer? = null
    internal var startTime:Long = 0
    internal var currentProgress = 0

    /**
     * @param srcDic 多张图片文件夹
     * @param resDic 结果文件夹
     * @param progress StitchProgressCallback
     * @param finishCallback StitchFinishCallback
     * @param errorCallback StitchErrorCallback
     */
    fun startStitchPanorama(srcDic: String, resDic: String, progress: (Int) -> Unit,
        finishCallback: (String) -> Unit,
        errorCallback: (Int) -> Unit) {
        L.i(TAG, "start stitch panorama")
        val srcFolder = File(srcDic)
        if (!srcFolder.exists() || !srcFolder.isDirectory) {
            L.i(TAG, "srcDic not exists: $srcDic")
            // Error code 0 covers both a missing folder and a folder without images.
            errorCallback(0)
            return
        }
        val fileList = getImageFileList(srcFolder)
        if (fileList != null && fileList.isNotEmpty()) {
            startTime = System.currentTimeMillis()
            // Any earlier run's timer is cancelled before it is replaced; the new task runs on the
            // Timer's own thread, once at once and then every 100 ms.
            timer?.cancel()
            timer = Timer()
            timer?.schedule(ProgressTimerTask(progress), 0, 100)
            startStitchPanorama(fileList, resDic, StitchFinishCallback(progress, finishCallback),
                StitchErrorCallback(errorCallback))
        } else {
            L.i(TAG, "srcDic no image file")
            errorCallback(0)
        }
    }
}
