/*
 * Handles password login and the login-check code step for the login screens. Results go to a
 * callback the caller passes in, while input errors and agreement lookups are posted on the
 * handler inherited from BaseModel. Each password flow runs the same steps: local non-empty
 * checks, a token request for the account, then the password is MD5-Base64 hashed and
 * RSA-encrypted with that token's public key before the server call. A successful login is
 * registered with the SDK user instance before the callback is told. Phone logins may instead be
 * sent to the bind screen when the server's extras ask for an email bind. loginBusiness is created
 * in the constructor and released in onDestroy.
 */
package com.tuya.smart.login.base.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.RSAUtil;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.FlutterRoute;
import com.tuya.smart.login.base.activity.SmsLoginPhoneBindActivity;
import com.tuya.smart.login.base.bean.LoginCodeBean;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.syteno.stencil.utils.ActivityUtils;
import com.syteno.stencil.utils.MessageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 登录页面的model
 */
public class LoginModel extends BaseModel {

    /**
     * What-codes for agreement lookups: getServiceAgreement and getPrivacyAgreement pass these
     * pairs through getServiceBusiness, so a receiver tells the two documents apart only by these
     * values.
     */
    public static final int RESULT_GET_PRIVACY_OK = 101;
    public static final int RESULT_GET_PRIVACY_FAIL = 102;
    public static final int RESULT_GET_SERVICE_OK = 103;
    public static final int RESULT_GET_SERVICE_FAIL = 104;
    /**
     * Key inside the checkItems JSON. A true value sends a phone login to the bind screen instead
     * of completing it.
     */
    public static final String EMAIL_BIND = "need_email_bind";
    /**
     * StorageHelper key under which the User is saved as JSON when a phone login is sent to the
     * bind screen; in that branch loginSuccess is not called.
     */
    public static final String KEY_USER = "json_user";
    /**
     * Key in User.getExtras() holding a JSON string of server checks. When it is absent, a phone
     * login completes at once.
     */
    public static final String CHECKITEMS = "checkItems";

    private LoginBusiness loginBusiness;

    public LoginModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);

        // Shared by every request method below and released in onDestroy.
        loginBusiness = new LoginBusiness();
    }

    /**
     * 验证用户名
     *
     * @param account
     * @return
     */
    private Result checkUsername(String account) {
        // A default Result counts as success, which is what loginWithPasswordCheck tests. Only
        // null or zero-length text swaps in the error, so " " passes because TextUtils.isEmpty
        // checks length only.
        Result result = new Result();
        if (TextUtils.isEmpty(account)) {
            result = new Result("WHAT_USERNAME_ERROR", "username error");
        }
        return result;
    }

    /**
     * 验证密码
     *
     * @param password
     * @return
     */
    private Result checkPassword(String password) {
        // Same rule as checkUsername: a null or empty password gives WHAT_PASSWORD_ERROR, and any
        // other text passes.
        Result result = new Result();
        if (TextUtils.isEmpty(password)) {
            result = new Result("WHAT_PASSWORD_ERROR", "password error");
        }
        return result;
    }

    /**
     * 获取服务协议或隐私协议
     *
     * @param countryCode
     * @param isOk        成功消息发送
     * @param isFail      失败消息发送
     */
    private void getServiceBusiness(String countryCode, final int isOk, final int isFail) {
        // With no business object nothing is requested and no message is posted.
        if (null == loginBusiness) {
            return;
        }
        // The outcome goes out through resultSuccess/resultError with the what-code the caller
        // picked, so one request serves both agreements; the config bean is the success payload.
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean config) {
                resultSuccess(isOk, config);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(isFail, errorCode, errorMessage);
            }
        });
    }


    /***
     * 密码登录前密码校验
     * @param userName
     * @param password
     * @return
     */
    public boolean loginWithPasswordCheck(String userName, String password) {

        Result result = null;
        // The username is checked first, so when both fields are empty only the username error is
        // posted. Each failure goes to mHandler as message 16, and false tells the caller to stop
        // before any network request.
        result = checkUsername(userName);
        if (!result.isSuccess()) {
            Message msg = MessageUtil.getCallFailMessage(16,
                    result.getErrorCode(), result.getError());
            mHandler.sendMessage(msg);
            return false;
        }

        result = checkPassword(password);

        if (!result.isSuccess()) {
            Message msg = MessageUtil.getCallFailMessage(16,
                    result.getErrorCode(), result.getError());
            mHandler.sendMessage(msg);
            return false;
        }

        return true;
    }

    /**
     * 邮箱密码登录
     *
     * @param countryCode
     * @param email
     * @param passwd
     * @param mfacode
     * @param callback
     */
    public void loginWithEmail(String countryCode, final String email, final String passwd,
                               String mfacode, final ILoginCallback callback) {

        // Input errors go to the handler, not to callback, so callback hears nothing in that case.
        if (!loginWithPasswordCheck(email, passwd)) {
            return;
        }

        // First request: fetch a token and public key for this account; its failure goes straight
        // to callback.onError.
        loginBusiness.userNameTokenGet(countryCode, email, false, "", new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String s) {
                if (null != callback) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String s) {
                String localEncryPasswd = "";
                boolean ifEncrypt = true;
                // The password is always hashed first. If building the key or encrypting throws,
                // the bare hash is sent and ifEncrypt false is passed with it so the request
                // states which form it carries.
                localEncryPasswd = MD5Util.md5AsBase64(passwd);
                try {
                    // The key is built from the token's public key text and exponent joined by a
                    // newline; encrypt is called right after with no key argument, so these two
                    // calls keep this order.
                    RSAUtil.generateRSAPublicKey("", tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    localEncryPasswd = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", localEncryPasswd);
                } catch (Exception e) {
                    e.printStackTrace();
                    ifEncrypt = false;
                }

                // The token from the same response goes with the encrypted password, so both come
                // from one userNameTokenGet round.
                loginBusiness.loginWithEmailPassword(countryCode, email, localEncryPasswd,
                        tokenBean.getToken(), ifEncrypt, mfacode, new Business.ResultListener<User>() {
                            @Override
                            public void onFailure(BusinessResponse bizResponse, User user, String s) {
                                if (null != callback) {
                                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccess(BusinessResponse bizResponse, User user, String s) {

                                // The SDK user instance receives the user before
                                // callback.onSuccess runs.
                                TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                if (null != callback) {
                                    callback.onSuccess(user);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 手机密码登录
     *
     * @param phone
     * @param passwd
     * @param mfacode
     * @param callback
     */
    public void loginWithPhone(final String countryCode, final String phone, final String passwd,
                               String mfacode, final ILoginCallback callback) {

        // Same local check as loginWithEmail; a failure posts message 16 and returns with no
        // callback.
        if (!loginWithPasswordCheck(phone, passwd)) {
            return;
        }

        // Same token, hash and encrypt steps as loginWithEmail; only the final call and the
        // success handling differ.
        loginBusiness.userNameTokenGet(countryCode, phone, false, "", new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String s) {
                if (null != callback) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String s) {
                String localEncryPasswd = "";
                boolean ifEncrypt = true;
                localEncryPasswd = MD5Util.md5AsBase64(passwd);
                try {
                    RSAUtil.generateRSAPublicKey("", tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    localEncryPasswd = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", localEncryPasswd);
                } catch (Exception e) {
                    e.printStackTrace();
                    ifEncrypt = false;
                }

                loginBusiness.loginMobileWithPassword(countryCode, phone, localEncryPasswd,
                        tokenBean.getToken(), ifEncrypt, mfacode, new Business.ResultListener<User>() {
                            @Override
                            public void onFailure(BusinessResponse bizResponse, User user, String s) {
                                if (null != callback) {
                                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccess(BusinessResponse bizResponse, User user, String s) {

                                Map<String, Object> resultMap = new HashMap<>();
                                if (user == null) {
                                    return;
                                }
                                // With no extras, or extras without checkItems, the login
                                // completes exactly as in the email flow.
                                Map<String, Object> exts = user.getExtras();
                                if (null == exts) {
                                    TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                    if (null != callback) {
                                        callback.onSuccess(user);
                                    }
                                    return;
                                } else {
                                    if (!exts.containsKey(CHECKITEMS)) {
                                        TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                        if (null != callback) {
                                            callback.onSuccess(user);
                                        }
                                        return;
                                    }
                                }

                                try {
                                    // The checkItems value is parsed as JSON. For
                                    // {"need_email_bind":true} the user is saved and the bind
                                    // screen opens, with neither loginSuccess nor callback called.
                                    // For false or a missing key the login completes normally.
                                    JSONObject jsonObject = JSON.parseObject(exts.get(CHECKITEMS).toString());
                                    if (jsonObject.getBoolean(EMAIL_BIND) != null) {
                                        if (jsonObject.getBoolean(EMAIL_BIND)) {

                                            StorageHelper.setStringValue(KEY_USER, JSON.toJSONString(user));

                                            // The phone number is passed as the account, with the
                                            // login_email string as the type label and isLogin
                                            // true.
                                            gotoBindActivity(phone, countryCode, mContext.getString(R.string.login_email), true);
                                        } else {
                                            TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                            if (null != callback) {
                                                callback.onSuccess(user);
                                            }
                                        }
                                    } else {
                                        TuyaHomeSdk.getUserInstance().loginSuccess(user);
                                        if (null != callback) {
                                            callback.onSuccess(user);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        });
    }

    /***
     * 绑定界面
     * @param account
     * @param countryCode
     * @param phoneOrEmailType
     * @param isLogin
     */
    public void gotoBindActivity(String account, String countryCode, String phoneOrEmailType,
                                 boolean isLogin) {
        Intent intent;
        // mContext is cast to Activity below, so this works only when the model was built with an
        // Activity context.
        intent = new Intent(mContext, SmsLoginPhoneBindActivity.class);
        intent.putExtra("user_name", account);
        intent.putExtra("countrycode", countryCode);
        intent.putExtra("islogin", isLogin);
        intent.putExtra("phoneOrEmailType", phoneOrEmailType);
        // Request code 1001 equals AccountInputPresenter.REQUEST_BIND_PHONE, whose
        // onActivityResult handles that code.
        ActivityUtils.startActivityForResult((Activity) mContext, intent, 1001, 0, false);
    }

    /**
     * 跳转到验证码输入页面
     *
     * @param account
     * @param countryCode
     * @param password
     * @param isLogin  是登录用途还是修改密码用途
     * @param isEmail  邮箱类型,true 邮箱，false:手机，
     */
    public void gotoLoginVertifyCodeActivity(String account, String countryCode, String password,
                                             boolean isLogin, boolean isEmail) {

        // Opens the validate-code route through FlutterRoute with countryCode, account and the
        // fixed value 4.
        FlutterRoute.Companion.validateCode(mContext, countryCode, account, 4);
    }

    public void getServiceAgreement(String countryCode) {
        // Service and privacy lookups share getServiceBusiness and differ only in the what-codes
        // posted.
        getServiceBusiness(countryCode, RESULT_GET_SERVICE_OK, RESULT_GET_SERVICE_FAIL);
    }

    public void getPrivacyAgreement(String countryCode) {
        getServiceBusiness(countryCode, RESULT_GET_PRIVACY_OK, RESULT_GET_PRIVACY_FAIL);
    }

    /**
     * 获取邮箱创建校验码
     *
     * @param countryCode
     * @param account
     * @param password
     * @param mfacode
     * @param isFirst
     * @param callback
     */
    public void getLoginCheckValidateCode(final String countryCode, final String account, final String password,
                                          String mfacode, final boolean isFirst, final IValidateCallback callback) {

        // Same validation, token and encryption steps as the login methods, but ending in
        // sendLoginCheckValidateCode instead of a login.
        if (!loginWithPasswordCheck(account, password)) {
            return;
        }
        loginBusiness.userNameTokenGet(countryCode, account, false, "", new Business.ResultListener<TokenBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String s) {

                if (null != callback) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String s) {
                String localEncryPasswd = "";
                boolean ifEncrypt = true;
                localEncryPasswd = MD5Util.md5AsBase64(password);
                try {
                    RSAUtil.generateRSAPublicKey("", tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                    localEncryPasswd = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", localEncryPasswd);
                } catch (Exception e) {
                    e.printStackTrace();
                    ifEncrypt = false;
                }
                loginBusiness.sendLoginCheckValidateCode(countryCode, account, localEncryPasswd,
                        tokenBean.getToken(), ifEncrypt, mfacode, new Business.ResultListener<LoginCodeBean>() {
                            @Override
                            public void onFailure(BusinessResponse bizResponse, LoginCodeBean loginCodeBean, String s) {

                                if (null != callback) {
                                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                                }
                            }

                            @Override
                            public void onSuccess(BusinessResponse bizResponse, LoginCodeBean loginCodeBean, String s) {
                                // When isFirst is true, the code screen opens with the email from
                                // the response if it is non-empty, else with the mobile, and
                                // callback is not called. When isFirst is false, only
                                // callback.onSuccess runs.
                                if (isFirst) {
                                    if (!TextUtils.isEmpty(loginCodeBean.getEmail())) {
                                        gotoLoginVertifyCodeActivity(loginCodeBean.getEmail(), loginCodeBean.getCountryCode(),
                                                password, false, true);
                                    } else if (!TextUtils.isEmpty(loginCodeBean.getMobile())) {
                                        gotoLoginVertifyCodeActivity(loginCodeBean.getMobile(), loginCodeBean.getCountryCode(),
                                                password, false, true);
                                    }
                                } else {
                                    if (null != callback) {
                                        callback.onSuccess();
                                    }
                                }
                            }
                        });

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the shared business object; requests started later have nothing to send
        // through.
        loginBusiness.onDestroy();
    }
}
