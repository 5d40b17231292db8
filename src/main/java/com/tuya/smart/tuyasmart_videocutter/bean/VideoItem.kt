package com.tuya.smart.tuyasmart_videocutter.bean

/** A video of the phone's media library: its title, file, length (ms) and size (bytes). */
data class VideoItem(val title: String?, val path: String?, val duration: Int, val size: Long)
