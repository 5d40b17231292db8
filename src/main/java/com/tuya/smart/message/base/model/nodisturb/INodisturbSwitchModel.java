package com.tuya.smart.message.base.model.nodisturb;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.sdk.bean.push.PushType;

import java.util.List;

/** The message settings' push switches: all pushes, each kind of push, and the do-not-disturb schedule's row. */
public interface INodisturbSwitchModel {

    void init();

    boolean getAlarm();

    List<MenuBean> getNodisturbSwitchList();

    void switchPushStatus(boolean checked);

    void switchPushStatusByType(PushType pushType, boolean checked);

    void onDestroy();
}
