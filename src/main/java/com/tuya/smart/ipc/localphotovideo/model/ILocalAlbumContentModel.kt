package com.tuya.smart.ipc.localphotovideo.model

import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.tuya.smart.android.mvp.model.IModel
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean

/**
 * One file of the camera's album opened: shown (fetched from the camera first), its download cancelled, deleted.
 */
interface ILocalAlbumContentModel : IModel {
    fun loadOriginImg(albumName: String, ig: DraweeView<GenericDraweeHierarchy>, bean: LocalAlbumBean)
    fun cancelDownload()
    fun deleteFile(mediaBean: LocalAlbumBean)
}
