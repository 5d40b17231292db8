/*
 * Controls the list screen of a device's local album. checkState looks at device online state,
 * connection and storage state to pick a ViewState, and starts a connect or a file load when data
 * is missing. handleMessage turns the model's numeric codes into loading, list, item and delete
 * updates on the view. The list always comes from mModel.datas, which deleteFiles and
 * hasSelectFiles scan for selected LocalAlbumBean entries. The model is built with this
 * presenter's mHandler.
 */
package com.tuya.smart.ipc.localphotovideo.presenter

import android.Manifest
import android.content.Context
import android.os.Message

import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.utils.ToastUtil
import com.tuya.smart.camera.utils.permission.PermissionChecker
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.model.ILocalAlbumModel
import com.tuya.smart.ipc.localphotovideo.model.LocalAlbumModel
import com.tuya.smart.ipc.localphotovideo.view.ILocalAlbumView
import com.tuya.smart.ipc.localphotovideo.view.ViewState

import java.util.ArrayList

class LocalAlbumPresenter(
        private val context: Context?,
        private val view: ILocalAlbumView,
        private val devId: String,
        private val albumName: String
) : BasePresenter() {

    private val mModel: ILocalAlbumModel = LocalAlbumModel(context, mHandler, devId, albumName)

    private val sdState: Int
        get() = mModel.stateSDCard()

    companion object {
        private const val TAG = "LocalAlbumPresenter"
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            114 -> view.showLoading()
            113 -> {
                view.hideLoading()
                view.updateViewState(ViewState.CONNECT_ERROR)
            }
            115 -> {
                view.hideLoading()
                view.updateData(mModel.datas)
                // An empty list shows EMPTY, and any data shows NORMAL.
                view.updateViewState(if (mModel.datas.isEmpty()) ViewState.EMPTY else ViewState.NORMAL)
            }
            116 -> {
                // ERROR is shown only when the device is online, connected and still has no data.
                // In every case the loading indicator is hidden.
                if (mModel.isDevOnline()
                        && mModel.isConnecting()
                        && mModel.datas.isEmpty()) {
                    view.updateViewState(ViewState.ERROR)
                }
                view.hideLoading()
            }
            107 -> {
                // Code 107 must carry a Result whose obj is the Int position of the item to
                // refresh.
                val position = (msg.obj as Result<*>).obj as Int
                view.updateItem(position)
            }
            110 -> {
                view.updateData(mModel.datas)
                view.updateViewState(if (mModel.datas.isEmpty()) ViewState.EMPTY else ViewState.NORMAL)
            }
            109 -> view.deleting()
            117 -> {
                view.deleteSuc()
            }
            111 -> {
                ToastUtil.showToast(context, R.string.ipc_errmsg_op_failed)
                view.deleteFailed()
            }
            118 -> view.showLoading()
            119, 120 -> view.hideLoading()
        }
        return super.handleMessage(msg)
    }

    fun checkState() {
        if (mModel.isDevOnline()) {
            if (mModel.isConnecting()) {
                val SDState = sdState
                // 5: storage removed, 2: storage read-only
                if (SDState == 5) {
                    view.updateViewState(ViewState.NO_SD_CARD)
                } else if (SDState == 2) {
                    view.updateViewState(ViewState.SD_CARD_ERROR)
                } else {
                    view.updateViewState(ViewState.NORMAL)
                    // Files are fetched only while the list is empty, so returning to a filled
                    // list does not reload it.
                    if (mModel.datas.isEmpty()) {
                        getAllFiles()
                    }
                }
            } else if (mModel.datas.isEmpty()) {
                // When not connected, a connect starts only if no data is loaded. If data is
                // present, the view keeps its current state.
                view.showLoading()
                mModel.connect()
            }
        } else {
            view.updateViewState(ViewState.DEVICE_OFFLINE)
        }
    }

    fun getAllFiles() {
        // If the storage permission is not granted at this point, the view shows ERROR and the
        // model is not asked for files.
        if (PermissionChecker.requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            mModel.getAllFiles()
        } else {
            view.updateViewState(ViewState.ERROR)
        }
    }

    fun reconnect() {
        view.showLoading()
        mModel.connect()
    }

    fun deleteFiles() {
        // With nothing selected, an empty list is still passed to the model.
        val paths: MutableList<String> = ArrayList()
        mModel.datas.forEach {
            if (it is LocalAlbumBean) {
                if (it.isSelect) {
                    // The bean's filename is what gets sent to the model as the path to delete.
                    paths.add(it.filename)
                }
            }
        }
        mModel.deleteFiles(paths)
    }

    fun showThumbnails(firstIndex: Int, lastIndex: Int) {
        mModel.findUnCachedFile(firstIndex, lastIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        mModel.onDestroy()
    }
    fun pause() {
        // Pausing cancels only the download. The connection and the loaded data stay.
        mModel.cancelDownload()
    }

    fun hasSelectFiles(): Boolean {
        // Returns true at the first selected LocalAlbumBean, and false when there is none,
        // including for an empty list.
        mModel.datas.forEach {
            if (it is LocalAlbumBean) {
                if (it.isSelect) {
                    return true
                }
            }
        }
        return false
    }
}
