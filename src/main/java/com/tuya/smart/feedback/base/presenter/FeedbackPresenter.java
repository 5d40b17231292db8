/*
 * Lists the user's feedback conversations and navigates from them. getFeedback shows a loader and
 * asks the model, which posts code 2 with the list or code 1 with an error to mHandler.
 * handleMessage stores the list and passes it to the view. onItemClick opens the thread for the
 * chosen entry, and gotoChooseFeedbackType starts a new feedback for a result.
 */
package com.tuya.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.feedback.base.activity.ChooseFeedbackTypeActivity;
import com.tuya.smart.feedback.base.activity.FeedbackListActivity;
import com.tuya.smart.feedback.base.bean.FeedbackTalkBean;
import com.tuya.smart.feedback.base.model.FeedbackModel;
import com.tuya.smart.feedback.base.model.IFeedbackModel;
import com.tuya.smart.feedback.base.model.IFeedbackView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;

/**
 * Description : load all feedback msg.
 */
public class FeedbackPresenter extends BasePresenter {
    private final Context mContext;
    private final IFeedbackView mView;
    private final IFeedbackModel mModel;
    /**
     * Set by each successful load; null before that, so onItemClick must not run earlier.
     */
    private ArrayList<FeedbackTalkBean> mFeedbackTalkBeans;
    /**
     * Request code used for the ChooseFeedbackTypeActivity launch, so the hosting activity can
     * recognise that result.
     */
    public  static final int BACK_CODE = 0x03E9;

    public FeedbackPresenter(Context context, IFeedbackView view) {
        mContext = context;
        mView = view;
        mModel = new FeedbackModel(context, mHandler);
    }

    /**
     * get feedback data
     */
    public void getFeedback() {
        ProgressUtils.showLoadViewInPage(mContext);
        mModel.getFeedback();
    }

    /**
     * go to choose feedback type.
     */
    public void gotoChooseFeedbackType() {
        Intent intent = new Intent(mContext, ChooseFeedbackTypeActivity.class);
        ActivityUtils.startActivityForResult((Activity) mContext, intent, BACK_CODE, 0, false);
    }


    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case 1: // loading failed
                ProgressUtils.hideLoadingViewInPage();
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
                break;
            case 2: // feedback loaded
                ProgressUtils.hideLoadingViewInPage();
                result = (Result) msg.obj;
                // Unchecked cast that relies on the model storing an ArrayList of FeedbackTalkBean
                // in the Result.
                mFeedbackTalkBeans = (ArrayList<FeedbackTalkBean>) result.getObj();
                mView.updateData(mFeedbackTalkBeans);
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
     * 进入对应反馈的详情
     *
     * @param position 对应的feedbacktalk的位置
     */
    public void onItemClick(int position) {
        // position indexes the list from the most recent successful load.
        FeedbackTalkBean feedbackTalkBean = mFeedbackTalkBeans.get(position);
        Intent intent = new Intent(mContext, FeedbackListActivity.class);
        // FeedbackListPresenter reads these two extras to choose which thread to load.
        intent.putExtra("hdId", feedbackTalkBean.getHdId());
        intent.putExtra("hdType", feedbackTalkBean.getHdType());
        ActivityUtils.startActivity((Activity) mContext, intent, 0,
                false);

    }
}
