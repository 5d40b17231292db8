/*
 * Submits a feedback message and reacts to the outcome; the hosting context must be an Activity,
 * because every step casts it to one. The constructor reads hdId and hdType from the launching
 * intent. sendFeedbackMessage checks the text, shows a full-page loader and asks the model to send
 * it. The model reports back through the shared mHandler into handleMessage, which hides the
 * loader and, on success, calls sendFeedbackSuccess. Both the send and success steps branch on the
 * intent's "extra_from" value.
 */
package com.tuya.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.feedback.R;
import com.tuya.smart.feedback.base.activity.FeedbackListActivity;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import com.tuya.smart.feedback.base.model.AddFeedbackModel;
import com.tuya.smart.feedback.base.model.IAddFeedbackModel;
import com.tuya.smart.feedback.base.model.IAddFeedbackView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.ActivityUtils;

/**
 * Description :  add feedback msg. and talk about feedback.
 */

public class AddFeedbackPresenter extends BasePresenter {

    public static final String TAG = "AddFeedbackPresenter";
    private final Context mContext;
    private final IAddFeedbackView mView;
    private final IAddFeedbackModel mModel;
    /**
     * Counted in characters: a 300-character message is sent, a 301-character one is rejected.
     * getInputLimit exposes the same value to the view.
     */
    private final static int INPUT_LIMIT = 300;
    private int mHdType;
    private String mHdId;

    public AddFeedbackPresenter(Context context, IAddFeedbackView view) {
        mContext = context;
        mView = view;
        // The model receives this presenter's mHandler, so its asynchronous results arrive in
        // handleMessage below.
        mModel = new AddFeedbackModel(context, mHandler);
        mHdId = ((Activity) mContext).getIntent().getStringExtra("hdId");
        // Defaults to 0 when the launching intent has no "hdType"; mHdId stays null when "hdId" is
        // absent.
        mHdType = ((Activity) mContext).getIntent().getIntExtra("hdType", 0);
    }

    /**
     * send feedback msg.
     */
    public void sendFeedbackMessage() {
        String msg = mView.getFeedbackMessage();
        String contact = mView.getFeedbackContact();
        L.d(TAG, "send feedback:" + msg + "  " + contact);
        // A missing contact becomes an empty string. msg is not null-checked, so the view must
        // return a non-null message.
        if (contact == null) {
            contact = "";
        }
        // Both length checks run before the loader is shown, so rejected input only toasts and
        // never leaves a spinner up.
        if (msg.length() > INPUT_LIMIT) {
            ToastUtil.shortToast(mContext, R.string.feedback_out_of_range);
            return;
        } else if (msg.length() == 0) {
            ToastUtil.shortToast(mContext, R.string.feaadback_is_null);
            return;
        }
        ProgressUtils.showLoadingViewFullPage(mContext, R.string.feed_back_submiting);
        Intent intent = ((Activity) mContext).getIntent();
        // "choose_feedback" is the value ChooseFeedbackTypePresenter.onClick sets. That path also
        // forwards the device uuid and region from the same intent, which are null if absent.
        if ("choose_feedback".equals(intent.getStringExtra(
                "extra_from"))) {

            String deviceUuid = intent.getStringExtra("uuid");
            String region = intent.getStringExtra("region");
            mModel.sendConfigFeedback(msg, contact, mHdId, mHdType, deviceUuid, region);

        } else {
            mModel.sendFeedback(msg, contact, mHdId, mHdType);

        }

    }

    /**
     * get input limit.
     *
     * @return limit.
     */
    public int getInputLimit() {
        return INPUT_LIMIT;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loader shown in sendFeedbackMessage is hidden only by codes 1, 2 and 3; any other
        // code leaves it visible.
        switch (msg.what) {
            case 1: // send failed
                Result result = (Result) msg.obj;
                ProgressUtils.hideLoadingViewInPage();
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
                break;
            case 2: // sent successfully
                // Assumes the model stores a FeedbackMsgBean in the Result for this code.
                FeedbackMsgBean feedbackMsgBean = (FeedbackMsgBean) ((Result) msg.obj).getObj();
                ProgressUtils.hideLoadingViewInPage();
                ToastUtil.showToast(mContext, R.string.feedback_success_result);
                sendFeedbackSuccess(feedbackMsgBean);
                break;
            case 3: // sent successfully without login
                ProgressUtils.hideLoadingViewInPage();
                ToastUtil.showToast(mContext, R.string.feedback_success_result);
                // A null bean makes the returned "feedback_qa_data" flag false, so a calling list
                // screen does not refresh.
                sendFeedbackSuccess(null);
                break;
            default:

                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    /**
     * On the "choose_feedback" path, opens the list screen for the same hdId/hdType. Otherwise it
     * returns the launching intent as result data, with "feedback_qa_data" true only when a bean
     * arrived, and finishes.
     */
    private void sendFeedbackSuccess(FeedbackMsgBean feedbackMsgBean) {
        Intent intent = ((Activity) mContext).getIntent();
        if ("choose_feedback".equals(intent.getStringExtra(
                "extra_from"))) {
            Intent intent1 = new Intent(mContext, FeedbackListActivity.class);
            intent1.putExtra("hdId", mHdId);
            intent1.putExtra("hdType", mHdType);
            ActivityUtils.startActivity((Activity) mContext, intent1, 0,
                    true);
        } else {
            intent.putExtra("feedback_qa_data", feedbackMsgBean != null);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        }
    }
}
