package com.tuya.smart.camera.whitepanel.view;

import com.tuya.smart.camera.uiview.calendar.CalendarManager;

/** The camera panel, as its control board reaches it: its calendar, the direction pad, loading. */
public interface ITYCameraPanelView {
    CalendarManager getCalendManager();

    void showPTZDialog();

    void showCalander();

    void showLoading();

    void togglevideoLoading(int visibility, String text);
}
