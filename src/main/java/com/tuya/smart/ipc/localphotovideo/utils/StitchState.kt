package com.tuya.smart.ipc.localphotovideo.utils

/** Where a panorama's making stands: its pictures downloading from the camera, stitching, uploading, or cancelled. */
enum class StitchState {
    IDLE, DOWNLOADING, STITCHING, UPLOADING, CANCELED
}
