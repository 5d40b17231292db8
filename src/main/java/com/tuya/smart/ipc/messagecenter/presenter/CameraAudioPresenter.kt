/*
 * Plays one stored, encrypted audio clip through ICameraAudioModel and turns the model's handler
 * messages into view updates. The model is built with this presenter's mHandler, so results come
 * back through handleMessage, which sets the isPlaying and isPlayEnd flags. playPauseAudio then
 * reads those flags to choose between restarting, pausing and resuming. onPause pauses playback,
 * and onDestroy stops it before the model is released.
 */
package com.tuya.smart.ipc.messagecenter.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.camera.base.presenter.BaseCameraPresenter
import com.tuya.smart.ipc.messagecenter.model.CameraAudioModel
import com.tuya.smart.ipc.messagecenter.model.ICameraAudioModel
import com.tuya.smart.ipc.messagecenter.view.ICameraAudioView

class CameraAudioPresenter(context: Context, devId: String, view: ICameraAudioView?, url:String?,
                           encryptKey:String?) : BaseCameraPresenter(context) {
    private var mView: ICameraAudioView? = view
    private var mUrl:String? = url
    private var mEncryptKey:String? = encryptKey
    /**
     * Set true by message 10104 and cleared when 11001 or 11003 arrive with arg1 0; with isPlaying
     * it picks the branch in playPauseAudio.
     */
    private var isPlayEnd:Boolean = false
    private var isPlaying:Boolean = false
    private var model:ICameraAudioModel = CameraAudioModel(context,devId,mHandler)

    private fun playAudio(audioUrl:String,encryptKey:String){
        model.playAudio(audioUrl,encryptKey)
    }

    /**
     * Does nothing if the stored url or key is null; otherwise restarts playback at the given
     * progress through the model's three-argument playAudio.
     */
    fun seekTo(progress:Int){
        mUrl?.let {url->
            mEncryptKey?.let {encryptKey->
                model.playAudio(url,encryptKey,progress)
            }
        }

    }

    private fun pauseAudio(){
        model.pauseAudio()
    }

    private fun resumeAudio() {
        model.resumeAudio()
    }

    private fun stopAudio(){
        model.stopAudio()
    }

    fun deleteMessage(id:MutableList<String>){
        model.deleteMessage(id)
    }

    override fun handleMessage(msg: Message): Boolean {
        when(msg.what){
            11005->{
                // In every case here, arg1 of 0 counts as success; for 11005 only success closes
                // the screen.
                if(msg.arg1 == 0){
                    mView?.finishActivity()
                }
            }
            11001->{
                if(msg.arg1 == 0){
                    isPlayEnd = false
                    isPlaying = true
                    mView?.showAudioPlaying()
                }else{
                    isPlaying = false
                    mView?.showAudioPause()
                }

            }
            10104->{
                // playback reached the end
                isPlayEnd = true
                isPlaying = false
                // Both branches show the paused state; only arg1 0 also calls model.onStopAudio.
                if(msg.arg1 == 0){
                    model.onStopAudio()
                    mView?.showAudioPause()
                }else{
                    mView?.showAudioPause()
                }
            }
            11002->{
                if(msg.arg1 == 0){
                    isPlaying = false
                    mView?.showAudioPause()
                }
            }
            11003->{
                if(msg.arg1 == 0){
                    isPlayEnd = false
                    isPlaying = true
                    mView?.showAudioPlaying()
                }
            }
            10099->{
                // start playing the stored audio
                mUrl?.let { url ->
                    mEncryptKey?.let { encryptKey ->
                        playAudio(url, encryptKey)
                    }
                }
            }
            10100->{
                // The cast is unchecked, so obj must hold a Map<String, Long>, or this throws.
                mView?.updatePlayProgress(msg.obj as Map<String, Long>)
            }
        }
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before model.onDestroy, so stopAudio still reaches a model that has
        // not been released.
        stopAudio()
        model.onDestroy()
    }

    override fun onPause() {
        model.onPause()
        // onResume does not restart playback, so after a pause the user must press play again.
        pauseAudio()
    }

    override fun onResume() {
        model.onResume()
    }

    /**
     * The arguments are used only when playback has ended. In that case the clip starts again from
     * the beginning; while playing it pauses; otherwise it resumes at its current position.
     */
    fun playPauseAudio(audioUrl: String,encryptKey: String) {
        when {
            isPlayEnd -> {
                playAudio(audioUrl, encryptKey)
            }
            isPlaying -> {
                pauseAudio()
            }
            else -> {
                resumeAudio()
            }
        }
    }
}
