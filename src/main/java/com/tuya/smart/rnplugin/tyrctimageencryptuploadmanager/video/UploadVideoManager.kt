/*
 * Keeps upload tasks keyed by task id and hands them to FileCompose through a bounded queue.
 * addWork records and enqueues a task and immediately starts the queue head, and finishWork starts
 * the next head. cancelTask finds tasks through the map, so a task can be cancelled after it has
 * left the queue.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.video

import com.facebook.react.bridge.ReactApplicationContext
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean
import java.util.concurrent.LinkedBlockingDeque

internal class UploadVideoManager(private val context: ReactApplicationContext) {

    /**
     * Capacity is 2, and offer returns false instead of blocking when the queue is full, so such a
     * task is kept only in taskList.
     */
    private val taskQueue = LinkedBlockingDeque<FileCompose>(2)

    private val taskList = linkedMapOf<String, FileCompose>()

    private fun executeWork() {
        taskQueue.poll()?.startWork()
    }

    fun addWork(deviceId: String, videoBean: VideoBean) {
        val fileCompose = FileCompose(context, videoBean.taskId, deviceId, videoBean, this)
        taskQueue.offer(fileCompose)
        taskList[videoBean.taskId] = fileCompose
        executeWork()
    }

    fun cancelTask(cancelTaskId: String) {
        taskList.forEach {
            if (it.key == cancelTaskId && !it.value.isCancel()) {
                it.value.cancelTask()
            }
        }
    }

    fun finishWork() {
        executeWork()
    }

    /**
     * Every added task, queued or running, is destroyed, but only the head entry is removed from the queue.
     */
    fun onDestroy() {
        (taskList.values + taskQueue).distinct().forEach { it.onDestroy() }
        if (!taskQueue.isEmpty()) {
            taskQueue.remove()
        }
    }
}
