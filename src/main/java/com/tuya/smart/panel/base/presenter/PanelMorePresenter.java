package com.tuya.smart.panel.base.presenter;

/**
 * The device "more" screens' presenter: the extra that a screen opened from them reads to keep the
 * screen that opened it.
 */
public class PanelMorePresenter {

    public static final String NOT_FINISH_BEFORE_ACTIVITY = "not_finish_before_activity";
}
