package com.tuya.smart.ipc.messagecenter.model

import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener

/**
 * The video message's player: play, pause, resume, stop, its sound, its download and sharing, the message deleted.
 */
interface ICameraVideoPlayModel : IMediaPlayerModel {
    fun playVideo(url: String, playDuration: Int, encryptKey: String?)
    fun pauseVideo()
    fun resumeVideo()
    fun stopVideo()
    fun playVideoVoice()
    fun stopVideoVoice()
    fun isPlaying(): Boolean
    fun getPlayState(): CameraVideoPlayModel.CloudPlayState
    fun generateMonitor(monitor: IRegistorIOTCListener)
    fun downloadVideo(url: String, savePath: String)
    fun isDownloading(): Boolean
    fun cancelDownload()
    fun shareVideo(msgId: String, url: String)
    fun deleteMessage(ids: List<String>)
}
