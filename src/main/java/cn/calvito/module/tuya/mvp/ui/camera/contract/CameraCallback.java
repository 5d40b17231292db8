/*
 * Callback contract through which camera logic reports back to its screen: messages, timeline
 * segments for the time ruler, playing, recording and talking flags, loading, permission and
 * connection events.
 */
package cn.calvito.module.tuya.mvp.ui.camera.contract;

import com.zjun.widget.TimeRuleView;

import java.util.List;

/**
 * Description : 涂鸦摄像头
 */

public interface CameraCallback {
    void showMessage(String msg);

    void showTimeRules(List<TimeRuleView.TimePart> data);

    void setPlaying(boolean b);

    void setRecording(boolean b);

    void setTalking(boolean b);

    void hideLoading();

    void permission();

    void onConnected();

}
