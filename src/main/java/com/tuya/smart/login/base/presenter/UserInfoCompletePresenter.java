/*
 * Runs the screen that asks a temporary user to complete account details. The constructor builds a
 * feature list from string resources and gives it to the view at once. Privacy and service
 * requests go through ExperienceInformMode, which replies on this presenter's handler;
 * handleMessage then hides the loading indicator and opens the returned URL. onDestroy releases
 * the mode.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.bean.ExperienceFeatureItemBean;
import com.tuya.smart.login.base.model.ExperienceInformMode;
import com.tuya.smart.login.base.view.IUserInfoCompleteView;

import java.util.ArrayList;

public class UserInfoCompletePresenter extends BasePresenter {

    private Activity mContext;
    private ExperienceInformMode mMode;
    private IUserInfoCompleteView mView;

    public UserInfoCompletePresenter(Activity context, IUserInfoCompleteView view) {
        this.mContext = context;
        this.mView = view;
        // The mode gets mHandler so its replies reach handleMessage; because initFeatureData runs
        // here, the view must already accept updateFeatures while the presenter is being built.
        mMode = new ExperienceInformMode(context, mHandler);
        initFeatureData();
    }

    private void initFeatureData() {
        ArrayList<ExperienceFeatureItemBean> tipContent = new ArrayList<>();
        tipContent.add(getFeatureTitle());
        String content = mContext.getString(R.string.login_anonymous_complete_info_content);
        if (!TextUtils.isEmpty(content)) {
            // entries alternate title, content
            String result[] = content.split("<&&>");
            // An odd count drops every pair and leaves only the header item; for example,
            // "A<&&>a<&&>B<&&>b" splits into four parts and adds two items after the header.
            if (result.length % 2 == 0) {
                for (int i = 0; i < result.length; i++) {
                    ExperienceFeatureItemBean featureBean = new ExperienceFeatureItemBean();
                    featureBean.setTitle(result[i]);
                    // The pre-increment takes the content part, so each pass moves two places
                    // through the array.
                    featureBean.setContent(result[++i]);
                    tipContent.add(featureBean);
                }
            }
        }
        mView.updateFeatures(tipContent);
    }

    private ExperienceFeatureItemBean getFeatureTitle() {
        String title = mContext.getString(R.string.login_anonymous_complete_info);
        String subTitle = mContext.getString(R.string.login_anonymous_complete_info_subtitle);
        ExperienceFeatureItemBean featureTitleBean = new ExperienceFeatureItemBean();
        featureTitleBean.setTitle(title);
        featureTitleBean.setContent(subTitle);
        return featureTitleBean;
    }


    public void getPrivacy() {
        mView.showLoading();
        mMode.getPrivacy();
    }

    public void getService() {
        mView.showLoading();
        mMode.getService();
    }

    public void gotoUserInfoComplete() {
        mView.gotoBindInfoActivity();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        CommonConfigBean commonConfigBean;
        // Codes 1003 and 1005 carry a CommonConfigBean and open the privacy or service URL; the
        // other two codes only hide the loading indicator.
        switch (msg.what) {
            case 1003:
                mView.hideLoading();
                result = (Result) msg.obj;
                commonConfigBean = (CommonConfigBean) result.getObj();
                gotoWebView(commonConfigBean.getPrivacy(), mContext.getString(R.string.privacy));
                break;

            case 1004:
                mView.hideLoading();
                break;
            case 1006:
                mView.hideLoading();
                break;
            case 1005:
                mView.hideLoading();
                result = (Result) msg.obj;
                commonConfigBean = (CommonConfigBean) (result).getObj();
                gotoWebView(commonConfigBean.getService_url(), mContext.getString(R.string.service_agreement));
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * The URL is routed with a bundle holding the page title and a Login flag set to false.
     */
    void gotoWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("Login", false);
        UrlRouter.execute(mContext, url, bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMode != null) {
            mMode.onDestroy();
        }
    }
}
