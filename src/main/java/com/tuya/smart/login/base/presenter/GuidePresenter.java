/*
 * Presenter for the guide screen shown before login. It shows the country and lets the user change
 * it, checks whether one-key login is offered, reports statistics events, starts guest
 * registration and login, and opens the privacy policy or service agreement. Guest login goes
 * through the model with mHandler and ends in handleMessage, with 1001 for success and 1002 for
 * failure. The one-key checks and document links use direct callbacks instead, from LoginBusiness
 * and the user instance's common services. A picked country comes back through onActivityResult
 * with request code 1, the code selectCountry sets.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.country.select.api.bean.CountryData;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.bean.CmccDeductionNoticeBean;
import com.tuya.smart.login.base.bean.CmccSupportBean;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.login.base.model.ExperienceInformMode;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.IGuideView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.statapi.StatService;

import java.util.Map;

public class GuidePresenter extends BasePresenter {

    private LoginBusiness mBusiness;

    /**
     * Looked up once in the constructor and may be null; postEvent then drops every event.
     */
    private StatService statService;

    private Context mContext;
    private IGuideView mView;
    private String mCountryName;
    private String mCountryCode;

    private ExperienceInformMode mMode;

    public GuidePresenter(Context context, IGuideView view) {
        this.mContext = context;
        this.mView = view;
        this.mMode = new ExperienceInformMode(context, mHandler);
        // 统计的服务
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface("com.tuya.smart.statapi.StatService");
        initBusiness();
        initCountryInfo();
    }

    private void initBusiness() {
        mBusiness = new LoginBusiness();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mBusiness != null) {
            mBusiness.onDestroy();
        }

    }

    // 初始化默认国家信息
    private void initCountryInfo() {
        // When the service is not registered, name and code stay null, and the view gets no
        // country until the user picks one.
        ICountrySelectService countrySelectService = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countrySelectService != null) {
            CountryData countryData = countrySelectService.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mView.setCountry(mCountryName, mCountryCode);
        }
    }

    /**
     * Sends the request behind LoginBusiness.cmccLoginSuccess; both callbacks are empty, so
     * neither outcome reaches the view.
     */
    public void sendDeductionNotice() {
        mBusiness.cmccLoginSuccess(new Business.ResultListener<CmccDeductionNoticeBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, CmccDeductionNoticeBean o, String s) {

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, CmccDeductionNoticeBean o, String s) {

            }
        });
    }

    /* 一键登录 */
    public void checkIsSupportCmccLogin() {
        if (mBusiness != null) {
            mBusiness.checkCmccLoginSupport(new Business.ResultListener<CmccSupportBean>(){

                @Override
                public void onFailure(BusinessResponse businessResponse, CmccSupportBean o, String s) {
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, CmccSupportBean o, String s) {
                    // The one-key view appears only when the result is non-null, reports support
                    // and the view is still set. A failure changes nothing.
                    if(o != null && o.getSupportHotKeyLogon() && mView != null) {
                        mView.showCmccLoginView();
                    }
                }
            });
        }
    }

    public void postEvent(String event, Map<String, String> params){
        if (null != statService){
            statService.event(event,params);
        }

    }


    // 进入体验模式
    public void registerAndLogin(String country) {
        // Connectivity is checked first; without it the model is not called and only the network
        // error is shown.
        if (NetworkUtil.networkAvailable(mContext)) {
            mView.showExperienceLoading();
            mMode.touristRegisterAndLogin(country, "", "{\"group\": 1}");
        } else {

            mView.showNetError();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 体验模式登录成功
            case 1001: {
                mView.hideExperienceLoading();
                // The success Result carries the new user, which is passed to loginSuccess before
                // LoginHomeHelper.login is called.
                User userBean = (User) ((Result) msg.obj).getObj();

                TuyaHomeSdk.getUserInstance().loginSuccess(userBean);
                LoginHomeHelper.login(mContext);
            }
            break;
            // 体验模式登录失败
            case 1002: {
                Result result = (Result) msg.obj;
                mView.hideExperienceLoading();
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
            }
            break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Only request code 1 with RESULT_OK updates the name and code, read from the extras
     * COUNTRY_NAME and PHONE_CODE.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mCountryName = data.getStringExtra("COUNTRY_NAME");
            mCountryCode = data.getStringExtra("PHONE_CODE");

            mView.setCountry(mCountryName, mCountryCode);
        }
    }

    private boolean isChina() {
        // True only for the phone code '86'; null or any other code gives false.
        if (mCountryCode != null && "86".equals(mCountryCode)) {
            return true;
        }
        return false;
    }


    // 选择国家
    public void selectCountry() {
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "country_list");
        Bundle bundle = new Bundle();
        bundle.putString("countryCode", mCountryCode);
        // For any code other than '86', including null before a country is known, the list is
        // asked to filter through need_filter.
        if (!isChina()) {
            bundle.putBoolean("need_filter", true);
        }
        urlBuilder.putExtras(bundle);
        urlBuilder.setRequestCode(1);
        UrlRouter.execute(urlBuilder);
    }

    public void getPrivacy() {

        mView.showLoading();

        // The request itself uses the user instance, but it is sent only when mBusiness is set,
        // which initBusiness always does in the constructor.
        if (mBusiness != null) {
            TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
                @Override
                public void onSuccess(CommonConfigBean commonConfigBean) {
                    mView.hideLoading();

                    String newUrl = commonConfigBean.getPrivacy();
                    // The privacy URL is stored on every success, even when it is empty, while the
                    // FAQ URL is rewritten only when it differs from the stored one. The page
                    // opens only for a non-empty URL; otherwise the call just hides loading.
                    PreferencesUtil.set("common_config_privacy", newUrl);

                    String oldFaq = PreferencesUtil.getString("common_config_faq");
                    String newFaq = commonConfigBean.getFaq();
                    if(!TextUtils.equals(oldFaq, newFaq)) {
                        PreferencesUtil.set("common_config_faq", newFaq);
                    }

                    if (!TextUtils.isEmpty(newUrl)) {
                        String title = mContext.getString(R.string.privacy);
                        mView.gotoWeb(newUrl, title);
                    }
                }

                // Any error, whatever its code, hides loading and shows the network error.
                @Override
                public void onError(String s, String s1) {
                    mView.hideLoading();
                    mView.showNetError();
                }
            });
        }
    }

    public void getService() {

        mView.showLoading();

        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                mView.hideLoading();

                // Unlike getPrivacy, nothing is stored, and an empty URL leaves the screen as it
                // was after loading hides.
                String url = commonConfigBean.getService_url();
                if (!TextUtils.isEmpty(url)) {
                    String title = mContext.getString(R.string.service_agreement);
                    mView.gotoWeb(url, title);
                }
            }

            @Override
            public void onError(String s, String s1) {
                mView.hideLoading();
                mView.showNetError();
            }
        });
    }

}
