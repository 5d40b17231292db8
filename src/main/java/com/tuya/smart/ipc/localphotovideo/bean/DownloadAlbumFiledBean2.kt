package com.tuya.smart.ipc.localphotovideo.bean

/**
 * The files of a camera's album that a request names ({"files": [...]}).
 */
class DownloadAlbumFiledBean2(var files: List<String>)
