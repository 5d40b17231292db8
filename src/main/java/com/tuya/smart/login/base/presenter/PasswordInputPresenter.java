/*
 * Drives the password step for registration, password reset and guest-account binding. confirm()
 * reads the view's mode and platform and starts the matching SDK or ExperienceBusiness call. Each
 * callback turns its outcome into a handler message with one of the MSG_ codes below.
 * handleMessage then clears the button's loading state and routes each code to navigation, a
 * dialog or the view's modelResult. Country code, user name, region and verification code are read
 * from the view once, in the constructor, while the password and platform are read again at call
 * time. A reset removes the SDK's need-login listener, keeps it in needLoginListener and puts it
 * back when the reset ends.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;

import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.RSAUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.INeedLoginWithTypeListener;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.bean.PersonalBean;
import com.tuya.smart.login.base.business.ExperienceBusiness;
import com.tuya.smart.login.base.global.Constants;
import com.tuya.smart.login.base.model.LoginModel;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.IPasswordInputView;
import com.tuya.smart.login_finger_login_api.FingerService;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.smart.utils.DialogUtil;
import com.syteno.stencil.utils.MessageUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordInputPresenter extends BasePresenter {

    private static final String TAG = "PasswordInputPresenter";

    /**
     * Bundle key set to true in the "user_info_complete" event that is sent after a guest bind
     * succeeds.
     */
    public static final String LOGIN_BIND = "login_guide_bind";

    /**
     * handleMessage switches on these codes, so they must stay distinct; failure codes carry in
     * obj the Result that MessageUtil builds from the error code and message.
     */
    public static final int MSG_RESET_PASSWORD_SUCC = 14;
    public static final int MSG_RESET_PASSWORD_FAIL = 15;
    public static final int MSG_REGISTER_SUCC = 16;
    public static final int MSG_REGISTER_FAIL = 17;
    public static final int MSG_LOGIN_FAIL = 18;
    public static final int MSG_EXPERIENCE_REGISTER_SUCC = 19;
    public static final int MSG_EXPERIENCE_REGISTER_FAIL = 20;
    public static final int MSG_GET_LOGIN_CHECK_ERROR = 21;


    /**
     * Strength 1: 6 to 20 characters, with at least one letter and one digit. The lookaheads
     * reject strings made only of non-letters or only of non-digits, so "abc123" passes and
     * "abcdef" fails.
     */
    public static Pattern PASS_PATTERN_ONE = Pattern.compile("^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$");
    /**
     * Strength 2: 8 to 20 characters of any kind, line breaks included, with at least one
     * lowercase letter, one uppercase letter and one digit; for example "Abcdefg1" passes.
     */
    public static Pattern PASS_PATTERN_TWO = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,20}$");
    /**
     * Strength 3 adds the need for a non-word character or underscore, so "Abcdef1!" passes and
     * "Abcdefg1" fails.
     */
    public static Pattern PASS_PATTERN_Three = Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[\\W|_]).{8,20}$");

    private Activity mContext;
    private IPasswordInputView mView;
    private String mCountryCode;
    /**
     * mPhoneNum and mEmail both hold the view's user name; the platform decides which one a call
     * uses.
     */
    private String mPhoneNum;
    private String mEmail;
    private String vertificationCode;
    /**
     * Set from the view, but experienceBind may overwrite it with the stored user's region code.
     */
    private String mRegion;

    private ExperienceBusiness mExperienceBusiness;
    private LoginModel loginModel;

    /**
     * Reads the view's values once, so later edits to those view fields are not seen here, except
     * in register case 0 and in experienceBind, which read the view again.
     */
    public PasswordInputPresenter(Activity context, IPasswordInputView view) {
        mContext = context;
        mView = view;
        mCountryCode = mView.getCountryCode();
        mPhoneNum = mView.getUserName();
        mEmail = mView.getUserName();
        mRegion = mView.getRegion();
        vertificationCode = mView.getVeitificationCode();

        mExperienceBusiness = new ExperienceBusiness();
        // The model shares this presenter's handler.
        loginModel = new LoginModel(mContext, mHandler);
    }


    /**
     * Success only posts MSG_REGISTER_SUCC; handleMessage then does the navigation to home.
     */
    private IRegisterCallback mIRegisterCallback = new IRegisterCallback() {

        @Override
        public void onError(String code, String error) {
            Message msg = MessageUtil.getCallFailMessage(MSG_REGISTER_FAIL, code, error);
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuccess(User user) {
            //注册成功，默认登陆
            mHandler.sendEmptyMessage(MSG_REGISTER_SUCC);
        }
    };

    /**
     * Serves both password login and phone-code login. Success navigates home at once without a
     * message, so only failures reach handleMessage.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {

        @Override
        public void onError(String code, String error) {
            Message msg = MessageUtil.getCallFailMessage(MSG_LOGIN_FAIL, code, error);
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuccess(User user) {
            LoginHomeHelper.login(mContext);
        }
    };

    /**
     * Filled by resetPassword just before it clears the SDK listener; stays null until a reset
     * starts.
     */
    private INeedLoginWithTypeListener needLoginListener;

    private IResetPasswordCallback mIResetPasswordCallback = new IResetPasswordCallback() {

        @Override
        public void onError(String code, String error) {
            Message msg = MessageUtil.getCallFailMessage(MSG_RESET_PASSWORD_FAIL, code, error);
            mHandler.sendMessage(msg);

            // The reset has ended, so the need-login listener removed in resetPassword is put
            // back.
            if(needLoginListener != null) {
                TuyaHomeSdk.setOnNeedLoginWithTypeListener(needLoginListener);
            }
        }

        @Override
        public void onSuccess() {
            mHandler.sendEmptyMessage(MSG_RESET_PASSWORD_SUCC);
        }
    };

    /**
     * 登录校验验证码获取回调
     */
    private IValidateCallback mIValidateCallback = new IValidateCallback() {
        // Success posts nothing; only failures reach the view, through MSG_GET_LOGIN_CHECK_ERROR.
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String code, String error) {
            Message msg = MessageUtil.getCallFailMessage(MSG_GET_LOGIN_CHECK_ERROR, code, error);
            mHandler.sendMessage(msg);
        }
    };


    /**
     * 游客账户绑定
     */
    private void experienceBind() {
        // Only platform 1 (phone) and platform 0 (email) start a bind; any other value starts
        // nothing.
        int platform = mView.getPlatform();
        if (platform == 0 || platform == 1) {
            // The current user's domain region, when present, replaces the region taken from the
            // view.
            User user = TuyaHomeSdk.getUserInstance().getUser();
            if (user != null && user.getDomain() != null) {
                mRegion = user.getDomain().getRegionCode();
            }
            // Step one of three: fetch a token and public key. The password is then encrypted and
            // touristBindWithUserName sends the bind.
            mExperienceBusiness.userNameTokenGet(mView.getCountryCode(), mView.getUserName(), false, mRegion, new Business.ResultListener<TokenBean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, TokenBean tokenBean, String errorMsg) {
                    Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, TokenBean tokenBean, String s) {
                    if (tokenBean != null) {
                        // The password is first hashed to base64 MD5, then RSA-encrypted with the
                        // token's key. If building the key or encrypting throws, the plain hash is
                        // sent with isEncryption false.
                        String pwd = MD5Util.md5AsBase64(mView.getPassword());
                        boolean isEncryption = false;

                        try {
                            RSAUtil.generateRSAPublicKey("", tokenBean.getPublicKey() + "\n" + tokenBean.getExponent());
                            pwd = RSAUtil.encrypt("RSA/ECB/PKCS1Padding", pwd);
                            isEncryption = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        touristBindWithUserName(pwd, tokenBean.getToken(), isEncryption);
                    } else {
                        // A null token with a null response posts nothing.
                        if (bizResponse != null) {
                            Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            });

        }
    }

    private boolean isTemporaryUser() {
        // Returns false when no LoginUserService is registered.
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            return loginUserService.isTemporaryUser();
        }
        return false;
    }

    /**
     * 账号密码登录
     */
    private void loginWithPassword() {
        // Platform 1 logs in by phone; every other platform logs in by email. Both use the
        // password as it stands in the view now.
        if (mView.getPlatform() == 1) {
            TuyaHomeSdk.getUserInstance().loginWithPhonePassword(mCountryCode, mPhoneNum,
                    mView.getPassword(), mILoginCallback);
        } else {
            TuyaHomeSdk.getUserInstance().loginWithEmail(mCountryCode, mEmail,
                    mView.getPassword(), mILoginCallback);
        }
    }

    /**
     * Uses the verification code captured in the constructor; reached from the user-exists dialog
     * in handleMessage.
     */
    private void loginWithPhoneCode() {
        TuyaHomeSdk.getUserInstance().loginWithPhone(mCountryCode, mPhoneNum, vertificationCode, mILoginCallback);
    }

    /**
     * 注册账户
     */
    private void register() {
        // Case 1 passes the captured country code, while case 0 reads the country code from the
        // view again. Other platforms start no registration.
        int platform = mView.getPlatform();
        switch (platform) {
            case 1:
                TuyaHomeSdk.getUserInstance().registerWithUserName(mView.getUserName(), mRegion, mCountryCode,
                        vertificationCode, mView.getPassword(), mIRegisterCallback);
                break;
            case 0:
                TuyaHomeSdk.getUserInstance().registerWithUserName(mView.getUserName(), mRegion,mView.getCountryCode(),
                        vertificationCode, mView.getPassword(), mIRegisterCallback);
                break;
            default:
                break;
        }
    }

    /**
     * 重设密码
     */
    private void resetPassword() {
        //修改密码时应该关闭退出回调  修改完成后再设置回去
        needLoginListener = TuyaHomeSdk.getNeedLoginWithTypeListener();
        // The mIResetPasswordCallback failure path restores the listener; on success,
        // handleMessage restores it.
        TuyaHomeSdk.setOnNeedLoginWithTypeListener(null);

        int platform = mView.getPlatform();
        // Platform 1 resets by phone and platform 0 by email. Both use the same verification code
        // and the password now in the view.
        switch (platform) {
            case 1:
                TuyaHomeSdk.getUserInstance().resetPhonePassword(mCountryCode, mPhoneNum,vertificationCode,
                        mView.getPassword(), mIResetPasswordCallback);
                break;
            case 0:
                TuyaHomeSdk.getUserInstance().resetEmailPassword(mCountryCode, mEmail, vertificationCode,
                        mView.getPassword(), mIResetPasswordCallback);
                break;
            default:
                break;
        }
    }

    /**
     * isEncryption tells the server whether pwd is RSA-encrypted or only hashed. A true result
     * chains to updateUserInfo; a false result with a response posts a failure.
     */
    private void touristBindWithUserName(String pwd, String token, boolean isEncryption) {
        mExperienceBusiness.touristRegisterByUserName(mView.getCountryCode(), mView.getUserName(), vertificationCode, pwd, token, isEncryption, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean aBoolean, String errorMsg) {
                Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean aBoolean, String s) {
                if (aBoolean) {
                    updateUserInfo();
                } else {
                    if (bizResponse != null) {
                        Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * Copies the server profile into the stored User and saves it, and only then posts
     * MSG_EXPERIENCE_REGISTER_SUCC. If no user is stored, nothing is posted.
     */
    private void updateUserInfo() {
        mExperienceBusiness.userInfoUpdate( new Business.ResultListener<PersonalBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, PersonalBean o, String s) {
                Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                mHandler.sendMessage(msg);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, PersonalBean personalBean, String s) {
                if (personalBean != null) {
                    User user = TuyaHomeSdk.getUserInstance().getUser();
                    if (user != null) {
                        user.setTimezoneId(personalBean.getTimezoneId());
                        user.setMobile(personalBean.getMobile());
                        user.setHeadPic(personalBean.getHeadPic());
                        user.setNickName(personalBean.getNickname());
                        user.setEmail(personalBean.getEmail());
                        user.setRegFrom(personalBean.getRegFrom());
                        user.setTempUnit(personalBean.getTempUnit());
                        user.setDomain(personalBean.getDomain());
                        user.setUsername(personalBean.getUsername());
                        try {
                            // A userType that fails to parse falls back to 1, so "abc" gives 1 and
                            // "2" gives 2.
                            user.setUserType(Integer.parseInt(personalBean.getUserType()));
                        } catch (Exception e) {
                            user.setUserType(1);
                        }
                        // Extras are replaced only when the server sends some; otherwise the old
                        // extras stay.
                        if (personalBean.getExtras() != null) {
                            user.setExtras(personalBean.getExtras());
                        }
                        if (mView != null) {
                            // The phone code is stored only for phone accounts, using the captured
                            // country code.
                            if (mView.getPlatform() == 1) {
                                user.setPhoneCode(mCountryCode);
                            }
                        }
                        TuyaHomeSdk.getUserInstance().saveUser(user);
                        mHandler.sendEmptyMessage(MSG_EXPERIENCE_REGISTER_SUCC);
                    }
                } else {
                    if (bizResponse != null) {
                        Message msg = MessageUtil.getCallFailMessage(MSG_EXPERIENCE_REGISTER_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    public void sendLoginCheckCode(String countryCode, String contact, String tokenType, String smsSign) {
        // Forwards the country code, contact and token type to the model; any failure comes back
        // through mIValidateCallback.
        loginModel.getLoginCheckValidateCode(countryCode, contact, tokenType, "", true, mIValidateCallback);
    }


    /**
     * Mode 1 registers, mode 3 resets the password and mode 5 binds a guest account. Each one sets
     * loading first so that handleMessage can clear it; other modes do nothing.
     */
    public void confirm() {
        L.i(TAG, mView.getMode() + "");
        switch (mView.getMode()) {
            case 1:
                mView.btnLoading(true);
                register();
                break;
            case 3:
                mView.btnLoading(true);
                resetPassword();
                break;
            case 5:
                mView.btnLoading(true);
                experienceBind();
                break;
            default:
                break;
        }
    }

    /**
     * Strength 2 and 3 choose the stricter patterns; any other value, 0 or negative included, uses
     * pattern one. matches() needs the whole text to fit, and a null text throws from
     * Pattern.matcher.
     */
    public boolean pwdPatten(String pswText, int strength) {
        Matcher matcher;
        switch (strength) {
            case 2:
                matcher = PASS_PATTERN_TWO.matcher(pswText);
                break;
            case 3:
                matcher = PASS_PATTERN_Three.matcher(pswText);
                break;
            default:
                matcher = PASS_PATTERN_ONE.matcher(pswText);
                break;
        }
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Clears loading for every message, including codes this switch ignores.
        mView.btnLoading(false);
        switch (msg.what) {
            case MSG_EXPERIENCE_REGISTER_SUCC:
                // fast exit other activity
                ActivityStackUtil.finishOtherActivity(mContext.getLocalClassName());

                // After the other activities are closed, navigates home and sends the completion
                // event with LOGIN_BIND set to true.
                LoginHomeHelper.login(mContext);

                Bundle bdl = new Bundle();
                bdl.putBoolean(LOGIN_BIND, true);
                UrlRouter.sendEvent("user_info_complete", bdl);

                break;
            // Registration logs the user in on the SDK side, so only navigation is left to do
            // here.
            case MSG_REGISTER_SUCC:
                LoginHomeHelper.login(mContext);
                break;
            case MSG_EXPERIENCE_REGISTER_FAIL:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_REGISTER_FAIL:
                // For a phone account that already exists, a dialog offers two paths. Positive
                // logs in with the captured phone code; negative starts a password reset with the
                // same code and the current password. Email accounts just show the error.
                if ("IS_EXISTS".equals(((Result) msg.obj).getErrorCode())) {
                    //当用户为手机且用户已存在时,直接登录,并提示"登录"
                    if (1 == mView.getPlatform()) {
                        DialogUtil.simpleConfirmDialog(
                                mContext,
                                mContext.getString(R.string.user_exists),
                                mContext.getString(R.string.direct_login),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            loginWithPhoneCode();
                                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                            resetPassword();
                                        }
                                    }
                                });
                    } else {
                        mView.modelResult(msg.what, (Result) msg.obj);
                    }
                } else {
                    mView.modelResult(msg.what, (Result) msg.obj);
                }
                break;
            case MSG_LOGIN_FAIL:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_RESET_PASSWORD_SUCC:
                // After any successful reset, fingerprint login is turned off when that service is
                // registered.
                FingerService s = (FingerService) MicroContext.findServiceByInterface(FingerService.class.getName());
                if(s != null) {
                    s.getFingerPlugin().closeFinger();
                }

                // When the flag is 1, it is set back to 0, the user logs in with the new password
                // and the listener is restored. Otherwise a confirm dialog restores the listener
                // and asks the login event service to log in again.
                if(Constants.CHANGE_PASSWORD_FROM == 1) {
                    Constants.CHANGE_PASSWORD_FROM = 0;
                    loginWithPassword();
                    if(needLoginListener != null) {
                        TuyaHomeSdk.setOnNeedLoginWithTypeListener(needLoginListener);
                    }
                } else {
                    FamilyDialogUtils.showConfirmAndCancelDialogWithCancleAble(mContext, "", mContext.getString(R.string.modify_password_success), mContext.getString(R.string.ty_confirm), "", false, false, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            if(needLoginListener != null) {
                                TuyaHomeSdk.setOnNeedLoginWithTypeListener(needLoginListener);
                            }

                            AbsLoginEventService loginEventService = (AbsLoginEventService) MicroContext.findServiceByInterface(AbsLoginEventService.class.getName());
                            if(loginEventService != null) {
                                loginEventService.reLogin(mContext, false);
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {

                            return true;
                        }
                    });
                }

                break;
            case MSG_RESET_PASSWORD_FAIL:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_GET_LOGIN_CHECK_ERROR:
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            default:
                break;
        }
        // The base handler still sees every message after this switch.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passes destroy on to the business object created in the constructor.
        if (mExperienceBusiness != null) {
            mExperienceBusiness.onDestroy();
        }
    }


}
