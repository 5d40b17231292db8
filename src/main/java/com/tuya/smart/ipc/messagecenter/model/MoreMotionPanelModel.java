/*
 * Backs the motion-message panel of one camera device. It loads alarm messages page by page
 * through the SDK camera-message object and keeps the loaded list, a separate selection awaiting
 * deletion, the detection categories and a per-month cache of days with events. Each outcome is
 * reported by sending numeric codes to the handler. Because offset counts the loaded messages, a
 * new day or filter must go through queryOtherDayMessageList, which clears the list and resets
 * offset before fetching.
 */
package com.tuya.smart.ipc.messagecenter.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.api.ITYCameraMessage;
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCMsg;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.model.BaseCameraModel;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.syteno.stencil.utils.MessageUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreMotionPanelModel extends BaseCameraModel implements IMoreMotionPanelModel {
    private static final String TAG = "MoreMotionPanelModel";
    private static final String COMMA = ",";
    private ITYCameraMessage cameraMessage;
    protected List<CameraMessageBean> mCameraMessageList;
    private List<CameraMessageBean> mWaitingDeleteCameraMessageList;
    private List<CameraMessageClassifyBean> cameraMessageClassifyList;
    private Disposable mDisposable;
    /**
     * Keyed by the year digits followed by a two-digit month; values are the day strings the SDK
     * returned.
     */
    protected Map<String, List<String>> mBackDataMonthCache;
    private SelectModeEnum selectMode;
    /**
     * Number of messages currently loaded, passed as the paging offset; it grows with each page
     * and shrinks by the count removed on a successful delete.
     */
    private int offset = 0;

    public MoreMotionPanelModel(Context ctx, String devId, SafeHandler handler) {
        super(ctx, devId, handler);

        // The SDK message service can be null, leaving cameraMessage null; every method here that
        // uses cameraMessage checks it first.
        ITuyaIPCMsg tuyaIPCMsg = TuyaIPCSdk.getMessage();
        if (tuyaIPCMsg != null) {
            cameraMessage = tuyaIPCMsg.createCameraMessage();
        }
        mBackDataMonthCache = new HashMap<>();
        mCameraMessageList = new ArrayList<>();
        mWaitingDeleteCameraMessageList = new ArrayList<>();
        cameraMessageClassifyList = new ArrayList<>();
    }

    @Override
    public void addAllDeleteMessageList() {
        // Replaces the selection with every loaded message and flags each one; unlike the single
        // toggle, no handler message is sent.
        mWaitingDeleteCameraMessageList.clear();
        mWaitingDeleteCameraMessageList.addAll(mCameraMessageList);
        for (CameraMessageBean cameraMessageBean : mCameraMessageList
                ) {
            cameraMessageBean.setDelete(true);
        }
    }

    @Override
    public void addDeleteCameraMessage(CameraMessageBean messageBean) {
        // Toggles membership, matched by CameraMessageBean equality, keeping the bean's delete
        // flag in step with the list, then posts 2083 after every toggle.
        if (mWaitingDeleteCameraMessageList.contains(messageBean)) {
            messageBean.setDelete(false);
            mWaitingDeleteCameraMessageList.remove(messageBean);
        } else {
            messageBean.setDelete(true);
            mWaitingDeleteCameraMessageList.add(messageBean);
        }
        mHandler.sendEmptyMessage(2083);
    }

    @Override
    public void clearDeleteMessageList() {
        mWaitingDeleteCameraMessageList.clear();
        for (CameraMessageBean cameraMessageBean : mCameraMessageList
                ) {
            cameraMessageBean.setDelete(false);
        }
    }

    @Override
    public void deleteCameraMessage() {
        List<String> messageIdList = new ArrayList<>();
        for (int i = 0; i < mWaitingDeleteCameraMessageList.size(); i++) {
            messageIdList.add(mWaitingDeleteCameraMessageList.get(i).getId());
        }

        // With no message object the selection stays intact and failure (arg 1) is posted.
        if (cameraMessage == null) {
            mHandler.sendMessage(MessageUtil.getMessage(2085, 1));
            return;
        }
        cameraMessage.deleteMotionMessageList(messageIdList, new ITuyaResultCallback<Boolean>() {

            @Override
            public void onError(String s, String s1) {
                mHandler.sendMessage(MessageUtil.getMessage(2085, 1));
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // offset drops by the number actually removed, so the next page continues after
                // the remaining items: 30 loaded and 3 deleted leave offset at 27. The selection
                // is cleared only on success and is kept on error.
                int sizeBefore = mCameraMessageList.size();
                mCameraMessageList.removeAll(mWaitingDeleteCameraMessageList);
                offset -= sizeBefore - mCameraMessageList.size();
                mWaitingDeleteCameraMessageList.clear();
                mHandler.sendMessage(MessageUtil.getMessage(2085, 0));
            }
        });
    }

    @Override
    public boolean disableClickSeeMore() {
        // True when the device reports support for the ipc_shield_view_path DP code.
        return mMQTTCamera.querySupportByDPCode("ipc_shield_view_path");
    }

    @Override
    public List<CameraMessageClassifyBean> getCameraMessageClassify() {
        return this.cameraMessageClassifyList;
    }

    @Override
    public List<CameraMessageBean> getCameraMessageList() {
        return mCameraMessageList;
    }

    @Override
    public Map<String, List<String>> getDateMap() {
        return mBackDataMonthCache;
    }

    @Override
    public boolean getNotSupportOSDByDevice() {
        return mMQTTCamera != null && mMQTTCamera.querySupportByDPCode("ipc_float_osd");
    }

    @Override
    public SelectModeEnum getSelectMode() {
        return selectMode;
    }

    @Override
    public int getWaitingDeleteMessageCount() {
        return mWaitingDeleteCameraMessageList.size();
    }

    @Override
    public void onCheckVideoClick(CameraMessageBean messageBean) {
        // The message time is narrowed to int before being passed to the router.
        UrlRouterUtils.gotoCameraMessageRouter(mContext, getDevId(), (int) messageBean.getTime(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraMessage != null) {
            cameraMessage.destroy();
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void queryCameraMessageClassify(String devId) {
        if (cameraMessage != null) {
            cameraMessage.queryAlarmDetectionClassify(
                    devId,
                    new ITuyaResultCallback<List<CameraMessageClassifyBean>>() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            mHandler.sendEmptyMessage(8101);
                        }

                        @Override
                        public void onSuccess(List<CameraMessageClassifyBean> cameraMessageClassifyList) {
                            // The first category is pre-selected; a null result posts nothing,
                            // while any list, even an empty one, replaces the stored categories
                            // and posts 8100.
                            if (cameraMessageClassifyList != null && cameraMessageClassifyList.size() > 0) {
                                CameraMessageClassifyBean bean = cameraMessageClassifyList.get(0);
                                bean.setSelected(true);
                            }
                            if (cameraMessageClassifyList != null) {
                                MoreMotionPanelModel.this.cameraMessageClassifyList.clear();
                                MoreMotionPanelModel.this.cameraMessageClassifyList.addAll(cameraMessageClassifyList);
                                mHandler.sendEmptyMessage(8100);
                            }
                        }
                    });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void queryCameraMessageList(int currentTime, int startTime, String[] classifys) {
        if (cameraMessage != null) {
            // Fetches up to 30 messages starting at offset and appends them; the list is not
            // cleared here, so repeated calls page forward through the same time range and
            // filters.
            cameraMessage.getAlarmDetectionMessageList(
                    getDevId(),
                    currentTime,
                    startTime,
                    classifys,
                    offset,
                    30,
                    new ITuyaResultCallback<List<CameraMessageBean>>() {
                        @Override
                        public void onError(String s, String s1) {
                            mHandler.sendMessage(MessageUtil.getMessage(2081, 1));
                        }

                        @Override
                        public void onSuccess(List<CameraMessageBean> list) {
                            // A null page still reports success (arg 0) but leaves offset
                            // unchanged.
                            if (list != null) {
                                mCameraMessageList.addAll(list);
                                offset += list.size();
                            }
                            mHandler.sendMessage(MessageUtil.getMessage(2081, 0));
                        }
                    });
        }
    }

    @Override
    public void queryDatesByMonth(int year, int month) {
        // The month is zero-padded to two digits: month 7 gives the year digits followed by 07 and
        // month 11 the year digits followed by 11, so each month maps to one cache key.
        String timeStr = String.valueOf(year);
        if (month >= 10) {
            timeStr += String.valueOf(month);
        } else {
            timeStr += "0" + month;
        }

        // A cached month posts 8000 at once with no SDK call; a fetched result is cached as
        // returned, even when it is null.
        if (mBackDataMonthCache.containsKey(timeStr)) {
            mHandler.sendEmptyMessage(8000);
        } else if (cameraMessage == null) {
            mHandler.sendEmptyMessage(8001);
        } else {
            final String finalTimeStr = timeStr;
            cameraMessage.queryMotionDaysByMonth(mDeviceBean.getDevId(), year, month, new ITuyaResultCallback<List<String>>() {
                @Override
                public void onError(String s, String s1) {
                    mHandler.sendEmptyMessage(8001);
                }

                @Override
                public void onSuccess(List<String> list) {
                    mBackDataMonthCache.put(finalTimeStr, list);
                    mHandler.sendEmptyMessage(8000);
                }
            });
        }
    }

    @Override
    public void queryOtherDayMessageList(int currentTime, int startTime, String[] classifys) {
        // Clearing the list and zeroing offset first makes the fetch start at the first page
        // instead of appending to the previous results.
        mCameraMessageList.clear();
        offset = 0;
        queryCameraMessageList(currentTime, startTime, classifys);
    }

    @Override
    public void setSelectMode(SelectModeEnum selectMode) {
        this.selectMode = selectMode;
    }
}
