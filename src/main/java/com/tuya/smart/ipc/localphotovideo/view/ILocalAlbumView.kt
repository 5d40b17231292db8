package com.tuya.smart.ipc.localphotovideo.view

import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean

interface ILocalAlbumView {
    fun showLoading()

    fun hideLoading()

    fun updateViewState(state: ViewState)

    fun updateData(list: ArrayList<IMediaBean>)

    fun updateItem(position: Int)

    fun deleting()

    fun deleteSuc()

    fun deleteFailed()
}
