package com.tuya.smart.ipc.localphotovideo.view

/**
 * The camera album's content screen: a file's page state, its download's progress, its video ready, a deletion's
 * course, the reconnection to the camera.
 */
interface ILocalAlbumContentView : ICommonAlbumContentView {
    fun updateViewState(state: ContentViewState)
    fun showDownloadProgress()
    fun updateProgress(progress: Int)
    fun dismissProgress()
    fun resetVideoView()
    fun deleting()
    fun deleteSuc()
    fun deleteFailed()
    fun showLoading()
    fun hideLoading()
}
