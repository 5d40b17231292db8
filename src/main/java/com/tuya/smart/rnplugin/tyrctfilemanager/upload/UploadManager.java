/*
 * Runs queued file uploads one after another and reports each one to JavaScript as an
 * "onUploadProgress" event tagged with its taskId. The "code" field gives the kind of event: 0
 * means success and carries bucket and cloudKey under success.extras, 1 is a progress value, 2 is
 * a failure with errorCode and errorMsg, and 3 is a cancellation. addUpload fills the queue and
 * starts execute. Each success or failure callback calls execute again for the next entry.
 */
package com.tuya.smart.rnplugin.tyrctfilemanager.upload;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tuya.smart.rnplugin.tyrctfilemanager.bean.UploadFileBean;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class UploadManager {

    private final ReactContext mReactContext;

    /**
     * Holds only uploads that have not started yet, because execute removes an entry with poll
     * before it begins uploading it.
     */
    private final Queue<FileUpload> mUploadQueue = new ArrayDeque<>();

    public UploadManager(ReactContext reactContext) {
        this.mReactContext = reactContext;
    }

    /**
     * Takes the head of the queue and starts it, and returns quietly when the queue is empty. When
     * the upload finishes, by success or failure, the callback calls execute again, which chains
     * the queue one upload at a time. Progress events do not advance the queue.
     */
    private void execute() {
        FileUpload upload = mUploadQueue.poll();
        if (upload == null) {
            return;
        }
        upload.upload(new FileUpload.OnUploadListener() {
            @Override
            public void onFailure(String code, String error) {
                WritableMap map = Arguments.createMap();
                WritableMap errorMap = Arguments.createMap();
                errorMap.putString("errorCode", code);
                errorMap.putString("errorMsg", error);
                map.putInt("code", 2);
                map.putMap("error", errorMap);
                sendEvent(upload.getFileBean(), map);
                execute();
            }

            @Override
            public void onProgress(long progress) {
                WritableMap map = Arguments.createMap();
                map.putDouble("progress", progress);
                map.putInt("code", 1);
                sendEvent(upload.getFileBean(), map);
            }

            @Override
            public void onSuccess(String result) {
                WritableMap map = Arguments.createMap();
                WritableMap success = Arguments.createMap();
                WritableMap extras = Arguments.createMap();
                // The bucket and cloudKey come from the bean at the moment of success, not from
                // the result string.
                extras.putString("bucket", upload.getFileBean().getBucket());
                extras.putString("cloudKey", upload.getFileBean().getCloudKey());
                success.putMap("extras", extras);
                map.putMap("success", success);
                map.putInt("code", 0);
                sendEvent(upload.getFileBean(), map);
                execute();
            }
        });
    }

    /**
     * Wraps every bean in a FileUpload, in list order. It then calls execute once to start the
     * head of the queue.
     */
    public void addUpload(List<UploadFileBean> fileBeans) {
        for (UploadFileBean fileBean : fileBeans) {
            FileUpload upload = new FileUpload(fileBean);
            mUploadQueue.offer(upload);
        }
        execute();
    }

    /**
     * Matches on the taskId of entries still in the queue, so an upload that execute has already
     * started is not found here. Every matching entry is destroyed and sends a code 3 event, and
     * this includes duplicates.
     */
    public void onCancel(String taskID) {
        for (FileUpload upload : mUploadQueue) {
            if (upload.getFileBean().getTaskId().equals(taskID)) {
                upload.onDestroy();
                WritableMap map = Arguments.createMap();
                map.putInt("code", 3);
                sendEvent(upload.getFileBean(), map);
            }
        }
    }

    /**
     * Destroys every queued upload through onDestroy and sends no cancel events.
     */
    public void onCancelAll() {
        onDestroy();
    }

    public void onDestroy() {
        for (FileUpload upload : mUploadQueue) {
            upload.onDestroy();
        }
    }

    /**
     * Adds the taskId to the map the caller built, then emits it through the device event emitter.
     * The map is changed in place.
     */
    public void sendEvent(UploadFileBean uploadFileBean, WritableMap map) {
        map.putString("taskId", uploadFileBean.getTaskId());
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onUploadProgress", map);
    }
}
