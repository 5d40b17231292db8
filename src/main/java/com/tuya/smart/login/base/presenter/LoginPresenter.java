/*
 * Drives a login screen for phone or email accounts. The constructor loads the default country
 * from the country-select service, shows it in the view, registers on the SDK event bus and
 * creates a LoginModel that reports back through mHandler. Login and check-code requests go to the
 * model with callbacks that turn outcomes into MSG_LOGIN_SUCCESS or MSG_LOGIN_FAILURE messages,
 * and handleMessage then updates the view. Agreement requests show loading, then open a web page
 * whose URL comes from the returned config. Country selection goes out through a routed screen
 * with request code 1 and comes back through onActivityResult, and onDestroy undoes the
 * constructor's bus registration.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.country.select.api.bean.CountryData;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.event.LoginCloseEvent;
import com.tuya.smart.login.base.model.LoginCloseModel;
import com.tuya.smart.login.base.model.LoginModel;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.ILoginView;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.socialloginmanager.SocialLoginManager;
import com.syteno.stencil.app.GlobalConfig;
import com.syteno.stencil.utils.MessageUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;
import com.tuya.smart.utils.TemperatureUtils;

/**
 * As a LoginCloseEvent listener, any LoginCloseModel posted on the SDK event bus finishes the
 * hosting activity.
 */
public class LoginPresenter extends BasePresenter implements LoginCloseEvent {

    /**
     * These codes share handleMessage with the model's codes 101 to 104, so they must stay
     * distinct from them.
     */
    public static final int MSG_LOGIN_SUCCESS = 15;
    public static final int MSG_LOGIN_FAILURE = 16;
    /**
     * The constructor casts its context to Activity, so passing a non-Activity context throws
     * ClassCastException.
     */
    protected Activity mContext;
    protected ILoginView mView;
    private String mCountryName;
    /**
     * Used as the country code for login requests and stored under "phoneCode" after a successful
     * login.
     */
    private String mCountryCode;
    private String mFlagUri;
    private LoginModel model;

    public LoginPresenter(Context context, ILoginView view) {
        mContext = (Activity) context;
        mView = view;
        initCountryInfo();

        TuyaSmartSdk.getEventBus().register(this);
        // Handing mHandler to the model is what routes its agreement results into handleMessage.
        model = new LoginModel(context, mHandler);
    }

    private void initCountryInfo() {
        // If no service is registered, the country fields stay null and no country is shown; later
        // logins then pass a null country code.
        ICountrySelectService service = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (service != null) {
            CountryData countryData = service.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mFlagUri = countryData.getCountryFlagUrl();

            mView.initCountryForSocialLogin(mCountryCode);
            mView.setCountry(mCountryName, mCountryCode, mFlagUri, true);
        }
    }

    /**
     * Only the success branch of handleMessage calls this, so a country picked before a failed
     * login is not persisted.
     */
    private void saveCountryCodeAndName() {
        PreferencesGlobalUtil.set("countryName", mCountryName);
        PreferencesGlobalUtil.set("phoneCode", mCountryCode);
    }

    public void getPrivacyAgreement(String appName) {
        if (model != null) {
            // The loading indicator shown here is hidden in handleMessage by codes 101 to 104.
            mView.showLoading();
            model.getPrivacyAgreement(appName);
        }
    }

    public void getServiceAgreement(String appName) {
        if (model != null) {
            mView.showLoading();
            model.getServiceAgreement(appName);
        }
    }

    void gotoWebView(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("Login", false);
        UrlRouter.execute(mContext, url, bundle);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 101 and 103 carry a Result whose object is a CommonConfigBean, giving the privacy
        // or service URL; 102 and 104 only hide loading.
        switch (msg.what) {
            case 101:
                Result res = (Result) msg.obj;
                CommonConfigBean commonConfigBean = (CommonConfigBean) res.getObj();
                mView.hideLoading();
                gotoWebView(commonConfigBean.getPrivacy(), mContext.getString(R.string.privacy));
                break;
            case 103:
                Result result = (Result) msg.obj;
                CommonConfigBean commonConfigBeanResult = (CommonConfigBean) result.getObj();
                mView.hideLoading();
                gotoWebView(commonConfigBeanResult.getService_url(), mContext.getString(R.string.service_agreement));
                break;
            case 102:
            case 104:
                mView.hideLoading();
                break;
            // Unlike the failure branch, success does not hide the login loading; it saves the
            // country, notifies the view with a null Result and continues to the home flow.
            case MSG_LOGIN_SUCCESS:
                saveCountryCodeAndName();
                mView.modelResult(msg.what, null);
                LoginHomeHelper.login(mContext);
                break;
            // msg.obj is the Result built by MessageUtil.getCallFailMessage from the callback's
            // error code and text.
            case MSG_LOGIN_FAILURE:
                mView.hideLoginLoading();
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
        }
        // Every message, handled or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }


    public void login(String userName, String password, int loginType) {

        if(GlobalConfig.DEBUG){
            PreferencesUtil.set("cache_username", userName);
            PreferencesUtil.set("cache_password",password);
        }

    	// Type 0 logs in by phone and 1 by email; any other value does nothing and shows no
    	// loading.
    	if (loginType == 0) {
            mView.showLoginLoading();
            model.loginWithPhone(mCountryCode, userName, password, "", loginCallback);
        } else if(loginType == 1) {
            mView.showLoginLoading();
            model.loginWithEmail(mCountryCode, userName, password, "", loginCallback);
    	}
    }

    /**
     * Reports the login result to the handler and applies the user's temperature unit
     */
    ILoginCallback loginCallback=new ILoginCallback() {
        @Override
        public void onSuccess(User user) {
            mHandler.sendEmptyMessage(LoginPresenter.MSG_LOGIN_SUCCESS);

            // A temperature unit of 1 selects ℃ and 2 selects ℉; any other value leaves the
            // current unit unchanged.
            if (user.getTempUnit() == 1) {
                TemperatureUtils.setTempUnit("℃");
            } else if (user.getTempUnit() == 2) {
                TemperatureUtils.setTempUnit("℉");
            }
        }

        @Override
        public void onError(String code, String error) {
            Message msg = MessageUtil.getCallFailMessage(LoginPresenter.MSG_LOGIN_FAILURE, code, error);
            mHandler.sendMessage(msg);
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches selectCountry; a cancelled pick or missing data keeps the
        // previous country.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            mCountryName = data.getStringExtra("COUNTRY_NAME");
            mCountryCode = data.getStringExtra("PHONE_CODE");
            mFlagUri = data.getStringExtra("flag_url");
            mView.setCountry(mCountryName, mCountryCode, mFlagUri, false);
        }

        // twitter的onActivityResult方法特殊处理
        ITuyaTwitterLogin twittLogin = SocialLoginManager.getTwitterLoginInstance();
        // Every result, whatever its request code, is also forwarded to each social login instance
        // that reports support.
        if (twittLogin != null) {
            if (twittLogin.supportTwitter(mContext)) {
                twittLogin.onActivityResult(requestCode, resultCode, data);
            }
        }

        // facebook的onActivityResult方法特殊处理
        ITuyaFacebookLogin facebookLogin = SocialLoginManager.getFacebookLoginInstance();
        if (facebookLogin != null) {
            if (facebookLogin.supportFacebook(mContext)) {
                facebookLogin.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Without unregistering, the event bus would keep referencing this presenter and its
        // finished activity.
        TuyaSmartSdk.getEventBus().unregister(this);
        model.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEvent(LoginCloseModel model) {
        mContext.finish();
    }

    public void selectCountry() {
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "country_list");
        Bundle bundle = new Bundle();
        // The current code is passed so the list screen receives the country already chosen.
        bundle.putString("countryCode", mCountryCode);
        urlBuilder.putExtras(bundle);
        urlBuilder.setRequestCode(1);
        UrlRouter.execute(urlBuilder);
    }

    /**
     * Requests a login verification code; failures are reported as MSG_LOGIN_FAILURE.
     */
    public void sendLoginCheckCode(String countryCode, String userName, String loginType, String isPasswordCode) {
        // The fourth argument is not forwarded; the model always receives an empty string and true
        // here.
        model.getLoginCheckValidateCode(countryCode, userName, loginType, "", true, mIValidateCallback);
    }

    /**
     * onSuccess is empty, so a sent code produces no view update; only errors reach the view,
     * through handleMessage's failure branch.
     */
    private IValidateCallback mIValidateCallback = new IValidateCallback() {

        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(String code, String error) {
            Message msg = MessageUtil.getCallFailMessage(MSG_LOGIN_FAILURE, code, error);
            mHandler.sendMessage(msg);
        }
    };

    /**
     * These setters change the country without updating the view; the values are used by the next
     * login and saved on success.
     */
    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }
}
