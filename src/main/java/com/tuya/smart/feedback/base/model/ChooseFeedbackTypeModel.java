package com.tuya.smart.feedback.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects the user may give feedback about, as the cloud groups them: a title row for each
 * group, then a row for each subject. Reports what 2 with the rows, or what 1 with the error.
 */
public class ChooseFeedbackTypeModel extends BaseModel implements IChooseFeedbackTypeModel {
    public static final int WHAT_GET_TYPE_FAILURE = 1;
    public static final int WHAT_GET_TYPE_SUCCESS = 2;

    public ChooseFeedbackTypeModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void getFeedbackType() {
        TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().getFeedbackType(new ITuyaDataCallback<List<FeedbackTypeRespBean>>() {
            @Override
            public void onSuccess(List<FeedbackTypeRespBean> result) {
                ArrayList<FeedbackTypeViewBean> rows = new ArrayList<>();
                for (FeedbackTypeRespBean group : result) {
                    rows.add(new FeedbackTypeViewBean(FeedbackTypeViewBean.TYPE_TITLE, group.getType(), null, 0));
                    for (FeedbackTypeBean type : group.getList()) {
                        rows.add(new FeedbackTypeViewBean(FeedbackTypeViewBean.TYPE_ITEM, type.getContent(), type.getHdId(), type.getHdType()));
                    }
                }
                resultSuccess(WHAT_GET_TYPE_SUCCESS, rows);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_GET_TYPE_FAILURE, errorCode, errorMessage);
            }
        });
    }
}
