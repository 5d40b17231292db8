package com.tuya.smart.ipc.messagecenter.contract

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener
import com.tuya.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import com.tuya.smart.ipc.messagecenter.model.IMediaPlayerModel

/**
 * The MJPEG message's screen: its key frames in a carousel and a list, saved, shared or the message deleted.
 */
interface CameraMJEPGContract {

    interface View {
        fun showLoading()
        fun hideLoading()
        fun showToast(resId: Int)
        fun finishActivity()
        fun showDownloadDialog()
        fun showDownloadProgress(pos: Int)
        fun hideDownloadDialog()
        fun updateImages(items: List<MJPEGInfoItemBean>)
        fun turnOnCarousel()
    }

    interface Model : IMediaPlayerModel {
        val playState: MJEPGPlayState
        fun playVideo(videoUrl: String, startTime: Int, encrypt: String)
        fun pauseVideo()
        fun resumeVideo()
        fun stopVideo()
        fun playVideoVoice()
        fun stopVideoVoice()
        fun isPlaying(): Boolean
        fun generateMonitor(monitor: IRegistorIOTCListener)
        fun startConvertIFrameToImageForVideoMessage(videoUrl: String, encrypt: String)
        fun cancelConvertIFrameToImageForVideoMessage()
        fun downloadImageItem(bean: MJPEGInfoItemBean)
        fun downloadVideoItem(videoUrl: String, encrypt: String)
        fun cancelDownload()
        fun shareImage(bean: MJPEGInfoItemBean)
        fun shareVideo(playUrl: String?, encryptK: String)
        fun deleteMsg(id: List<String>)
    }
}
