package com.tuya.smart.ipc.messagecenter.view;

import android.content.Intent;

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/**
 * The camera's message centre screen: the messages, their kinds, the calendar's days with messages, the
 * count of messages chosen for deleting.
 */
public interface IMoreMotionView {
    void updateClassifyData(List<CameraMessageClassifyBean> classifyList);

    void updateMotionView(List<CameraMessageBean> messageList);

    void updateDeleteMessageCount(int count);

    void deleteAllView();

    void changeMotionRecycleView(boolean edit);

    void queryCalendarData();

    void updateCalendarData(Map<String, List<String>> dateMap);

    void gotoActivity(Intent intent);

    void showLoading();

    void hideLoading();
}
