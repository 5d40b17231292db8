/*
 * Integer ids for the four P2P channels: command, video, audio and image.
 */
package com.tuya.smart.transferpeertopeer

class P2PChannelConst {
    companion object {
        const val COMMAND_CHANNEL = 0
        const val VIDEO_CHANNEL = 1
        const val AUDIO_CHANNEL = 2
        const val IMAGE_CHANNEL = 3
    }
}
