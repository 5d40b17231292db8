/*
 * Supports the tourist experience notice page. It fetches common-config data for the privacy and
 * service agreements, and registers and logs in a tourist through ExperienceBusiness using a
 * country code, uuid and password. Results go out through resultSuccess or resultError with codes
 * 1001 to 1006, so they do not collide with ExperienceExitMode's codes 48 to 53. onDestroy
 * releases the business object.
 */
package com.tuya.smart.login.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.business.ExperienceBusiness;

/**
 *
 * 体验模式（游客体验-告知页）
 */


public class ExperienceInformMode  extends BaseModel {
    public static final int RESULT_TOURIST_LOGIN_SUCCESS = 1001; //游客登录
    public static final int RESULT_TOURIST_LOGIN_FAIL = 1002;
    public static final int RESULT_GET_PRIVACY_SUCCESS = 1003;
    public static final int RESULT_GET_PRIVACY_FAIL = 1004;
    public static final int RESULT_GET_SERVICE_SUCCESS = 1005;
    public static final int RESULT_GET_SERVICE_FAIL = 1006;


    /**
     * Initialised with the field, so touristRegisterAndLogin can call it directly.
     */
    private ExperienceBusiness mBusiness = new ExperienceBusiness();

    public ExperienceInformMode(Context context, SafeHandler handler) {
        super(context,handler);
    }

    //获取隐私协议
    public void getPrivacy() {
        // Same getCommonServices call as getService. Only the posted code distinguishes a privacy
        // request from a service request.
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                resultSuccess(RESULT_GET_PRIVACY_SUCCESS, commonConfigBean);
            }

            @Override
            public void onError(String code, String error) {
                resultError(RESULT_GET_PRIVACY_FAIL, code, error);
            }
        });
    }

    //获取服务协议
    public void getService() {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                resultSuccess(RESULT_GET_SERVICE_SUCCESS, commonConfigBean);
            }

            @Override
            public void onError(String code, String error) {
                resultError(RESULT_GET_SERVICE_FAIL, code, error);
            }
        });
    }

    //游客注册登录
    public void touristRegisterAndLogin(String countryCode, String uuid, String password) {
        // The country code, uuid and password are passed through unchanged.
        mBusiness.touristRegisterAndLogin(countryCode, uuid, password, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User user, String apiName) {
                // A failure without a response posts nothing, so the page gets neither result
                // code.
                if (bizResponse != null) {
                    resultError(RESULT_TOURIST_LOGIN_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                // Posts the returned User under the success code.
                resultSuccess(RESULT_TOURIST_LOGIN_SUCCESS, user);
            }
        });
    }

    /**
     * Releases the business object when the model is torn down.
     */
    @Override
    public void onDestroy() {
        if (mBusiness != null) {
            mBusiness.onDestroy();
        }
    }
}
