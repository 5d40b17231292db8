package com.tuya.smart.feedback.base.model;

import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;

import java.util.List;

public interface IFeedbackListView {
    void updateData(List<FeedbackMsgBean> feedbackMsgBeans);
}
