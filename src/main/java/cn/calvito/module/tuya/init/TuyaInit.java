package cn.calvito.module.tuya.init;

import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of the cloud module's start: with a user still signed in, the homes are reloaded
 * (TuyaHomeManager answers the refresh message registered just before).
 */
public final class TuyaInit {
    private TuyaInit() {
    }

    public static void init() {
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            EventBus.getDefault().post(new LeAppNotifyMessage(LeAppNotifyMessage.USER_PULL_DEVICE_REFRESH, null));
        }
    }
}
