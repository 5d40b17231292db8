/*
 * Presenter for a screen where the user enters a verification code: it requests codes by phone or
 * email, checks them, logs in with them, binds a phone or email, and changes the account name.
 * Each network callback turns its outcome into a numbered message on the inherited handler, and
 * handleMessage passes it to the view or, when a code was sent, starts a 60-second countdown. The
 * constructor fills the user name, country code, country name and phone code, and builds the
 * LoginModel and LoginBusiness that later calls share. For sending and checking codes,
 * isTemporaryUser decides whether the request goes through LoginBusiness, with the region code
 * taken from the user's domain, or through the SDK user instance with an empty region. onDestroy
 * stops the countdown and releases both helpers.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.login.base.global.Constants;
import com.tuya.smart.login.base.model.LoginModel;
import com.tuya.smart.login.base.utils.LoginHomeHelper;
import com.tuya.smart.login.base.view.IVertificationInputView;
import com.tuya.smart.login_finger_login_api.FingerService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.utils.MessageUtil;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

public class VerificationCodeInputPresenter extends BasePresenter {
    /**
     * Length of the resend countdown in milliseconds, so 60000 gives 60 one-second ticks before
     * the button is enabled again.
     */
    private static final int GET_VALIDATE_CODE_PERIOD = 60000;
    /**
     * The message codes double as the first argument to the view's modelResult, so the view tells
     * outcomes apart by these numbers.
     */
    public static final int MSG_BIND_EMAIL_ERROR = 21;
    public static final int MSG_BIND_EMAIL_OK = 22;
    public static final int MSG_BIND_PHONE_ERROR = 19;
    public static final int MSG_BIND_PHONE_OK = 20;
    public static final int MSG_CHANGE_USERNAME_ERROR = 26;
    public static final int MSG_CHANGE_USERNAME_SUCCESS = 25;
    public static final int MSG_LOGIN_ERROR = 16;
    public static final int MSG_LOGIN_SUCCESS = 15;
    public static final int MSG_SEND_LOGIN_CHECK_CODE_ERROR = 24;
    public static final int MSG_SEND_LOGIN_CHECK_CODE_SUCCESS = 23;
    public static final int MSG_SEND_VALIDATE_CODE_ERROR = 13;
    public static final int MSG_SEND_VALIDATE_CODE_SUCCESS = 12;
    public static final int MSG_VERTIFY_CODE_ERROR = 17;
    public static final int MSG_VERTIFY_CODE_OK = 18;
    private static final String TAG = "VerificationCodeInputPresenter";
    private String countryName;
    private Activity mContext;
    private CountDownTimer mCountDownTimer;
    private String mCountryCode;
    /**
     * Cleared by every send-code failure path, whether it runs through handleMessage or
     * getValidateCodeFail.
     */
    protected boolean mSend;
    private String mUserName;
    private IVertificationInputView mView;
    /**
     * Filled by getCountry and written to global preferences after a phone login succeeds; stays
     * null if the country service cannot be found.
     */
    protected String phoneCode;
    private LoginModel loginModel;
    /**
     * Used by both password-plus-code login methods. On success it records the user with the SDK
     * and goes home directly, without posting MSG_LOGIN_SUCCESS, so saveCountryCodeAndName is not
     * run on this path.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        public void onError(String code, String error) {
            // The failure is posted as MSG_SEND_LOGIN_CHECK_CODE_ERROR, not MSG_LOGIN_ERROR, and
            // handleMessage passes it to the view under that code.
            Message mMessage = MessageUtil.getCallFailMessage(MSG_SEND_LOGIN_CHECK_CODE_ERROR, code, error);
            VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
        }

        public void onSuccess(User user) {
            TuyaHomeSdk.getUserInstance().loginSuccess(user);
            LoginHomeHelper.login(VerificationCodeInputPresenter.this.mContext);
        }
    };
    /**
     * Callback for getCheckValidateCode. Success is posted as MSG_SEND_VALIDATE_CODE_SUCCESS, so
     * the countdown starts in the same way as for the other send paths.
     */
    private IValidateCallback mIValidateCallback = new IValidateCallback() {
        public void onError(String code, String error) {
            Message mMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
            VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
        }

        public void onSuccess() {
            VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
        }
    };
    private LoginBusiness mBusiness;
    /**
     * Turns a verify reply into MSG_VERTIFY_CODE_OK or MSG_VERTIFY_CODE_ERROR. A transport success
     * whose result string is exactly "false" still counts as a wrong code.
     */
    Business.ResultListener<String> resultListener = new Business.ResultListener<String>() {
        public void onFailure(BusinessResponse error, String result, String errorMsg) {
            Message mMessage = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, result, error.getErrorMsg());
            VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
        }

        public void onSuccess(BusinessResponse error, String result, String errorMsg) {
            L.d(VerificationCodeInputPresenter.TAG, "onSuccess" + error.getResult());
            // The result is compared as text, so any other value, including "true" or an empty
            // string, falls through to the success message.
            if (error.getResult().equals("false")) {
                Message mMessage = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, result, error.getErrorMsg());
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
                return;
            }
            Message mMessage2 = MessageUtil.getMessage(MSG_VERTIFY_CODE_OK);
            VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage2);
        }
    };
    /**
     * Failures go through getValidateCodeFail, which clears mSend at once on the calling thread as
     * well as posting the error.
     */
    Business.ResultListener<String> codeGetListener = new Business.ResultListener<String>() {
        public void onFailure(BusinessResponse bizResponse, String error, String errorMsg) {
            L.e(VerificationCodeInputPresenter.TAG, "codeGetListener onFailure");
            VerificationCodeInputPresenter.this.getValidateCodeFail(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
        }

        public void onSuccess(BusinessResponse bizResponse, String error, String errorMsg) {
            L.d(VerificationCodeInputPresenter.TAG, "codeGetListener onSuccess" + bizResponse.getResult());
            VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
        }
    };

    /**
     * Runs on the handler's thread. The view callbacks here assume mView is non-null. Codes not
     * listed, such as MSG_SEND_LOGIN_CHECK_CODE_SUCCESS, only reach super.handleMessage.
     */
    public boolean handleMessage(Message message) {
        // Only MSG_SEND_VALIDATE_CODE_SUCCESS has no view callback here, because the countdown
        // reports to the view itself. Every message still reaches super.handleMessage afterwards.
        switch (message.what) {
            case MSG_SEND_VALIDATE_CODE_SUCCESS:
                L.i(TAG, "MSG_SEND_VALIDATE_CODE_SUCCESS");
                buildCountDown();
                break;
            case MSG_SEND_VALIDATE_CODE_ERROR:
                L.i(TAG, "FAIL");
                this.mView.modelResult(message.what, (Result) message.obj);
                // Reset after the view has shown the error, so another send can be tried.
                this.mSend = false;
                break;
            case MSG_LOGIN_SUCCESS:
                L.i(TAG, "MSG_LOGIN_SUCCESS");
                // The login success message carries no Result, so the view gets null for this
                // code.
                this.mView.modelResult(message.what, (Result) null);
                LoginHomeHelper.login(this.mContext);
                // Country name and phone code are written only here, so they are stored only after
                // a login that posts MSG_LOGIN_SUCCESS.
                saveCountryCodeAndName();
                break;
            case MSG_LOGIN_ERROR:
                L.i(TAG, "MSG_LOGIN_ERROR");
                this.mView.modelResult(message.what, (Result) message.obj);
                break;
            case MSG_VERTIFY_CODE_ERROR:
                L.i(TAG, "MSG_VERTIFY_CODE_ERROR");
                this.mView.modelResult(message.what, (Result) message.obj);
                break;
            case MSG_VERTIFY_CODE_OK:
                L.i(TAG, "MSG_VERTIFY_CODE_OK");
                this.mView.modelResult(message.what, (Result) message.obj);
                break;
            case MSG_BIND_PHONE_ERROR:
            case MSG_BIND_PHONE_OK:
            case MSG_BIND_EMAIL_ERROR:
            case MSG_BIND_EMAIL_OK:
            case MSG_SEND_LOGIN_CHECK_CODE_ERROR:
            case MSG_CHANGE_USERNAME_SUCCESS:
            case MSG_CHANGE_USERNAME_ERROR:
                this.mView.modelResult(message.what, (Result) message.obj);
                break;
        }
        return super.handleMessage(message);
    }

    /**
     * Drives the resend button from the shared view while a code is pending. Its onTick and
     * onFinish calls stop when onDestroy cancels the timer.
     */
    private class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds, rounding down,
            // so 42500 ms left shows as 42.
            VerificationCodeInputPresenter.this.mView.setCountdown((int) (millisUntilFinished / 1000));
        }

        public void onFinish() {
            // On finish the button is enabled again and the view is asked to recheck the entered
            // code.
            VerificationCodeInputPresenter.this.mView.enableGetValidateCode();
            VerificationCodeInputPresenter.this.mView.checkValidateCode();
        }
    }

    private void saveCountryCodeAndName() {
        // Stored under the fixed keys "countryName" and "phoneCode", using whatever getCountry
        // found, which may be null.
        PreferencesGlobalUtil.set("countryName", this.countryName);
        PreferencesGlobalUtil.set("phoneCode", this.phoneCode);
    }

    /**
     * The user name and country code are read once, here, and reused by later calls. The login
     * method, however, reads the user name fresh from the view.
     */
    public VerificationCodeInputPresenter(Activity context, IVertificationInputView view) {
        this.mContext = context;
        this.mView = view;
        if (view != null) {
            this.mUserName = this.mView.getUserName();
            this.mCountryCode = this.mView.getCountryCode();
        }
        // The model shares this presenter's handler, so its results arrive through handleMessage
        // like the rest.
        this.loginModel = new LoginModel(this.mContext, this.mHandler);
        getCountry();
        this.mBusiness = new LoginBusiness();
        // In mode 3, when the two global flags allow it, a code is sent as soon as the screen
        // opens, using the stored user name and country code. mBusiness must already exist by this
        // point, which is why it is created above.
        if (this.mView.getMode() == 3 && Constants.CHANGE_PASSWORD_FROM != 1 && Constants.CHANGE_PASSWORD_IS_SEND_CODE) {
            sendVerifyCodeWithUserName(this.mCountryCode, this.mUserName, this.mView.getMode());
        }
    }

    /**
     * Prefers the country key that the service returns for this context. When that key is empty it
     * falls back to the service's default country. If the service is not registered, both fields
     * are left unset.
     */
    private void getCountry() {
        ICountrySelectService countryService = (CountrySelectService) MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (countryService != null) {
            String countryIso = countryService.getCountryKey(this.mContext);
            if (!TextUtils.isEmpty(countryIso)) {
                this.countryName = countryService.getCountryTitle(countryIso);
                this.phoneCode = countryService.getCountryNum(countryIso);
                return;
            }
            String country = countryService.getCountryDefault(this.mContext);
            this.countryName = countryService.getCountryTitle(country);
            this.phoneCode = countryService.getCountryNum(country);
        }
    }

    /**
     * A fresh timer is built on each send success. The previous one is replaced in the field
     * without being cancelled.
     */
    private void buildCountDown() {
        this.mCountDownTimer = new Countdown(GET_VALIDATE_CODE_PERIOD, 1000);
        this.mCountDownTimer.start();
        this.mView.disableGetValidateCode();
    }

    /**
     * The outcome uses the general send-code messages, so a successful bind-code request starts
     * the same countdown.
     */
    public void sendBindVerifyCode(String phone, String code) {
        TuyaHomeSdk.getUserInstance().sendBindVerifyCode(phone, code, new IResultCallback() {
            public void onSuccess() {
                VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            }

            public void onError(String code, String error) {
                Message message = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
                VerificationCodeInputPresenter.this.mHandler.sendMessage(message);
            }
        });
    }

    public void login() {
        // The country code is the one captured at construction, while the user name and code are
        // read from the view at call time. Success posts MSG_LOGIN_SUCCESS, which navigates home
        // and saves the country.
        TuyaHomeSdk.getUserInstance().loginWithPhone(this.mCountryCode, this.mView.getUserName(), this.mView.getValidateCode(), new ILoginCallback() {
            public void onSuccess(User user) {
                VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
            }

            public void onError(String code, String error) {
                Message message = MessageUtil.getCallFailMessage(MSG_LOGIN_ERROR, code, error);
                VerificationCodeInputPresenter.this.mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Fetches the common service config and opens the help page that matches the type. The exact
     * string "not_receive_message_url" picks the SMS page, and any other type picks the email
     * page. An empty URL opens nothing.
     */
    public void getCodeUrl(String type) {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            public void onError(String code, String error) {
                // On a config error the tip is shown straight away from the callback instead of
                // going through the handler.
                NetworkErrorHandler.showErrorTip(VerificationCodeInputPresenter.this.mContext, code, error);
            }

            public void onSuccess(CommonConfigBean commonConfigBean) {
                if (type.equals("not_receive_message_url")) {
                    if (!TextUtils.isEmpty(commonConfigBean.getNot_receive_message_url())) {
                        VerificationCodeInputPresenter.this.gotoUrl(commonConfigBean.getNot_receive_message_url());
                    }
                } else if (!TextUtils.isEmpty(commonConfigBean.getNot_receive_email_url())) {
                    VerificationCodeInputPresenter.this.gotoUrl(commonConfigBean.getNot_receive_email_url());
                }
            }
        });
    }

    /**
     * Opens the URL through the router's "tuyaweb" target, titled with the not-received string,
     * with the toolbar shown and the login flag set to false.
     */
    public void gotoUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("Uri", url);
        bundle.putString("Title", this.mContext.getResources().getString(R.string.ty_not_receive));
        bundle.putBoolean("Login", false);
        bundle.putBoolean("Toolbar", true);
        UrlRouter.execute(UrlRouter.makeBuilder(this.mContext, "tuyaweb", bundle));
    }

    /**
     * Requests an email bind code through LoginBusiness. Its success and failure share the
     * send-code messages, so the countdown and mSend reset behave as for phone codes.
     */
    public void sendBindEmailVerifyCode(String email, String region) {
        this.mBusiness.sendBindemailValidateCode(email, region, new Business.ResultListener<Boolean>() {
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            }

            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message mMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }
        });
    }

    public void bindEmail(String eamilCode, final String mEmail, String encrypt, String region) {
        // On success the cached user is refreshed with the new email before the bind-OK message is
        // posted. The refresh is asynchronous, so it may finish after the view has been told.
        this.mBusiness.bindEmail(eamilCode, mEmail, encrypt, region, new Business.ResultListener<Boolean>() {
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                VerificationCodeInputPresenter.this.upDateUserInfo(mEmail);
                VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_BIND_EMAIL_OK);
            }

            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message mMessage = MessageUtil.getCallFailMessage(MSG_BIND_EMAIL_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }
        });
    }

    public void bindMobile(final String countryCode, final String mPhone, String code) {
        TuyaHomeSdk.getUserInstance().bindMobile(countryCode, mPhone, code, new IResultCallback() {
            public void onSuccess() {
                // The bind-OK message is posted before the cached user is updated. The view is
                // told even when getUser returns null and nothing is stored.
                VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_BIND_PHONE_OK);
                User user = TuyaHomeSdk.getUserInstance().getUser();
                if (user != null) {
                    // The phone code is set and the user saved right away, while upDateUserInfo
                    // reloads the profile and later rebuilds the mobile string from the user's
                    // phone code.
                    user.setPhoneCode(countryCode);
                    VerificationCodeInputPresenter.this.upDateUserInfo(mPhone);
                    TuyaHomeSdk.getUserInstance().saveUser(user);
                    L.i(VerificationCodeInputPresenter.TAG, "bindMobile success ");
                }
            }

            public void onError(String code, String error) {
                Message message = MessageUtil.getCallFailMessage(MSG_BIND_PHONE_ERROR, code, error);
                VerificationCodeInputPresenter.this.mHandler.sendMessage(message);
            }
        });
    }

    public void changeUserName(String mUserInfo, String verityCode, String oldPassword, String verityType) {
        // Captured in a final local so the anonymous listener can pass the new name to
        // upDateUserInfo.
        final String eamil = mUserInfo;
        this.mBusiness.changeUserName(mUserInfo, verityCode, oldPassword, verityType, new Business.ResultListener<Boolean>() {
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                Message mMessage = MessageUtil.getCallFailMessage(MSG_CHANGE_USERNAME_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }

            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                // Records the change count before the profile refresh, then posts success. Both
                // updates run only when the server accepts the change.
                VerificationCodeInputPresenter.this.upDateChangeNumber();
                VerificationCodeInputPresenter.this.upDateUserInfo(eamil);
                VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_CHANGE_USERNAME_SUCCESS);
            }
        });
    }

    /**
     * Reloads the profile from the server and then overwrites the mobile or email locally,
     * depending on the view's phone flag. Errors are ignored, so a failed reload leaves the cached
     * user unchanged.
     */
    private void upDateUserInfo(final String userinfo) {
        TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {
            public void onError(String code, String error) {
            }

            public void onSuccess() {
                User user = TuyaHomeSdk.getUserInstance().getUser();
                if (user != null) {
                    FingerService fingerService = (FingerService) MicroContext.findServiceByInterface(FingerService.class.getName());
                    // Fingerprint login is switched off only when the plugin exists, supports
                    // fingerprints, and is bound to an account name that differs from the reloaded
                    // user's name.
                    if (!(fingerService == null || !fingerService.getFingerPlugin().isSupportFinger() || TextUtils.equals(fingerService.getFingerPlugin().getAccountUserName(), user.getUsername()))) {
                        fingerService.getFingerPlugin().closeFinger();
                    }
                    if (VerificationCodeInputPresenter.this.mView.getIsPhoneType()) {
                        // The mobile is stored as phone code, dash, number, so a phone code of "1"
                        // and an input of "5550100" give "1-5550100".
                        user.setMobile(user.getPhoneCode() + "-" + userinfo);
                    } else {
                        user.setEmail(userinfo);
                    }
                    TuyaHomeSdk.getUserInstance().saveUser(user);
                }
            }
        });
    }

    /**
     * Chooses the counter key suffix from the view's phone flag, "mobile" or "email", and stamps
     * the change with the current time.
     */
    private void upDateChangeNumber() {
        String keyword;
        long currentTime = System.currentTimeMillis();
        if (this.mView.getIsPhoneType()) {
            keyword = "mobile";
        } else {
            keyword = "email";
        }
        saveChangeNumber(keyword, currentTime);
    }

    /**
     * Keeps a per-user first-change time and a counter keyed by that time. For uid "u1" and
     * keyword "mobile" the time key is "u1mobile". A first change at 1000 stores 1000 there and 1
     * under key "1000". Each later change increments the value under "1000", so 2, then 3. Nothing
     * is stored when there is no cached user.
     */
    private void saveChangeNumber(String keyword, long currentTime) {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            String firstTimeKey = user.getUid().concat(keyword);
            long firstTime = PreferencesUtil.getLong(firstTimeKey, 0);
            String firstTimeStr = String.valueOf(firstTime);
            String currentTimeStr = String.valueOf(currentTime);
            if (firstTime == 0) {
                PreferencesUtil.set(firstTimeKey, currentTime);
                PreferencesUtil.set(currentTimeStr, 1);
                return;
            }
            PreferencesUtil.set(firstTimeStr, PreferencesUtil.getInt(firstTimeStr, 1) + 1);
        }
    }

    public void getCheckValidateCode(String countryCode, String phoneCodeType, String userName, String pass) {
        // The false argument and mIValidateCallback are passed to the model, so the outcome
        // arrives as MSG_SEND_VALIDATE_CODE_SUCCESS or MSG_SEND_VALIDATE_CODE_ERROR.
        this.loginModel.getLoginCheckValidateCode(countryCode, phoneCodeType, userName, pass, false, this.mIValidateCallback);
    }

    public void loginWithPhoneCheck(String countryCode, String phoneOrMail, String pass, String verifyCode) {
        // Both login-check methods share mILoginCallback, so success goes home straight from the
        // callback.
        this.loginModel.loginWithPhone(countryCode, phoneOrMail, pass, verifyCode, this.mILoginCallback);
    }

    public void loginWithEmailCheck(String phoneOrMail, String pass, String verifyCode, String countryCode) {
        this.loginModel.loginWithEmail(phoneOrMail, pass, verifyCode, countryCode, this.mILoginCallback);
    }

    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks calling into the view after the screen is gone. The timer
        // is null if no code was ever sent.
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
        }
        this.loginModel.onDestroy();
        if (this.mBusiness != null) {
            this.mBusiness.onDestroy();
        }
    }

    /**
     * Recreates LoginBusiness if it is missing, then always sends through it, whatever the user
     * type. The region code is empty when there is no user or no domain.
     */
    public void changeUserSendCode(String countryCode, String input, int step) {
        if (this.mBusiness == null) {
            this.mBusiness = new LoginBusiness();
        }
        User user = TuyaHomeSdk.getUserInstance().getUser();
        String regionCode = "";
        if (!(user == null || user.getDomain() == null)) {
            regionCode = user.getDomain().getRegionCode();
        }
        this.mBusiness.sendVerifyCodeWithUserName(input, regionCode, countryCode, step, new Business.ResultListener<String>() {
            public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
                Message mMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }

            public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
                Message mMessage = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }
        });
    }

    /**
     * Besides posting the error, this clears mSend on the caller's thread, before handleMessage
     * clears it again.
     */
    protected void getValidateCodeFail(String resCode, String resError) {
        Message mMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, resCode, resError);
        this.mHandler.sendMessage(mMessage);
        this.mSend = false;
    }

    /**
     * Temporary users go through LoginBusiness, with the region from their domain or "" if there
     * is none. Other users go through the SDK with an empty region. Both paths post the same
     * send-code messages.
     */
    private void sendVerifyCodeWithUserName(String countryCode, String input, int step) {
        if (isTemporaryUser()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            String regionCode = "";
            if (!(user == null || user.getDomain() == null)) {
                regionCode = user.getDomain().getRegionCode();
            }
            this.mBusiness.sendVerifyCodeWithUserName(input, regionCode, countryCode, step, new Business.ResultListener<String>() {
                public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
                    // A null response posts nothing, so the view gets no error for that failure
                    // and mSend is not reset.
                    if (bizResponse != null) {
                        L.i(VerificationCodeInputPresenter.TAG, "codeGetListene " + bizResponse.getErrorCode() + "   " + bizResponse.getErrorMsg());
                        Message mMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
                    }
                }

                public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
                    Message mMessage = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                    VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
                }
            });
            return;
        }
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(input, "", countryCode, step, new IResultCallback() {
            public void onSuccess() {
                Message mMessage = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }

            public void onError(String code, String error) {
                L.i(VerificationCodeInputPresenter.TAG, "codeGetListene " + code + "   " + error);
                Message mMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }
        });
    }

    /**
     * Returns false when LoginUserService is not registered, which sends both code paths through
     * the SDK user instance.
     */
    private boolean isTemporaryUser() {
        LoginUserService userService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (userService != null) {
            return userService.isTemporaryUser();
        }
        return false;
    }

    /**
     * Email and mobile code requests share one path. Only the inputs the caller passes differ.
     */
    public void emailCodeGet(String countryCode, String input, int step) {
        sendVerifyCodeWithUserName(countryCode, input, step);
    }

    /**
     * The caller's regionCode is used only for temporary users who have no domain. A domain's
     * region overrides it, and non-temporary users always send "".
     */
    private void checkCodeWithUserName(String countryCode, String input, String regionCode, String code, int step) {
        if (isTemporaryUser()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            String regionCodeFinal = regionCode;
            if (!(user == null || user.getDomain() == null)) {
                regionCodeFinal = user.getDomain().getRegionCode();
            }
            this.mBusiness.checkCodeWithUserName(input, regionCodeFinal, countryCode, code, step, new Business.ResultListener<Boolean>() {
                public void onFailure(BusinessResponse bizResponse, Boolean data, String apiName) {
                    if (bizResponse != null) {
                        Message mMessage = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
                    }
                }

                public void onSuccess(BusinessResponse bizResponse, Boolean data, String apiName) {
                    // A reply the server accepts but whose Boolean is false counts as a wrong
                    // code. The message is built from the same response's error code and text.
                    if (!data.booleanValue()) {
                        Message mMessage = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                        VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
                        return;
                    }
                    Message mMessage2 = MessageUtil.getMessage(MSG_VERTIFY_CODE_OK);
                    VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage2);
                }
            });
            return;
        }
        TuyaHomeSdk.getUserInstance().checkCodeWithUserName(input, "", countryCode, code, step, new IResultCallback() {
            public void onError(String code, String error) {
                Message mMessage = MessageUtil.getCallFailMessage(MSG_VERTIFY_CODE_ERROR, code, error);
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }

            public void onSuccess() {
                Message mMessage = MessageUtil.getMessage(MSG_VERTIFY_CODE_OK);
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }
        });
    }

    public void mobileCodeGet(String countryCode, String input, int step) {
        sendVerifyCodeWithUserName(countryCode, input, step);
    }

    /**
     * The mobile and email verify methods both go through checkCodeWithUserName, and their
     * outcomes reach the view as MSG_VERTIFY_CODE_OK or MSG_VERTIFY_CODE_ERROR.
     */
    public void mobileCodeVerify(String countryCode, String input, String regionCode, String code, int step) {
        checkCodeWithUserName(countryCode, input, regionCode, code, step);
    }

    public void emailCodeVerify(String countryCode, String input, String regionCode, String code, int step) {
        checkCodeWithUserName(countryCode, input, regionCode, code, step);
    }

    public void emailCodeLogin(String email, String password, String countryCode) {
        // Logs in with email and password through LoginBusiness. On success it posts
        // MSG_LOGIN_SUCCESS, so handleMessage navigates home and saves the country, and it also
        // records the user with the SDK.
        this.mBusiness.emailCodeLogin(email, password, countryCode, new Business.ResultListener<User>() {
            public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                VerificationCodeInputPresenter.this.mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
                TuyaHomeSdk.getUserInstance().loginSuccess(user);
            }

            public void onFailure(BusinessResponse bizResponse, User data, String apiName) {
                Message mMessage = MessageUtil.getCallFailMessage(MSG_LOGIN_ERROR, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                VerificationCodeInputPresenter.this.mHandler.sendMessage(mMessage);
            }
        });
    }
}
