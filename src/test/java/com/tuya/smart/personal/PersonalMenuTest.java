package com.tuya.smart.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.syteno.stencil.bean.MenuBean;
import com.syteno.stencil.utils.CountryUtils;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.perosnal_about.model.AboutModel;
import com.tuya.smart.personal.base.model.PersonalInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The personal center's menus: the account's own data, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMenuTest {

    @Before
    public void signUp() throws Exception {
        CountryUtils.clearCache();
        AccountTestSupport.signUpByPhone("1", "2025550123");
    }

    @After
    public void stop() {
        LocalCloud.reset();
    }

    private static MenuBean row(List<MenuBean> menu, String tag) {
        for (MenuBean bean : menu) if (tag.equals(bean.getTag())) return bean;
        throw new AssertionError("no row " + tag);
    }

    @Test
    public void renamingTheAccountShowsTheNewNicknameAndUnitFollowsTheCountry() {
        List<Message> results = new ArrayList<>();
        PersonalInfoModel model = new PersonalInfoModel(RuntimeEnvironment.getApplication(), new SafeHandler(msg -> {
            results.add(Message.obtain(msg));
            return true;
        }));
        // an account of country code 1 reads temperatures in Fahrenheit
        assertEquals("\u2109", row(model.getMenuList(), "unit").getSubTitle().toString());

        model.reNickName("Ann");
        shadowOf(Looper.getMainLooper()).idle();
        boolean renamed = false;
        for (Message m : results) renamed |= m.what == PersonalInfoModel.RENAME_NICKNAME_SUCCESS;
        assertTrue(renamed);
        assertEquals("Ann", TuyaHomeSdk.getUserInstance().getUser().getNickName());
        MenuBean nick = row(model.getMenuList(), "nick");
        assertEquals("Ann", nick.getSubTitle().toString());
        assertEquals("Nickname", nick.getTitle());
    }

    @Test
    public void theAboutMenuOffersTheVersionAndTheUpdateCheck() {
        AboutModel model = new AboutModel(RuntimeEnvironment.getApplication(), new SafeHandler());
        List<MenuBean> menu = model.getAboutMenuList();
        MenuBean update = row(menu, AboutModel.MENU_TAG_TYPE_CHECK_VERSION);
        assertEquals("Up to date", update.getSubTitle().toString());
        assertTrue(update.getData().isClick());
        assertEquals("checkVersion", update.getUri());
        row(menu, AboutModel.MENU_TAG_TYPE_CURRENT_VERSION);
    }
}
