/*
 * Issues startup requests and turns their callbacks into result messages through BaseModel's
 * resultSuccess and resultError, each tagged with one of the RESULT_* codes. The experience,
 * CMCC-login and ad-list requests go through a SplashBusiness owned by this model. The whitelist
 * lookup in getConfigCode instead goes through the user plugin and writes its outcome to
 * StorageHelper, posting no message. onDestroy passes teardown on to that business object.
 */
package com.tuya.smart.splash.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IWhiteListCallback;
import com.tuya.smart.android.user.bean.WhiteList;
import com.tuya.smart.interior.api.ITuyaUserPlugin;
import com.tuya.smart.sdk.api.ITuyaUser;
import com.tuya.smart.splash.bean.CmccSupportBean;
import com.tuya.smart.splash.bean.ExperienceBean;
import com.tuya.smart.splash.bean.SplashAdBean;
import com.tuya.smart.splash.business.SplashBusiness;

import java.util.ArrayList;

public class SplashModel extends BaseModel {
    private static final String TAG = "SplashModel";
    /**
     * StorageHelper key for whether the whitelist is on; getConfigCode writes true or false here
     * on every successful callback.
     */
    public static final String SAVED_WHITE_LIST = "saved_white_list";

    /**
     * Codes come in failure/success pairs, one pair per request, and a receiver tells outcomes
     * apart by this code.
     */
    public static final int RESULT_CHECK_IS_PERIENCE_FAILURE = 101;
    public static final int RESULT_CHECK_IS_PERIENCE_SUCCESS = 102;
    public static final int RESULT_GET_AD_SPLASH_FAILURE = 103;
    public static final int RESULT_GET_AD_SPLASH_SUCCESS = 104;
    public static final int RESULT_CHECK_CMCC_LOGIN_FAILURE = 105;
    public static final int RESULT_CHECK_CMCC_LOGIN_SUCCESS = 106;

    private SplashBusiness business = new SplashBusiness();
    /**
     * StorageHelper key under which getConfigCode stores the country codes wrapped as JSON.
     */
    public static final String congifCountryCode = "CountryCode";


    public SplashModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * 请求是否云体验用户
     */
    public void checkIsPerience() {
        if (business != null) {
            business.queryIsExperience(new Business.ResultListener<ExperienceBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, ExperienceBean experienceBean, String apiName) {
                    L.i("SplashPresenter", "checkIsPerience onFailure:" + bizResponse.getErrorMsg());
                    // Forwards the server's error code and message so the receiver gets both along
                    // with the failure code.
                    resultError(RESULT_CHECK_IS_PERIENCE_FAILURE, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, ExperienceBean experienceBean, String apiName) {
                    // A null bean on success posts nothing, so in that case the receiver gets
                    // neither a success nor a failure.
                    if (experienceBean != null) {
                        resultSuccess(RESULT_CHECK_IS_PERIENCE_SUCCESS, experienceBean);
                    }
                }
            });
        }
    }

    public void checkIsSupportCmccLogin() {
        L.e(TAG, "checkIsSupportCmccLogin--->>> ");
        business.checkCmccLoginSupport(new Business.ResultListener<CmccSupportBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, CmccSupportBean result, String apiName) {
                // Failure also goes through resultSuccess and carries the error message; only the
                // code 105 marks it as a failure.
                resultSuccess(RESULT_CHECK_CMCC_LOGIN_FAILURE, bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, CmccSupportBean result, String apiName) {
                // Posts the bean's hot-key logon flag rather than the whole bean.
                resultSuccess(RESULT_CHECK_CMCC_LOGIN_SUCCESS, result.getSupportHotKeyLogon());
            }
        });
    }

    public void getAdSplashs(int width, int height) {
        if (business == null) {
            return;
        }
        // Whether a session is attached is decided inside SplashBusiness from the user's login
        // state.
        business.getAdSplashs(width, height, new Business.ResultListener<ArrayList<SplashAdBean>>() {
            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<SplashAdBean> result, String apiName) {
                L.d(TAG, "getAdSplashs onSuccess" + bizResponse.getResult());
                resultSuccess(RESULT_GET_AD_SPLASH_SUCCESS, result);
            }

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<SplashAdBean> result, String apiName) {
            }
        });
    }

    @SuppressLint("JavaChineseString")
    public void getConfigCode() {
        // Goes through the user plugin's ITuyaUser rather than SplashBusiness.getConfigCode; if
        // the plugin or its user instance is missing, nothing is requested and the stored values
        // stay as they were.
        ITuyaUserPlugin tuyaUserPlugin = PluginManager.service(ITuyaUserPlugin.class);
        if (tuyaUserPlugin != null) {
            ITuyaUser iTuyaUser = tuyaUserPlugin.getUserInstance();
            if (iTuyaUser != null) {
                iTuyaUser.getWhiteListWhoCanSendMobileCodeSuccess(new IWhiteListCallback() {

                    @Override
                    public void onError(String s, String s1) {
                        // Only logs, so the stored flag and country codes keep their previous
                        // values.
                        L.e(TAG, "error: , code: " + s);
                    }

                    @Override
                    public void onSuccess(WhiteList whiteList) {
                        if (whiteList != null) {
                            /*不为空，就意味着是白名单功能已经开启，只需要获取国家列表*/
                            String countryList = whiteList.getCountryCodes();
                            // A whitelist without country codes is stored as off, and any older
                            // country-code string is left in place.
                            if (countryList == null) {
                                StorageHelper.setBooleanValue(SAVED_WHITE_LIST, false);
                            } else {
                                StorageHelper.setBooleanValue(SAVED_WHITE_LIST, true);
                                // Wraps the codes as JSON, so a list of "86,1" is saved as
                                // {"countryCodes":"86,1"}.
                                JSONObject object = new JSONObject();
                                object.put("countryCodes", countryList);
                                String s = object.toString();
                                StorageHelper.setStringValue(congifCountryCode, s);
                            }
                        } else {
                            /*为空意味着呃是白名单功能已经关闭*/
                            StorageHelper.setBooleanValue(SAVED_WHITE_LIST, false);
                        }

                    }

                });
            }
        }
    }

    @Override
    public void onDestroy() {
        // Hands teardown to SplashBusiness, which calls Business.onDestroy.
        if (business != null) {
            business.onDestroy();
        }
    }
}
