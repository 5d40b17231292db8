/*
 * Holds its own AlbumTools and forwards single-file deletes to it, with the outcome returned
 * through the caller's callback. onDestroy does nothing.
 */
package com.tuya.smart.ipc.localphotovideo.presenter

import android.content.Context

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools

class AlbumContentModel(ctx: Context?, handler: SafeHandler?) : BaseModel(ctx, handler) {

    private val mTools = AlbumTools()

    override fun onDestroy() {
    }
    fun deleteFile(path: String, callBack: AlbumTools.AlbumDeleteCallback) {
        mTools.removeFile(path, callBack)
    }
}
