package com.tuya.smart.ipc.camera.doorbellpanel.model;

import com.tuya.smart.camera.base.bean.ControlFuncBean;

import java.util.List;

/** The doorbell panel's control board: its buttons and their states, a tap on one, talking and recording. */
public interface IControlBoardModel {
    String getDevId();

    List<ControlFuncBean> getPreviewFuncList();

    void onFuncClick(String uiId);

    boolean isTalking();

    boolean isRecording();

    void onDestroy();
}
