/*
 * Runs a panorama job against a camera's device album. startStitchingPanorama queries the album
 * index and downloads the first item over P2P into a local origin folder. It then has
 * TYIPCStitchManager stitch that folder, encrypts the result, PUTs it to an upload URL obtained
 * through PanoramaUploadBusiness, and registers the uploaded object. Each stage is started from
 * the previous stage's asynchronous callback, and the caller's success or failure lambda ends the
 * chain. The shared stitchState field records the active stage so that cancelStitchingPanorama
 * knows what to stop, and each stage checks it for CANCELED before continuing.
 */
package com.tuya.smart.ipc.localphotovideo.utils

import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.TuyaSmartNetWork
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.camerasdk.typlayer.callback.FileDownloadFinishCallBack
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ISyteNoCameraP2P
import com.tuya.smart.camera.middleware.p2p.TYIPCStitchManager
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EncryptUtils
import com.tuya.smart.camera.utils.ActivityUtils
import com.tuya.smart.camera.utils.IPCCameraUtils
import com.tuya.smart.camera.utils.L
import com.tuya.smart.camera.utils.chaos.thread.UPThreadPoolManager
import com.tuya.smart.camera.utils.permission.PermissionChecker
import com.tuya.smart.ipc.camera.ui.R
import com.tuya.smart.ipc.localphotovideo.bean.DownloadAlbumFiledBean2
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumData
import com.tuya.smart.ipc.localphotovideo.bean.UploadUrlGetBean
import com.tuya.smart.ipc.localphotovideo.bean.buildLocalAlbumBean
import com.tuya.smart.ipc.localphotovideo.business.PanoramaUploadBusiness
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads the panorama material from the device album, stitches it into
 * a panoramic image and uploads the result. mP2PCamera is needed to
 * interact with the device album.
 */
class DeviceAlbumManager(val mDevId: String, val mP2PCamera: ISyteNoCameraP2P<*>) {

    /**
     * Local folder derived from the device id. Download targets and the stitched output path are
     * built by appending bean.filename or bean.originName to it directly, with no separator added
     * here.
     */
    private val originPath: String = IPCCameraUtils.drivingRecorderOriginPath(mDevId)

    /**
     * Stage marker shared by every step and callback. Download, stitch and upload move it forward,
     * cancelStitchingPanorama sets CANCELED, and callbackFailure returns it to IDLE. A run that
     * ends in success leaves it at UPLOADING.
     */
    private var stitchState = StitchState.IDLE

    /**
     * Serves the upload-URL and panorama-info requests and holds the in-flight upload Call through
     * setUploadCall, so its cancelAll is how the UPLOADING stage is stopped.
     */
    @SuppressLint("TuyaCheckDestroy")
    private var uploadBusiness: PanoramaUploadBusiness? = PanoramaUploadBusiness()

    /**
     * Every error path ends here: it logs, reports to the caller, then resets the state to IDLE so
     * that a later run does not stop at a CANCELED check. The reset comes after the callback, so
     * the failure handler still observes the old state.
     */
    private fun callbackFailure(failure: (err: String, errCode: String) -> Unit, errMsg: String, errCode: String) {
        L.e(TAG, "callbackFailure errMsg: $errMsg, errCode: $errCode")
        failure(errMsg, errCode)
        stitchState = StitchState.IDLE
    }

    /**
     * Asks the camera for one album file, named inside a JSON list built from
     * DownloadAlbumFiledBean2, to be saved into savedFolder. The operation callback only confirms
     * that the request started; the outcome arrives in onFinished, which also receives events for
     * other names and must filter them.
     */
    private fun downloadImgFromDevice(bean: LocalAlbumBean, success: (path: String) -> Unit, failure: (err: String, errCode: String) -> Unit) {
        L.i(TAG, "downloadImgFromDevice start")
        // A cancel that arrived while this job waited on the thread pool ends it here, before any
        // P2P request is made.
        if (stitchState == StitchState.CANCELED) {
            callbackFailure(failure, "Panorama stitching request cancelled", 0.toString())
            return
        }
        stitchState = StitchState.DOWNLOADING
        var savedFolder = originPath
        // Type 3 items are downloaded into a folder of their own
        if (bean.type == 3) {
            // The folder path is originPath with the filename appended; mkdirs also creates any
            // missing parents.
            savedFolder = originPath + bean.filename
            val file = File(savedFolder)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        val list = ArrayList<String>()
        list.add(bean.filename)
        val s = JSON.toJSONString(DownloadAlbumFiledBean2(list))
        mP2PCamera.startDownloadAlbumFile(ALBUM_NAME, savedFolder, s, false, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                L.i(TAG, "StartDownloadAlbumFile start")
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callbackFailure(failure, "StartDownloadAlbumFile fail", errCode.toString())
            }
        }, null, DownloadAlbumProgressCallback(),
                object : FileDownloadFinishCallBack {
                    override fun onFinished(sessionId: Int, requestId: Int, filename: String?, index: Int, errCode: Int, camera: Any?) {
                        // An event belongs to this bean when its name matches exactly, or when it
                        // is named "all" for a type 3 folder download. A non-matching event with
                        // index -1 and a nonzero code is reported as a failed download; all other
                        // non-matching events are ignored.
                        if (bean.filename == filename || (bean.type == 3 && filename == "all")) {
                            if (errCode == 0) {
                                // A cancel can land after the device finished sending, so the
                                // state is checked again before stitching starts.
                                if (stitchState == StitchState.CANCELED) {
                                    callbackFailure(failure, "Panorama stitching request cancelled", 0.toString())
                                    return
                                }
                                L.i(TAG, "downloadImgFromDevice finish")
                                // STITCHING is set before the stitcher starts so that a cancel
                                // from here on calls cancelStitchPanorama. The stitcher reads
                                // savedFolder and writes to originPath + originName; its progress
                                // lambda is empty, and its success lambda passes the output path
                                // straight into upload.
                                stitchState = StitchState.STITCHING
                                try {
                                    TYIPCStitchManager.startStitchPanorama(savedFolder,
                                            originPath + bean.originName,
                                            {},
                                            { file -> upload(File(file), success, failure) },
                                            { errCode2 -> callbackFailure(failure, "Stitch panorama fail", errCode2.toString()) })
                                } catch (e: Exception) {
                                    // Only exceptions thrown while starting the stitcher land here
                                    // and are reported with an empty code; errors raised later
                                    // during stitching arrive through the error lambda instead.
                                    e.printStackTrace()
                                    L.e(TAG, "Stitch panorama throw error")
                                    callbackFailure(failure, "Stitch panorama throw error", "")
                                }
                            } else {
                                callbackFailure(failure, "Download failed", errCode.toString())
                            }
                        } else {
                            if (index == -1) {
                                if (errCode != 0) {
                                    callbackFailure(failure, "Download failed, $bean", errCode.toString())
                                }
                            }
                        }
                    }
                })
    }

    private fun fileUpload(srcFile: File, urlGetBean: UploadUrlGetBean, success: (path: String) -> Unit, failure: (err: String, errCode: String) -> Unit) {
        if (TextUtils.isEmpty(urlGetBean.url)) {
            callbackFailure(failure, "FileUpload url is empty", 0.toString())
            return
        }
        L.i(TAG, "FileUpload start")
        // The body's media type comes from the Content-Type entry of the headers. That same entry
        // is also sent as a request header by the loop below, along with every other header.
        val type = MediaType.parse(urlGetBean.headers["Content-Type"].toString())
        val builder = Request.Builder().url(urlGetBean.url).put(RequestBody.create(type, srcFile))
        for ((key, value) in urlGetBean.headers) {
            builder.addHeader(key, value)
        }
        val request = builder.build()
        val call = TuyaSmartNetWork.getOkHttpClient().newCall(request)
        // Registering the Call lets uploadBusiness.cancelAll abort it. It is cleared again on
        // every outcome.
        uploadBusiness?.setUploadCall(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callbackFailure(failure, "FileUpload fail, " + e.message, 0.toString())
                uploadBusiness?.setUploadCall(null)
            }

            // Only a successful HTTP status proceeds to register the panorama; an error status is
            // reported as a failure.
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    callbackFailure(failure, "FileUpload fail, code:" + response.code(), response.code().toString())
                    uploadBusiness?.setUploadCall(null)
                    return
                }
                L.i(TAG, "FileUpload success, url:" + urlGetBean.url)
                // Registration of the uploaded object starts before the Call is cleared, so a
                // cancel arriving at this moment still reaches uploadBusiness.
                uploadPanoramaInfo(srcFile, urlGetBean, success, failure)
                uploadBusiness?.setUploadCall(null)
            }
        })
    }

    /**
     * Fetches an upload URL and key for the device, then hands encryption and the HTTP upload to
     * UPThreadPoolManager rather than running them on the result listener's thread.
     */
    private fun upload(srcFile: File, success: (path: String) -> Unit, failure: (err: String, errCode: String) -> Unit) {
        if (stitchState == StitchState.CANCELED) {
            callbackFailure(failure, "Panorama stitching request cancelled", 0.toString())
            return
        }
        L.i(TAG, "upload, file:" + srcFile.absolutePath)
        // From here on, a cancel goes through uploadBusiness.cancelAll instead of the P2P or
        // stitch cancels.
        stitchState = StitchState.UPLOADING
        uploadBusiness?.getPanoramaUploadUrl(mDevId, object : Business.ResultListener<UploadUrlGetBean> {
            override fun onFailure(response: BusinessResponse?, urlBean: UploadUrlGetBean?, apiName: String?) {
                callbackFailure(failure, "GetAudioUploadUrl fail, $apiName", response?.errorCode.toString())
            }

            override fun onSuccess(response: BusinessResponse?, urlBean: UploadUrlGetBean?, apiName: String?) {
                L.i(TAG, "GetAudioUploadUrl success")
                if (urlBean == null) {
                    return
                }
                UPThreadPoolManager.getInstance().execute(object : Runnable {
                    override fun run() {
                        // The encrypted copy is written beside the stitched file as
                        // encryptPanorama.jpg. The same localKey is later sent as "key" when the
                        // panorama info is registered.
                        val file = EncryptUtils.encryptFile(urlBean.localKey, srcFile, srcFile.parent + "/encryptPanorama.jpg")
                        if (file == null) {
                            callbackFailure(failure, "Encrypt panorama fail", "")
                            return
                        }
                        fileUpload(file, urlBean, success, failure)
                    }
                })
            }
        })
    }

    /**
     * Registers the upload using devId, localKey as "key", the bucket, and the object key as
     * "path". srcFile here is the encrypted file passed from fileUpload, so its path is what the
     * caller's success lambda receives.
     */
    private fun uploadPanoramaInfo(srcFile: File, urlGetBean: UploadUrlGetBean, success: (path: String) -> Unit, failure: (err: String, errCode: String) -> Unit) {
        L.i(TAG, "uploadPanoramaInfo start")
        val map = mapOf("devId" to mDevId, "key" to urlGetBean.localKey, "bucket" to urlGetBean.bucket, "path" to urlGetBean.key)
        uploadBusiness?.uploadPanoramaInfo(map, object : Business.ResultListener<Boolean> {
            override fun onSuccess(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                L.i(TAG, "UploadPanoramaInfo success, id:$result")
                success(srcFile.absolutePath)
                L.i(TAG, "startStitchingPanorama end")
            }

            override fun onFailure(response: BusinessResponse?, result: Boolean?, apiName: String?) {
                callbackFailure(failure, "UploadPanoramaInfo fail, " + response?.errorMsg, response?.errorCode.toString())
            }
        })
    }

    /**
     * Cancels whichever stage of panoramic stitching is currently running.
     */
    fun cancelStitchingPanorama(success: () -> Unit, failure: (err: String) -> Unit) {
        // Reads the current stage, then sets CANCELED before stopping it, so any callback still
        // pending from that stage stops at its next state check. DOWNLOADING reports success only
        // after the device confirms. STITCHING and UPLOADING report success as soon as their
        // cancel has been issued. IDLE or CANCELED report failure. Every branch leaves the state
        // at CANCELED.
        L.i(TAG, "cancelStitchingPanorama start:$stitchState")
        val state = stitchState
        stitchState = StitchState.CANCELED

        when (state) {
            StitchState.DOWNLOADING -> {
                mP2PCamera.cancelDownloadAlbumFile(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        success()
                        L.i(TAG, "cancelStitchingPanorama cancel download success")
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        failure("CancelStitchingPanorama fail:$errCode")
                        L.e(TAG, "CancelStitchingPanorama fail:$errCode")
                    }
                })
            }

            StitchState.STITCHING -> {
                TYIPCStitchManager.cancelStitchPanorama {}
                success()
                L.i(TAG, "cancelStitchingPanorama cancel stitch success")
            }

            StitchState.UPLOADING -> {
                uploadBusiness?.cancelAll()
                success()
                L.i(TAG, "cancelStitchingPanorama cancel upload success")
            }

            else -> {
                failure("CancelStitchingPanorama fail, last stitch state is $state")
                L.e(TAG, "CancelStitchingPanorama fail, last stitch state is $state")
            }
        }
    }

    /**
     * Starts panoramic stitching with the first item of the device album.
     */
    fun startStitchingPanorama(success: (path: String) -> Unit, failure: (err: String, errCode: String) -> Unit) {
        // Fails immediately unless storage permission is already granted, because
        // requestPermission is asked on the top activity and its result is used as is. It then
        // queries the album index, parses it as LocalAlbumData, and uses only item 0.
        L.i(TAG, "startStitchingPanorama start")
        if (!PermissionChecker.requestPermission(ActivityUtils.getTopActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        10,
                        R.string.pps_open_storage)) {
            callbackFailure(failure, "No external storage permission", 0.toString())
            return
        }
        mP2PCamera.queryAlbumFileIndex(ALBUM_NAME, object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                try {
                    // A parse error, a null data string, or a failure in buildLocalAlbumBean is
                    // caught below and reported as a JSON parse error that includes the raw data.
                    val jsonObj = JSON.parseObject(data, LocalAlbumData::class.java)
                    if (jsonObj.items.size > 0) {
                        val dataBean = jsonObj.items[0] as LocalAlbumData.LocalAlbumItemBean
                        val bean = dataBean.buildLocalAlbumBean()
                        // The download is handed to the thread pool, so the P2P callback returns
                        // without waiting for the folder setup or the download request.
                        UPThreadPoolManager.getInstance().execute { downloadImgFromDevice(bean, success, failure) }
                    } else {
                        callbackFailure(failure, "Album is null", 0.toString())
                    }
                } catch (e: Exception) {
                    callbackFailure(failure, "Json parse err, data is $data", 0.toString())
                }
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                callbackFailure(failure, "QueryAlbumFileIndex fail", errCode.toString())
            }
        })
    }

    companion object {
        /**
         * Name of the device album that is both queried for its index and downloaded from.
         */
        private const val ALBUM_NAME = "ipc_panorama_tmp"
        const val TAG = "DeviceAlbumManager"
    }
}
