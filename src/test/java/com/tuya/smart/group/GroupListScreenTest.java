package com.tuya.smart.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.group_ui_api.TuyaGroupManager;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.group.activity.GroupListActivity;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The group list screen: a group of lamps made from a lamp's page, then edited from the group's
 * page, on the local cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupListScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long homeId;

    @Before
    public void signUpWithAHome() throws Exception {
        LocalCloud.reset();
        // the rows' device pictures are Fresco views: the lamps have no picture to load, so they get no controllers
        SimpleDraweeView.initialize(() -> null);
        String code = LocalCloud.get().sendCode("86", "13800000003");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000003", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
            @Override public void onSuccess(User user) { }
        });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Living"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
        });
        homeId = home[0].getHomeId();
        AbsBizBundleFamilyService family = new AbsBizBundleFamilyService() {
            @Override public long getCurrentHomeId() { return homeId; }
        };
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, family);
        family.shiftCurrentFamily(homeId, "Home");
    }

    @After
    public void resetCloud() {
        LocalCloud.reset();
    }

    private GroupListActivity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        GroupListActivity screen = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static void tapRow(GroupListActivity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aGroupIsMadeFromALampAndALampIsTakenOutAgain() {
        DeviceBean a = LocalCloud.get().addDevice(homeId, 0, "Lamp A", "lamp", Collections.singletonMap("1", false));
        DeviceBean b = LocalCloud.get().addDevice(homeId, 0, "Lamp B", "lamp", Collections.singletonMap("1", false));
        LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));
        Activity lampPage = Robolectric.buildActivity(Activity.class).setup().get();

        // make: the lamp the screen was opened from is in, the other lamp can join
        Bundle extras = new Bundle();
        extras.putString("extra_dev_id", a.getDevId());
        extras.putString("extra_product_id", "lamp");
        UrlRouter.execute(UrlRouter.makeBuilder(lampPage, "add_general_group", extras));
        GroupListActivity screen = open(lampPage);
        assertEquals(app.getString(R.string.group_create), ((TextView) screen.findViewById(R.id.tvGroupTitle)).getText().toString());
        assertEquals(1, screen.getAddedDeviceList().size());
        assertEquals(1, screen.getBeAddedDeviceList().size());
        tapRow(screen, R.id.rvNotAddView, 0);
        assertEquals(2, screen.getAddedDeviceList().size());
        screen.findViewById(R.id.tvSave).performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        GroupBean group = TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getGroupList().get(0);
        assertEquals("Lamp A group", group.getName());
        assertEquals(2, LocalCloud.get().group(group.getId()).getDeviceBeans().size());

        // edit, from the group's page: both lamps are in; lamp B is taken out
        Activity groupPage = Robolectric.buildActivity(Activity.class).setup().get();
        TuyaGroupManager.getInstance().editGroup(groupPage, group.getId());
        screen = open(groupPage);
        assertEquals(app.getString(R.string.group_edit_title), ((TextView) screen.findViewById(R.id.tvGroupTitle)).getText().toString());
        assertEquals(2, screen.getAddedDeviceList().size());
        int rowOfB = screen.getAddedDeviceList().get(0).getDeviceBean().getDevId().equals(b.getDevId()) ? 0 : 1;
        tapRow(screen, R.id.rvAddedView, rowOfB);
        screen.findViewById(R.id.tvSave).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(Collections.singletonList(a.getDevId()),
                Collections.singletonList(LocalCloud.get().group(group.getId()).getDeviceBeans().get(0).getDevId()));
    }
}
