package com.tuya.smart.message.base.view;

import java.util.Set;

/** A do-not-disturb period being added or changed: its repeat days, its devices, saving it. */
public interface INoDisturbSettingView {

    void setRepeateTime(String repeat);

    void setSelectedDevice(Set<String> devIds);

    void showLoading(boolean show);

    void saveAlarmSuccess();
}
