/*
 * Collects standalone helpers for the video cutter. They decode bitmaps from files or streams and
 * read a video's title, path, duration and size from a content query. Others prepare cache files,
 * animate a view's margins, format millisecond values, write bitmaps as JPEG, measure a
 * RecyclerView's scroll offset along X and read a video's duration. The functions share no state,
 * and several catch their own exceptions and return null, false or zero instead.
 */
package com.tuya.smart.tuyasmart_videocutter.helper

import android.animation.ValueAnimator
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.tuyasmart_videocutter.bean.VideoItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

fun decodeFile(file: String): Bitmap? {
    // use closes the stream after decoding, even if decoding fails; a missing file throws from the
    // FileInputStream constructor before that.
    return FileInputStream(file).use { fs ->
        decodeInputStream(fs)
    }
}

/**
 * @param inputStream 输入流
 * @return Bitmap
 */
fun decodeInputStream(inputStream: InputStream): Bitmap? {
    var bitmap: Bitmap? = null
    val options = BitmapFactory.Options()
    options.inPurgeable = true
    options.inInputShareable = true
    try {
        bitmap = BitmapFactory.decodeStream(inputStream, null, options)
    } catch (ignored: Throwable) {
    }
    return bitmap
}

/**
 * 通过Uri获取视频Item Info.
 * @param uri Uri
 * @return VideoItem
 */
fun getVideoItem(contentResolver: ContentResolver, uri: Uri): VideoItem? {
    // Only the first row is read. A null cursor or an empty result returns null, and a missing
    // column makes getColumnIndexOrThrow throw IllegalArgumentException.
    val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
    var videoItem: VideoItem? = null
    cursor?.let {
        if (it.moveToFirst()) {
            val id = it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
            val title = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
            val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
            val duration = it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
            val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
            val data = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
            val bitmap = MediaStore.Video.Thumbnails.getThumbnail(
                    contentResolver,
                    it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID)).toLong(),
                    MediaStore.Video.Thumbnails.MICRO_KIND, null)

            videoItem = VideoItem(title, path, duration, size)
        }
        it.close()
    }
    return videoItem
}

fun makeFilePath(filePath: String, fileName: String): File? {
    var file: File? = null
    makeRootDirectory(filePath)
    try {
        // The name is appended without a separator, so filePath must end with one, as in "/cache/"
        // plus "a.jpg"; failures are printed and the File is still returned.
        file = File(filePath + fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return file
}

// 创建根缓存目录
fun makeRootDirectory(filePath: String) {
    var file: File? = null
    try {
        file = File(filePath)
        if (!file.exists()) {
            // mkdir creates only the last path segment, so the parent directory must already
            // exist.
            file.mkdir()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.scale() {
    var startMargin = 120
    var endMargin = 430
    // Over 500 ms the left, top and right margins grow linearly from 0 to 120 px and the bottom
    // margin from 0 to 430 px; at fraction 0.5 they are 60 and 215.
    ValueAnimator.ofFloat(0f, 1f).let { animator ->
        animator.duration = 500
        animator.interpolator = LinearInterpolator()
        layoutParams.let { lp ->
            lp as RelativeLayout.LayoutParams
            animator.addUpdateListener {
                lp.leftMargin = (startMargin * animator.animatedFraction).toInt()
                lp.topMargin = (startMargin * animator.animatedFraction).toInt()
                lp.rightMargin = (startMargin * animator.animatedFraction).toInt()
                lp.bottomMargin = (endMargin * animator.animatedFraction).toInt()
                layoutParams = lp
                invalidate() }
            animator.start()
        }
    }
}

/**
 * 获取时间戳转换时间 ms->S
 * @return 秒
 */
fun Long.toTime(): String {
    // The remainder is zero-padded to three digits, so 1050 ms gives "1.050 s".
    return "${this / 1000}.${(this % 1000).toString().padStart(3, '0')} s"
}

/**
 * bitmap写入本地.
 * @param bitmap Bitmap
 * @param outBitmap 存储的路径
 * @param quality 画质
 * @return 是否写入成功
 */
fun writeToFile(bitmap: Bitmap, outBitmap: String, quality: Int = 50): Boolean {
    var ans = false
    var bmStream: FileOutputStream? = null
    try {
        bmStream = FileOutputStream(outBitmap)
        // The result is compress's own success flag; an IOException leaves it false, while other
        // exceptions propagate.
        ans = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bmStream)
        bmStream.close()
        return ans
    } catch (e: IOException) {
    } finally {
        if (bmStream != null) {
            try {
                bmStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    return ans
}

/**
 * 获取当前RecyclerView的滑动距离
 * 返回结果，分别表示总滑动的位置、当滑动可见时候X轴左上角基点位置、距离整体返回位置的距离.
 * @return Triple
 */
fun RecyclerView.getScrollXDistance(): Triple<Int, Int, Int> {
    val layoutManager = this.layoutManager as LinearLayoutManager
    val position = layoutManager.findFirstVisibleItemPosition()
    val firstVisiableChildView = layoutManager.findViewByPosition(position)
    if (firstVisiableChildView != null) {
        val itemWidth = firstVisiableChildView.width
        // The total offset assumes every item has the first visible item's width: position 3,
        // width 100 and left -40 give (3, 40, 340).
        return Triple(position, -firstVisiableChildView.left,
            position * itemWidth - firstVisiableChildView.left)
    }
    // With no visible child, position can be RecyclerView.NO_POSITION (-1), and both offsets are
    // 0.
    return Triple(position, 0, 0)
}

@Throws(IOException::class)
fun getVideoDuration(context: Context, mediaPath: String): Long {
    val mmr = MediaMetadataRetriever()
    return try {
        mmr.setDataSource(context, Uri.parse(mediaPath))
        // The duration metadata is a millisecond string. If it is absent or any step throws, the
        // result is 0, and finally always releases the retriever.
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
    } catch (e: Exception) {
        e.printStackTrace()
        0
    } finally {
        mmr.release()
    }
}
