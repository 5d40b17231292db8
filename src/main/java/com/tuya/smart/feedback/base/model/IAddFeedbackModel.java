package com.tuya.smart.feedback.base.model;

import com.tuya.smart.android.mvp.model.IModel;

public interface IAddFeedbackModel extends IModel {
    void sendFeedback(String msg, String contact, String hdId, int hdType);

    void sendConfigFeedback(String msg, String contact, String hdId, int hdType, String deviceUuid, String region);
}
