package com.tuya.smart.ipc.messagecenter.model

import com.tuya.smart.android.mvp.model.IModel

/**
 * A message's media player model: it follows its screen's pause and resume.
 */
interface IMediaPlayerModel : IModel {
    fun onPause()
    fun onResume()
}
