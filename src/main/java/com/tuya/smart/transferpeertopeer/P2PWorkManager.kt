/*
 * Wraps the P2P SDK object that the plugin returns in one shared singleton. initSDK has to run
 * first so that manager is set. connectDevice stores the device and trace ids, asks the server for
 * a session config and a password, then connects and authenticates on a new thread and reports the
 * result on the main thread. A polling loop watches the session and reconnects when it drops.
 * Commands go out as a 36-byte header through dispatchCommand, replies are polled by
 * intervalReceiveData, and files are streamed in chunks by dispatchData. Every send and receive
 * goes through the shared mConnectCode, which is checked by activeCheck.
 */
package com.tuya.smart.transferpeertopeer

import com.alibaba.fastjson.JSONObject
import com.tuya.sdk.core.PluginManager
import com.tuya.smart.android.camera.sdk.api.ITuyaP2pPlugin
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.businessinject.BusinessInjectManager
import com.tuya.smart.ipc.panel.api.IIpcDiffPlugin
import com.tuya.smart.p2p.api.ITuyaP2P
import com.tuya.smart.transferpeertopeer.bean.P2PCommand
import com.tuya.smart.transferpeertopeer.business.P2PBusiness
import com.tuya.smart.transferpeertopeer.callback.P2PCallback
import com.tuya.smart.transferpeertopeer.callback.P2PConnectCallBack
import com.tuya.smart.transferpeertopeer.callback.P2PReceiveDataCallBack
import com.tuya.smart.transferpeertopeer.file.FileAccessI
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object P2PWorkManager {
    /**
     * Null until initSDK sets it; every call below uses a safe call, so before that point it
     * returns -1, false or an empty string instead of throwing.
     */
    private var manager: ITuyaP2P? = null
    /**
     * 设备id
     */
    private var mDevId = ""

    /**
     * 事件追踪id
     */
    private var mTraceId = ""


    /**
     * Kept so that reconnect and destroy can cancel the connect pipeline that may still be
     * running.
     */
    private var mP2PConnectSubscribe: Disposable? = null
    /**
     * Kept so that reconnect can replace the polling loop instead of stacking a second one.
     */
    private var checkActiveLoopSubscribe: Disposable? = null
    private var overTimeSubscribe: Disposable? = null

    /**
     * 连接结果参数。>=0为连接成功
     */
    private var mConnectCode: Int = -1
    /**
     * Lazy, so the business object is only created on the first getATopInit.
     */
    private val mBusiness: P2PBusiness by lazy { P2PBusiness() }


    /**
     * Receives progress, finish, error and cancel events from dispatchData.
     */
    private var mListener: P2PCallback? = null
    /**
     * Receives success, failure with a message, and reconnect events for the session.
     */
    private var mConnectListener: P2PConnectCallBack? = null

    /**
     * Checked before each chunk in dispatchData; nothing here sets it back to true, so
     * setUploadStatus(true) is needed before another transfer.
     */
    private var uploadStatus: Boolean = true
    /**
     * Each auth call takes the next value (0, 1, 2, …) atomically for its request-id field.
     */
    private val mRequestId = AtomicInteger(0)
    private const val TAG = "P2PWorkManager"
    /**
     * The first liveness check waits 5000 ms, and later checks run every 500 ms.
     */
    private const val DELAY = 5000L
    private const val PERIOD = 500L

    /**
     * Default wait in ms for connect, send and receive calls.
     */
    private const val mTimeout = 10000


    /**
     * 设置传输过程的回调
     */
    fun setP2PCallBack(listener: P2PCallback?) {
        mListener = listener
    }


    /**
     * 设置连接状态的回调
     */
    fun setP2PConnectCallBack(listener: P2PConnectCallBack?) {
        this.mConnectListener = listener
    }

    /**
     * 设置上传状态，false时取消上传
     */
    fun setUploadStatus(status: Boolean) {
        this.uploadStatus = status
    }


    /**
     * 是否轮询接收命令
     */
    private var isIntervalReceiveData = false


    /**
     * 初始化sdk
     */
    fun initSDK(uid: String) {
        // An empty uid leaves manager as it was, so later calls stay no-ops if it was never set.
        if (uid.isEmpty()) {
            return
        }
        L.v(TAG, "P2PWorkManager -onCreate -uid:$uid")
        try {
            // If the plugin lookup returns null, manager becomes null too.
            manager = PluginManager.service(ITuyaP2pPlugin::class.java)?.p2P
            val result = manager?.init(uid)
            L.v(TAG, "initSDK -init:$result")
        } catch (e: Exception) {
            e.printStackTrace()
            L.e(TAG, "initSDK -Exception:$e")
        }
    }

    /**
     * 获取sdk版本号
     */
    fun getVersion(): String {
        return manager?.version ?: ""
    }

    /**
     * @param channel 可忽略直接传零即可
     * @param data 传递的数据
     * @param timeout 超时时间
     */
    @Synchronized
    private fun sendData(channel: Int, data: ByteArray, timeout: Int = mTimeout): Int {
        // Checks that the session is alive before each send, so a dead session returns -1 without
        // reaching the SDK; @Synchronized locks this object, so auth, command and chunk sends do
        // not interleave.
        return if (activeCheck()) {
            manager?.sendData(mConnectCode, channel, data, data.size, timeout) ?: -1
        } else {
            -1
        }
    }

    /**
     * 底层封装层已调用，此处无需调用
     */
    @Deprecated("底层封装层已调用，此处无需调用")
    private fun setSignaling(msg: String, msgLength: Int): Int? {
        return manager?.setSignaling(msg, msgLength)

    }

    /**
     * 设置远端在线
     */
    fun setRemoteOnline() {
        // Needs mDevId, which connectDevice sets.
        if (mDevId.isEmpty()) {
            return
        }
        manager?.setRemoteOnline(mDevId)

    }


    /**
     * isConnect
     *
     * 获取连接状态
     */
    fun activeCheck(): Boolean {

        // A negative code means there is no session; reconnect sets it to -1, so this returns
        // false at once without asking the SDK.
        return if (mConnectCode < 0) {
            false
        } else {
            (manager?.activeCheck(mConnectCode) ?: -1) >= 0
        }
    }

    /***
     * 断开连接
     */
    fun connectBreak(): Boolean {
        // Uses the trace id rather than the connect code, so it can run even when no session was
        // ever set up.
        return if (mTraceId.isEmpty()) {
            false
        } else {
            (manager?.connectBreak(mTraceId) ?: -1) >= 0
        }
    }

    /**
     * 断开p2p连接
     */
    fun disConnect(): Boolean {
        // Only a live session is disconnected; otherwise this returns false.
        return if (activeCheck()) {
            (manager?.disConnect(mConnectCode) ?: -1) >= 0
        } else {
            false
        }
    }

    /**
     * 销毁
     */
    fun deInit() {
        manager?.deInit()
    }


    fun connectDevice(devId: String) {
        // If the diff plugin is missing or returns null, the trace id falls back to "sdk". The
        // session request is asynchronous, so the loop starts before the connect finishes and
        // skips ticks until mConnectCode is at least 0.
        L.v(TAG, "P2PWorkManager -onCreate -devId:$devId")
        mDevId = devId
        val diff = PluginManager.service(IIpcDiffPlugin::class.java)
        mTraceId = diff?.getClientTraceId(mDevId) ?: "sdk"
        getATopInit()
        checkActiveLoop()
    }

    /**
     * @param timeout 超时时间，默认为 10000ms
     * P2P透传通道建立
     */
    private fun connect(
        remoteId: String,
        token: String,
        traceId: String,
        lanMode: Int = 0,
        timeout: Int = mTimeout,
    ): Int {
        // Returns -1 when manager is null, which callers treat as a failed connect.
        return manager?.connect(remoteId, token, traceId, lanMode, timeout) ?: -1
    }

    /***
     * 1。获取token
     * 2。p2p连接
     * 3。p2p鉴权
     */
    private fun getATopInit() {
        // Without a device id there is nothing to request, and no callback fires.
        if (mDevId.isEmpty()) {
            return
        }
        mBusiness.requestP2PSessionInit(mDevId, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(
                businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?,
            ) {
                L.v(TAG, "getATopInit -onSuccess -jsonObject:$jsonObject,-s:$s")
                if (jsonObject == null) {
                    mConnectListener?.failure("get token json failure")
                    return
                }
                try {
                    // With fastjson, a missing "p2pConfig" gives null and toJSONString then
                    // throws; the catch turns this into a failure callback.
                    val p2pConfigJson = jsonObject.getJSONObject("p2pConfig")
                    val password = jsonObject.getString("password")
                    val string = p2pConfigJson.toJSONString()
                    // The serialized config is passed to connect as its token argument.
                    gotoConnect(string, password)
                } catch (e: Exception) {
                    mConnectListener?.failure(e.toString())
                }
            }

            override fun onFailure(
                businessResponse: BusinessResponse?, jsonObject: JSONObject?, s: String?,
            ) {
                // The server message is used when present, otherwise a fixed text.
                mConnectListener?.failure(s ?: "get token failure")
                L.e(TAG, "getATopInit -onFailure -jsonObject:$jsonObject, -s:$s")
            }
        })
    }

    internal fun gotoConnect(token: String, p: String) {
        // Each guard returns silently, so the connect listener hears nothing when an input is
        // empty.
        if (mDevId.isEmpty()) {
            return
        }
        if (mTraceId.isEmpty()) {
            return
        }
        if (p.isEmpty()) {
            return
        }
        // connect and auth can block for up to the timeout, so they run on a new thread and only
        // the outcome reaches the main thread.
        mP2PConnectSubscribe = Observable.create(ObservableOnSubscribe<Int> { emitter ->
            emitter.onNext(connect(mDevId, token, mTraceId))
        }).map {
            // Stored before auth, because auth's sendData goes through activeCheck, which reads
            // this code; it is stored even when negative.
            mConnectCode = it
            auth(p)
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                L.v(TAG, "gotoConnect - subscribe -mConnectCode:${it}")
                // Success depends only on the connect code; the auth result reaches here only as
                // the logged value.
                if (mConnectCode >= 0) {
                    mConnectListener?.success()
                } else {
                    mConnectListener?.failure("connect failure")
                }
            }
    }


    /**
     * p2p 密码鉴权，仅需要调用一次。admin账号连接
     * 此处忽略错误，直接连接。
     * 如有错误，后续调用的函数会返回错误码。
     * @return 0为成功。<0失败
     */
    internal fun auth(p: String): Int {
        val deviceBean = BusinessInjectManager.getInstance()
            .deviceCoreCache
            .getDeviceBean(mDevId)
        // Without a cached device there is no local key, so auth returns -1.
        if (deviceBean == null) {
            L.d(TAG, "auth failed,device not found")
            return -1
        }
        val localKey = deviceBean.localKey
        // The password sent is the Base64 MD5 of the server password and the device local key
        // joined by "||".
        val password = MD5Utils.md5AsBase64("$p||$localKey")
        val userName = "admin"
        val userNameBf = userName.toByteArray()


        val passwordBf = password.toByteArray()
        // The password is paired with a 64-byte buffer and the user name with a 32-byte buffer
        // through bytesInputBytes.
        val passwordOriBuf = ByteArray(64)
        val userNameOriBuf = ByteArray(32)
        val originPasswordBf = bytesInputBytes(passwordBf, passwordOriBuf)
        val originUserNameBf = bytesInputBytes(userNameBf, userNameOriBuf)
        val sessionIdBuf = 0x12345678
        val sessionId = intToByteArray(sessionIdBuf)
        val autoChange = changeBytes(sessionId)

        // Each call advances the shared counter, so repeated auths send different request ids.
        val requestIdBuf = mRequestId.getAndIncrement()
        val requestId = intToByteArray(requestIdBuf)
        val autoRequestIdChange = changeBytes(requestId)
        // Fields go in this order: session id, request id, user name, password; a null merge
        // result gives -1.
        val data = byteMergerAll(autoChange, autoRequestIdChange, originUserNameBf, originPasswordBf)
        return if (data != null) sendData(0, data) else -1
    }

    /**
     * 轮询检测连接状态
     */
    private fun checkActiveLoop() {
        // Ticks are produced on the io scheduler, but the checks and callbacks run on the main
        // thread.
        checkActiveLoopSubscribe = Observable.interval(DELAY, PERIOD, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // While the code is negative, before the first connect or after a reconnect reset,
                // ticks do nothing.
                if (mConnectCode >= 0) {
                    if (!activeCheck()) {
                        L.e(TAG, "checkActiveLoop -reconnect")
                        // reconnect disposes this subscription and starts a new loop, so this loop
                        // ends after the current tick.
                        reconnect()
                        mConnectListener?.reconnect()
                    }
                }
            }
    }

    /**
     * 释放订阅并断开连接
     */
    fun destroy() {
        L.v(TAG, "P2PWorkManager -destroy")
        // Subscriptions are disposed first so that no tick or connect result arrives during
        // teardown.
        mP2PConnectSubscribe?.dispose()
        checkActiveLoopSubscribe?.dispose()
        overTimeSubscribe?.dispose()
        isIntervalReceiveData = false
        // Only a live session is disconnected, but connectBreak runs either way, using the trace
        // id.
        if (activeCheck()) {
            L.d(TAG, "activeCheck is true")
            val isDisconnect = disConnect()
            L.d(TAG, "disConnect result is $isDisconnect")
        } else {
            L.d(TAG, "activeCheck is false")
        }
        connectBreak()
    }

    internal fun reconnect() {
        // Reset first so that activeCheck and the new loop treat the session as down until
        // gotoConnect stores a new code.
        mConnectCode = -1
        mP2PConnectSubscribe?.dispose()
        checkActiveLoopSubscribe?.dispose()
        overTimeSubscribe?.dispose()
        isIntervalReceiveData = false
        getATopInit()
        checkActiveLoop()
    }

    /**
     * @param channel 不明确。可忽略直接传零即可
     * @param data 接收到的数据
     * @param timeout 超时时间
     * @return true成功，false失败
     */
    fun receiveData(channel: Int, data: ByteArray, timeout: Int = mTimeout): Boolean {
        // recvData fills the caller's array up to data.size; a dead session returns false without
        // a read.
        return if (activeCheck()) (manager?.recvData(mConnectCode, channel, data, data.size, timeout) ?: -1) >= 0
        else false
    }

    /**
     * 循环接收数据，直到收到与commandId、requestId匹配的回复或连续失败3次
     * @param listener 回调
     * @param commandId 发出命令的id
     * @param requestId 需与返回数据中的requestId一致
     * 建议此操作启动异步线程执行
     */
    fun intervalReceiveData(listener: P2PReceiveDataCallBack?, commandId: Long, requestId: Long) {
        // Blocks the calling thread. It stops on a matching reply, on the third failed receive, or
        // when cancelIntervalReceiveData, destroy or reconnect clears the flag. Replies that do
        // not match are skipped and do not reset the failure count; with a 10000 ms timeout, three
        // failures can take about 30 s.
        isIntervalReceiveData = true
        var receiveFalseCount = 0
        while (isIntervalReceiveData) {
            // A fresh 1024-byte buffer each round; only bytes 4–19 are parsed.
            val receiveData = ByteArray(1024)
            if (receiveData(0, receiveData)) {
                val dataResolver = byteArrayToP2pCommand(receiveData)
                if (dataResolver.requestId == requestId && dataResolver.commandId == commandId) {
                    listener?.onReceiveData()
                    break
                }
            } else {
                if (++receiveFalseCount == 3) {
                    listener?.onReceiveError("receiveData failure")
                    break
                }
            }
        }
    }

    /**
     * 取消轮询
     */
    fun cancelIntervalReceiveData() {
        isIntervalReceiveData = false
    }

    /**
     * 向open_sdk 发送了一个P2P消息体，由opensdk 解析并发送给设备。
     */
    @Synchronized
    fun dispatchCommand(commandId: Long, requestId: Long, highCmd: Short, lowCmd: Short, channelId: Int): Boolean {
        // Header layout by byte offset: prefix 0–3, commandId 4–11, requestId 12–19, state 20–23,
        // highCmd 24–25, lowCmd 26–27, channelId 28–31, total size 32–35, which is 36 bytes in
        // all.
        var buf = ByteArray(36)
        val prefix = intToByteArray(0x12341234)
        val commandIdBf = long2ByteArray(commandId)
        val requestIdBf = long2ByteArray(requestId)
        val stateCode = intToByteArray(0)
        val highCmdBf = short2ByteArray(highCmd)
        val lowCmdBf = short2ByteArray(lowCmd)
        val channelIdBf = intToByteArray(channelId)
        val size = intToByteArray(36)
        System.arraycopy(prefix, 0, buf, 0, 4)//0-4
        System.arraycopy(commandIdBf, 0, buf, 4, 8)//8
        System.arraycopy(requestIdBf, 0, buf, 12, 8)//8
        System.arraycopy(stateCode, 0, buf, 20, 4)//4
        System.arraycopy(highCmdBf, 0, buf, 24, 2)//2
        System.arraycopy(lowCmdBf, 0, buf, 26, 2)//2
        System.arraycopy(channelIdBf, 0, buf, 28, 4)//4
        System.arraycopy(size, 0, buf, 32, 4)//4
        return (sendData(0, buf) >= 0)
    }

    /**
     * 发送返回-3时，100ms后重试
     * 各个分包的数据发送，请调用此操作。
     *
     * @param channel 不明确。可忽略直接传零即可
     * @param lastPack 需要发送的文件数据
     */
    internal fun handleSendData(channel: Int, lastPack: ByteArray) {
        // -3 is retried every 100 ms with no limit; any other negative result throws, and
        // dispatchData reports it through onError.
        var result: Int = sendData(channel, lastPack)
        // -3 is retried every 100 ms with no limit on the calling thread, so the chunk is sent
        // before dispatchData moves on to the next one.
        while (result == -3) {
            Thread.sleep(100)
            result = sendData(channel, lastPack)
        }
        if (result < 0) {
            throw Exception("handleSendData: p2p session maybe disconnect . error -> $result")
        }
    }







    /**
     * 发送文件内容
     *
     * @param channel 不明确。可忽略直接传零即可
     * @param file 需要发送的文件
     * @param requestId 发送的requestId
     */
    @Synchronized
    fun dispatchData(channel: Int, file: File, requestId: Long) {
        if (!activeCheck()) {
            mListener?.onError(Exception("it is not connect"))
            L.e(TAG, "dispatchData -activeCheck -onError")
            return
        }
        if (!file.exists()) {
            mListener?.onError(Exception("file is not exists"))
            L.e(TAG, "dispatchData -file.exists -onError")
            return
        }

        try {
            // 获取文件后缀名
            val fileName = file.path.substring(file.path.lastIndexOf(".") + 1)
            val fileAccess = FileAccessI(file, requestId, fileName)
            var len = 0L
            val fileLen = fileAccess.getFileLength()
            // len counts the bytes read so far; each round reads from that offset until the file
            // length is reached.
            while (len < fileLen) {
                //是否被取消
                if (!uploadStatus) {
                    //已被取消
                    mListener?.cancel()
                    return
                }
                // 读取文件内容
                val requestResult = fileAccess.getContent(len)
                // 更新已发送的长度
                len += requestResult.length
                val data = requestResult.buffer
                // The final chunk is cut to its real length so that leftover bytes in the buffer
                // are not sent; if the last read returns 300 bytes, only those 300 go out.
                if (len >= fileLen) {
                    val lastPack = ByteArray(requestResult.length.toInt())
                    System.arraycopy(data, 0, lastPack, 0, lastPack.size)
                    handleSendData(channel, lastPack)
                } else {

                    handleSendData(channel, data)
                }
                // 回调发送进度
                mListener?.onProgress(((len * 1.0f / fileLen) * 1.0f * 100).toInt())

            }

            //已完成
            mListener?.onFinish()
        } catch (e: Exception) {
            e.printStackTrace()
            mListener?.onError(e)
            L.e(TAG, "dispatchData catch -onError:$e")
        }


    }


    /**
     * Reads commandId from bytes 4–11 and requestId from bytes 12–19, the same offsets
     * dispatchCommand writes; data needs at least 20 bytes, and other fields are ignored.
     */
    fun byteArrayToP2pCommand(data: ByteArray): P2PCommand {
        val sBuf = P2PCommand()
        val commandIdBf = ByteArray(8)
        System.arraycopy(data, 4, commandIdBf, 0, 8)
        sBuf.commandId = Utils.bytes2Long(commandIdBf)

        val bRequestId = ByteArray(8)
        System.arraycopy(data, 12, bRequestId, 0, 8)
        sBuf.requestId = Utils.bytes2Long(bRequestId)
        return sBuf
    }
}
