package com.tuya.smart.feedback.base.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one feedback conversation (hdId, hdType). Fetched messages are kept in the local
 * store, which getLocalMsgList reads; a fetch reports what 1 when stored, or what 0 with the error.
 */
public class FeedbackListModel extends BaseModel implements IFeedbackListModel {
    public static final int WHAT_GET_MSG_FAILURE = 0;
    public static final int WHAT_GET_MSG_SUCCESS = 1;

    private final String mHdId;
    private final int mHdType;

    public FeedbackListModel(Context context, SafeHandler handler, String hdId, int hdType) {
        super(context, handler);
        mHdId = hdId;
        mHdType = hdType;
    }

    private String storeKey() {
        return "feedback_msg_list_" + mHdType + "_" + mHdId;
    }

    @Override
    public void getFeedbackMsgList() {
        TuyaHomeSdk.getTuyaFeekback().getFeedbackMsg(mHdId, mHdType).getMsgList(
                new ITuyaDataCallback<List<com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean>>() {
                    @Override
                    public void onSuccess(List<com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean> result) {
                        PreferencesUtil.set(storeKey(), JSON.toJSONString(result));
                        resultSuccess(WHAT_GET_MSG_SUCCESS, null);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(WHAT_GET_MSG_FAILURE, errorCode, errorMessage);
                    }
                });
    }

    @Override
    public List<FeedbackMsgBean> getLocalMsgList() {
        String stored = PreferencesUtil.getString(storeKey());
        return stored == null ? new ArrayList<>() : JSON.parseArray(stored, FeedbackMsgBean.class);
    }
}
