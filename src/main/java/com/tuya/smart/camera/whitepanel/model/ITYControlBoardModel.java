package com.tuya.smart.camera.whitepanel.model;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

import java.util.List;

/**
 * The camera panel's control board: its live view and playback buttons and their states, a tap on one, the
 * play mode, talking, recording and the memory card's state.
 */
public interface ITYControlBoardModel {
    String getDevId();

    List<ControlFuncBean> getPlaybackFuncList();

    List<ControlFuncBean> getPreviewFuncList();

    ICameraP2P.PLAYMODE getPlaymode();

    void setMode(ICameraP2P.PLAYMODE mode);

    boolean isRecording();

    boolean isTalkBacking();

    void onFuncClick(String funcId);

    int stateSDCard();

    void onDestroy();
}
