package com.tuya.smart.ipc.localphotovideo.view

import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean

interface ILocalPhotoOrVideoView {
    fun updateData(list: ArrayList<IMediaBean>)

    fun showLoading()
}
