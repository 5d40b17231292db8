/*
 * Extracts evenly spaced video frames on a background thread, shrinks them, saves each one as a
 * JPEG in the external cache directory and reports its path and index through the callback on that
 * worker thread. The thread and release() synchronize on this same instance, so a release cannot
 * interleave with a frame grab. Once release() sets the retriever to null, no further frames are
 * produced, including by later getThumb calls.
 */
package com.tuya.smart.tuyasmart_videocutter.helper

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/**
 * ThumbnailUtil.
 */
class ThumbUtil(private val context: Context) {
    private var mThread: Thread? = null
    private var mMetadataRetriever: MediaMetadataRetriever? = MediaMetadataRetriever()

    fun getThumb(
        mediaPath: String,
        thumbGap: Int,
        thumbCount: Int,
        callback: (String, Int) -> Unit
    ) {
        mThread =
            Thread(
                Runnable {
                    synchronized(this) { mMetadataRetriever?.setDataSource(mediaPath) }
                    for (i in 0 until thumbCount) {
                        // stops once the retriever has been released
                        // Frame i is taken at i * thumbGap ms, converted to microseconds; with
                        // thumbGap 2000, frame 3 is at 6,000,000 us.
                        val frameAtIndex: Bitmap = synchronized(this) {
                            mMetadataRetriever?.let { it.getFrameAtTime(i * thumbGap * 1000L)!! }
                        } ?: break
                        // Each side is divided by 8 with integer division, so a 1920x1080 frame
                        // becomes 240x135.
                        val frame = Bitmap.createScaledBitmap(frameAtIndex, frameAtIndex.width / 8,
                            frameAtIndex.height / 8, false)
                        frameAtIndex.recycle()
                        context.externalCacheDir?.let {
                            val bitmapPath = "${it.absolutePath}thumbnail_$i"
                            writeToFile(frame, bitmapPath)
                            callback(bitmapPath, i)
                        }
                    }
                })
        mThread?.start()
    }

    fun release() {
        synchronized(this) {
            mMetadataRetriever?.release()
            mMetadataRetriever = null
        }
    }
}
