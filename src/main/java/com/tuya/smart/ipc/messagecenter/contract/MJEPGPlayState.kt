package com.tuya.smart.ipc.messagecenter.contract

/** Where the MJPEG message's player is. */
enum class MJEPGPlayState {
    STATE_IDLE, STATE_PLAYING, STATE_PAUSED, STATE_STOP, STATE_COMPLETED, STATE_ERROR
}
