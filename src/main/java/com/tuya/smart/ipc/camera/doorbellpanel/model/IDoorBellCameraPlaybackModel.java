package com.tuya.smart.ipc.camera.doorbellpanel.model;

import android.content.Context;
import com.alibaba.fastjson.JSON;
import com.syteno.stencil.utils.MessageUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.bean.RecordInfoBean;
import com.tuya.smart.camera.base.model.BaseCameraModel;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.bean.MonthDays;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The model of its presenter, as the presenter calls it. */
public interface IDoorBellCameraPlaybackModel {
    void backDataInquiryByDay(int year, int month, int day);

    void connect();

    void formatSDCard();

    void generateCameraView(Object view);

    void getDataDaysMap(int year, int month);

    Map<String, List<String>> getDataDaysMapCache();

    String getDayKey();

    String getDeviceName();

    void getMuteValue();

    List<TimePieceBean> getPlaybackDataDayCache(String dayKey);

    int getSdkProvider();

    boolean isMuting();

    void mute();

    void onDestroy();

    void pausePlayback();

    void resumePlayback();

    void startPlayback(TimePieceBean timePieceBean);

    int stateSDCard();

    boolean isConnect();

    void onPause();

    void onResume();

    String getProductId();
}
