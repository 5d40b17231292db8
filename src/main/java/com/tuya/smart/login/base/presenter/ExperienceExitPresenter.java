/*
 * Presenter for leaving guest mode and for opening the privacy policy or service agreement from
 * that screen. Each public action shows the loading view and then asks the model, which was given
 * mHandler. Results come back in handleMessage by message code, and every branch hides the loading
 * view. A successful exit closes the other activities, reports the logout and sends the user to
 * login, while a failed exit shows the network error tip.
 */
package com.tuya.smart.login.base.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.model.ExperienceExitMode;
import com.tuya.smart.login.base.view.IExperienctExitView;
import com.tuya.smart.login_finger_login_api.FingerService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.syteno.stencil.app.Constant;

public class ExperienceExitPresenter extends BasePresenter {
    private Context mContext;
    private ExperienceExitMode mMode;
    private IExperienctExitView mExitView;

    public ExperienceExitPresenter(Context context, IExperienctExitView view) {
        this.mContext = context;
        this.mExitView = view;
        this.mMode = new ExperienceExitMode(context, mHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMode != null) {
            mMode.onDestroy();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 50 to 53 answer getPrivacy and getService, and 48 and 49 answer the logout started
        // by exitExperienceMode.
        switch (msg.what) {
            // 获取隐私政策成功
            case 50: {
                mExitView.hideLoading();
                // A success message carries a Result whose payload is the common config. The
                // privacy URL from it is opened under the localized title.
                CommonConfigBean configBean = (CommonConfigBean) ((Result) msg.obj).getObj();
                String url = configBean.getPrivacy();
                gotoWebView(url, mContext.getString(R.string.privacy));
                break;
            }
            // 获取隐私政策失败
            case 51: {
                mExitView.hideLoading();
            }
            break;
            // 获取服务协议成功
            case 52: {
                mExitView.hideLoading();
                CommonConfigBean configBean = (CommonConfigBean) ((Result) msg.obj).getObj();
                // Same path as the privacy case, but it opens the service-agreement URL.
                String url = configBean.getService_url();
                gotoWebView(url, mContext.getString(R.string.service_agreement));
            }
            break;
            // 获取服务协议失败
            case 53:
                mExitView.hideLoading();
                break;
            // 退出体验成功
            case 48: {
                mExitView.hideLoading();
                startFinishResource();
            }
            break;
            // 退出体验失败
            case 49: {
                Result result = (Result) msg.obj;
                mExitView.hideLoading();
                // The failure Result supplies the error code and text for the shared network error
                // tip.
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
            }
            break;
        }
        return super.handleMessage(msg);
    }

    public void getPrivacy() {
        mExitView.showLoading();
        mMode.getPrivacy();
    }

    public void getService() {
        mExitView.showLoading();
        mMode.getService();
    }

    /**
     * Opens the URL through the router with the given title and Login set to false.
     */
    void gotoWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("Login", false);
        UrlRouter.execute(mContext, url, bundle);
    }

    public void exitExperienceMode() {
        mExitView.showLoading();
        // The finger-login service is optional; when it is not registered, the logout still goes
        // ahead.
        FingerService fingerService=(FingerService)MicroContext.findServiceByInterface(FingerService.class.getName());
        if (fingerService!=null){
            fingerService.getFingerPlugin().getLastLoginAccount();
        }
        mMode.applyLogOut("guest_only");
    }

    /**
     * Runs only after a successful exit. Other activities are finished first, then the login-event
     * service, if registered, records the logout and opens login with no extras. Without that
     * service, nothing here navigates.
     */
    private void startFinishResource() {
        //退出体验后关闭其他activity并跳转登录
        Constant.finishOtherActivity();
        AbsLoginEventService abstractEventService = (AbsLoginEventService) MicroContext.getServiceManager().findServiceByInterface(AbsLoginEventService.class.getName());
        if (abstractEventService != null) {
            abstractEventService.onLogout(mContext);
            abstractEventService.goLogin(mContext, null);
        }
    }
}
