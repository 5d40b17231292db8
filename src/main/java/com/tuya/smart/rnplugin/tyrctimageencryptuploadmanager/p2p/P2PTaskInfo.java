/*
 * Follows one file sent to a device over a P2P channel (3 for images, 1 for video), turning
 * transfer callbacks into "p2p_UploadProgress" events for JS and into result commands sent back to
 * the device. startUpload installs a callback on the shared P2PWorkManager and starts sending.
 * onFinish stores the file record and adds images to a static success list shared by all tasks,
 * then emits the batch success event once index reaches size - 1. Final image events report
 * successful fileIds and failed inputs from that list and then clear it, so listAllBeans must be
 * set before such an event.
 */
package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.p2p;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.ImageOldBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean.VideoBean;
import com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.utils.EventUtil;
import com.tuya.smart.transferpeertopeer.P2PWorkManager;
import com.tuya.smart.transferpeertopeer.callback.P2PCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class P2PTaskInfo {
    private final String TAG = "P2PTaskInfo";
    /**
     * Static, so successes from every task of a batch collect here until a final image event or
     * clear() empties it.
     */
    private volatile static List<ImageOldBean> listSuccessBeans = new ArrayList<>();

    /**
     * Sent to JS as "code"; UPLOAD_CURRENT_FILE_SUCCESS is only used to pick the device command in
     * onFinish.
     */
    public static final int UPLOAD_SUCCESS = 0;
    public static final int UPLOAD_PROGRESS = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_CANCEL = 3;
    public static final int UPLOAD_CURRENT_FILE_SUCCESS = 4;

    public Object taskBean;
    public int channel;
    /**
     * size is the number of files in the batch and index is this file's zero-based position, as
     * used by size - 1 == index and progress + index * 100.
     */
    public int size;
    public String deviceId;
    public String taskId;
    public File file;
    /**
     * The device request this transfer answers; it is echoed in every command sent by
     * sendResultCommandToDevice.
     */
    public long requestId;
    public int index = 0;
    private volatile boolean isCancel = false;
    private ReactApplicationContext mContext;
    public List<ImageOldBean> listAllBeans;//入参列表


    public P2PTaskInfo(ReactApplicationContext context, int channel, String deviceId, String taskId, int size, File file, Object taskBean) {
        mContext = context;
        this.channel = channel;
        this.deviceId = deviceId;
        this.taskId = taskId;
        this.size = size;
        this.file = file;
        this.taskBean = taskBean;
    }

    /**
     * Time of the last progress event, shared by the image and video paths, so that progress is
     * sent at most once per second.
     */
    private long lastTime = 0;//时间间隔处理

    private WritableArray collectSuccessImages() {
        WritableArray arrayFileIds = Arguments.createArray();
        for(ImageOldBean imageBean: listSuccessBeans) {
            //成功数据
            arrayFileIds.pushString(imageBean.fileId);
        }
        return arrayFileIds;
    }

    /**
     * A failed input is one whose image matches no success bean's image; for inputs a, b, c and
     * successes a, c the result is [b].
     */
    private WritableArray collectFailedImages() {
        WritableArray arrayFileIds = Arguments.createArray();

        for(ImageOldBean bean: listAllBeans) {
            boolean isSuccess = false;

            for(ImageOldBean suc: listSuccessBeans) {
                if(TextUtils.equals(suc.image, bean.image)) {
                    isSuccess = true;
                    break;
                }
            }

            if(!isSuccess) {
                //失败数据
                arrayFileIds.pushString(bean.image);
            }
        }

        return arrayFileIds;
    }

    private void sendImageEvent(int status, int progress) {
        if (status == UPLOAD_PROGRESS) {
            // Progress updates within 1000 ms of the previous one are dropped; final statuses are
            // never throttled.
            if (System.currentTimeMillis() - lastTime < 1000) return;
            lastTime = System.currentTimeMillis();
        }

        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", status);
        writableMap.putString("batchTaskId", taskId);

        switch (status) {
            case UPLOAD_SUCCESS:
            case UPLOAD_FAIL:
            case UPLOAD_CANCEL:
                //1、回调给JS
                WritableMap writeMapSuccess = Arguments.createMap();

                // Both arrays must be built before the list is cleared below, otherwise every
                // input would be reported as failed.
                WritableArray arrayFileIds = collectSuccessImages();
                writeMapSuccess.putArray("fileIds", arrayFileIds);

                WritableArray arrayFailedImages = collectFailedImages();
                writeMapSuccess.putArray("failedImages", arrayFailedImages);

                writableMap.putMap("success", writeMapSuccess);

                listSuccessBeans.clear();

                //2、调用底层接口
                sendResultCommandToDevice(status);
                break;
            case UPLOAD_PROGRESS:
                // The raw value joins the file position with its percent; for size 4, index 2 at
                // 50% it is 250, out of a total of 400.
                writableMap.putInt("progress", P2PUploadUtil.getProgress(progress, size * 100));
                break;
        }
        EventUtil.INSTANCE.sendEvent(mContext, "p2p_UploadProgress", writableMap);
    }

    private void sendResultCommandToDevice(int status) {
        //1、计算索引：视频通道(1)为2，其余为1
        int index = (channel == 1) ? 2 : 1;
        long commandId = P2PUploadUtil.generateId();

        //2、发送消息给面板
        boolean sendResult = false;
        // Command code 2 is sent for a finished file and 3 for cancel or failure; any other status
        // dispatches nothing.
        if (status == UPLOAD_CURRENT_FILE_SUCCESS) {
            sendResult = P2PWorkManager.INSTANCE.dispatchCommand(commandId, requestId, (short) index, (short) 2, channel);
            L.d(TAG, "dispatchCommand success:requestId:" + requestId + "::commandId:" + commandId + ":sendResult:" + sendResult);
        } else if (status == UPLOAD_CANCEL || status == UPLOAD_FAIL) {
            sendResult = P2PWorkManager.INSTANCE.dispatchCommand(commandId, requestId, (short) index, (short) 3, channel);
            L.d(TAG, "dispatchCommand status:" + status + "::requestId:" + requestId + "::commandId:" + commandId + ":sendResult:" + sendResult);
        }

        //取消定时查询新命令的任务
        P2PWorkManager.INSTANCE.cancelIntervalReceiveData();
    }

    /**
     * For a task that has not started sending: flags the cancel and emits the cancel event, which
     * also sends the cancel command to the device.
     */
    public void cancelPrepareTask() {
        isCancel = true;
        sendEvent(UPLOAD_CANCEL, 0);
    }

    /**
     * For a transfer in progress: only flags the cancel and clears the manager's upload status,
     * emitting no event.
     */
    public void cancelRunningTask() {
        isCancel = true;
        P2PWorkManager.INSTANCE.setUploadStatus(false);
    }

    public long getRequestId() {
        return requestId;
    }

    public boolean isCanceled() {
        return isCancel;
    }

    /**
     * Channels other than 3 and 1 emit no event.
     */
    public void sendEvent(int status, int progress) {
        // 通道3为图片，通道1为视频
        if (channel == 3) {
            sendImageEvent(status, progress);
        } else if (channel == 1) {
            sendVideoEvent(status, progress);
        }
    }

    /**
     * 视频事件上报：传输中、传输成功、传输失败、传输取消
     */
    public void sendVideoEvent(int status, int progress) {
        if (status == UPLOAD_PROGRESS) {
            if (System.currentTimeMillis() - lastTime < 1000) return;
            lastTime = System.currentTimeMillis();
        }

        VideoBean videoBeanData = null;
        // videoBeanData stays null for a non-VideoBean task, so the success and fail branches
        // below require taskBean to be a VideoBean.
        if (taskBean instanceof VideoBean) {
            videoBeanData = (VideoBean) taskBean;
        }

        WritableMap writableMap = Arguments.createMap();

        writableMap.putInt("code", status);
        writableMap.putString("batchTaskId", taskId);

        switch (status) {
            case UPLOAD_SUCCESS:
                //1回调给JS
                WritableMap writeMap = Arguments.createMap();
                writeMap.putString("fileId", String.valueOf(videoBeanData.getFileId()));
                writeMap.putString("videoThumbUrl", videoBeanData.getVideoThumb().getImageUrl());
                writeMap.putString("videoUrl", videoBeanData.getVideoUrl());
                writableMap.putMap("success", writeMap);
                break;
            case UPLOAD_PROGRESS:
                // Video progress is passed on as received, not offset by index or scaled.
                writableMap.putInt("progress", progress);
                break;
            case UPLOAD_FAIL:
                WritableMap writeMap1 = Arguments.createMap();
                writeMap1.putString("errorCode", videoBeanData.getError().errorCode);
                writeMap1.putString("errorMessage", videoBeanData.getError().errorMsg);
                writableMap.putMap("error", writeMap1);

                //2调用底层接口
                sendResultCommandToDevice(status);

                break;
            case UPLOAD_CANCEL:
                // A video cancel sends only the bare code and batch id to JS, plus the device
                // command.
                sendResultCommandToDevice(status);
                break;
        }
        EventUtil.INSTANCE.sendEvent(mContext, "p2p_UploadProgress", writableMap);
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void startUpload(long rangeStart) {
        // Replaces any callback already set on the singleton manager, so only the task that called
        // startUpload last receives callbacks.
        P2PWorkManager.INSTANCE.setP2PCallBack(new P2PCallback() {
            @Override
            public void onFinish() {
                if (channel == 3) {
                    ImageOldBean imageBeanData = (ImageOldBean) taskBean;

                    //图片存储
                    imageBeanData.fileId = P2PUploadUtil.saveImageFileInDb(mContext, imageBeanData, file, deviceId);

                    listSuccessBeans.add(imageBeanData);

                } else if (channel == 1) {
                    VideoBean videoBeanData = (VideoBean) taskBean;

                    //视频存储
                    P2PUploadUtil.saveVideoFileInDb(videoBeanData, file, deviceId);

                }
                // The last file of the batch triggers the batch event; for example, with size 3
                // this happens at index 2, and the event is sent before the per-file command
                // below.
                if (size - 1 == index) {
                    //全部完成的回调
                    sendEvent(UPLOAD_SUCCESS, 0);
                }
                sendResultCommandToDevice(UPLOAD_CURRENT_FILE_SUCCESS);
            }

            @Override
            public void onProgress(int progress) {
                // Offsetting by index * 100 keeps the overall progress rising across files; for
                // example, file 1 at 40% reports 140.
                sendEvent(UPLOAD_PROGRESS, progress + index * 100);
            }

            @Override
            public void onError(Exception e) {
                sendEvent(UPLOAD_FAIL, 0);
            }

            @Override
            public void cancel() {
            }
        });
        // The status is set before sending starts; cancelRunningTask sets it back to false.
        P2PWorkManager.INSTANCE.setUploadStatus(true);
        P2PWorkManager.INSTANCE.dispatchData(channel, file, rangeStart);
    }

    /**
     * Empties the shared success list, for example before a new batch starts.
     */
    public static void clear() {
        if (listSuccessBeans != null) {
            listSuccessBeans.clear();
        }
    }
}
