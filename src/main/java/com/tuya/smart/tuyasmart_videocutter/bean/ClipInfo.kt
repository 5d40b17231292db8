package com.tuya.smart.tuyasmart_videocutter.bean

/** The part of the video that is kept (ms from its start). */
class ClipInfo {
    var startClipMillSec: Long = 0L
    var endClipMillSec: Long = 0L
}
