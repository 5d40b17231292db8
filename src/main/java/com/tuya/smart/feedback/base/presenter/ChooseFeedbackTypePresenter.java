/*
 * Loads the available feedback types into the view and turns a click on a type into the
 * message-entry screen. getFeedbackType shows a loader and asks the model, which posts code 2 (a
 * list) or code 1 (an error) to mHandler. handleMessage caches the list, and onClick indexes into
 * that cache, so a load must succeed first.
 */
package com.tuya.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.feedback.base.activity.AddFeedbackActivity;
import com.tuya.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.tuya.smart.feedback.base.model.ChooseFeedbackTypeModel;
import com.tuya.smart.feedback.base.model.IChooseFeedbackTypeModel;
import com.tuya.smart.feedback.base.model.IChooseFeedbackTypeView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;

public class ChooseFeedbackTypePresenter extends BasePresenter {
    private final Context mContext;
    private final IChooseFeedbackTypeView mView;
    private final IChooseFeedbackTypeModel mModel;

    /**
     * Null until a code-2 message arrives; onClick dereferences it, so it must not run before
     * then.
     */
    private ArrayList<FeedbackTypeViewBean> mFeedbackTypeViewBeans;

    public ChooseFeedbackTypePresenter(Context context, IChooseFeedbackTypeView view) {
        mContext = context;
        mView = view;
        mModel = new ChooseFeedbackTypeModel(context, mHandler);
    }

    /**
     * get feedback type data
     */
    public void getFeedbackType() {
        ProgressUtils.showLoadViewInPage(mContext);
        mModel.getFeedbackType();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case 2: // feedback types loaded
                ProgressUtils.hideLoadingViewInPage();
                result = (Result) msg.obj;
                // Unchecked cast that relies on the model putting an ArrayList of
                // FeedbackTypeViewBean into the Result.
                mFeedbackTypeViewBeans = (ArrayList<FeedbackTypeViewBean>) result.getObj();
                mView.updateData(mFeedbackTypeViewBeans);
                break;
            case 1: // loading failed
                ProgressUtils.hideLoadingViewInPage();
                result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void onClick(int position) {
        // position must be a valid index into the list from the last successful load.
        FeedbackTypeViewBean bean = mFeedbackTypeViewBeans.get(position);
        // Only items of type 1 open a screen; any other type is ignored.
        if (bean.getType() == 1) {
            Intent intent = new Intent(mContext, AddFeedbackActivity.class);
            // This marker makes AddFeedbackPresenter call sendConfigFeedback and open the list
            // screen after success.
            intent.putExtra("extra_from", "choose_feedback");
            intent.putExtra("hdType", bean.getHdType());
            intent.putExtra("hdId", bean.getHdId());
            ActivityUtils.startActivity((Activity) mContext, intent, 3,
                    true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base presenter is torn down before the model.
        mModel.onDestroy();
    }
}
