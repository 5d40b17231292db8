/*
 * Passes album lookups and file deletes straight to a private AlbumTools instance. The model
 * registers itself as that instance's callback, so search results and error text come back through
 * onFindFinish and onError. Those methods hand the results to resultSuccess with code 100 for a
 * list and code 101 for an error.
 */
package com.tuya.smart.ipc.localphotovideo.model

import android.content.Context
import android.text.TextUtils

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.utils.AlbumTools

class PhotoAndVideoModel(ctx: Context?, handler: SafeHandler?) : BaseModel(ctx, handler), IPhotoAndVideoModel, AlbumTools.AlbumCallback {

    private var mPhotosList = mutableListOf<MediaBean>()
    private var mVideosList = mutableListOf<MediaBean>()
    private val mTools = AlbumTools()

    init {
        // The model registers as the callback during construction, so it is in place before any
        // findAllFiles call can produce results.
        mTools.setCallback(this)
    }

    override fun deleteFile(path: String, callBack: AlbumTools.AlbumDeleteCallback) {
        mTools.removeFile(path, callBack)
    }

    override fun findAllFiles(devId: String) {
        mTools.findAllFiles(devId)
    }

    override fun onDestroy() {
        mVideosList.clear()
        mPhotosList.clear()
    }

    override fun onFindFinish(catalogTimeBeans: MutableList<out IMediaBean>?) {
        // The list goes out under code 100 exactly as received, so a null or empty list is passed
        // on as well.
        resultSuccess(100, catalogTimeBeans)
    }

    /**
     * Code 101 is posted only for a non-empty message, so an error's text reaches the presenter.
     */
    override fun onError(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            resultSuccess(101, msg)
        }
    }

    override fun deleteFiles(paths: MutableList<String>?) {
        mTools.removeFiles(paths)
    }
}
