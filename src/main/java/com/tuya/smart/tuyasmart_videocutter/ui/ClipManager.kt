package com.tuya.smart.tuyasmart_videocutter.ui

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.tuya.smart.tuyasmart_videocutter.Config
import com.tuya.smart.tuyasmart_videocutter.bean.ClipInfo
import com.tuya.smart.tuyasmart_videocutter.bean.VideoInfo
import com.tuya.smart.tuyasmart_videocutter.helper.getVideoDuration

import java.io.IOException

import kotlin.math.ceil

/**
 * Works out the starting trim window and the thumbnail strip layout for one video and publishes
 * both through LiveData for observers. setData does the work, but because it uses postValue, the
 * getters can still return null or old values right after it returns, until the main thread
 * applies the update.
 */
class ClipManager constructor(private val context: Context) {

    val videoInfoLD = MutableLiveData<VideoInfo>()

    val videoClipLD = MutableLiveData<ClipInfo>()

    fun getVideoClip(): ClipInfo? {
        return videoClipLD.value
    }
    fun getVideoInfo(): VideoInfo? {
        return videoInfoLD.value
    }

    /**
     * 设置数据
     */
    @Throws(IOException::class)
    fun setData(mediaPath: String) {
        val videoInfo = VideoInfo()
        videoInfo.mMediaPath = mediaPath
        videoInfo.duration = getVideoDuration(context, videoInfo.mMediaPath)

        val clipInfo = ClipInfo()
        clipInfo.startClipMillSec = 0L
        // Videos longer than 60 s get a 0–60000 ms clip and a thumbnail every Config.thumbGap ms,
        // rounded up; for example, 90500 ms with a 3000 ms gap gives ceil(30.17) = 31 thumbnails.
        if(videoInfo.duration > 60000L)  {
            clipInfo.endClipMillSec = 60000L
            videoInfo.thumbGap = Config.thumbGap
            videoInfo.thumbCount =
                ceil(videoInfo.duration * 1.0f / videoInfo.thumbGap).toInt()
        } else {
            // Shorter videos are clipped whole, with exactly 10 evenly spaced thumbnails: 45000 ms
            // gives a 4500 ms gap, and a 0 ms duration gives a gap of 0.
            clipInfo.endClipMillSec = videoInfo.duration
            videoInfo.thumbGap = (videoInfo.duration / 10).toInt()
            videoInfo.thumbCount = 10
        }

        videoInfoLD.postValue(videoInfo)
        videoClipLD.postValue(clipInfo)
    }
}
