package com.tuya.smart.camera.base.func;

import android.os.Handler;

/**
 * Base for entries that open another screen or start an action of the settings model: a click
 * sends the entry's message code to the model's handler, which does the work.
 */
public abstract class DevFunc implements ICameraFunc {

    protected final int mMsgClick;

    public DevFunc(int msgCode) {
        mMsgClick = msgCode;
    }

    @Override
    public String getId() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(mMsgClick);
        }
    }
}
