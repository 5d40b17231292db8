package com.hlzn.smart.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.event.LoginEvent;
import cn.calvito.v4.commonsdk.event.LoginEventBean;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login screen hands the credentials to whoever logs in (the cloud module) and follows its answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginEventBean posted;

    @Subscribe
    public void onLogin(LoginEventBean bean) {
        posted = bean;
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

    @Test
    public void loginPostsTheCredentialsAndClosesOnSuccess() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.leet_account, "user@example.com");
        type(activity, R.id.leet_pwd, "secret");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("user@example.com", posted.getAccount());
        assertEquals("secret", posted.getPwd());

        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_FAILD, "wrong password"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingPasswordPostsNothing() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_hint_input_phone_email), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.leet_account, "user@example.com");
        activity.findViewById(R.id.btn_login).performClick();
        assertNull(posted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_hint_input_pwd), ShadowToast.getTextOfLatestToast());
    }
}
