package com.tuya.smart.homepage.event;

import com.tuya.smart.homepage.event.type.DpControlEventModel;
import com.tuya.smart.homepage.event.type.DpsControlEventModel;

/** A subscriber of the home page cards' controls: a switch or a data point, or several data points at once. */
public interface DpControlEvent {
    void onEvent(DpControlEventModel model);

    void onEvent(DpsControlEventModel model);
}
