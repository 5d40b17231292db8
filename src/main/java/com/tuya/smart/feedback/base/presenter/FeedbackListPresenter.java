/*
 * Shows the message thread for one feedback item, identified by hdId/hdType from the launching
 * intent. loadData first shows whatever the model holds locally, then shows a loader and requests
 * the remote list. On success (code 1) it re-reads the model's local list, and on failure (code 0)
 * it shows the error. gotoEditFeedback opens the entry screen for a result, and dealWithResultData
 * re-fetches only when that screen reports a sent message.
 */
package com.tuya.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.feedback.base.activity.AddFeedbackActivity;
import com.tuya.smart.feedback.base.model.FeedbackListModel;
import com.tuya.smart.feedback.base.model.IFeedbackListModel;
import com.tuya.smart.feedback.base.model.IFeedbackListView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.syteno.stencil.utils.ActivityUtils;

/**
 * Description : show the feedback list and respond  the feedback results.
 */

public class FeedbackListPresenter extends BasePresenter {

    public final static String TAG = FeedbackListPresenter.class.getSimpleName();
    /**
     * Must match the "feedback_qa_data" key AddFeedbackPresenter writes into its result intent.
     */
    public final static String FEEDBACK_QA_DATA = "feedback_qa_data";
    /**
     * Request code for the entry screen; dealWithResultData ignores results with any other code.
     */
    private static final int FEEDBACK_QA  = 0x4E21;

    private Context mContext;
    private IFeedbackListView mView;
    private IFeedbackListModel mModel;
    private String mHdId;
    private int mHdType;

    public FeedbackListPresenter(Context context, IFeedbackListView view) {
        super();
        mContext = context;
        mView = view;
        mHdId = ((Activity) mContext).getIntent().getStringExtra("hdId");
        // Defaults to -1 here, unlike 0 in AddFeedbackPresenter. gotoEditFeedback forwards this
        // value, so the entry screen receives -1 when none was given.
        mHdType = ((Activity) mContext).getIntent().getIntExtra("hdType", -1);
        mModel = new FeedbackListModel(context, mHandler, mHdId, mHdType);

    }

    public void loadData() {
        // Local data is shown immediately, before the loader and network request, so the screen is
        // not empty while waiting.
        loadLocalFeedbackMsg();
        ProgressUtils.showLoadViewInPage(mContext);
        getFeedbackMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Codes here are 0 for failure and 1 for success, unlike the other presenters in this
            // package.
            case 0: // loading the list failed
                Result res = (Result)msg.obj;
                ProgressUtils.hideLoadingViewInPage();
                NetworkErrorHandler.showErrorTip(mContext,res.errorCode,res.error);
                break;
            case 1: // list loaded
                ProgressUtils.hideLoadingViewInPage();
                // The success message's payload is not read; the view is refreshed from the
                // model's local list instead.
                loadLocalFeedbackMsg();
                break;

            default:

                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * get feedback list msg.
     */
    private void getFeedbackMsg() {
        mModel.getFeedbackMsgList();
    }

    /**
     * load local feedback msg.
     */
    private void loadLocalFeedbackMsg() {
        mView.updateData(mModel.getLocalMsgList());
    }

    public void gotoEditFeedback(){
        Intent intent = new Intent(mContext,AddFeedbackActivity.class);

        intent.putExtra("hdId",mHdId);
        intent.putExtra("hdType",mHdType);
        // Any value other than "choose_feedback" makes AddFeedbackPresenter return a result and
        // finish instead of opening another list.
        intent.putExtra("extra_from", "from_feedback_list");
        ActivityUtils.startActivityForResult((Activity)mContext,intent,FEEDBACK_QA, 3,false);
    }

    /**
     * data must be non-null when requestCode equals FEEDBACK_QA. A missing flag reads as false, so
     * nothing is fetched.
     */
    public void dealWithResultData(Intent data, int requestCode) {
        if(requestCode == FEEDBACK_QA){
            boolean feedbackSuccess = data.getBooleanExtra(FEEDBACK_QA_DATA,false);
            if(feedbackSuccess){
                // Fetches without showing the loader; handleMessage still calls
                // hideLoadingViewInPage when the reply arrives.
                getFeedbackMsg();
            }
        }
    }
}
