package com.tuya.smart.ipc.messagecenter.model

/**
 * The sound message's player: play from the last position or a given one, pause, resume, stop, delete the message.
 */
interface ICameraAudioModel : IMediaPlayerModel {
    fun playAudio(audioUrl: String, encryptKey: String)
    fun playAudio(audioUrl: String, encryptKey: String, progress: Int)
    fun pauseAudio()
    fun resumeAudio()
    fun stopAudio()
    fun onStopAudio()
    fun deleteMessage(ids: List<String>)
}
