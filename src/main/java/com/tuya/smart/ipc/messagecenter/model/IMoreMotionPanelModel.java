package com.tuya.smart.ipc.messagecenter.model;

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.tuya.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/**
 * The camera's message centre: a day's alarm messages a page at a time, their kinds, the days of a month
 * that have messages, and choosing messages to delete.
 */
public interface IMoreMotionPanelModel {

    /** Whether messages are being chosen for deleting (a state above 0) and how. */
    enum SelectModeEnum {
        UN_EDIT(0), EDIT(1), SELECT_ALL(2), SELECT_NONE(3);

        private final int state;

        SelectModeEnum(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    void addAllDeleteMessageList();

    void addDeleteCameraMessage(CameraMessageBean messageBean);

    void clearDeleteMessageList();

    void deleteCameraMessage();

    boolean disableClickSeeMore();

    List<CameraMessageClassifyBean> getCameraMessageClassify();

    List<CameraMessageBean> getCameraMessageList();

    Map<String, List<String>> getDateMap();

    boolean getNotSupportOSDByDevice();

    SelectModeEnum getSelectMode();

    int getWaitingDeleteMessageCount();

    void onCheckVideoClick(CameraMessageBean messageBean);

    void onDestroy();

    void queryCameraMessageClassify(String devId);

    void queryCameraMessageList(int currentTime, int startTime, String[] classifys);

    void queryDatesByMonth(int year, int month);

    void queryOtherDayMessageList(int currentTime, int startTime, String[] classifys);

    void setSelectMode(SelectModeEnum selectMode);

    boolean isInitCamera();
}
