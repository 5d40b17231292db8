package com.hlzn.smart.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.calvito.v4.common.iot.data.event.EventMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.MessageEventHandler;
import cn.calvito.v4.smart.app.AppLifecycleImpl;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;
import cn.calvito.v4.smart.mvp.ui.activity.message.MessageDialogActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program starts from its manifest and shows the skin-config screen, then the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent launcherIntent() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void applicationRunsTheConfigModulesLifecycles() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent().repositoryManager());
        // AppLifecycleImpl: switches set (others off), debug switches synced, message handler registered
        assertTrue(FeatureFlags.getInstance().isFlagSet("Family"));
        assertFalse(FeatureFlags.getInstance().isFlagSet("FUN_PUSH"));
        assertTrue(PreferenceUtils.getInstance().getBoolean(app.getVersionName()));
        assertTrue(EventBus.getDefault().isRegistered(MessageEventHandler.getInstance()));
    }

    @Test
    public void switchesKeepTheStoredChoices() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        prefs.put("FUN_DEBUG_PAIR", true);
        prefs.put("FUN_DIS_TYPE_KEY", false);
        prefs.remove(app.getVersionName());
        new AppLifecycleImpl().attachBaseContext(app);
        assertTrue(FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_PAIR"));
        assertFalse(FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_GW"));
        assertFalse(prefs.getBoolean("FUN_DIS_TYPE_KEY")); // a saved display type survives a new version
        prefs.remove("FUN_DIS_TYPE_KEY");
        prefs.remove(app.getVersionName());
        new AppLifecycleImpl().attachBaseContext(app);
        assertTrue(prefs.getBoolean("FUN_DIS_TYPE_KEY"));
    }

    @Test
    public void launcherShowsTheSkinConfigScreen() throws Exception {
        Activity activity = launch(launcherIntent());
        assertFalse(activity.isFinishing());
        TextView title = activity.findViewById(R.id.public_tv_title);
        assertEquals("请扫描商品二维码", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_get_skin).getVisibility());
        assertTrue(activity.findViewById(R.id.llet_skin) instanceof LeAutoEditText);
    }

    @Test
    public void storedSkinConfigGoesOnToTheLoginScreen() throws Exception {
        PreferenceUtils.getInstance().put("SkinConfig", "{\"success\":true,\"result\":{\"name\":\"demo\"}}");
        PreferenceUtils.getInstance().put("KEY_LOGIN_USER", "user@example.com");
        Activity skin = launch(launcherIntent());
        assertTrue(skin.isFinishing());
        Intent next = shadowOf(skin).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = launch(next);
        LeAutoEditText account = login.findViewById(R.id.leet_account);
        assertEquals("user@example.com", account.getText());
        assertEquals(View.VISIBLE, login.findViewById(R.id.leet_pwd).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void messageEventOpensTheMessageDialogByItsRoute() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // the router is initialised once a process; Robolectric makes a new Application each test
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        EventBus.getDefault().post(new EventMessage(2, "ignored"));
        assertNull(shadowOf(app).getNextStartedActivity());
        EventBus.getDefault().post(new EventMessage(1, Collections.singletonMap("title", "Door open")));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"title\":\"Door open\"}", next.getStringExtra("message"));
    }
}
