package com.tuya.smart.family.main.view.api.view;

import com.tuya.smart.family.bean.DeviceInRoomBean;
import java.util.List;

/** What its presenter shows on the screen. */
public interface IRoomSettingView {

    void saveError(String errorCode, String errorMsg);

    void saveSuc();

    void updateData(List<DeviceInRoomBean> inRoom, List<DeviceInRoomBean> others);

    void updateRoomSuc(String value);
}
