package com.tuya.smart.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.syteno.stencil.adapter.MenuList2Adapter;
import com.syteno.stencil.bean.MenuBean;
import com.tuya.com.personal_setting.activity.SettingActivity;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.CloudNotices;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.perosnal_about.activity.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.calvito.v4.ScreenTestSupport;

/** The setting screen (route "setting") and the about screen it opens, with the app's update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Before
    public void signUp() throws Exception {
        AccountTestSupport.signUpByPhone("1", "2025550123");
    }

    @After
    public void stop() {
        LocalCloud.reset();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertNotNull("nothing was opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.draw(activity);
        return activity;
    }

    /** Taps the row of the given tag. */
    private static void tap(Activity screen, String tag) {
        RecyclerView list = screen.findViewById(com.tuya.smart.personal.R.id.rv_menu_list);
        MenuList2Adapter adapter = (MenuList2Adapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MenuBean bean = adapter.getItem(i);
            if (tag.equals(bean.getTag())) {
                list.scrollToPosition(i);
                ScreenTestSupport.draw(screen);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + tag);
    }

    @Test
    public void theSettingsAboutRowOpensAboutWhereTheUpdateCheckOffersANewerRelease() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.execute(from, "syteNo://setting");
        SettingActivity setting = open(SettingActivity.class, shadowOf(from).getNextStartedActivity());

        tap(setting, "about");
        AboutActivity about = open(AboutActivity.class, shadowOf(setting).getNextStartedActivity());

        // no release newer than the app: the check says so
        tap(about, "checkVersion");
        assertEquals(about.getString(com.syteno.stencil.R.string.update_no_new_version), ShadowToast.getTextOfLatestToast());

        CloudNotices.publishAppRelease("99.0.0", "https://example.com/app.apk", "Version 99", "Faster");
        tap(about, "checkVersion");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertEquals("Version 99", shadowOf(offer).getTitle().toString());
        assertEquals("Faster", shadowOf(offer).getMessage().toString());
    }
}
