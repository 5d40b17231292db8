package com.tuya.smart.feedback.base.model;

import com.tuya.smart.android.mvp.model.IModel;

public interface IChooseFeedbackTypeModel extends IModel {
    void getFeedbackType();
}
