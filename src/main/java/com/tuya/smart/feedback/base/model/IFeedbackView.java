package com.tuya.smart.feedback.base.model;

import com.tuya.smart.feedback.base.bean.FeedbackTalkBean;

import java.util.ArrayList;

public interface IFeedbackView {
    void updateData(ArrayList<FeedbackTalkBean> feedbackTalkBeans);
}
