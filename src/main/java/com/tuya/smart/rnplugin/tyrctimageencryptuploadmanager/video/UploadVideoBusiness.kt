/*
 * Builds API requests for the upload flow and sends them asynchronously through the inherited
 * Business machinery. The two storage-path calls ask the same endpoint for a place to put a file,
 * differing only in the MIME prefix, and saveToServer then registers the uploaded image and video
 * under a device. Every result reaches the caller's ResultListener rather than a return value.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video

import com.tuya.smart.android.base.ApiParams
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaApiParams
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.StorageSign

internal class UploadVideoBusiness : Business() {

    companion object {
        /**
         * Both storage-path requests use this name at version 1.0, so only contentType tells an
         * image request from a video one.
         */
        const val API_FILE_STORAGE = "tuya.m.photo.file.path"
        const val API_FILE_ADD = "tuya.m.photo.file.add"
    }

    fun getImageStoragePath(
        devId: String,
        fileName: String,
        subType: String,
        fileSize: Long,
        listener: ResultListener<StorageSign>
    ) {
        ApiParams(API_FILE_STORAGE, "1.0").apply {
            setSessionRequire(true)
            putPostData("devId", devId)
            putPostData("fileName", fileName)
            putPostData("size", fileSize)
            // subType is appended as given: a caller passing the extension of thumb.jpg sends
            // "image/jpg", and a file name without a dot gives "image/".
            putPostData("contentType", "image/$subType")
        }.also {
            asyncRequest(it, StorageSign::class.java, listener)
        }
    }

    fun getVideoStoragePath(
        devId: String,
        fileName: String,
        subType: String,
        fileSize: Long,
        listener: ResultListener<StorageSign>
    ) {
        ApiParams(API_FILE_STORAGE, "1.0").apply {
            setSessionRequire(true)
            putPostData("devId", devId)
            putPostData("fileName", fileName)
            putPostData("size", fileSize)
            putPostData("contentType", "video/$subType")
        }.also {
            asyncRequest(it, StorageSign::class.java, listener)
        }
    }

    fun saveToServer(devId: String, title: String, imageJson: String, videoJson: String, listener: ResultListener<String>) {
        ApiParams(API_FILE_ADD, "3.0").apply {
            setSessionRequire(true)
            putPostData("devId", devId)
            putPostData("title", title)
            putPostData("image", imageJson)
            putPostData("video", videoJson)
        }.also {
            asyncRequest(it, String::class.java, listener)
        }
    }
}
