package com.hlzn.smart.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.event.CodeEvent;
import cn.calvito.v4.commonsdk.event.CodeEventBean;
import cn.calvito.v4.commonsdk.event.ResetPwdCodeEventBean;
import cn.calvito.v4.commonsdk.event.ResetPwdEvent;
import cn.calvito.v4.commonsdk.event.ResetPwdEventBean;
import cn.calvito.v4.commonsdk.event.SignUpEvent;
import cn.calvito.v4.commonsdk.event.SignUpEventBean;
import cn.calvito.v4.smart.mvp.ui.activity.resetpwd.ResetPwdActivity;
import cn.calvito.v4.smart.mvp.ui.activity.signup.SignUpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-up and reset-password screens (their form under the keyboard manager) hand the account,
 * code and password to whoever holds the accounts (the cloud module) and follow its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private CodeEventBean codeAsked;
    private SignUpEventBean signUp;
    private ResetPwdCodeEventBean resetCodeAsked;
    private ResetPwdEventBean reset;

    @Subscribe
    public void onCode(CodeEventBean bean) {
        codeAsked = bean;
    }

    @Subscribe
    public void onSignUp(SignUpEventBean bean) {
        signUp = bean;
    }

    @Subscribe
    public void onResetCode(ResetPwdCodeEventBean bean) {
        resetCodeAsked = bean;
    }

    @Subscribe
    public void onReset(ResetPwdEventBean bean) {
        reset = bean;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static void type(Activity activity, int id, String text) {
        ((LeAutoEditText) activity.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (the bound click listeners take one tap at a time until then). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen has a top bar with its title, and its submit and code buttons say what they do. */
    private static void assertTopBarAndButton(Activity activity, int title, int button, int word) {
        assertTrue(activity.findViewById(R.id.public_rl_top_bar).isShown());
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.public_tv_title)).getText().toString());
        assertEquals(activity.getString(word), ((TextView) activity.findViewById(button)).getText().toString());
        assertEquals(activity.getString(R.string.app_send_code), ((TextView) activity.findViewById(R.id.tv_get_code)).getText().toString());
    }

    @Test
    public void signUpAsksForACodeThenRegistersAndClosesOnSuccess() {
        Activity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertTopBarAndButton(activity, R.string.app_register_account, R.id.btn_sign_up, R.string.layouts_sign_up);
        type(activity, R.id.leet_account, "new@example.com");
        tap(activity, R.id.tv_get_code);
        assertEquals("new@example.com", codeAsked.getAccount());

        EventBus.getDefault().post(new CodeEvent(1));
        shadowOf(Looper.getMainLooper()).idle();
        codeAsked = null;
        tap(activity, R.id.tv_get_code);
        assertNull("no second code while the countdown runs", codeAsked);

        type(activity, R.id.leet_code, "123456");
        type(activity, R.id.leet_pwd, "secret");
        tap(activity, R.id.btn_sign_up);
        assertEquals("new@example.com", signUp.getAccount());
        assertEquals("123456", signUp.getCode());
        assertEquals("secret", signUp.getPwd());

        EventBus.getDefault().post(new SignUpEvent(2, "code is wrong"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("code is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        EventBus.getDefault().post(new SignUpEvent(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpRefusesAnAccountThatIsNeitherPhoneNorEmail() {
        Activity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(activity, R.id.leet_account, "not an account");
        type(activity, R.id.leet_code, "123456");
        type(activity, R.id.leet_pwd, "secret");
        tap(activity, R.id.btn_sign_up);
        assertNull(signUp);
    }

    @Test
    public void resetPasswordAsksForACodeThenSetsTheNewPassword() {
        Activity activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        assertTopBarAndButton(activity, R.string.app_reset_pwd, R.id.btn_reset_pwd, R.string.layouts_reset_pwd);
        type(activity, R.id.leet_account, "13800000000");
        tap(activity, R.id.tv_get_code);
        assertNotNull(resetCodeAsked);
        assertEquals("13800000000", resetCodeAsked.getAccount());

        type(activity, R.id.leet_code, "654321");
        type(activity, R.id.leet_pwd, "newsecret");
        tap(activity, R.id.btn_reset_pwd);
        assertEquals("654321", reset.getCode());
        assertEquals("newsecret", reset.getPwd());

        EventBus.getDefault().post(new ResetPwdEvent(1));
        assertTrue(activity.isFinishing());
    }
}
