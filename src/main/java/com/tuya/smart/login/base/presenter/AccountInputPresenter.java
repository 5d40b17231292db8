/*
 * Drives the account-input screen. It holds the chosen country (name, code, flag URL), requests
 * verification codes for login, registration, binding or account change, and passes the results of
 * child screens back to the activity. Every code request ends on mHandler as
 * MSG_SEND_VALIDATE_CODE_SUCCESS or MSG_SEND_VALIDATE_CODE_ERROR. handleMessage then stops the
 * button loading state and either opens the code-entry screen or gives the error Result to the
 * view. Country state comes from the constructor or CountryUtils and is replaced when the country
 * list returns.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.country.select.activity.CountryListActivity;
import com.tuya.smart.country.select.api.bean.CountryData;
import com.tuya.smart.country.select.utils.CountryUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.login.base.global.Constants;
import com.tuya.smart.login.base.view.IAccountInputView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.utils.ActivityUtils;
import com.syteno.stencil.utils.MessageUtil;

/**
 * 输入帐号的通过交互 Presenter 层
 */

public class AccountInputPresenter extends BasePresenter {

    public static final String TAG = "AccountInputPresenter";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_PHONE = "phone";
    /**
     * The only two what-codes handleMessage acts on; every code request below posts exactly one of
     * them.
     */
    public static final int MSG_SEND_VALIDATE_CODE_SUCCESS = 12;
    public static final int MSG_SEND_VALIDATE_CODE_ERROR = 13;
    /**
     * Equals the request code LoginModel.gotoBindActivity uses, so its result lands in the
     * REQUEST_BIND_PHONE branch of onActivityResult.
     */
    public static final int REQUEST_BIND_PHONE = 1001;
    /**
     * Used by selectCountry; onActivityResult treats request code 1 the same way.
     */
    private static final int REQUEST_COUNTRY_CODE = 998;
    private static final int REQUEST_CONFIRM = 999;

    private Activity mContext;
    private IAccountInputView mView;

    private String mCountryName;
    private String mCountryCode;
    private String mFlagUrl;
    private LoginBusiness mBusiness;

    /**
     * The caller supplies the country. The view is told before the fields are set, and mFlagUrl
     * stays null with this constructor.
     */
    public AccountInputPresenter(Activity context, IAccountInputView view, String countryCode, String countryName) {
        mContext = context;
        mView = view;
        mView.setCountryInfo(countryName, countryCode, null, true);
        mBusiness = new LoginBusiness();
        mCountryCode = countryCode;
        mCountryName = countryName;

    }

    /**
     * The country comes from CountryUtils instead. mView must be assigned first because
     * initCountryInfo pushes the values to it.
     */
    public AccountInputPresenter(Activity context, IAccountInputView view) {
        this.mContext = context;
        mView = view;
        initCountryInfo();
        mBusiness = new LoginBusiness();
    }

    private void initCountryInfo() {
        CountryData countryData = CountryUtils.getCountryData(mContext);

        mCountryName = countryData.getCountryName();
        mCountryCode = countryData.getCountryCode();
        mFlagUrl = countryData.getCountryFlagUrl();
        // The last argument is true here and in the other constructor, and false when the country
        // list returns a choice.
        mView.setCountryInfo(mCountryName, mCountryCode, mFlagUrl, true);
        L.i(TAG, mCountryCode);
    }

    /**
     * Setters change only the fields, not the view, so a later selectCountry passes the new code
     * while the screen still shows the old one.
     */
    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    /**
     * 根据账号名发送验证码，并根据发送验证码的类型跳转到不同的验证码输入页面
     *
     * @param countryCode 电话区号
     * @param username    账号名
     * @param type
     */
    private void sendVerifyCodeWithUserName(String countryCode, String username, int type) {
        // Errors are logged, then posted with their code and message; success posts the bare
        // success code. Both reach handleMessage.
        TuyaHomeSdk.getUserInstance()
                .sendVerifyCodeWithUserName(username, "", countryCode, type, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        L.i(TAG, "codeGetListene " + errorCode + "   " + errorMsg);
                        Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, errorCode, errorMsg);
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess() {
                        Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                        mHandler.sendMessage(msg);

                    }
                });
    }

    /**
     * 在修改用户手机号/邮箱时获取验证码，根据获取验证码的类型跳转不同的输入验证码页面
     *
     * @param countryCode 电话区号
     * @param username    账号名
     * @param type
     */
    public void changeUserSendCode(String countryCode, String username, int type) {
        // Created here if null, so this path never runs on a missing business object.
        if (mBusiness == null) {
            mBusiness = new LoginBusiness();
        }
        User user = TuyaHomeSdk.getUserInstance().getUser();

        // The region code of the logged-in user's domain goes with the request; with no user or no
        // domain it stays empty.
        String ptPrefix = "";
        if (user != null && user.getDomain() != null) {
            ptPrefix = user.getDomain().getRegionCode();
        }

        mBusiness.sendVerifyCodeWithUserName(username, ptPrefix, countryCode, type, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String data, String error) {
                Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR,
                        bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String data, String error) {
                Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 发送邮箱验证码
     * 分为忘记密码和注册两种
     */
    public void emailCodeGet(String countryCode, String email, int type) {
        // Email and phone codes share sendVerifyCodeWithUserName; type is passed through
        // unchanged.
        sendVerifyCodeWithUserName(countryCode, email, type);
    }

    /**
     * Listener mapping a String result to the same two messages, logging the server message in
     * both cases.
     */
    Business.ResultListener<String> codeGetListener = new Business.ResultListener<String>() {
        @Override
        public void onFailure(BusinessResponse bizResponse, String data, String error) {
            L.i(TAG, "codeGetListene " + bizResponse.getErrorMsg() + "   " + bizResponse.getErrorCode());
            Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR,
                    bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuccess(BusinessResponse bizResponse, String data, String error) {
            L.i(TAG, "onSuccess:" + bizResponse.getErrorMsg());
            Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 发送绑定邮箱时的验证码
     *
     * @param email
     * @param mfacode
     */
    public void sendBindEmailVerifyCode(String email, String mfacode) {
        // The button shows loading before the request; handleMessage turns it off on either
        // outcome.
        mView.btnLoading(true);
        mBusiness.sendBindemailValidateCode(email, mfacode, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String error) {
                Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR,
                        bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String error) {
                // An empty message with the success code is enough, since handleMessage reads only
                // what for success.
                mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);

            }
        });
    }

    /**
     * 绑定手机号时发送验证码
     *
     * @param countryCode
     * @param phone
     */
    public void sendBindVerifyCode(String countryCode, String phone) {
        // Same loading-state pairing as sendBindEmailVerifyCode.
        mView.btnLoading(true);
        TuyaHomeSdk.getUserInstance().sendBindVerifyCode(countryCode, phone, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, errorCode, errorMessage);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            }
        });
    }

    /**
     * 根据账号名发送手机验证码
     *
     * @param countryCode
     * @param phone
     * @param type
     */
    public void mobileCodeGet(String countryCode, String phone, int type) {
        sendVerifyCodeWithUserName(countryCode, phone, type);
    }

    /**
     * 发送VAS绑定手机号的验证码
     *
     * @param countryCode
     * @param phone
     */
    public void mobileSendCodeForVas(String countryCode, String phone) {
        // This request does not set the loading state, but handleMessage still clears it when the
        // reply arrives.
        TuyaHomeSdk.getUserInstance().bindMobileSendCodeForVas(countryCode, phone, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                Message msg = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, errorCode, errorMessage);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess() {
                Message msg = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                mHandler.sendMessage(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        // The base presenter is shut down first, then the business object, if one was ever
        // created.
        super.onDestroy();
        if (null != mBusiness) {
            mBusiness.onDestroy();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is cleared for every message, even what-codes not handled here, and
        // super.handleMessage still runs after the switch.
        mView.btnLoading(false);
        switch (msg.what) {
            case MSG_SEND_VALIDATE_CODE_ERROR:
                // msg.obj is the Result that MessageUtil.getCallFailMessage packed, which is why
                // it can be cast directly.
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_SEND_VALIDATE_CODE_SUCCESS:
                mView.gotoVertifyCodeActivity();
                break;
        }
        return super.handleMessage(msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        L.d(TAG, "onActivityResult " + requestCode + "   " + resultCode);
        switch (requestCode) {
            // Request code 1 shares the country-list handling. On RESULT_OK, data must be present
            // with the COUNTRY_NAME, PHONE_CODE and flag_url extras.
            case 1:
            case REQUEST_COUNTRY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    mCountryName = data.getStringExtra("COUNTRY_NAME");
                    mCountryCode = data.getStringExtra("PHONE_CODE");
                    mFlagUrl = data.getStringExtra("flag_url");
                    mView.setCountryInfo(mCountryName, mCountryCode, mFlagUrl, false);
                }
                break;
            case REQUEST_CONFIRM:
                // A confirmed result closes this activity as well.
                if (resultCode == Activity.RESULT_OK) {
                    mContext.finish();
                }
                break;
            case 140:
            case 141:
                // For 140 and 141, success is passed up and the screen backs out one level.
                if (resultCode == Activity.RESULT_OK) {
                    mContext.setResult(Activity.RESULT_OK);
                    ActivityUtils.back(mContext, 1);
                }
                break;
            case REQUEST_BIND_PHONE:
                // The bound account and country code come from the view's current input, not from
                // the returned Intent, and are sent up under the keys phone and country_code.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    intent.putExtra(KEY_PHONE, mView.getAccount());
                    intent.putExtra(KEY_COUNTRY_CODE, mView.getCountryCode());
                    mContext.setResult(Activity.RESULT_OK, intent);
                    ActivityUtils.back(mContext, 1);
                }
                break;
            default:
        }
    }

    /**
     * 跳转到选择国家代码
     */
    public void selectCountry() {
        Intent intent = new Intent(mContext, CountryListActivity.class);
        // The current country code goes with the request; the choice comes back through the
        // REQUEST_COUNTRY_CODE branch of onActivityResult.
        intent.putExtra(Constants.KEY_COUNTRY_CODE, mCountryCode);
        mContext.startActivityForResult(intent, REQUEST_COUNTRY_CODE);
    }
}
