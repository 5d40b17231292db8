package com.tuya.smart.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.Region;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.country.select.activity.CountryListActivity;
import com.tuya.smart.login.base.presenter.LoginPresenter;
import com.tuya.smart.login.base.presenter.LogoffUserPasswordInputPresenter;
import com.tuya.smart.login.base.presenter.PasswordInputPresenter;
import com.tuya.smart.login.base.presenter.RegisterPresenter;
import com.tuya.smart.login.base.presenter.VerificationCodeInputPresenter;
import com.tuya.smart.login.base.view.ILoginView;
import com.tuya.smart.login.base.view.ILogoffPasswordInputView;
import com.tuya.smart.login.base.view.IPasswordInputView;
import com.tuya.smart.login.base.view.IRegisterView;
import com.tuya.smart.login.base.view.IVertificationInputView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The password login: the password goes to the cloud under its RSA key; a login opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> results = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    private final ILoginView view = new ILoginView() {
        @Override public void initCountryForSocialLogin(String countryCode) { }
        @Override public void setCountry(String countryName, String countryCode, String flagUri, boolean isInit) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showLoginLoading() { }
        @Override public void hideLoginLoading() { }
        @Override public void modelResult(int what, Result result) {
            results.add(what);
            if (result != null) errors.add(result.getErrorCode());
        }
    };

    @Before
    public void registerAndSignOut() throws Exception {
        LocalCloud.reset();
        registerSignedOut("ann@example.com", "secret1");
    }

    /** An account of country code 86, registered with the code sent to it, then signed out. */
    private static void registerSignedOut(String account, String password) throws Exception {
        String code = LocalCloud.get().sendCode("86", account);
        TuyaHomeSdk.getUserInstance().registerWithUserName(account, "", "86", code, password, new IRegisterCallback() {
            @Override public void onSuccess(User user) { }
            @Override public void onError(String c, String m) { throw new AssertionError(m); }
        });
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(String c, String m) { throw new AssertionError(m); }
        });
    }

    @Test
    public void loginWithTheRightPasswordOpensHome() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LoginPresenter presenter = new LoginPresenter(screen, view);
        // the screen's country row opens the list on the current country
        presenter.setmCountryCode("49");
        presenter.selectCountry();
        ListView countries = (ListView) ((ViewGroup) Robolectric
                .buildActivity(CountryListActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Germany  +49", countries.getItemAtPosition(countries.getFirstVisiblePosition()));
        presenter.setmCountryCode("86"); // the screen's country choice

        presenter.login("ann@example.com", "wrong", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPresenter.MSG_LOGIN_FAILURE, (int) results.get(0));
        assertEquals("USER_PASSWD_WRONG", errors.get(0));
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());

        presenter.login("ann@example.com", "secret1", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPresenter.MSG_LOGIN_SUCCESS, (int) results.get(1));
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
        assertEquals("ann@example.com", TuyaHomeSdk.getUserInstance().getUser().getEmail());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals("cn.calvito.v4.smart.mvp.ui.activity.MainActivity", home.getComponent().getClassName());
        assertEquals("ty_device", home.getStringExtra("tab"));
    }

    private IPasswordInputView resetView(String code, String password) {
        return passwordView("ann@example.com", code, password, 3);
    }

    /** The password screen of an account: mode 1 signs up, 3 resets the password. */
    private IPasswordInputView passwordView(String account, String code, String password, int mode) {
        return new IPasswordInputView() {
            @Override public String getCountryCode() { return "86"; }
            @Override public String getUserName() { return account; }
            @Override public String getRegion() { return ""; }
            @Override public String getVeitificationCode() { return code; }
            @Override public String getPassword() { return password; }
            @Override public int getPlatform() { return 0; }
            @Override public int getMode() { return mode; }
            @Override public void btnLoading(boolean loading) { }
            @Override public void modelResult(int what, Result result) {
                results.add(what);
                errors.add(result.getErrorCode());
            }
        };
    }

    private boolean signsIn(String password) {
        boolean[] in = {false};
        TuyaHomeSdk.getUserInstance().loginWithEmail("86", "ann@example.com", password, new ILoginCallback() {
            @Override public void onSuccess(User user) { in[0] = true; }
            @Override public void onError(String c, String m) { }
        });
        return in[0];
    }

    @Test
    public void resetPasswordNeedsTheCodeSentToTheAccount() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new PasswordInputPresenter(screen, resetView("000000", "newSecret2")).confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PasswordInputPresenter.MSG_RESET_PASSWORD_FAIL, (int) results.get(0));
        assertEquals("USER_VALIDATE_CODE_ERROR", errors.get(0));

        String code = LocalCloud.get().sendCode("86", "ann@example.com");
        new PasswordInputPresenter(screen, resetView(code, "newSecret2")).confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertFalse(signsIn("secret1"));
        assertTrue(signsIn("newSecret2"));
    }

    @Test
    public void deletingTheAccountAsksForItsPassword() {
        assertTrue(signsIn("secret1"));
        List<String> checks = new ArrayList<>();
        LogoffUserPasswordInputPresenter presenter = new LogoffUserPasswordInputPresenter(app, new ILogoffPasswordInputView() {
            @Override public void checkPasswordSuccess() { checks.add("ok"); }
            @Override public void checkPasswordError(String errorCode, String errorMessage) { checks.add(errorCode); }
        });
        presenter.checkPasswordLogoff("wrong");
        presenter.checkPasswordLogoff("secret1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("USER_PASSWD_WRONG", "ok"), checks);
    }

    @Test
    public void loginWithTheCodeSentToThePhone() throws Exception {
        registerSignedOut("13800000009", "secret9");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String[] typed = {null};
        List<String> button = new ArrayList<>();
        VerificationCodeInputPresenter presenter = new VerificationCodeInputPresenter(screen, new IVertificationInputView() {
            @Override public String getCountryCode() { return "86"; }
            @Override public String getUserName() { return "13800000009"; }
            @Override public boolean getIsPhoneType() { return true; }
            @Override public int getMode() { return 0; }
            @Override public String getValidateCode() { return typed[0]; }
            @Override public void setCountdown(int seconds) { }
            @Override public void disableGetValidateCode() { button.add("disabled"); }
            @Override public void enableGetValidateCode() { button.add("enabled"); }
            @Override public void checkValidateCode() { }
            @Override public void modelResult(int what, Result result) {
                results.add(what);
                if (result != null) errors.add(result.getErrorCode());
            }
        });
        presenter.mobileCodeGet("86", "13800000009", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("disabled"), button);

        typed[0] = "000000".equals(LocalCloud.get().sentCode("86", "13800000009")) ? "111111" : "000000";
        presenter.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VerificationCodeInputPresenter.MSG_LOGIN_ERROR, (int) results.get(0));
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());

        typed[0] = LocalCloud.get().sentCode("86", "13800000009");
        presenter.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(java.util.Arrays.asList("disabled", "enabled"), button);
        assertEquals("cn.calvito.v4.smart.mvp.ui.activity.MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingUpSendsACodeThatThePasswordScreenRegistersWith() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterPresenter presenter = new RegisterPresenter(screen, new IRegisterView() {
            @Override public void modelResult(int what, Result result) { results.add(what); }
            @Override public void setCountryInfo(String countryName, String countryCode, String flagUrl, boolean isInit) { }
            @Override public void initCountryForSocialLogin(String countryCode) { }
            @Override public void onServiceResult(boolean success, String errorCode, String errorMsg, String url, int type) { }
            @Override public boolean isExperienceView() { return false; }
            @Override public void showRegin(Region.Server server) { }
        });
        assertFalse(presenter.isSupportGoogle());
        // the form's country row opens the country list
        presenter.selectCountry();
        Intent countries = shadowOf(screen).getNextStartedActivity();
        assertEquals(CountryListActivity.class.getName(), countries.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(CountryListActivity.class, countries).setup().get()
                .findViewById(android.R.id.content);
        assertTrue(((ListView) content.getChildAt(0)).getCount() > 100);
        presenter.emailCodeGet("86", "bob@example.com", "", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(RegisterPresenter.MSG_SEND_VALIDATE_CODE_SUCCESS), results);

        String code = LocalCloud.get().sentCode("86", "bob@example.com");
        new PasswordInputPresenter(screen, passwordView("bob@example.com", code, "bobSecret1", 1)).confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bob@example.com", TuyaHomeSdk.getUserInstance().getUser().getEmail());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("cn.calvito.v4.smart.mvp.ui.activity.MainActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
