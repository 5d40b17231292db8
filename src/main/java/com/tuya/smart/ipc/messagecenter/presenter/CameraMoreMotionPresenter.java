/*
 * Presenter for a camera's motion-message list. It turns view actions into queries and edits on a
 * MoreMotionPanelModel, and turns the model's Handler messages back into view updates. The model
 * is built around the presenter's mHandler, so its results come back through handleMessage. That
 * method routes each message code to a handler that reads the model's current lists or counts and
 * pushes them to the view. A chosen day, kept in selectedDate and resolved in the device's time
 * zone, bounds each list query. The select mode is held by the model; it gates clicks and paging
 * and drives the batch-delete flow.
 */
package com.tuya.smart.ipc.messagecenter.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.utils.DeviceInfoUtils;
import com.tuya.smart.camera.base.utils.MediaType;
import com.tuya.smart.camera.uiview.timerrulerview.CalendarUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.TimeZoneUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.messagecenter.activity.BaseCameraMediaActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraVideoActivity;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.tuya.smart.ipc.messagecenter.model.IMoreMotionPanelModel;
import com.tuya.smart.ipc.messagecenter.model.MoreMotionPanelModel;
import com.tuya.smart.ipc.messagecenter.utils.IPCDeviceDpUtil;
import com.tuya.smart.ipc.messagecenter.utils.TypeParseUtil;
import com.tuya.smart.ipc.messagecenter.view.IMoreMotionView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 动态消息
 */
public class CameraMoreMotionPresenter extends BasePresenter {
    private static final String TAG = "CameraMoreMotionPresenter";
    private IMoreMotionPanelModel mModel;
    private Context mContext;
    private IMoreMotionView mView;
    private String devId;
    /**
     * Optional message-type filter; while it is null, list queries pass a null message code to the
     * model.
     */
    private CameraMessageClassifyBean selectClassify;
    /**
     * Device time zone, resolved once in the constructor; the day bounds for list queries are
     * computed in it.
     */
    private TimeZone timeZone;
    /**
     * Epoch milliseconds of the chosen day. It stays 0 until one of the getCameraMotionList
     * overloads sets it, and paging only runs once it is positive.
     */
    private long selectedDate;

    /**
     * The model is created with mHandler before anything else so its replies reach handleMessage.
     * It starts in UN_EDIT mode, and the classification query is sent at once; its result arrives
     * later as a handler message.
     */
    public CameraMoreMotionPresenter(Context context, String devId, IMoreMotionView view) {
        super(context);
        mContext = context;
        mModel = new MoreMotionPanelModel(context, devId, mHandler);
        mView = view;
        this.devId = devId;
        mModel.setSelectMode(IMoreMotionPanelModel.SelectModeEnum.UN_EDIT);
        initMessageClassify(devId);
        timeZone = TimeZoneUtils.getTimeZone(context, getDeviceTimezoneId(devId));
        deviceCustomResolution = IPCDeviceDpUtil.INSTANCE.getDeviceCustomResolution(devId);
    }

    private void handleClassify() {
        List<CameraMessageClassifyBean> cameraMessageClassify = mModel.getCameraMessageClassify();
        mView.updateClassifyData(cameraMessageClassify);
    }

    /**
     * Refreshes the list and the pending-delete count together, so the selection counter matches
     * the rows shown.
     */
    private void handleUpdateWaitingMotion() {
        List<CameraMessageBean> cameraMessageList = mModel.getCameraMessageList();
        mView.updateMotionView(cameraMessageList);
        handleWaitingDelete();
    }

    private void handleWaitingDelete() {
        int count = mModel.getWaitingDeleteMessageCount();
        mView.updateDeleteMessageCount(count);
    }

    /**
     * Closes the loading that deleteMessage showed, whatever the outcome. Only an arg1 of 0
     * refreshes the list, and an emptied list switches the view to its all-deleted state instead
     * of showing an empty list.
     */
    private void handleDeleteModtion(Message msg) {
        mView.hideLoading();
        if (msg.arg1 == 0) {
            final List<CameraMessageBean> list = mModel.getCameraMessageList();
            if (list != null && list.size() > 0) {
                mView.updateMotionView(list);
            } else {
                mView.deleteAllView();
            }
            handleWaitingDelete();
        }
    }

    private MediaType makeMediaType(CameraMessageBean cameraMessageBean) {
        if (cameraMessageBean.getAttachVideos() != null && cameraMessageBean.getAttachVideos().length > 0) {
            return MediaType.VIDEO;
        } else if (cameraMessageBean.getAttachAudios() != null && cameraMessageBean.getAttachAudios().length > 0) {
            return MediaType.VIDEO;
        } else if (cameraMessageBean.getAttachPics() != null && cameraMessageBean.getAttachPics().length() > 0) {
            return MediaType.PIC;
        } else return MediaType.NA;
    }

    private void onPicClick(String url, int mediaType, long time, String messageTitle, String messageId) {
        mView.gotoActivity(BaseCameraMediaActivity.getMediaActivity(url,
                mediaType,
                "https",
                mContext,
                devId,
                false,
                messageTitle,
                time,
                messageId, deviceCustomResolution));
    }
    /**
     * Read once from the device's data points in the constructor and passed to every media page
     * that onPicClick opens.
     */
    private final int[] deviceCustomResolution;
    private void onCloudVideoClick(String token, String playUrl, String encryKey, int duration, CameraMessageBean cameraMessageBean) {
        Intent intent = new Intent(mContext, CameraVideoActivity.class);
        intent.putExtra("extra_camera_uuid", token);
        intent.putExtra("playUrl", playUrl);
        intent.putExtra("encryptKey", encryKey);
        intent.putExtra("playDuration", duration);
        intent.putExtra("date", cameraMessageBean.getTime());
        intent.putExtra("title", cameraMessageBean.getMsgTitle());
        mView.gotoActivity(intent);
    }

    /**
     * Dispatches model replies by msg.what, and unknown codes do nothing here. The base handler's
     * result is always returned. The list and delete handlers read an arg1 of 0 as success.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 8000:
                showCalendar();
                break;
            case 8100:
                handleClassify();
                break;
            case 2081:
                handleGetMotion(msg);
                break;
            case 8001:
                ToastUtil.showToast(mContext, R.string.fail);
                break;
            case 2083:
            case 2084:
                handleUpdateWaitingMotion();
                break;
            case 2085:
                handleDeleteModtion(msg);
                break;

            default:
        }
        return super.handleMessage(msg);
    }

    /**
     * On an arg1 of 0 this shows the model's current list; any other value only shows a failure
     * toast and leaves the list as it is.
     */
    private void handleGetMotion(Message msg) {
        if (msg.arg1 == 0) {
            final List<CameraMessageBean> cameraMessageList = mModel.getCameraMessageList();
            mView.updateMotionView(cameraMessageList);
        } else {
            ToastUtil.showToast(mContext, R.string.fail);
        }
    }

    public String getDeviceTimezoneId(String devId) {
        return DeviceInfoUtils.getDeviceTimezoneId(devId);
    }

    /**
     * @param devId 设备id
     */
    public void initMessageClassify(String devId) {
        mModel.queryCameraMessageClassify(devId);
    }

    /**
     * Ignored in any mode whose state is above zero, so taps during editing only select rows; a
     * null message is also dropped.
     */
    public void onCheckVideoClick(CameraMessageBean cameraMessageBean) {
        final IMoreMotionPanelModel.SelectModeEnum selectModeEnum = getSelectMode();
        if (selectModeEnum.getState() > 0) {
            return;
        }
        if (cameraMessageBean == null) return;
        mModel.onCheckVideoClick(cameraMessageBean);
    }

    /**
     * The URL follows the media type: 100 and 104 use the first video, 101 the first audio, and
     * 102 the picture string. Any other type keeps an empty URL, which is logged, but the media
     * page still opens with it.
     */
    public void onMediaClick(CameraMessageBean cameraMessageBean) {
        final IMoreMotionPanelModel.SelectModeEnum selectModeEnum = getSelectMode();
        if (selectModeEnum.getState() > 0) {
            return;
        }

        int mediaType = TypeParseUtil.INSTANCE.makeMediaType(cameraMessageBean);
        // type 103 opens no media page
        if (mediaType == 103) {
            return;
        }
        String playUrl = "";
        switch (mediaType) {
            case 100:
            case 104:
                if (cameraMessageBean.getAttachVideos() != null && cameraMessageBean.getAttachVideos().length > 0) {
                    playUrl = cameraMessageBean.getAttachVideos()[0];
                }
                break;
            case 101:
                if (cameraMessageBean.getAttachAudios() != null && cameraMessageBean.getAttachAudios().length > 0) {
                    playUrl = cameraMessageBean.getAttachAudios()[0];
                }
                break;
            case 102:
                playUrl = cameraMessageBean.getAttachPics();
                break;
            default:
        }

        if (TextUtils.isEmpty(playUrl)) {
            L.e(TAG, "url is empty");
        }
        onPicClick(playUrl, mediaType, cameraMessageBean.getTime(), cameraMessageBean.getMsgTitle(), cameraMessageBean.getId());
    }

    /**
     * Months below 10 are zero-padded to build the map key: month 5 gives the year string plus
     * "05", and month 11 gives the year plus "11". The model is queried when the cache is empty or
     * holds no days for that month; otherwise the whole cached map goes to the view.
     */
    public void queryCalendarData(int year, int month) {
        Map<String, List<String>> mAllDateMap = mModel.getDateMap();
        String yearString = String.valueOf(year);
        String monthString;
        if (month < 10) {
            monthString = yearString + "0" + month;
        } else {
            monthString = yearString + String.valueOf(month);
        }
        if (mAllDateMap == null || mAllDateMap.size() == 0) {
            mModel.queryDatesByMonth(year, month);
        } else {
            List<String> list = mAllDateMap.get(monthString);
            if (list == null || list.size() == 0) {
                mModel.queryDatesByMonth(year, month);
            } else {
                mView.updateCalendarData(mAllDateMap);
            }
        }
    }

    public void showCalendar() {
        // Cached dates go straight to the view; only an empty or missing cache makes the view
        // request them.
        Map<String, List<String>> allDateMap = mModel.getDateMap();
        if (allDateMap == null || allDateMap.size() == 0) {
            mView.queryCalendarData();
        } else {
            mView.updateCalendarData(allDateMap);
        }
    }

    /**
     * 获取某天消息
     *
     * @param selectDate yyyyMMdd
     */
    public void getCameraMotionList(String selectDate) {
        // Parses the yyyyMMdd string as the start of that day in the device time zone, which is
        // resolved again here rather than taken from the timeZone field. A ParseException is
        // printed and no query is sent, so selectedDate keeps its old value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            sdf.setTimeZone(TimeZoneUtils.getTimeZone(mContext,getDeviceTimezoneId(devId)));
            selectedDate = sdf.parse(selectDate).getTime();
            getCameraMotionList(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts the day's bounds to whole seconds for the model. One millisecond comes off the end
     * bound first, and integer division truncates: an end of 172800000 ms becomes 172799999, and
     * then 172799 s.
     */
    private void getCameraMotionList(long time) {
        long start0 = CalendarUtils.getTodayStart(time,timeZone);
        long end = CalendarUtils.getTodayEnd(time,timeZone) - 1;
        mModel.queryOtherDayMessageList((int) (start0 / 1000), (int) (end / 1000), selectClassify == null ? null : selectClassify.getMsgCode());

    }

    /**
     * 获取今天消息
     */
    public void getCameraMotionList() {
        // Uses the current instant in the device time zone, which getCameraMotionList(long) widens
        // to that whole day.
        selectedDate = CalendarUtils.getCurrentTimeMillSeconds(timeZone);
        getCameraMotionList(selectedDate);
    }

    /**
     * Loads further messages for the same day and filter through queryCameraMessageList rather
     * than queryOtherDayMessageList. Nothing happens while editing or before a day has been
     * chosen.
     */
    public void getMoreCameraMotionList() {
        final IMoreMotionPanelModel.SelectModeEnum selectModeEnum = getSelectMode();
        if (selectModeEnum.getState() > 0) {
            return;
        }
        if (selectedDate > 0) {
            long start0 = CalendarUtils.getTodayStart(selectedDate,timeZone);
            long end = CalendarUtils.getTodayEnd(selectedDate,timeZone) - 1;
            mModel.queryCameraMessageList((int) (start0 / 1000), (int) (end / 1000), selectClassify == null ? null : selectClassify.getMsgCode());
        }
    }

    /**
     * 获取当前编辑状态
     */
    public IMoreMotionPanelModel.SelectModeEnum getSelectMode() {
        return mModel.getSelectMode();
    }

    /**
     * 设置状态
     */
    public void setSelectMode(IMoreMotionPanelModel.SelectModeEnum selectMode) {
        // The mode is stored before the switch so later reads see it. SELECT_ALL and SELECT_NONE
        // fill or empty the delete list, keep the list in its selectable layout and refresh the
        // counter. EDIT changes nothing else. Every other mode empties the delete list and
        // restores the normal layout without touching the counter.
        mModel.setSelectMode(selectMode);
        switch (selectMode) {
            case EDIT:
                break;
            case SELECT_ALL:
                mModel.addAllDeleteMessageList();
                mView.changeMotionRecycleView(true);
                handleWaitingDelete();
                break;
            case SELECT_NONE:
                mModel.clearDeleteMessageList();
                mView.changeMotionRecycleView(true);
                handleWaitingDelete();
                break;
            default:
                mModel.clearDeleteMessageList();
                mView.changeMotionRecycleView(false);
                break;
        }
    }

    public boolean getNotSupportOSDByDevice() {
        // Returns false when no model exists.
        if (mModel != null) {
            return mModel.getNotSupportOSDByDevice();
        }
        return false;
    }

    public void cameraMessageClick(CameraMessageBean cameraMessageBean) {
        final IMoreMotionPanelModel.SelectModeEnum selectModeEnum = getSelectMode();
        // Only in a mode whose state is above zero does a tap add the message to the delete list;
        // otherwise it does nothing here.
        if (selectModeEnum.getState() > 0) {
            mModel.addDeleteCameraMessage(cameraMessageBean);
        }
    }

    /**
     * 删除多个消息
     */
    public void deleteMessage() {
        // With nothing pending, no loading is shown and no request is sent. The loading is closed
        // when the delete reply reaches handleDeleteModtion.
        int waitingDeleteMessageCount = mModel.getWaitingDeleteMessageCount();
        if (waitingDeleteMessageCount > 0) {
            mView.showLoading();
            mModel.deleteCameraMessage();
        }
    }

    /**
     * 查看更多（查看录影）
     */
    public boolean disableClickSeeMore() {
        return mModel.disableClickSeeMore();
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, then the model, which is skipped if it is null.
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    public boolean checkCameraInit() {
        return mModel.isInitCamera();
    }
}
