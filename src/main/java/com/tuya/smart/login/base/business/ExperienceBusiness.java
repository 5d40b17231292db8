/*
 * Wraps guest-account server calls. Each public method builds one ApiParams that names a remote
 * action and its version. It fills the POST body with the caller's values under fixed keys and
 * decides whether a logged-in session must go with the request. It then passes the request to the
 * inherited asyncRequest, together with the class the reply is read into, and the result reaches
 * the given listener. The class keeps no state between calls, so the methods are independent of
 * each other. Any ordering, such as getting a code or token before a bind call, is left to the
 * caller.
 */
package com.tuya.smart.login.base.business;

import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.login.base.bean.PersonalBean;

/**
 * 定义游客账户业务API接口名、请求Model、请求参数列表及Result泛型
 */
public class ExperienceBusiness extends Business {
    /**
     * Remote action names: each is the first ApiParams argument and selects the endpoint, so
     * editing a string changes every call that uses it.
     */
    private static final String API_TOURIST_REGISTER_AND_LOGIN = "tuya.m.user.guest.register";
    private static final String API_TOURIST_REGISTER_MOBILE = "tuya.m.user.bind.mobile";
    private static final String APT_TOURIST_REGISTER_EMAIL = "tuya.m.user.bind.email";
    private static final String API_TOURIST_BIND_USER = "tuya.m.user.guest.bind.username";
    private static final String API_USER_INFO_UPDATE = "tuya.m.user.info.get";
    private static final String API_USER_USERNAME_CODE_GET = "tuya.m.user.username.code.get";
    private static final String API_USER_USERNAME_TOKEN_GET = "tuya.m.user.username.token.get";

    /**
     * Only appLoginOut uses this action, and it builds its ApiParams without a country code.
     */
    private static final String API_APPLY_LOGIN_OUT = "tuya.m.user.apply.logout";
    private static final String SERVER = "server";


    /**
     * POST body keys: the server reads values under these exact strings, so the string values must
     * not change even if the constants are renamed.
     */
    private static final String CODE_TYPE = "codeType";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String NICK_NAME = "nickName";
    private static final String USERNAME = "username";

    /**
     * The immediately string is sent unchanged and the reply is read as a Boolean; no session flag
     * is set, so the ApiParams default applies.
     */
    public void appLoginOut(String immediately, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(API_APPLY_LOGIN_OUT, "2.0");
        apiParams.putPostData("immediately", immediately);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 发送验证码
     *
     * @param account     邮箱或者手机号
     * @param countryCode 国家码
     * @param codeType    类型
     * @param listener
     */
    public void sendVerifyCodeWithUserName(String account, String server, String countryCode, int codeType, ResultListener<String> listener) {
        // The country code is given twice: to the ApiParams constructor and again as the
        // countryCode body field.
        ApiParams apiParams = new ApiParams(API_USER_USERNAME_CODE_GET, "3.0", countryCode);
        // Sent without a session so a code can be requested before anyone is logged in.
        apiParams.setSessionRequire(false);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData(USERNAME, account);
        apiParams.putPostData(CODE_TYPE, codeType);
        asyncRequest(apiParams, String.class, listener);
    }

    /**
     * 游客模式创建游客账户并创建session会话
     *
     * @param countryCode
     * @param account
     * @param pwd
     * @param listener
     */
    public void touristRegisterAndLogin(String countryCode, String account, String pwd, ResultListener<User> listener) {
        // Creates the guest account and its session in one request, so no existing session is
        // needed and the reply is read as a User.
        ApiParams apiParams = new ApiParams(API_TOURIST_REGISTER_AND_LOGIN, "1.0", countryCode);
        apiParams.setSessionRequire(false);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        // The account argument travels as nickName, and pwd is sent under options rather than
        // under a password key.
        apiParams.putPostData(NICK_NAME, account);
        apiParams.putPostData("options",pwd);
        asyncRequest(apiParams, User.class, listener);
    }

    /**
     * 游客模式绑定邮箱
     *
     * @param countryCode
     * @param email
     * @param code
     * @param pwd
     * @param listener
     */
    public void touristRegisterByEmail(String countryCode, String email, String code, String sId, String pwd, ResultListener<Boolean> listener) {
        // The email and phone bind calls leave the session flag at its default; the email variant
        // also forwards sId.
        ApiParams apiParams = new ApiParams(APT_TOURIST_REGISTER_EMAIL, "2.0", countryCode);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData("email", email);
        apiParams.putPostData("code", code);
        apiParams.putPostData("sId", sId);
        apiParams.putPostData("password", pwd);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 游客模式绑定手机
     *
     * @param countryCode
     * @param mobile
     * @param code
     * @param pwd
     * @param listener
     */
    public void touristRegisterByPhone(String countryCode, String mobile, String code, String pwd, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(API_TOURIST_REGISTER_MOBILE, "2.0", countryCode);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData("mobile", mobile);
        apiParams.putPostData("code", code);
        apiParams.putPostData("password", pwd);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Binds a username to the guest account; code, passwd and token are passed through as given.
     */
    public void touristRegisterByUserName(String countryCode, String account,
                                          String code, String pwd, String token, boolean ifencrypt, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(API_TOURIST_BIND_USER, "1.0", countryCode);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData(USERNAME, account);
        apiParams.putPostData("code", code);
        apiParams.putPostData("passwd", pwd);
        apiParams.putPostData("token", token);
        // ifencrypt is encoded as an integer: true becomes 1 and false becomes 0.
        apiParams.putPostData("ifencrypt", ifencrypt ? 1 : 0);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Explicitly requires a session, sends no body and reads the reply into PersonalBean.
     */
    public void userInfoUpdate(ResultListener<PersonalBean> listener) {
        ApiParams apiParams = new ApiParams(API_USER_INFO_UPDATE, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, PersonalBean.class, listener);
    }

    /**
     * 获取登录的token，与login接口配合使用
     *
     * @param countryCode
     * @param account
     * @param isSimpleType
     * @param server
     * @param listener
     */
    public void userNameTokenGet(String countryCode, String account, boolean isSimpleType, String server, ResultListener<TokenBean> listener) {
        // Requests a login token without a session; server is added to the body here.
        ApiParams apiParams = new ApiParams(API_USER_USERNAME_TOKEN_GET, "2.0", countryCode);
        apiParams.putPostData(COUNTRY_CODE, countryCode);
        apiParams.putPostData(USERNAME, account);
        // isSimpleType is sent under the isUid key as a raw boolean, unlike ifencrypt, which is
        // converted to 1 or 0.
        apiParams.putPostData("isUid", isSimpleType);
        apiParams.putPostData(SERVER, server);
        apiParams.setSessionRequire(false);
        asyncRequest(apiParams, TokenBean.class, listener);
    }
}
