/*
 * Fetches common-config data for the privacy and service agreement screens, and submits an account
 * deregistration request. Every outcome goes out through BaseModel's resultSuccess or resultError
 * with the codes declared here. getPrivacy and getService make the same getCommonServices call;
 * only the result code tells the receiver which one was asked for, so both can run at once and
 * still be told apart. applyLogOut passes the uid to ExperienceBusiness.appLoginOut, and onDestroy
 * releases that business object.
 */
package com.tuya.smart.login.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.business.ExperienceBusiness;

/**
 * 登出模式（注销账号）
 */


public class ExperienceExitMode extends BaseModel {

    /**
     * Result codes 48 to 53 identify each success or failure posted by this model.
     */
    public static final int APPLY_LOG_OUT_SUCCESS = 48; //注销账号申请
    public static final int APPLY_LOG_OUT_FAIL = 49; //注销账号申请
    public static final int RESULT_GET_PRIVACY_SUCCESS = 50;
    public static final int RESULT_GET_PRIVACY_FAIL = 51;
    public static final int RESULT_GET_SERVICE_SUCCESS = 52;
    public static final int RESULT_GET_SERVICE_FAIL = 53;


    /**
     * Created when the field is initialised, so it is already set when either method runs.
     */
    private ExperienceBusiness mBusiness = new ExperienceBusiness();

    public ExperienceExitMode(Context context, SafeHandler handler) {
        super(context, handler);
    }


    //获取隐私协议
    public void getPrivacy() {
        // Posts the CommonConfigBean under the privacy codes. getService below makes the identical
        // call but posts under the service codes.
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


    //注销账号申请
    public void applyLogOut(final String uid) {
        if (mBusiness != null) {
            mBusiness.appLoginOut(uid, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                    // If the failure has no response, nothing is posted, and the receiver sees
                    // neither success nor failure.
                    if (bizResponse != null) {
                        resultError(APPLY_LOG_OUT_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String apiName) {
                    // The server's Boolean is passed on as given, so a false value still arrives
                    // under the success code.
                    resultSuccess(APPLY_LOG_OUT_SUCCESS, aBoolean);
                }
            });
        }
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
