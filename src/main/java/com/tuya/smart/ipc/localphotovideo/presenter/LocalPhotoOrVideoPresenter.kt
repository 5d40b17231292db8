/*
 * Presenter for a device's local photo and video album. PhotoAndVideoModel loads the media list
 * and reports back as FIND_ALL_FILES_SUCCESS or FIND_ALL_FILES_ERROR messages, which handleMessage
 * reads. A successful load is stored in mMediaBeans and pushed to the view. deleteFiles and
 * hasSelectFiles both work on that stored list, so they do nothing until a load has succeeded. On
 * the first successful load, the user may also be offered an album migration, which reloads the
 * list once it finishes.
 */
package com.tuya.smart.ipc.localphotovideo.presenter

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Message
import androidx.annotation.RequiresApi
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.utils.L
import com.tuya.smart.camera.utils.permission.PermissionChecker
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean
import com.tuya.smart.ipc.localphotovideo.bean.MediaTimeBean
import com.tuya.smart.ipc.localphotovideo.model.PhotoAndVideoModel
import com.tuya.smart.ipc.localphotovideo.utils.AlbumMigrateManager
import com.tuya.smart.ipc.localphotovideo.view.ILocalPhotoOrVideoView
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

class LocalPhotoOrVideoPresenter(val context: Context, val view: ILocalPhotoOrVideoView, val devId: String) : BasePresenter() {

    companion object {
        private const val TAG = "PhotoOrVideoPresenter"
        const val FIND_ALL_FILES_SUCCESS = 100
        const val FIND_ALL_FILES_ERROR = 101
    }

    val mModel = PhotoAndVideoModel(context, mHandler)

    /**
     * Set on the first successful load, even when the migration check is skipped. Later reloads,
     * including the one after migration finishes, therefore never prompt again.
     */
    private var isCheckedAlbumMigrate = false

    private var mMediaBeans: ArrayList<IMediaBean>? = null

    init {
        // Files load at construction only if storage permission is already granted. Otherwise
        // mMediaBeans stays null until update() is called.
        if (PermissionChecker.requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, R.string.pps_open_storage)) {
            mModel.findAllFiles(devId)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun checkAlbumMigrate() {
        if (!AlbumMigrateManager.isNeedMigrateIPCAlbum()) {
            return
        }
        val context = context
        FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ipc_update_datebase), context.getString(R.string.ipc_update_datebase_reminder), context.getString(R.string.Confirm), context.getString(R.string.cancel), object : BooleanConfirmAndCancelListener {
            override fun onCancel(o: Any): Boolean {
                return true
            }

            override fun onConfirm(o: Any): Boolean {

                val dialog = FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ipc_updating), context.getString(R.string.ipc_updating_reminder), context.getString(R.string.cancel), "", false, object : BooleanConfirmAndCancelListener {
                    override fun onCancel(any: Any): Boolean {
                        return true
                    }

                    // the only button of the progress dialog is "cancel"
                    override fun onConfirm(any: Any): Boolean {
                        AlbumMigrateManager.cancelMigrateAlbum()
                        return true
                    }

                })
                AlbumMigrateManager.startMigrateIPCAlbum(context, { progress ->
                    dialog.setTitle(context.getString(R.string.ipc_updating) + progress)
                }, {
                    dialog.dismiss()
                    view.showLoading()
                    mModel.findAllFiles(devId)
                })
                return true
            }
        })
    }

    /**
     * Removes selected MediaBeans from the stored list in place, using the iterator so removal
     * during traversal is allowed. Their non-null paths go to the model for deletion; a selected
     * bean with a null path leaves the list without any file being deleted.
     */
    fun deleteFiles() {
        mMediaBeans?.let {
            val deletePaths = ArrayList<String>()
            var i = it.iterator()
            while (i.hasNext()) {
                val bean = i.next()
                if (bean is MediaBean) {
                    if (bean.isSelect) {
                        bean.path?.also { path -> deletePaths.add(path) }
                        i.remove()
                    }
                }
            }
            mModel.deleteFiles(deletePaths)

            // drop time headers that no longer have any media below them
            val removeList = ArrayList<IMediaBean>()

            // Headers are collected first and removed afterwards, because removing inside
            // withIndex would shift indices. Example: [T1, A(selected), T2, B] becomes [T1, T2,
            // B]; T1 is followed by T2, so it goes, leaving [T2, B]. A header in the last position
            // is always removed.
            for ((index, value) in it.withIndex()) {
                if (value is MediaTimeBean) {
                    if (index == it.size - 1) {
                        removeList.add(value)
                    } else if (it[index + 1] is MediaTimeBean) {
                        removeList.add(value)
                    }
                }
            }
            it.removeAll(removeList)
            view.updateData(it)
        }
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            FIND_ALL_FILES_SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                mMediaBeans = ((msg.obj as Result<*>).obj) as ArrayList<IMediaBean>?
                mMediaBeans?.also {
                    view.updateData(it)
                    if (!isCheckedAlbumMigrate) {
                        isCheckedAlbumMigrate = true
                        // Migration is only considered on Android R or later with storage
                        // permission. Because the flag is already set, failing these conditions is
                        // never retried.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && PermissionChecker.hasStoragePermission()) {
                            checkAlbumMigrate()
                        }
                    }
                }
            }
            FIND_ALL_FILES_ERROR -> {
                L.d(TAG, "handleMessage: ${(msg.obj as Result<*>).obj}")
            }
        }
        // Both message kinds still fall through to the base handler.
        return super.handleMessage(msg)
    }

    /**
     * Returns true at the first selected MediaBean. Returns false when nothing has loaded yet or
     * nothing is selected.
     */
    fun hasSelectFiles(): Boolean {
        mMediaBeans?.also {
            it.forEach {
                if (it is MediaBean) {
                    if (it.isSelect) {
                        return true
                    }
                }
            }
            return false
        }
        return false
    }

    override fun onDestroy() {
        // The model is released before the base presenter tears down.
        mModel.onDestroy()
        super.onDestroy()
    }

    /**
     * Reloads without the permission check done at construction.
     */
    fun update() {
        mModel.findAllFiles(devId)
    }
}
