/*
 * Wraps login and account server calls. Every public method except onDestroy builds one ApiParams
 * with an action name and version, fills its POST body and sets whether a logged-in session is
 * required. It then hands the request to the inherited asyncRequest with the class the reply is
 * read into, and the result reaches the given listener. The login calls run without a session:
 * email or mobile password login, email code login and the multi-factor code request. Password
 * checks, the username change and password setting for third-party accounts require one. The class
 * holds no state, so call order is up to the callers.
 */
package com.tuya.smart.login.base.business;

import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.bean.CmccDeductionNoticeBean;
import com.tuya.smart.login.base.bean.CmccSupportBean;
import com.tuya.smart.login.base.bean.LoginCodeBean;
import com.tuya.smart.login.base.bean.NotifyInfoBean;

/**
 * 定义登录业务API接口名、请求Model、请求参数列表及Result泛型
 */
public class LoginBusiness extends Business {

    /**
     * Action constants: the email password login and the token request write their action names
     * inline instead, so these constants do not cover every endpoint used.
     */
    private static final String EMAIL_CODE_LOGIN = "tuya.m.user.email.code.login";
    private static final String API_USER_USERNAME_CODE_GET = "tuya.m.user.username.code.get";

    private static final String API_LOGIN_MAF_SEND_CODE = "tuya.m.user.username.mfa.code.get";
    private static final String API_USER_USERNAME_CODE_VERIFY = "tuya.m.user.username.code.verify";
    private static final String API_USER_PASSWORD_CHECK = "tuya.m.user.password.check";
    private static final String API_USER_PASSWORD_CHECK_TOCKEN = "tuya.m.user.password.check.token.create";
    private static final String API_LOGOON_SUCCESS_CALLBACK = "tuya.m.logon.success.callback";
    private static final String API_BIND_EMAIL_SENDCOND = "tuya.m.user.email.bind.code.send";
    private static final String API_BIND_EMAIL = "tuya.m.user.bind.email";
    private static final String API_USER_UID_PASSWORD_SET = "tuya.m.user.uid.passwd.set";
    private static final String TUYA_GET_COUNTRY_LIST = "tuya.m.country.list";
    private static final String API_NOTIFY_SUBSCRIBE_INFO = "tuya.m.notification.subscribe.all.info";
    private static final String API_USER_USERNAME_CHANGE = "tuya.m.user.username.change";
    private static final String API_LOGOON_OEM_HOTKEY_CHECK = "tuya.m.logon.oem.hotkey.check";


    /**
     * POST body keys that the server reads under these exact strings.
     */
    private static final String COUNTRY_CODE = "countryCode";
    private static final String USERNAME = "username";
    private static final String SERVER = "server";
    private static final String CODE = "code";
    private static final String CODE_TYPE = "codeType";
    private static final String EMAIL = "email";
    private static final String API_MOBIL_TOKEN = "tuya.m.user.mobile.token.get";

    private static final String API_LOGIN_WITH_PHONE = "tuya.m.user.mobile.passwd.login";





    /**
     * 邮箱密码登录
     *
     * @param countryCode
     * @param account
     * @param pwd
     * @param token
     * @param listener
     */
    public void loginWithEmailPassword(String countryCode,
                                       String account,
                                       String pwd,
                                       String token,
                                       boolean ifencrypt,
                                       String code,
                                       ResultListener<User> listener) {
        // The email password login uses version 3.0, while the mobile login uses 4.0; the version
        // is passed to ApiParams together with the action name.
        String actionName = "tuya.m.user.email.password.login";
        ApiParams apiParams = new ApiParams(actionName, "3.0", countryCode);
        apiParams.setSessionRequire(false);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData(EMAIL, account);
        apiParams.putPostData("passwd", pwd);
        // options is JSON built by string concatenation. With code "123456" it becomes {"group":
        // 1,"mfaCode": "123456"}, and a null code puts the text null between the quotes. The same
        // literal appears in loginMobileWithPassword and sendLoginCheckValidateCode, so a format
        // change must be made in all three places.
        apiParams.putPostData("options", "{\"group\": 1,\"mfaCode\": \"" + code + "\"}");
        apiParams.putPostData("token", token);
        // ifencrypt is encoded as 1 for true and 0 for false.
        apiParams.putPostData("ifencrypt", ifencrypt ? 1 : 0);
        asyncRequest(apiParams, User.class, listener);
    }

    /**
     * 手机号及密码登录
     *
     * @param countryCode
     * @param account
     * @param pwd
     * @param token
     * @param listener
     */
    public void loginMobileWithPassword(String countryCode,
                                        String account,
                                        String pwd,
                                        String token,
                                        boolean ifencrypt,
                                        String code,
                                        ResultListener<User> listener) {
        // Same body layout as the email login, but the account goes under mobile and the action is
        // the constant API_LOGIN_WITH_PHONE.
        ApiParams apiParams = new ApiParams(API_LOGIN_WITH_PHONE, "4.0", countryCode);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData("mobile", account);
        apiParams.putPostData("passwd", pwd);
        apiParams.putPostData("options", "{\"group\": 1,\"mfaCode\": \"" + code + "\"}");

        apiParams.putPostData("token", token);
        apiParams.putPostData("ifencrypt", ifencrypt ? 1 : 0);
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, User.class, listener);
    }

    /**
     * 获取登录的token，与login接口配合使用
     *
     * @param countryCode
     * @param account
     * @param isSimpleType
     * @param pwd
     * @param listener
     */
    public void userNameTokenGet(String countryCode, String account, boolean isSimpleType, String pwd, ResultListener<TokenBean> listener) {
        // The action name is written inline here; it is the same token action that
        // ExperienceBusiness uses, and the reply is read into TokenBean.
        ApiParams apiParams = new ApiParams("tuya.m.user.username.token.get", "2.0", countryCode);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData(USERNAME, account);
        apiParams.putPostData("isUid", isSimpleType);
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, TokenBean.class, listener);
    }

    public void sendVerifyCodeWithUserName(String account, String server, String countryCode, int codeType, ResultListener<String> listener) {
        // Unlike the ExperienceBusiness method with the same name, this version adds server to the
        // body.
        ApiParams apiParams = new ApiParams(API_USER_USERNAME_CODE_GET, "3.0", countryCode);
        apiParams.setSessionRequire(false);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData(USERNAME, account);
        apiParams.putPostData(CODE_TYPE, codeType);
        apiParams.putPostData(SERVER, server);
        asyncRequest(apiParams, String.class, listener);
    }

    /**
     * 检查验证码
     *
     * @param account
     * @param server
     * @param regionCode
     * @param code
     * @param listener
     */
    public void checkCodeWithUserName(String account,
                                      String server,
                                      String regionCode,
                                      String code,
                                      int codeType,
                                      ResultListener<Boolean> listener) {
        // regionCode serves both as the ApiParams country argument and as the countryCode field;
        // codeType is sent under the same key that sendVerifyCodeWithUserName uses.
        ApiParams apiParams = new ApiParams(API_USER_USERNAME_CODE_VERIFY, "1.0", regionCode);
        apiParams.putPostData(COUNTRY_CODE, regionCode);
        apiParams.putPostData(USERNAME, account);
        apiParams.putPostData("code", code);
        apiParams.putPostData(CODE_TYPE, codeType);
        apiParams.putPostData(SERVER, server);
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 修改密码时检查密码合法性
     *
     * @param pwd
     * @param token
     * @param ifencrypt
     * @param listener
     */
    public void checkPassword(String pwd,
                              String token,
                              boolean ifencrypt,
                              ResultListener<Boolean> listener) {
        // No country code is passed; the call requires a session and the reply is a Boolean.
        ApiParams apiParams = new ApiParams(API_USER_PASSWORD_CHECK, "1.0");
        apiParams.putPostData("token", token);
        apiParams.putPostData("passwd", pwd);
        apiParams.putPostData("ifencrypt", ifencrypt ? 1 : 0);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 验证密码之前，获取token
     *
     * @param uid
     * @param listener
     */
    public void checkPasswordCreateToken(String uid,
                                         ResultListener<TokenBean> listener) {
        // Requires a session and sends only uid; the reply is read into TokenBean.
        ApiParams apiParams = new ApiParams(API_USER_PASSWORD_CHECK_TOCKEN, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("uid", uid);
        asyncRequest(apiParams, TokenBean.class, listener);
    }

    /**
     * 登录成功回调
     *
     * @param listener
     */
    public void cmccLoginSuccess(ResultListener<CmccDeductionNoticeBean> listener) {
        // A session-bound call with no body; its reply is read into CmccDeductionNoticeBean.
        ApiParams apiParams = new ApiParams(API_LOGOON_SUCCESS_CALLBACK, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, CmccDeductionNoticeBean.class, listener);
    }

    /**
     * 绑定邮箱时获取验证码
     *
     * @param registerEmail
     * @param regionCode
     * @param listener
     */
    public void sendBindemailValidateCode(String registerEmail, String regionCode, ResultListener<Boolean> listener) {
        // Built without a country code and sent without a session.
        ApiParams apiParams = new ApiParams(API_BIND_EMAIL_SENDCOND, "1.0");
        apiParams.setSessionRequire(false);
        // The only method here that turns caching off, through setShouldCache(false).
        apiParams.setShouldCache(false);
        apiParams.putPostData(EMAIL, registerEmail);
        apiParams.putPostData(COUNTRY_CODE, regionCode);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 绑定邮箱
     *
     * @param regionCode
     * @param email
     * @param code
     * @param sId
     * @param listener
     */
    public void bindEmail(String regionCode, String email, String sId, String code, ResultListener<Boolean> listener) {
        // No country code is given to the constructor; the body carries countryCode, email, sId
        // and code.
        ApiParams apiParams = new ApiParams(API_BIND_EMAIL, "1.0");
        apiParams.putPostData(COUNTRY_CODE, regionCode);
        apiParams.putPostData("email", email);
        apiParams.putPostData("sId", sId);
        apiParams.putPostData(CODE, code);
        // The session flag follows the login state read from TuyaHomeSdk at call time: a logged-in
        // user binds with the session, a logged-out one without it.
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            apiParams.setSessionRequire(true);
        } else {
            apiParams.setSessionRequire(false);
        }
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 修改用户名
     *
     * @param newName
     * @param code
     * @param listener
     */
    public void changeUserName(String newName, String code, String regionCode, String oldName, ResultListener<Boolean> listener) {
        // Requires a session; the new name is sent under username.
        ApiParams apiParams = new ApiParams(API_USER_USERNAME_CHANGE, "1.0");
        apiParams.putPostData(COUNTRY_CODE, regionCode);
        apiParams.putPostData(USERNAME, newName);
        // The old username is sent under the sId key, not under a name key.
        apiParams.putPostData("sId", oldName);
        apiParams.putPostData(CODE, code);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 设置密码-针对第三方登录账户
     *
     * @param uid
     * @param password
     * @param mTokenResult
     * @param resultListener
     */
    public void setPasswordForThirdUser(String uid, String password, String mTokenResult, boolean ifencrypt, ResultListener<Boolean> resultListener) {
        // Requires a session; mTokenResult is sent as token, and ifencrypt is sent as 1 or 0.
        ApiParams apiParams = new ApiParams(API_USER_UID_PASSWORD_SET, "1.0");
        apiParams.putPostData("uid", uid);
        apiParams.putPostData("passwd", password);
        apiParams.putPostData("token", mTokenResult);
        apiParams.putPostData("ifencrypt", ifencrypt ? 1 : 0);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }


    /**
     * 检查是否配置了CMCC登录
     *
     * @param listener
     */
    public void checkCmccLoginSupport(ResultListener<CmccSupportBean> listener) {
        // A session-free check with no body; the reply is read into CmccSupportBean.
        ApiParams apiParams = new ApiParams(API_LOGOON_OEM_HOTKEY_CHECK, "1.0");
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, CmccSupportBean.class, listener);
    }

    /**
     * 获取通知订阅信息
     * @param listener
     */
    public void getNotificationSubscribeInfo(ResultListener<NotifyInfoBean> listener) {
        // The only method in this class that sets no session flag, so the ApiParams default
        // applies; it also sends no body.
        ApiParams apiParams = new ApiParams(API_NOTIFY_SUBSCRIBE_INFO, "1.0");
        asyncRequest(apiParams, NotifyInfoBean.class, listener);
    }


    /**
     * 邮箱验证码登录
     *
     * @param regionCode
     * @param account
     * @param code
     * @param listener
     */
    public void emailCodeLogin(String regionCode, String account, String code, ResultListener<User> listener) {
        // Logs in with an emailed code, without a session, using version 3.0; the reply is read as
        // a User.
        ApiParams apiParams = new ApiParams(EMAIL_CODE_LOGIN, "3.0", regionCode);
        apiParams.setSessionRequire(false);
        apiParams.putPostData(COUNTRY_CODE, regionCode);
        apiParams.putPostData(EMAIL, account);
        apiParams.putPostData(CODE, code);
        asyncRequest(apiParams, User.class, listener);
    }




    /**
     * 获取登录验证码
     *
     * @param regionCode
     * @param account
     * @param pwd
     * @param code
     * @param resultLisenter
     */
    public void sendLoginCheckValidateCode(String regionCode, String account, String pwd, String token, boolean ifencrypt, String code, ResultListener<LoginCodeBean> resultLisenter) {
        // Requests the multi-factor login code without a session. The body mirrors the password
        // logins, with the account under username instead of email or mobile, and the reply is
        // read into LoginCodeBean.
        ApiParams apiParams = new ApiParams(API_LOGIN_MAF_SEND_CODE, "1.0", regionCode);
        apiParams.putPostData(COUNTRY_CODE, regionCode);
        apiParams.putPostData(USERNAME, account);
        apiParams.putPostData("passwd", pwd);
        apiParams.putPostData("options", "{\"group\": 1,\"mfaCode\": \"" + code + "\"}");
        apiParams.putPostData("token", token);
        apiParams.putPostData("ifencrypt", ifencrypt ? 1 : 0);

        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, LoginCodeBean.class, resultLisenter);
    }


    /**
     * Adds nothing beyond the inherited onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
