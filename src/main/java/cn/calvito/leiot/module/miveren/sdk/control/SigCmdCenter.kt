/*
 * Queues mesh messages by priority and sends them from one background thread, at most one per
 * pass, with a sendTime pause between passes. sendMessage and sendMessageDelay enqueue,
 * sendMessageNow clears all queues and sends at once, and clearAllMessage drops the backlog. These
 * methods and the worker all lock on the SigCmdCenter instance, which guards cmdHashMap. init must
 * run before delayed sends work, as it also creates mHandler.
 */
package cn.calvito.leiot.module.miveren.sdk.control

import logging.core.Logger2
import android.os.Handler
import cn.calvito.leiot.module.miveren.sdk.bean.control.SigCmdPackage
import cn.calvito.leiot.module.miveren.sdk.sync.LeMiveRenSyncCenter
import com.hjq.toast.ToastUtils
import kotlin.concurrent.thread

class SigCmdCenter {

    /**
     * Keyed by priority; each list is first-in first-out, appended at the end and served from
     * index 0.
     */
    val cmdHashMap: HashMap<Int, ArrayList<SigCmdPackage>> = HashMap()

    /**
     * 发送指定间隔时间(ms)
     */
    val sendTime = 250L

    /**
     * Null until init runs; until then sendMessageDelay only shows a toast.
     */
    var mHandler: Handler? = null

    companion object {
        val instance: SigCmdCenter by lazy {
            SigCmdCenter()
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // Each call of init starts one more endless worker thread.
        thread {
            while (true) {
                try {
                    synchronized(this@SigCmdCenter) {
                        // Polled from 3 down to 0, so a higher number goes first and any other key
                        // is never sent. Example: with packages at 1 and 3, this pass sends the
                        // head of 3 and breaks, and 1 waits for a later pass.
                        for (i in 3 downTo 0) {
                            val queue = cmdHashMap[i]
                            if (queue != null) {
                                if (queue.size > 0) {
                                    val priority=queue.get(0).priority
                                    val meshMessage = queue.get(0).meshMessage
                                    val address = queue.get(0).address
                                    // An answer package whose time is over 5000 ms old is dropped,
                                    // and the scan moves to the next lower priority instead of
                                    // retrying this one in the same pass.
                                    if (queue.get(0).isC5Message) {
                                        if (System.currentTimeMillis() - queue.get(0).time > 5000) {
                                            Logger2.log("应答时间超时：丢掉应答指令");
                                            queue.removeAt(0)
                                            continue
                                        }
                                    }
                                    Logger2.log("isC5Message:${queue.get(0).isC5Message}")
                                    queue.removeAt(0)
                                    if (meshMessage != null) {
                                        //开始发送指令
                                        Logger2.log("发送：优先度：$priority left:${queue.size}")
                                        showLeftCmdStatus()
                                        meshMessage.messageTtl = LeMiveRenControlCenter.getInstance().ttl
                                        Logger2.log("sendMessage:[0x${String.format("%04x", address)}][${meshMessage.javaClass.simpleName}]")
                                        LeMiveRenControlCenter.getInstance()
                                            .createMeshPdu(address, meshMessage)
                                        LeMiveRenSyncCenter.updateProSeqToCloud(meshMessage.src)
                                        // One send per pass; with the sleep below, sends are
                                        // spaced at least sendTime apart.
                                        break
                                    } else {
                                        Logger2.log("发送：异常，message null")
                                    }
                                }
                            }
                        }
                    }
                    Thread.sleep(sendTime)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Handler() binds to the looper of the calling thread, so init must be called on a thread
        // that has one, such as the main thread.
        mHandler = Handler()


    }

    fun sendMessage(sigCmdPackage: SigCmdPackage) {
        Logger2.log("sendMessage 11:${sigCmdPackage.priority}_${sigCmdPackage.meshMessage.javaClass.simpleName}")
        synchronized(this) {
            val priority = sigCmdPackage.priority
            var list = cmdHashMap[priority]
            if (list == null) list = ArrayList()
            list.add(sigCmdPackage)
            cmdHashMap[priority] = list
        }
    }

    fun sendMessageDelay(sigCmdPackage: SigCmdPackage, time: Long) {
        if (mHandler != null) {
            mHandler!!.postDelayed({ sendMessage(sigCmdPackage) }, time)
        } else {
            ToastUtils.show("sendMessageDelay null")
        }
    }

    /**
     * 立即发送一条指令，并清除掉其他指令
     */
    fun sendMessageNow(sigCmdPackage: SigCmdPackage) {
        // Waits for any running worker pass, and since the queues are cleared first, nothing
        // queued earlier goes out after this message.
        synchronized(this) {
            cmdHashMap.clear()
            val meshMessage = sigCmdPackage.meshMessage
            val address = sigCmdPackage.address
            meshMessage.messageTtl = LeMiveRenControlCenter.getInstance().ttl
            LeMiveRenControlCenter.getInstance().createMeshPdu(address, meshMessage)
        }
    }

    private fun showLeftCmdStatus() {
        Logger2.debug("=======================")
        cmdHashMap.keys.forEach {
            Logger2.debug("优先度:$it 剩余:${cmdHashMap[it]?.size}")
        }
        Logger2.debug("=======================")
    }

    fun clearAllMessage() {
        Logger2.log("clearAllMessage")
        synchronized(this) {
            cmdHashMap.clear()
        }
    }

}
