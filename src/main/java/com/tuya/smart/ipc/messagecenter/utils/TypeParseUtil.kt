/*
 * Classifies a camera message into one of the TYPE_ constants by checking its attachments in a
 * fixed order. Videos come first, and MJPEG is split out from them, then audio, then pictures,
 * with TYPE_NA when all are empty.
 */
package com.tuya.smart.ipc.messagecenter.utils

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean

object TypeParseUtil {
    const val TYPE_VIDEO = 100
    const val TYPE_AUDIO = 101
    const val TYPE_PIC = 102
    const val TYPE_NA = 103
    const val TYPE_MJEPG = 104


    fun isMTEPGMediaType(url: String?): Boolean {
        url ?: return false
        // The query string is dropped before a case-insensitive suffix check, so
        // "cam/clip.MJPEG?t=1" returns true.
        return url.split("?")[0].endsWith(".mjpeg", true)
    }

    fun makeMediaType(item: CameraMessageBean): Int {
        val attachVideos = item.attachVideos
        if (attachVideos != null && attachVideos.isNotEmpty()) {
            // Only the first video attachment decides between MJPEG and ordinary video.
            if (isMTEPGMediaType(attachVideos?.get(0)) == true) {
                return TYPE_MJEPG
            }
            return TYPE_VIDEO
        }
        val attachAudios = item.attachAudios
        if (attachAudios != null && attachAudios.isNotEmpty()) {
            return TYPE_AUDIO
        }
        val attachPics = item.attachPics
        return if (attachPics != null && attachPics.isNotEmpty()) {
            TYPE_PIC
        } else TYPE_NA
    }
}
