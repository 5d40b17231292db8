package com.tuya.smart.feedback.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

/**
 * Sends a feedback message about a subject (hdId, hdType). Reports what 2 with the sent message, or
 * what 1 with the error.
 */
public class AddFeedbackModel extends BaseModel implements IAddFeedbackModel {
    public static final int WHAT_SEND_FAILURE = 1;
    public static final int WHAT_SEND_SUCCESS = 2;

    public AddFeedbackModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void sendFeedback(String msg, String contact, String hdId, int hdType) {
        TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().addFeedback(msg, contact, hdId, hdType, new ITuyaDataCallback<com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean>() {
            @Override
            public void onSuccess(com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean result) {
                FeedbackMsgBean bean = new FeedbackMsgBean();
                bean.setContent(result.getContent());
                bean.setCtime(result.getCtime());
                resultSuccess(WHAT_SEND_SUCCESS, bean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_SEND_FAILURE, errorCode, errorMessage);
            }
        });
    }

    /** Feedback on pairing a device: about the device (its uuid) when the type names none. */
    @Override
    public void sendConfigFeedback(String msg, String contact, String hdId, int hdType, String deviceUuid, String region) {
        sendFeedback(msg, contact, TextUtils.isEmpty(hdId) ? deviceUuid : hdId, hdType);
    }
}
