package com.tuya.smart.feedback.base.model;

import com.tuya.smart.android.mvp.model.IModel;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;

import java.util.List;

public interface IFeedbackListModel extends IModel {
    void getFeedbackMsgList();

    List<FeedbackMsgBean> getLocalMsgList();
}
