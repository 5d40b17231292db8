package com.tuya.smart.login_privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.CloudNotices;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.login.R;
import com.tuya.smart.login_privacy.activity.UserTipsActivity;
import com.tuya.smart.login_privacy.presenter.NoticePresenter;
import com.tuya.smart.personal.AccountTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** The cloud's notice (the privacy terms' change): its page in the web container, confirmed once. */
@RunWith(RobolectricTestRunner.class)
public class UserNoticeTest {

    @Before
    public void signUp() throws Exception {
        AccountTestSupport.signUpByPhone("1", "2025550123");
        CloudNotices.setWebHosts(Arrays.asList("*.example.com", "other.org"), Collections.singletonList("notice.example.com"));
    }

    @After
    public void stop() {
        LocalCloud.reset();
    }

    private static UserTipsActivity openNotice(Activity from) {
        new NoticePresenter(from).checkLogoutNoticeTipsFromService();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no notice opened", next);
        assertEquals(UserTipsActivity.class.getName(), next.getComponent().getClassName());
        UserTipsActivity tips = Robolectric.buildActivity(UserTipsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tips;
    }

    @Test
    public void aTrustedNoticePageLoadsWithTheUsersTokenAndIsConfirmedOnce() {
        CloudNotices.postNotice("New terms", "https://notice.example.com/terms", "Agree");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        UserTipsActivity tips = openNotice(from);
        assertEquals("New terms", ((TextView) tips.findViewById(R.id.hy_toolbar_title)).getText().toString());
        TextView confirm = tips.findViewById(R.id.text_confirm);
        assertEquals("Agree", confirm.getText().toString());
        ShadowWebView web = shadowOf((WebView) tips.findViewById(R.id.webview));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("https://notice.example.com/terms?"));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertNotNull(headers.get("tuya-token"));
        assertNotNull(headers.get("tuya-extra-info"));

        confirm.performClick();
        assertTrue(tips.isFinishing());
        new NoticePresenter(from).checkLogoutNoticeTipsFromService();
        assertNull("a confirmed notice comes back", shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void aPageOfAnUntrustedHostGetsNoHeaders() {
        CloudNotices.postNotice("Notice", "https://other.org/notice", "OK");
        UserTipsActivity tips = openNotice(Robolectric.buildActivity(Activity.class).setup().get());
        ShadowWebView web = shadowOf((WebView) tips.findViewById(R.id.webview));
        assertEquals("https://other.org/notice?_ty_navTitle=Notice", web.getLastLoadedUrl());
        assertNull(web.getLastAdditionalHttpHeaders());
    }
}
