package com.tuya.smart.ipc.localphotovideo.view

/** Whether an album file's page shows it or says that it couldn't be loaded. */
enum class ContentViewState {
    NORMAL, ERROR
}
