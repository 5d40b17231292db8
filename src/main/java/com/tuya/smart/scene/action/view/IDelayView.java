package com.tuya.smart.scene.action.view;

/** The delay action screen as DelayPresenter fills it: the delay being edited, in hours, minutes and seconds. */
public interface IDelayView {

    void showTime(int hour, int minute, int second);
}
