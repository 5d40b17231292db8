/*
 * Presenter for a screen that verifies the current password, sets a new one, checks password
 * strength and shows the user's phone country as soon as it is created. The constructor builds the
 * model with the base presenter's mHandler, then pushes the country name and code to the view.
 * checkPassword, checkPasswordLogoff and setPassword all hand the same callback to the model. Its
 * results are posted to the handler as message 100 or 101 and reach the view through
 * handleMessage, so the view gets the same success and error calls whichever of the three started
 * the request.
 */
package com.tuya.smart.login.base.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;
import com.tuya.smart.login.base.model.ChangePhoneEmailInputModel;
import com.tuya.smart.login.base.view.IChangePhoneEmailInputView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.utils.CountryUtils;
import com.syteno.stencil.utils.MessageUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePhoneEmailInputPresenter extends BasePresenter {
    private static final int CHECK_PASSWORD_SUCCESS_MSG = 100;
    private static final int CHECK_PASSWORD_ERROR_MSG = 101;

    // 密码强度正则，按等级由弱到强
    public static Pattern PASS_PATTERN_ONE = Pattern.compile("^(?![^a-zA-Z]+$)(?!\\D+$).{6,20}$");
    /**
     * Level 2 needs 8 to 20 characters with at least one lowercase letter, one uppercase letter
     * and one digit, and [\s\S] lets any character fill the rest. Level 1 above needs 6 to 20
     * characters with at least one letter and at least one digit, because its two lookaheads
     * reject strings made only of non-letters or only of non-digits.
     */
    public static Pattern PASS_PATTERN_TWO = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,20}$");
    /**
     * Level 3 adds a required symbol: [\W|_] accepts any non-word character or an underscore, and
     * '.' here does not match line breaks.
     */
    public static Pattern PASS_PATTERN_Three = Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[\\W|_]).{8,20}$");
    private Context context;
    private IChangePhoneEmailInputView mView;
    private ChangePhoneEmailInputModel mModel;

    public ChangePhoneEmailInputPresenter(Context context, IChangePhoneEmailInputView view) {
        this.context = context;
        this.mView = view;
        // The model gets mHandler so its results come back as messages. initCountryInfo must run
        // after the model exists, because getUserInfo reads the user from it.
        mModel = new ChangePhoneEmailInputModel(context, mHandler);
        initCountryInfo();
    }


    /**
     * Builds a display name for the user's phone code by joining, with '/', the Chinese or English
     * name of every country whose code matches; two countries sharing one code give 'A/B'. Returns
     * an empty string when there is no user and null when the phone code is empty. The country
     * list comes from the country-select service when it is registered, otherwise from the bundled
     * country data.
     */
    private String getCountryCode(){
        User user = getUserInfo();
        if (user == null) return "";
        String code = user.getPhoneCode();
        if (code == null || code.isEmpty()) return null;
        StringBuilder builder = new StringBuilder();
        List<CountryBean> countryBeanList;
        ICountrySelectService service  = (CountrySelectService)MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (service != null) {
            countryBeanList = service.getCountryBeans();
        } else {
            countryBeanList = CountryUtils.getCountriesData(MicroContext.getApplication());
        }
        for(CountryBean bean :countryBeanList){
            if (code.equals(bean.getCode())) {
                if (builder.length() > 0)  builder.append("/");
                if(TyCommonUtil.isZh(TuyaSdk.getApplication())){
                    builder.append(bean.getChinese());
                } else {
                    builder.append(bean.getEnglish());
                }
            }
        }
        return builder.toString();
    }

    // 初始化默认国家信息
    private void initCountryInfo() {
        User userBean = getUserInfo();
        if (userBean != null){
            String defaultCountryName;
            String defaultCountryCode = userBean.getPhoneCode();
            defaultCountryName = getCountryCode();
            // The code is the user's raw phone code, while the name comes from getCountryCode and
            // may be empty.
            mView.setCountry(defaultCountryName, defaultCountryCode);
        }
    }

    /**
     * Shared by all three password calls: MessageUtil wraps errors into message 101 and success
     * becomes the empty message 100, so the view is only touched from handleMessage on the
     * handler's thread.
     */
    IResultCallback callback = new IResultCallback() {
        @Override
        public void onError(String code, String error) {
            Message msg = MessageUtil.getCallFailMessage(CHECK_PASSWORD_ERROR_MSG, code, error);
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuccess() {
            mHandler.sendEmptyMessage(CHECK_PASSWORD_SUCCESS_MSG);
        }
    };

    // 检验原密码
    public void checkPassword(String password) {
        if (null != mModel) {
            mModel.checkPassword(password,callback);
        }
    }
    // 检验原密码
    public void checkPasswordLogoff(String password) {
        if (null != mModel) {
            mModel.checkPasswordLogoff(password,callback);
        }
    }

    /**
     * Reads the user from the model; initCountryInfo skips the view update when this is null.
     */
    public User getUserInfo() {
        return mModel.getUserInfo();
    }

    // 校验密码的强度
    public boolean pwdPatten(String psd, int level) {
        Matcher matcher;
        if (level == 3) {
            matcher = PASS_PATTERN_Three.matcher(psd);
        } else if (level == 2) {
            matcher = PASS_PATTERN_TWO.matcher(psd);
        } else {
            matcher = PASS_PATTERN_ONE.matcher(psd);
        }

        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case CHECK_PASSWORD_SUCCESS_MSG:
                mView.checkPasswordSuccess();
                break;
            case CHECK_PASSWORD_ERROR_MSG:
                // Error messages carry the Result that MessageUtil built from the callback's code
                // and text.
                Result result = (Result) msg.obj;
                mView.checkPasswordError(result.getErrorCode(), result.getError());
                break;
        }
        // Every code, handled or not, is also passed on to the base presenter.
        return super.handleMessage(msg);
    }

    // 设置登录密码
    public void setPassword(String pwd) {
        if (null != mModel) {
            mModel.setPassword(pwd, callback);
        }

    }
}
