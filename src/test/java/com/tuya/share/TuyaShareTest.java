package com.tuya.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.tuya.share.core.ShareCallback;
import com.tuya.share.core.model.SharePlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The share sheet with WeChat set up: a page shared to a chat, on a phone without the WeChat app. */
@RunWith(RobolectricTestRunner.class)
public class TuyaShareTest {

    @Test
    public void aPageSharedToWeChatFailsWhenWeChatIsNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TuyaShare.INSTANCE.init(activity, Collections.singletonMap(SharePlatform.WECHAT_SESSION, "wx-app-id"));
        ShareInfoWrapper page = new ShareInfoWrapper();
        page.title = "My home";
        page.summary = "Come and see";
        page.targetUrl = "http://localhost/home";
        List<String> results = new ArrayList<>();
        TuyaShare.INSTANCE.share(activity, page, new ShareCallback() {
            @Override public void onSuccess() { results.add("sent"); }
            @Override public void onCancel() { results.add("cancelled"); }
            @Override public void onError(int code, String message) { results.add(code + " " + message); }
        });

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        assertEquals(View.GONE, sheet.findViewById(R.id.btnQQ).getVisibility());
        sheet.findViewById(R.id.btnWeixin).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("10001 " + activity.getString(R.string.share_wx_uninstall)), results);
    }
}
