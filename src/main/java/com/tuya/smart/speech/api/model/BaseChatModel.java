/*
 * Base for the deprecated ITuyaChatModel: each startListen begins a fresh MessageBean stamped with
 * the current time, then hands off to the subclass's startListening.
 */
package com.tuya.smart.speech.api.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.speech.api.bean.MessageBean;

@Deprecated
public abstract class BaseChatModel extends BaseModel implements ITuyaChatModel {
    protected MessageBean mCurMessageBean;

    public BaseChatModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    protected abstract int startListening();

    protected abstract void initPlatform();

    @Override
    public void startListen() {
        mCurMessageBean = new MessageBean();
        mCurMessageBean.setTimeStamp(System.currentTimeMillis());
        // The int returned by startListening is dropped, so the subclass must report a failed
        // start itself.
        startListening();
    }

    @Override
    public void stopListen() {

    }

    @Override
    @Deprecated
    public void onDestroy() {

    }
}
