/*
 * Runs a registration screen: it requests verification codes for an email address or phone number,
 * fetches the privacy and service agreement URLs, passes a chosen country or region back to the
 * view, and forwards activity results to the social login helpers. A code request takes one of two
 * paths, chosen by whether the signed-in user is temporary. Both paths post a success or error
 * message to the presenter's handler, and handleMessage passes it on to the view's modelResult.
 * The privacy and service lookups skip the handler and call the view's onServiceResult directly,
 * tagged 1 and 2. Call onDestroy to release the LoginBusiness instance.
 */
package com.tuya.smart.login.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.loginapi.LoginUserService;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.R;
import com.tuya.smart.login.base.FlutterRoute;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.login.base.view.IRegisterView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sociallogin_api.ITuyaFacebookLogin;
import com.tuya.smart.sociallogin_api.ITuyaTwitterLogin;
import com.tuya.smart.socialloginmanager.SocialLoginManager;
import com.tuya.smart.tuyapackconfig.PackConfig;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterPresenter extends BasePresenter {
    public static final String TAG = "RegisterPresenter";

    /**
     * The constructor casts the given Context to Activity, so callers must pass an Activity; it is
     * used for string resources, routing and finish().
     */
    private Activity context;
    private IRegisterView mView;
    /**
     * These two message codes are what the code-request callbacks post to mHandler, and
     * handleMessage switches on them.
     */
    public static final int MSG_SEND_VALIDATE_CODE_SUCCESS = 12;
    public static final int MSG_SEND_VALIDATE_CODE_ERROR = 13;
    /**
     * selectCountry starts the country list with this request code, and the first case of
     * onActivityResult matches it.
     */
    private static final int REQUEST_COUNTRY_CODE = 1;
    public static final int REQUEST_REGION_AREA = 2;
    /**
     * The region picker has to return this result code, not RESULT_OK, for the selected server to
     * be read.
     */
    public static final int RESULT_DATA_AREA_SELECTED = 54321;

    private LoginBusiness loginBusiness;

    public RegisterPresenter(Context context, IRegisterView view) {
        this.context = (Activity) context;
        this.mView = view;
        this.loginBusiness = new LoginBusiness();
    }

    /**
     * If no LoginUserService is registered, the user counts as not temporary, so code requests
     * take the SDK path.
     */
    private boolean isTemporaryUser() {
        LoginUserService loginUserService = (LoginUserService) MicroContext.getServiceManager().findServiceByInterface(LoginUserService.class.getName());
        if (loginUserService != null) {
            return loginUserService.isTemporaryUser();
        }
        return false;
    }

    /**
     * For a temporary user, the region argument is replaced by the region code of the user's
     * domain when both exist; otherwise the caller's region is kept. The SDK path ignores region
     * and sends an empty string instead.
     */
    public void emailCodeGet(String countryCode, String email, String region, int type) {
        if (isTemporaryUser()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            if (user != null && user.getDomain() != null) {
                region = user.getDomain().getRegionCode();
            }
            loginBusiness.sendVerifyCodeWithUserName(email, region, countryCode, type, new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, String s, String errorMsg) {
                    // A failure that comes with a null response posts nothing, so the view gets no
                    // result for that request.
                    if (businessResponse != null) {
                        Message callFailMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                        mHandler.sendMessage(callFailMessage);
                    }

                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, String s, String errorMsg) {
                    Message message = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                    mHandler.sendMessage(message);
                }
            });
            return;
        }
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(email, "", countryCode, type, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Message message = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                Message message = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * On success the privacy URL is saved under "common_config_privacy", and the view receives it
     * with tag 1; on error it receives the code and message with the same tag.
     */
    public void getPrivacy() {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onError(String code, String error) {
                L.e("Guide", "get netprivate error");
                mView.onServiceResult(false, code, error, null, 1);
            }

            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                String privacy = commonConfigBean.getPrivacy();
                PreferencesUtil.set("common_config_privacy", privacy);
                String preViousFaq = PreferencesUtil.getString("common_config_faq");
                String faq = commonConfigBean.getFaq();
                // The FAQ preference is written only when the value changed; TextUtils.equals
                // counts two nulls as equal, so a null FAQ with nothing stored is not written.
                if (!TextUtils.equals(preViousFaq, faq)) {
                    PreferencesUtil.set("common_config_faq", faq);
                }
                mView.onServiceResult(true, null, null, privacy, 1);
            }
        });
    }

    /**
     * Gets the service agreement URL from the same common-config call as getPrivacy and reports it
     * to the view with tag 2.
     */
    public void getService() {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {

            @Override
            public void onError(String code, String error) {
                mView.onServiceResult(false, error, code, null, 2);
                L.e(TAG, "getServiceAgreement onFailure:" + error);
            }

            @Override
            public void onSuccess(CommonConfigBean commonConfigBean) {
                String service_url = commonConfigBean.getService_url();
                mView.onServiceResult(true, null, null, service_url, 2);
            }
        });
    }

    Business.ResultListener<String> codeGetListener = new Business.ResultListener<String>() {
        @Override
        public void onFailure(BusinessResponse businessResponse, String o, String s) {
            L.i(TAG, "codeGetListene " + businessResponse.getErrorMsg() + "   " + businessResponse.getErrorCode());
            Message callFailMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            mHandler.sendMessage(callFailMessage);
        }

        @Override
        public void onSuccess(BusinessResponse businessResponse, String o, String s) {
            L.i(TAG, "onSuccess");
            Message message = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
            mHandler.sendMessage(message);
        }
    };

    /**
     * Both cases pass msg.obj to the view as the Result built by MessageUtil. Any other message
     * code goes only to the base handler, which runs after the switch in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Result result;
        switch (msg.what) {
            case MSG_SEND_VALIDATE_CODE_SUCCESS:
                L.i(TAG, "MSG_SEND_VALIDATE_CODE_SUCCESS");
                mView.modelResult(msg.what, (Result) msg.obj);
                break;
            case MSG_SEND_VALIDATE_CODE_ERROR:
                L.i(TAG, "MSG_SEND_VALIDATE_CODE_ERROR");
                result=(Result) msg.obj;
                mView.modelResult(msg.what,result);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Passes true as the last argument, where onActivityResult passes false for a country the user
     * picked.
     */
    public void initCountryInfo(String defaultCountry, String phoneCode, String flagUrl) {
        mView.setCountryInfo(defaultCountry, phoneCode, flagUrl, true);
        mView.initCountryForSocialLogin(phoneCode);
        L.i(TAG, phoneCode);
    }

    /**
     * Both the key and the secret are read from PackConfig, falling back to string resources; if
     * either is empty, support is reported as false.
     */
    public boolean isSupportLine() {
        String mLineAppKey = PackConfig.getString("lineAppKey", context.getString(R.string.lineAppKey));
        String mLineAppSecret = PackConfig.getString("lineAppSecret", context.getString(R.string.lineAppSecret));
        if (TextUtils.isEmpty(mLineAppKey) || TextUtils.isEmpty(mLineAppSecret)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same rule as isSupportLine, applied to the other key and secret pair.
     */
    public boolean isSupportGoogle() {
        String googleAppKey = PackConfig.getString("googleAppKey", context.getString(R.string.googleAppKey));
        String googleAppSecret = PackConfig.getString("googleAppSecret", context.getString(R.string.googleAppSecret));
        if (TextUtils.isEmpty(googleAppKey) || TextUtils.isEmpty(googleAppSecret)) {
            return false;
        }
        return true;
    }

    /**
     * Follows the same two paths as emailCodeGet, with the phone number as the user name.
     */
    public void mobileCodeGet(String countryCode, String phone, String region, int type) {
        if (isTemporaryUser()) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            if (user != null && user.getDomain() != null) {
                region = user.getDomain().getRegionCode();
            }
            loginBusiness.sendVerifyCodeWithUserName(phone, region, countryCode, type, new Business.ResultListener<String>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, String s, String errorMsg) {
                    if (businessResponse != null) {
                        Message callFailMessage = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                        mHandler.sendMessage(callFailMessage);
                    }

                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, String s, String errorMsg) {
                    Message message = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                    mHandler.sendMessage(message);
                }
            });
            return;
        }
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(phone, "", countryCode, type, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Message message = MessageUtil.getCallFailMessage(MSG_SEND_VALIDATE_CODE_ERROR, code, error);
                mHandler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                Message message = MessageUtil.getMessage(MSG_SEND_VALIDATE_CODE_SUCCESS);
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * In the country case, the picker's extras go to the view; if the view is the experience view,
     * the complete-info route opens and this activity finishes.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Region.Server server = null;
        List<String> paths=new ArrayList<>();
        L.d(TAG, "onActivityResult " + requestCode + "   " + resultCode);
        switch (requestCode) {
            case RegisterPresenter.REQUEST_COUNTRY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String country = data.getStringExtra("COUNTRY_NAME");
                    String countryCode = data.getStringExtra("PHONE_CODE");
                    String flagUrl = data.getStringExtra("flag_url");
                    mView.setCountryInfo(country, countryCode, flagUrl, false);
                    if(mView.isExperienceView()){
                        FlutterRoute.Companion.completeInfoRoute(context);
                        context.finish();
                    }
                }
                break;
            case RegisterPresenter.REQUEST_REGION_AREA:
                // A picker that returns Activity.RESULT_OK (-1) instead of 54321 is ignored here,
                // and showRegin is not called.
                if (resultCode == RegisterPresenter.RESULT_DATA_AREA_SELECTED) {
                    server = (Region.Server) data.getSerializableExtra("server");
                    mView.showRegin(server);
                }
                break;
            default:
                break;
        }

        // Runs after the switch for every request code, so a social login result reaches a helper
        // only when its instance exists and reports support for this activity.
        ITuyaTwitterLogin twitterLogin = SocialLoginManager.getTwitterLoginInstance();
        if (twitterLogin != null) {
            if (twitterLogin.supportTwitter(context)) {
                twitterLogin.onActivityResult(requestCode, resultCode, data);
            }

        }


        ITuyaFacebookLogin facebookLogin = SocialLoginManager.getFacebookLoginInstance();
        if (facebookLogin != null) {
            if (facebookLogin.supportFacebook(context)) {
                facebookLogin.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base cleanup runs first, then pending LoginBusiness work is released.
        loginBusiness.onDestroy();
    }

    /**
     * The result comes back with request code 1 and is handled by the first case of
     * onActivityResult.
     */
    public void selectCountry() {
        UrlBuilder urlBuilder = new UrlBuilder(context, "country_list");
        urlBuilder.setRequestCode(REQUEST_COUNTRY_CODE);
        UrlRouter.execute(urlBuilder);
    }
}
