package com.tuya.smart.push.api;

import android.content.Intent;

import com.tuya.smart.api.bean.PushBean;
import com.tuya.smart.api.service.MicroService;

/**
 * The OPPO push channel's service: reads its push message from the intent that opened the app
 * (null: none) and opens its target. The push channels can't be had, so the app registers none.
 */
public abstract class OppoParsePushService extends MicroService {
    public abstract PushBean parseIntent(Intent intent);

    public abstract void oppoJump(PushBean bean);
}
