package com.hlzn.smart.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;
import cn.calvito.v4.smart.mvp.ui.activity.skin.SkinConfigActivity;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The skin-config screen fetches the configuration for a product code from the "skinConfig" domain
 * (pointed at a local server here) and goes on to login only when the answer is a success.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinConfigFetchTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        RetrofitUrlManager.getInstance().putDomain("skinConfig", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Activity requestSkin(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        Activity activity = Robolectric.buildActivity(SkinConfigActivity.class).setup().get();
        ((LeAutoEditText) activity.findViewById(R.id.llet_skin)).setText("V4-DEMO");
        activity.findViewById(R.id.btn_get_skin).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the request is subscribed on the main thread
        RecordedRequest request = server.takeRequest(30, TimeUnit.SECONDS); // a loaded machine is slow to start the first request
        assertEquals("/native/app/skin/getSkinConfig.php?variant=V4-DEMO", request.getPath());
        assertNull(request.getHeader("Domain-Name"));
        // the answer comes back on an io thread and is handed to the main thread
        for (int i = 0; i < 100 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void fetchedConfigIsStoredAndOpensLogin() throws Exception {
        Activity activity = requestSkin("{\"success\":true,\"result\":{\"name\":\"demo\",\"variant\":\"V4-DEMO\"}}");
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceUtils.getInstance().getString("SkinConfig").contains("V4-DEMO"));
    }

    @Test
    public void failedConfigShowsTheErrorAndStays() throws Exception {
        Activity activity = requestSkin("{\"success\":false,\"errorMsg\":\"unknown product\"}");
        assertEquals("获取失败unknown product", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(PreferenceUtils.getInstance().contains("SkinConfig"));
    }
}
