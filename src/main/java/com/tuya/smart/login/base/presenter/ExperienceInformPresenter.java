/*
 * Presenter for the guest-mode introduction screen. It shows the default country, lists feature
 * descriptions, lets the user pick a country, registers and logs in a guest account, and opens the
 * privacy policy or service agreement. The constructor fills the view at once from the
 * country-select service and string resources. Network work goes through the model, built with
 * mHandler, and results arrive in handleMessage by code: 1001 and 1002 for guest login, 1003 to
 * 1006 for the two documents. A chosen country returns through onActivityResult with request code
 * 1, the same code selectCountry uses.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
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
import com.tuya.smart.login.base.bean.ExperienceFeatureItemBean;
import com.tuya.smart.login.base.model.ExperienceInformMode;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.IExperienceInformView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;

import java.util.ArrayList;

public class ExperienceInformPresenter extends BasePresenter {
    private Activity mContext;
    private ExperienceInformMode mMode;
    private IExperienceInformView mView;
    /**
     * The current country name, phone code and flag URL start from the default country and are
     * replaced by each country the user picks. mCountryCode is sent to the country list as the
     * preselected code.
     */
    private String mCountryName;

    private String mCountryCode;
    private String mFlagUri;


    public ExperienceInformPresenter(Activity context, IExperienceInformView view) {
        this.mContext = context;
        this.mView = view;
        this.mMode = new ExperienceInformMode(context, mHandler);
        initCountryInfo();
        initFeatureData();
    }

    // 初始化默认国家信息
    private void initCountryInfo() {
        // When the service is not registered, the three fields stay null and the view gets no
        // country.
        ICountrySelectService countrySelectService = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countrySelectService != null) {
            CountryData countryData = countrySelectService.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mFlagUri = countryData.getCountryFlagUrl();
            mView.setCountry(mCountryName, mCountryCode, mFlagUri, true);
        }
    }

    //初始化功能数据
    private void initFeatureData() {
        ArrayList<ExperienceFeatureItemBean> itemBeans = new ArrayList<>();
        // The resource string holds alternating titles and contents separated by '<&&>'; the fixed
        // title item always comes first.
        String str = mContext.getString(R.string.login_anonymous_contents);
        itemBeans.add(getTitleBean());
        if (!TextUtils.isEmpty(str)) {
            // 标题与内容成对出现
            String[] arr = str.split("<&&>");
            // Only an even number of parts is used. 'A<&&>a<&&>B<&&>b' adds two items after the
            // title item, while three parts add nothing and leave only the title item.
            if (arr.length % 2 == 0) {
                for (int i = 0; i < arr.length; i++) {
                    ExperienceFeatureItemBean itemBean = new ExperienceFeatureItemBean();
                    itemBean.setTitle(arr[i]);
                    // Steps to the content entry; the loop's own increment then moves to the next
                    // title, so each pass uses two entries.
                    i++;
                    itemBean.setContent(arr[i]);
                    itemBeans.add(itemBean);
                }
            }
        }
        mView.updateFeatures(itemBeans);
    }

    private ExperienceFeatureItemBean getTitleBean() {
        ExperienceFeatureItemBean bean = new ExperienceFeatureItemBean();
        bean.setTitle(mContext.getString(R.string.login_guide_mode));
        bean.setContent(mContext.getString(R.string.login_anonymous_subtitle));
        return bean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMode != null) {
            mMode.onDestroy();
        }
    }

    // 进入体验模式
    public void registerAndLogin(String country) {
        // Connectivity is checked first; without it the model is not called and only the network
        // error is shown.
        if (NetworkUtil.networkAvailable(mContext)) {
            mView.showExperienceLoading();
            // Sends the country together with an empty string and a fixed JSON literal.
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
                // The success Result carries the new user, which is passed to the user instance's
                // loginSuccess before LoginHomeHelper.login is called.
                User userBean = (User) ((Result) msg.obj).getObj();

                TuyaHomeSdk.getUserInstance().loginSuccess(userBean);
                LoginHomeHelper.login(mContext);
            }
            break;
            // 体验模式登录失败
            case 1002: {
                Result result = (Result) msg.obj;
                mView.hideExperienceLoading();
                // A login failure hides the guest-login progress, not the document loading, then
                // shows the error tip.
                NetworkErrorHandler.showErrorTip(mContext, result.errorCode, result.error);
            }
            break;
            // 获取隐私政策成功
            case 1003: {
                mView.hideLoading();
                // Codes 1003 to 1006 mirror the document flow of the exit screen: success opens
                // the URL from the common config, and failure only hides loading.
                CommonConfigBean configBean = (CommonConfigBean) ((Result) msg.obj).getObj();
                String url = configBean.getPrivacy();
                gotoWebView(url, mContext.getString(R.string.privacy));
                break;
            }
            // 获取隐私政策失败
            case 1004: {
                mView.hideLoading();
            }
            break;
            // 获取服务协议成功
            case 1005: {
                mView.hideLoading();
                CommonConfigBean configBean = (CommonConfigBean) ((Result) msg.obj).getObj();
                String url = configBean.getService_url();
                gotoWebView(url, mContext.getString(R.string.service_agreement));
            }
            break;
            // 获取服务协议失败
            case 1006:
                mView.hideLoading();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Only request code 1 with RESULT_OK updates the fields, read from the extras COUNTRY_NAME,
     * PHONE_CODE and flag_url. The false passed to setCountry marks a user choice, where the
     * initial call passes true.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mCountryName = data.getStringExtra("COUNTRY_NAME");
            mCountryCode = data.getStringExtra("PHONE_CODE");
            mFlagUri = data.getStringExtra("flag_url");

            mView.setCountry(mCountryName, mCountryCode, mFlagUri, false);
        }
    }

    // 选择国家
    public void selectCountry() {
        // Opens the country list for a result with request code 1, which onActivityResult checks
        // for.
        UrlBuilder urlBuilder = new UrlBuilder(mContext, "country_list");
        Bundle bundle = new Bundle();
        bundle.putString("countryCode", mCountryCode);
        urlBuilder.putExtras(bundle);
        urlBuilder.setRequestCode(1);
        UrlRouter.execute(urlBuilder);
    }

    public void getPrivacy() {
        mView.showLoading();
        mMode.getPrivacy();
    }

    public void getService() {
        mView.showLoading();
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
}
