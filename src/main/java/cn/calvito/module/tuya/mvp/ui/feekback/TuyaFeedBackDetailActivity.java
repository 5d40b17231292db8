/*
 * Fetches the message thread of one feedback entry and logs it as JSON; the entry is identified by
 * the hdId and hdType extras that TuyaFeedBackActivity puts on its intent. initData reads the
 * extras into two fields and then calls loadMessages, which passes them to getFeedbackMsg.
 */
package cn.calvito.module.tuya.mvp.ui.feekback;

import logging.core.Logger2;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;

import java.util.List;

/**
 * 反馈详情
 */
public class TuyaFeedBackDetailActivity extends TuyaNoMvpActivity {


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
    /**
     * initData overwrites this value with getStringExtra, which returns null when the intent has
     * no "hdId" extra.
     */
    private String feedbackId="OTHER_HDID";
    private int feedbackType;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_feedback_list, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        feedbackId=getIntent().getStringExtra("hdId");
        // Falls back to 0 when the intent carries no int "hdType" extra.
        feedbackType=getIntent().getIntExtra("hdType",0);

        loadMessages();
    }

    private void loadMessages() {
        TuyaHomeSdk.getTuyaFeekback().getFeedbackMsg(feedbackId,feedbackType).getMsgList(new ITuyaDataCallback<List<FeedbackMsgBean>>() {
            @Override
            public void onSuccess(List<FeedbackMsgBean> result) {
                // The messages are only logged; no view shows them.
                Logger2.log(new Gson().toJson(result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public String getTopBarTitle() {
        return "反馈详情";
    }
}
