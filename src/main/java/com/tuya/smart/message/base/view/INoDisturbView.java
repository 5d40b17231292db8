package com.tuya.smart.message.base.view;

import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;

import java.util.ArrayList;

/** The do-not-disturb list: its periods and its switch. */
public interface INoDisturbView {

    void refreshNoDisturbList(ArrayList<DeviceAlarmNotDisturbVO> list);

    void changeNoDisturbStatus(boolean isOpen);
}
