package com.tuya.smart.messagepush.impl

/**
 * The commands a bracelet sends back over its BLE transfer channel: the first byte names the
 * command (reject the ringing call, music keys, volume keys).
 */
object BlePushPackage {
    const val PHONE = 0x01
    const val MUSIC_PREVIOUS = 0x02
    const val MUSIC_PLAY_PAUSE = 0x03
    const val MUSIC_NEXT = 0x04
    const val MUSIC_STOP = 0x05
    const val MUSIC_PLAY = 0x06
    const val VOLUME_UP = 0x07
    const val VOLUME_DOWN = 0x08

    /** The command of a frame, -1 for an empty one. */
    @JvmStatic
    fun getBleType(data: ByteArray?): Int {
        if (data == null || data.isEmpty()) return -1
        return data[0].toInt() and 0xFF
    }
}
