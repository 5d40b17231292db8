package com.tuya.smart.feedback.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.feedback.base.bean.FeedbackTalkBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's feedback conversations: the feedback sent, one conversation a subject (hdId, hdType),
 * the latest first. Reports what 2 with the list, or what 1 with the error.
 */
public class FeedbackModel extends BaseModel implements IFeedbackModel {
    public static final int WHAT_GET_FEEDBACK_FAILURE = 1;
    public static final int WHAT_GET_FEEDBACK_SUCCESS = 2;

    public FeedbackModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void getFeedback() {
        TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().getFeedbackList(new ITuyaDataCallback<List<FeedbackBean>>() {
            @Override
            public void onSuccess(List<FeedbackBean> result) {
                Map<String, FeedbackTalkBean> talks = new LinkedHashMap<>();
                for (int i = result.size() - 1; i >= 0; i--) {
                    FeedbackBean bean = result.get(i);
                    String key = bean.getHdType() + "/" + bean.getHdId();
                    if (talks.containsKey(key)) continue;
                    FeedbackTalkBean talk = new FeedbackTalkBean();
                    talk.setHdId(bean.getHdId());
                    talk.setHdType(bean.getHdType());
                    talk.setContent(bean.getContent());
                    talk.setDateTime(bean.getDateTime());
                    talks.put(key, talk);
                }
                resultSuccess(WHAT_GET_FEEDBACK_SUCCESS, new ArrayList<>(talks.values()));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_GET_FEEDBACK_FAILURE, errorCode, errorMessage);
            }
        });
    }
}
