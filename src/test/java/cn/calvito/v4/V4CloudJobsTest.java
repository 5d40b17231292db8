package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.CommonSelectItem;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.AddFamilyActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.FamilyGuideActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.FamilyDetailSettingActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.FamilyManagerActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.ServerNewFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The v4 jobs that end in the cloud module (started from the manifest: TuyaAppLifecycles), on the
 * local cloud, each from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class V4CloudJobsTest {
    private static final String ACCOUNT = "ann@example.com";
    private static final String PASSWORD = "secret1";

    @Before
    public void setUp() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        // the account, made on another phone, which then signs out
        register(ACCOUNT, PASSWORD);
    }

    /** An account signed up on another phone. */
    static void register(String account, String password) throws Exception {
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, account, password,
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, account), new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
    }

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private static void signOutElsewhere() {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Signs in on the login screen: the main screen opens and its home loads the families. */
    static Activity logIn() throws Exception {
        signOutElsewhere();
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        Activity login = start(nextStarted());
        ((LeAutoEditText) login.findViewById(R.id.leet_account)).setText(ACCOUNT);
        ((LeAutoEditText) login.findViewById(R.id.leet_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        Activity main = start(nextStarted());
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private static List<HomeBean> cloudHomes() {
        final List<HomeBean> homes = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> list) {
                homes.addAll(list);
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        return homes;
    }

    private static HomeBean cloudHome(long homeId) {
        final HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        return home[0];
    }

    private static List<String> roomNames(HomeBean home) {
        List<String> names = new ArrayList<>();
        for (RoomBean room : home.getRooms()) {
            names.add(room.getName());
        }
        return names;
    }

    /** Types into the latest input dialog and confirms it. */
    private static void answer(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    static <T extends Fragment> T tab(Activity main, Class<T> cls) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    @Test
    public void aNewAccountAddsItsFirstFamilyWithCityAndRooms() throws Exception {
        Activity main = logIn();
        // no family yet: the guide leads to the form
        Activity guide = start(nextStarted());
        assertEquals(FamilyGuideActivity.class, guide.getClass());
        guide.findViewById(R.id.btn_add_family).performClick();
        Activity add = start(nextStarted());
        assertEquals(AddFamilyActivity.class, add.getClass());

        add.findViewById(R.id.tv_family_name).performClick();
        answer("Villa");
        add.findViewById(R.id.tv_family_location).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().endsWith("SelectCityActivity"));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CITY_NAME", "Hangzhou"));
        // the first default room left out, one room of one's own added
        ListView rooms = add.findViewById(R.id.lv_rooms);
        shadowOf(rooms).performItemClick(0);
        String[] defaults = add.getResources().getStringArray(R.array.default_rooms);
        add.findViewById(R.id.tv_add_room).performClick();
        answer("Workshop");
        // a room of the same name again is refused, its name a word of its own in the toast
        add.findViewById(R.id.tv_add_room).performClick();
        answer("Workshop");
        String refused = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue(refused, refused.endsWith(" Workshop"));
        add.findViewById(R.id.public_tv_right).performClick();
        idle();
        assertTrue(add.isFinishing());

        List<HomeBean> homes = cloudHomes();
        assertEquals(1, homes.size());
        HomeBean villa = cloudHome(homes.get(0).getHomeId());
        assertEquals("Villa", villa.getName());
        assertEquals("Hangzhou", villa.getGeoName());
        List<String> expected = new ArrayList<>(Arrays.asList(defaults).subList(1, defaults.length));
        expected.add("Workshop");
        assertEquals(expected, roomNames(villa));

        // the home tab shows the new family, a tab a room after all devices
        LeFamily current = FamilyManager2.getInstance().getCurrentFamily();
        assertEquals(villa.getHomeId(), current.getFamilyId());
        android.view.View home = tab(main, DeviceFragment.class).getView();
        assertEquals("Villa", ((TextView) home.findViewById(R.id.tv_family_name)).getText().toString());
        assertEquals(expected.size() + 1, ((TabLayout) home.findViewById(R.id.tab_room)).getTabCount());
    }

    /** A home of the signed-in account on the local cloud. */
    static HomeBean createHome(String name, String... rooms) {
        final HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", Arrays.asList(rooms), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        return home[0];
    }

    /** The "mine" tab's family entry: the list of the account's families. */
    static Activity manageFamilies(Activity main) throws Exception {
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(4).performClick();
        tab(main, ServerNewFragment.class).getView().findViewById(R.id.app_ll_manger_family).performClick();
        Activity manager = start(nextStarted());
        assertEquals(FamilyManagerActivity.class, manager.getClass());
        return manager;
    }

    @Test
    public void manageFamiliesListsTheFamiliesAcceptsAnInvitationAndAddsAnother() throws Exception {
        createHome("Villa", "Kitchen");
        // another account's home, which invites this one
        registerBob();
        HomeBean cabin = bobsHomeInvitingAnn("Cabin");
        Activity manager = manageFamilies(logIn());
        ListView families = manager.findViewById(R.id.lv_family_manger);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < families.getAdapter().getCount(); i++) {
            names.add(((cn.calvito.v4.common.iot.data.bean.LeFamily) families.getAdapter().getItem(i)).getName());
        }
        assertEquals(Arrays.asList("Villa", "Cabin"), names);
        assertEquals(manager.getString(R.string.app_create_family),
                ((TextView) manager.findViewById(R.id.tv_add_family)).getText().toString());

        // the invitation is accepted, then the family's detail opens
        shadowOf(families).performItemClick(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent detail = nextStarted();
        assertEquals(FamilyDetailSettingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cabin.getHomeId(), detail.getLongExtra("FAMILYID", 0));
        assertEquals(2, cloudHome(cabin.getHomeId()).getHomeStatus());

        manager.findViewById(R.id.tv_add_family).performClick();
        assertEquals(AddFamilyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A home of the second account, which invites this test's account. */
    static HomeBean bobsHomeInvitingAnn(String name) {
        HomeBean home = createHome(name);
        invite(home, ACCOUNT, "Ann");
        return home;
    }

    /** The home's owner invites an account as a member of that name. */
    static void invite(HomeBean home, String account, String name) {
        TuyaHomeSdk.getMemberInstance().addMember(home.getHomeId(), TuyaHomeManager.countryCode, account, name, false,
                new com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback() {
                    @Override
                    public void onSuccess(com.tuya.smart.home.sdk.bean.MemberBean member) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
    }

    /** A second account, made on another phone (which stays signed in). */
    static void registerBob() throws Exception {
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, "bob@example.com", PASSWORD,
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, "bob@example.com"), new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
    }

    @Test
    public void familyDetailRenamesRelocatesListsAndAddsMembersAndDeletesTheFamily() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        registerBob();
        Activity manager = manageFamilies(logIn());
        shadowOf((ListView) manager.findViewById(R.id.lv_family_manger)).performItemClick(0);
        Activity detail = start(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("Villa", ((TextView) detail.findViewById(R.id.tv_fs_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_fs_room)).getText().toString().startsWith("2"));
        // the members: the account itself, the family's owner
        ListView members = detail.findViewById(R.id.lv_member);
        assertEquals(1, members.getAdapter().getCount());
        android.view.View me = members.getAdapter().getView(0, null, members);
        assertEquals(detail.getString(R.string.app_ower), ((TextView) me.findViewById(R.id.tv_member_admin)).getText().toString());

        // the owner invites another account
        detail.findViewById(R.id.tv_add_member).performClick();
        Activity invite = start(nextStarted());
        ((LeAutoEditText) invite.findViewById(R.id.tuya_let_member_name)).setText("Bob");
        ((LeAutoEditText) invite.findViewById(R.id.tuya_let_member_account)).setText("bob@example.com");
        invite.findViewById(R.id.public_tv_right).performClick();
        assertTrue(invite.isFinishing());
        final List<String> invited = new ArrayList<>();
        TuyaHomeSdk.getMemberInstance().queryMemberList(villa.getHomeId(), new com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> list) {
                for (com.tuya.smart.home.sdk.bean.MemberBean member : list) {
                    invited.add(member.getAccount() + ":" + member.getMemberStatus());
                }
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        assertEquals(Arrays.asList(ACCOUNT + ":2", "bob@example.com:1"), invited);

        // the rooms: the cloud module's room manager of this family
        detail.findViewById(R.id.tv_fs_room).performClick();
        Intent rooms = nextStarted();
        assertEquals("cn.calvito.module.tuya.mvp.ui.room.RoomManagerActivity", rooms.getComponent().getClassName());
        assertEquals(villa.getHomeId(), rooms.getLongExtra("familyId", 0));

        detail.findViewById(R.id.tv_fs_name).performClick();
        answer("Manor");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("Manor", cloudHome(villa.getHomeId()).getName());
        assertEquals("Manor", ((TextView) detail.findViewById(R.id.tv_fs_name)).getText().toString());

        detail.findViewById(R.id.ll_family_city).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CITY_NAME", "Suzhou"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("Suzhou", cloudHome(villa.getHomeId()).getGeoName());
        assertEquals("Suzhou", ((TextView) detail.findViewById(R.id.tv_fs_location_city)).getText().toString());

        // the owner removes the family: it is gone from the cloud, and with no family left the guide opens
        detail.findViewById(R.id.public_tv_right).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(cloudHomes().isEmpty());
        assertTrue(detail.isFinishing());
        assertEquals(FamilyGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMemberLeavesAnotherAccountsFamilyFromItsDetail() throws Exception {
        registerBob();
        bobsHomeInvitingAnn("Cabin");
        Activity manager = manageFamilies(logIn());
        ListView families = manager.findViewById(R.id.lv_family_manger);
        shadowOf(families).performItemClick(0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Activity detail = start(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        // not the owner: the family is left, not removed
        detail.findViewById(R.id.public_tv_right).performClick();
        MaterialDialog leave = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.app_sure_to_exit_family), leave.getTitleView().getText().toString());
        leave.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertTrue(cloudHomes().isEmpty());
    }

    /** The home tab's page of all the family's devices. */
    private static androidx.recyclerview.widget.RecyclerView allDevices(Activity main) {
        return roomDevices(main, -1L);
    }

    /** The home tab's page of a room (-1: all devices): its device cards or type tiles. */
    private static androidx.recyclerview.widget.RecyclerView roomDevices(Activity main, long roomId) {
        for (Fragment fragment : tab(main, DeviceFragment.class).getChildFragmentManager().getFragments()) {
            if (fragment instanceof RoomBusinessFragment && ((RoomBusinessFragment) fragment).getRoom().getRoomId() == roomId) {
                return fragment.getView().findViewById(R.id.rv_room_device);
            }
        }
        throw new AssertionError("no page of all devices");
    }

    /** Waits for the control's throttle and worker thread to send the value to the device. */
    private static Object sentValue(String devId, String dp, Object unwanted) throws InterruptedException {
        for (int i = 0; i < 200 && unwanted.equals(LocalCloud.get().device(devId).getDps().get(dp)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return LocalCloud.get().device(devId).getDps().get(dp);
    }

    private static void drag(android.view.View view, float dx, float dy) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 600);
        float x = 300;
        float y = 300;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // a finger's moves, a tenth of the way each
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10 * i, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 110, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A colour lamp "Lamp" in the home's first room, switched on or off, at brightness and temperature 500. */
    private static String addColourLamp(HomeBean villa, boolean on) {
        String pid = cn.calvito.module.tuya.utils.TuyaPid.WYRGB_Music_Sub.getPid();
        LocalCloud.get().addProduct("dj", "Lights", pid, "Colour lamp", Arrays.asList("wifi"));
        // switch, brightness, colour temperature, colour
        java.util.Map<String, Object> dps = new java.util.HashMap<>();
        dps.put("20", on);
        dps.put("22", 500);
        dps.put("23", 500);
        dps.put("24", "000003e801f4");
        return LocalCloud.get().addDevice(villa.getHomeId(), villa.getRooms().get(0).getRoomId(), "Lamp", pid, dps).getDevId();
    }

    @Test
    public void aLightOnTheHomeIsSwitchedDimmedAndColouredThroughTheCloud() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String lamp = addColourLamp(villa, false);
        Activity main = logIn();
        androidx.recyclerview.widget.RecyclerView grid = allDevices(main);
        assertEquals(1, grid.getAdapter().getItemCount());
        androidx.recyclerview.widget.RecyclerView.ViewHolder card = grid.getAdapter().onCreateViewHolder(grid, grid.getAdapter().getItemViewType(0));
        grid.getAdapter().onBindViewHolder(card, 0);
        assertEquals("Lamp", ((TextView) card.itemView.findViewById(R.id.tuya_tv_name)).getText().toString());

        card.itemView.findViewById(R.id.tuya_iv_onoff).performClick();
        assertEquals(true, sentValue(lamp, "20", false));

        // the card opens the light's control: brightness up and down, colour across
        card.itemView.findViewById(R.id.tuya_ll_base_item).performClick();
        android.app.Dialog control = ShadowDialog.getLatestDialog();
        assertTrue(control instanceof cn.calvito.module.tuya.dialog.TuyaLightControlDialog);
        drag(control.findViewById(R.id.sim_bcp_wy_value), 0, -200);
        assertTrue((Integer) sentValue(lamp, "22", 500) > 500);

        // the dialog sends at most one command a control interval
        Thread.sleep(300);
        ((TabLayout) control.findViewById(R.id.sim_tabl_dialog)).getTabAt(1).select();
        drag(control.findViewById(R.id.sim_bcp_rgb_value), 250, 0);
        Object colour = sentValue(lamp, "24", "000003e801f4");
        assertEquals("colour", LocalCloud.get().device(lamp).getDps().get("21"));
        assertTrue(colour + " is not green-blue", Integer.parseInt(((String) colour).substring(0, 4), 16) > 90);
    }

    /** A second drag right after the light's control sent the first: the light ends at the picker's last value. */
    @Test
    public void aLightsDragRightAfterASendStillSendsItsLastStep() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String lamp = addColourLamp(villa, true);
        Activity main = logIn();
        androidx.recyclerview.widget.RecyclerView grid = allDevices(main);
        androidx.recyclerview.widget.RecyclerView.ViewHolder card = grid.getAdapter().onCreateViewHolder(grid, grid.getAdapter().getItemViewType(0));
        grid.getAdapter().onBindViewHolder(card, 0);
        card.itemView.findViewById(R.id.tuya_ll_base_item).performClick();
        android.app.Dialog control = ShadowDialog.getLatestDialog();
        assertTrue(control instanceof cn.calvito.module.tuya.dialog.TuyaLightControlDialog);
        // up to full brightness, then at once down to about 40%
        cn.calvito.v4.commonres.view.BleWyColorPicker picker = control.findViewById(R.id.sim_bcp_wy_value);
        drag(picker, 0, -200);
        assertEquals(1000, sentValue(lamp, "22", 500));
        drag(picker, 0, 200);
        assertEquals(picker.getUpAndDownValue() * 10, sentValue(lamp, "22", 1000));
    }

    /** Signed in on a home whose room holds a device: the main screen opens at a phone's size, the device in its room's tab. */
    @Test
    public void theMainScreenOpensOnAHomeWithADeviceInItsRoom() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        addLight(villa, 0, "Lamp");
        Activity main = logIn();
        android.view.View decor = main.getWindow().getDecorView();
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        idle();
        TabLayout rooms = tab(main, DeviceFragment.class).getView().findViewById(R.id.tab_room);
        assertEquals("Kitchen", rooms.getTabAt(1).getText().toString());
        rooms.getTabAt(1).select();
        idle();
        for (Fragment fragment : tab(main, DeviceFragment.class).getChildFragmentManager().getFragments()) {
            if (fragment instanceof RoomBusinessFragment && "Kitchen".equals(((RoomBusinessFragment) fragment).getRoom().getName())) {
                androidx.recyclerview.widget.RecyclerView grid = fragment.getView().findViewById(R.id.rv_room_device);
                assertEquals(1, grid.getAdapter().getItemCount());
                return;
            }
        }
        throw new AssertionError("no page of the kitchen");
    }

    /** A light on the local cloud, switched off. */
    private static String addLight(HomeBean home, int room, String name) {
        String pid = cn.calvito.module.tuya.utils.TuyaPid.Wlight.getPid();
        LocalCloud.get().addProduct("dj", "Lights", pid, "White lamp", Arrays.asList("wifi"));
        java.util.Map<String, Object> dps = new java.util.HashMap<>();
        dps.put("20", false);
        return LocalCloud.get().addDevice(home.getHomeId(), home.getRooms().get(room).getRoomId(), name, pid, dps).getDevId();
    }

    /** Saves on the cloud a scene named name that turns lamp on, run by condition (a tap-to-run scene when null). */
    static void saveSceneTurningOn(HomeBean home, String name, String lamp, com.tuya.smart.scene.model.condition.SceneCondition condition) {
        com.tuya.smart.scene.model.action.SceneAction on = new com.tuya.smart.scene.model.action.SceneAction();
        on.setActionExecutor("dpIssue");
        on.setEntityId(lamp);
        on.setExecutorProperty(java.util.Collections.singletonMap("20", (Object) true));
        com.tuya.smart.scene.model.NormalScene scene = new com.tuya.smart.scene.model.NormalScene();
        scene.setName(name);
        if (condition != null) scene.setConditions(java.util.Collections.singletonList(condition));
        scene.setActions(java.util.Collections.singletonList(on));
        TuyaHomeSdk.getSceneServiceInstance().baseService().saveScene(home.getHomeId(), scene,
                new com.tuya.smart.scene.api.IResultCallback<com.tuya.smart.scene.model.NormalScene>() {
                    @Override
                    public void onSuccess(com.tuya.smart.scene.model.NormalScene result) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
    }

    @Test
    public void aSceneOnTheScenesTabRunsOnTheFamilysDevice() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String lamp = addLight(villa, 0, "Lamp");
        saveSceneTurningOn(villa, "Evening", lamp, null);
        Activity main = logIn();
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(1).performClick();
        android.view.View scenes = tab(main, cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment.class).getView();
        // the local cloud answered before the tab was made: a pull loads the family's scenes
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) scenes.findViewById(R.id.srfl_scene)).autoRefresh();
        android.widget.GridView grid = scenes.findViewById(R.id.gv_scene);
        assertEquals(1, grid.getAdapter().getCount());
        android.view.View card = grid.getAdapter().getView(0, null, grid);
        card.findViewById(R.id.tuya_tv_do_action).performClick();
        assertEquals(true, sentValue(lamp, "20", false));
    }

    /** The first list page of a screen's step pager (the add screen's, the device choice's). */
    private static ListView page(Activity screen, int pagerId, int index) {
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(pagerId);
        return (ListView) ((cn.calvito.v4.commonsdk.pager.PageViewAdapter<?>) pager.getAdapter()).getPages().get(index).getRootView();
    }

    private static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** A lamp whose product's data points say it switches on "switch_led", data point 20. */
    private static String addSwitchedLamp(HomeBean home) {
        String lamp = addLight(home, 0, "Lamp");
        com.tuya.smart.android.device.bean.SchemaBean led = new com.tuya.smart.android.device.bean.SchemaBean();
        led.id = "20";
        led.code = "switch_led";
        led.mode = "rw";
        led.setType("obj");
        led.setProperty("{\"type\":\"bool\"}");
        com.tuya.smart.home.sdk.LocalPanels.publishSchema(cn.calvito.module.tuya.utils.TuyaPid.Wlight.getPid(),
                new java.util.HashMap<>(java.util.Collections.singletonMap("20", led)));
        return lamp;
    }

    /** The scenes tab's "add" as far as the scene's editor: when a tap, then turn the home's first device on. */
    private static Activity newSceneEditor(Activity main) throws Exception {
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(1).performClick();
        tab(main, cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment.class).getView().findViewById(R.id.iv_scene_add).performClick();
        Activity add = start(nextStarted());
        // when: a tap
        tapRow(page(add, R.id.tuya_vp_scene_add, 0), 0);
        return turnOnTheFirstDevice(add);
    }

    /** The add screen's "then": set devices -> tick the home's first device -> turn on; the scene's editor opens. */
    private static Activity turnOnTheFirstDevice(Activity add) throws Exception {
        tapRow(page(add, R.id.tuya_vp_scene_add, 1), 0);
        Intent choose = nextStarted();
        Activity devices = start(choose);
        tapRow(page(devices, R.id.tuya_vp_select_device, 0), 0);
        devices.findViewById(R.id.tuya_btn_set_device_status).performClick();
        Intent set = nextStarted();
        Activity status = start(set);
        tapRow((ListView) ((android.view.ViewGroup) status.findViewById(R.id.public_fl_content)).getChildAt(0), 0);
        shadowOf(devices).receiveResult(set, Activity.RESULT_OK, null);
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, null);
        return start(nextStarted());
    }

    @Test
    public void aSceneAddedOnTheScenesTabSwitchesTheChosenDeviceWhenRun() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String lamp = addSwitchedLamp(villa);
        Activity main = logIn();
        Activity editor = newSceneEditor(main);
        android.view.View scenes = tab(main, cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment.class).getView();
        assertTrue(editor instanceof cn.calvito.module.tuya.mvp.ui.scene.TuyaSceneActivity);
        // the lamp's action row says what it does: its switch, turned on
        android.view.ViewGroup actions = editor.findViewById(R.id.tuya_ll_actions);
        assertEquals("switch_led:" + editor.getString(R.string.tuya_scene_turn_on), ((TextView) actions.getChildAt(actions.getChildCount() - 1)
                .findViewById(R.id.tuya_tv_sub_item_action)).getText().toString());
        editor.findViewById(R.id.public_iv_right).performClick();
        idle();
        // a scene of no condition has no name of its own yet: it asks for one, then saves
        answer("Lamp on");

        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) scenes.findViewById(R.id.srfl_scene)).autoRefresh();
        android.widget.GridView grid = scenes.findViewById(R.id.gv_scene);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tuya_tv_do_action).performClick();
        assertEquals(true, sentValue(lamp, "20", false));
    }

    @Test
    public void aDelayIsAddedToASceneFromTheEditorsActionPicker() throws Exception {
        addSwitchedLamp(createHome("Villa", "Kitchen"));
        Activity editor = newSceneEditor(logIn());
        android.view.ViewGroup actions = editor.findViewById(R.id.tuya_ll_actions);
        int before = actions.getChildCount();
        // "add action" opens the picker: its kinds of action are rows to tap (a scene run by a tap has no message action)
        editor.findViewById(R.id.tuya_iv_add_action).performClick();
        Intent pick = nextStarted();
        Activity picker = start(pick);
        assertTrue(picker.findViewById(R.id.tuya_action_device).getHeight() > 0);
        assertEquals(android.view.View.GONE, picker.findViewById(R.id.tuya_action_send_msg).getVisibility());
        android.view.View delay = picker.findViewById(R.id.tuya_action_delay);
        assertTrue(delay.isShown() && delay.getHeight() > 0);
        delay.performClick();
        Intent wait = nextStarted();
        Activity timer = start(wait);
        timer.findViewById(R.id.tuya_btn_timer_next).performClick();
        // its click listener (ButterKnife's) takes clicks again once the main thread has run
        idle();
        shadowOf(picker).receiveResult(wait, shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ScreenTestSupport.draw(editor);
        // the delay is the editor's new action row, tapped to edit it, with its remove button
        assertEquals(before + 1, actions.getChildCount());
        android.view.View row = actions.getChildAt(before);
        assertTrue(row.findViewById(R.id.tuya_ll_sub_item).getHeight() > 0);
        assertTrue(row.findViewById(R.id.tuya_btn_sub_item_del).getHeight() > 0);
    }

    @Test
    public void anAutomationsConditionIsPickedFromTheLampsDataPoints() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String lamp = addSwitchedLamp(villa);
        Activity main = logIn();
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(1).performClick();
        tab(main, cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment.class).getView().findViewById(R.id.iv_scene_add).performClick();
        Activity add = start(nextStarted());
        // when: the lamp (after a tap, a time and the weather) lists its data points
        tapRow(page(add, R.id.tuya_vp_scene_add, 0), 3);
        Intent pick = nextStarted();
        Activity points = start(pick);
        ListView rows = points.findViewById(R.id.tuya_lv_dev_dp);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("switch_led", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tuya_tv_dp_name)).getText().toString());
        // its value is picked in the dialog: the condition goes back to the add screen
        tapRow(rows, 0);
        android.app.Dialog value = ShadowDialog.getLatestDialog();
        ListView values = value.findViewById(R.id.tuya_lv_dp_other);
        for (int i = 0; i < values.getAdapter().getCount(); i++) {
            android.view.View row = values.getAdapter().getView(i, null, values);
            if ("true".equals(((TextView) row.findViewById(R.id.tuya_tv_dp_name)).getText().toString())) row.findViewById(R.id.tuya_ll_dp_bg).performClick();
        }
        value.findViewById(R.id.tuya_btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(points).getResultCode());
        com.tuya.smart.scene.model.condition.SceneCondition condition = (com.tuya.smart.scene.model.condition.SceneCondition)
                shadowOf(points).getResultIntent().getSerializableExtra("data");
        assertEquals("20", condition.getEntitySubIds());
        // then: the lamp turned on; the automation's default name quotes the lamp on both sides
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(points).getResultIntent());
        String named = ((TextView) turnOnTheFirstDevice(add).findViewById(R.id.tuya_tv_scene_con_name)).getText().toString();
        assertEquals(named, 2, named.split("\"Lamp\" ", -1).length - 1);
        // an automation of it turns a second lamp on when the lamp reports its switch on
        String hall = addLight(villa, 0, "Hall lamp");
        saveSceneTurningOn(villa, "Follow", hall, condition);
        TuyaHomeSdk.newDeviceInstance(lamp).publishDps("{\"20\":true}", null);
        assertEquals(true, sentValue(hall, "20", false));
    }

    @Test
    public void aValueConditionConfirmedWithoutMovingTheSliderKeepsTheValueShown() throws Exception {
        String lamp = addLight(createHome("Villa", "Kitchen"), 0, "Lamp");
        Activity main = logIn();
        // the lamp's brightness as a condition's data point: raw values 10 to 1000, scale 1, "greater than"
        com.tuya.smart.scene.model.condition.ConditionInnerProperty range = new com.tuya.smart.scene.model.condition.ConditionInnerProperty();
        range.setType("value");
        range.setMin(10);
        range.setMax(1000);
        range.setScale(1);
        com.tuya.smart.scene.model.condition.ConditionOuterProperty property = new com.tuya.smart.scene.model.condition.ConditionOuterProperty();
        property.setProperty(range);
        com.tuya.smart.scene.model.condition.ConditionItemDetail point = new com.tuya.smart.scene.model.condition.ConditionItemDetail();
        point.setEntitySubId("22");
        point.setName("bright_value");
        point.setOperators("[\">\"]");
        point.setProperty(property);
        com.tuya.smart.scene.model.condition.SceneCondition[] picked = new com.tuya.smart.scene.model.condition.SceneCondition[1];
        cn.calvito.module.tuya.mvp.ui.scene.device.TuyaDpSelectDialog dialog = new cn.calvito.module.tuya.mvp.ui.scene.device.TuyaDpSelectDialog(main, lamp, point);
        dialog.setSelectionListener(new cn.calvito.module.tuya.scene.SceneListener() {
            @Override
            public void onActionChanged(com.tuya.smart.scene.model.action.SceneAction action) {
            }

            @Override
            public void onConditionChanged(com.tuya.smart.scene.model.condition.SceneCondition condition) {
                picked[0] = condition;
            }
        });
        dialog.show();
        assertEquals("10", ((TextView) dialog.findViewById(R.id.tuya_tv_value_txt)).getText().toString());
        dialog.findViewById(R.id.tuya_btn_ok).performClick();
        assertEquals(Arrays.asList("$22", ">", 10), picked[0].getExpr());
    }

    @Test
    public void devicesOfATypeAreDeletedAndMovedToAnotherRoomTogether() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        String first = addLight(villa, 0, "First");
        String second = addLight(villa, 0, "Second");
        String third = addLight(villa, 0, "Third");
        // the rooms show their devices by type
        cn.calvito.v4.commonres.FeatureFlags.getInstance().setFlag("DisType", true);
        Activity main = logIn();
        androidx.recyclerview.widget.RecyclerView grid = allDevices(main);
        androidx.recyclerview.widget.RecyclerView.ViewHolder lights = grid.getAdapter().onCreateViewHolder(grid, grid.getAdapter().getItemViewType(0));
        grid.getAdapter().onBindViewHolder(lights, 0);
        lights.itemView.findViewById(R.id.ll_item_room_type).performClick();
        Activity list = start(nextStarted());
        // a light's card, a third of the screen wide, shows its name
        TextView card = list.findViewById(R.id.tuya_tv_name);
        assertTrue(card.isShown() && card.getWidth() > 0);
        list.findViewById(R.id.public_tv_right).performClick();
        Activity edit = start(nextStarted());
        ListView rows = edit.findViewById(R.id.lv_common_edit);
        assertEquals(3, rows.getAdapter().getCount());
        // the bulk actions carry their words, and a row is a tap target as high as itself
        for (int id : new int[] {R.id.app_btn_move_other_area, R.id.app_btn_del_devcies, R.id.app_tv_select_all,
                R.id.app_tv_dis_select_all}) {
            assertFalse(((TextView) edit.findViewById(id)).getText().toString().isEmpty());
        }
        assertTrue(rows.getChildAt(0).findViewById(R.id.data_ll).getHeight() > 0);

        rowNamed(rows, "First").findViewById(R.id.data_ll).performClick();
        edit.findViewById(R.id.app_btn_del_devcies).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(LocalCloud.get().device(first) == null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(2, rows.getAdapter().getCount());

        rowNamed(rows, "Second").findViewById(R.id.data_ll).performClick();
        rowNamed(rows, "Third").findViewById(R.id.data_ll).performClick();
        edit.findViewById(R.id.app_btn_move_other_area).performClick();
        MaterialDialog rooms = (MaterialDialog) ShadowDialog.getLatestDialog();
        rooms.getRecyclerView().measure(0, 0);
        rooms.getRecyclerView().layout(0, 0, 1000, 2000);
        // its title and rooms stand out from its background
        int background = edit.getResources().getColor(R.color.public_theme_pager_bg);
        TextView firstRoom = rooms.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(com.afollestad.materialdialogs.R.id.md_title);
        for (TextView text : new TextView[] {rooms.getTitleView(), firstRoom}) {
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), background) > 4.5);
        }
        rooms.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        HomeBean home = cloudHome(villa.getHomeId());
        List<String> inStudy = new ArrayList<>();
        for (com.tuya.smart.sdk.bean.DeviceBean device : home.getRooms().get(1).getDeviceList()) {
            inStudy.add(device.getDevId());
        }
        assertEquals(new java.util.HashSet<>(Arrays.asList(second, third)), new java.util.HashSet<>(inStudy));
        // moved from the page of all rooms, they leave the kitchen: its page on the home tab shows no tile
        assertEquals(0, roomDevices(main, villa.getRooms().get(0).getRoomId()).getAdapter().getItemCount());
    }

    private static android.view.View rowNamed(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            android.view.View row = rows.getAdapter().getView(i, null, rows);
            if (name.equals(((TextView) row.findViewById(R.id.data_tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void clearingTheCacheInSettingsEmptiesTheAppsCacheFolders() throws Exception {
        logIn();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        java.io.File image = new java.io.File(app.getCacheDir(), "image.cache");
        java.io.File panel = new java.io.File(app.getFilesDir(), "h5/panel/index.html");
        assertTrue(panel.getParentFile().mkdirs());
        assertTrue(image.createNewFile() && panel.createNewFile());

        ARouter.getInstance().build("/app/SettingActivity").navigation();
        start(nextStarted()).findViewById(R.id.app_ll_clear_cache).performClick();
        idle();
        for (int i = 0; i < 100 && (image.exists() || panel.exists()); i++) {
            Thread.sleep(50); // the service deletes on the io threads
        }
        assertFalse(image.exists());
        assertFalse(panel.getParentFile().exists());
    }

    /** The word before a value on its settings row. */
    private static String rowLabel(Activity screen, int value) {
        return ((TextView) ((android.view.ViewGroup) screen.findViewById(value).getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void familySettingsRowsSayWhatTheyAreAndCountTheRooms() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        String ines = "ines.vidal@example.net";
        register(ines, PASSWORD);
        Activity main = logIn();
        // the owner has invited Ines
        invite(villa, ines, "Ines");
        Activity manager = manageFamilies(main);
        shadowOf((ListView) manager.findViewById(R.id.lv_family_manger)).performItemClick(0);
        Activity detail = start(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        ScreenTestSupport.draw(detail);
        assertEquals(detail.getString(R.string.app_family_name), rowLabel(detail, R.id.tv_fs_name));
        assertEquals(detail.getString(R.string.app_rooms), rowLabel(detail, R.id.tv_fs_room));
        assertEquals(detail.getString(R.string.app_family_location), rowLabel(detail, R.id.tv_fs_location_city));
        assertEquals(detail.getResources().getQuantityString(R.plurals.app_room_number, 2, 2),
                ((TextView) detail.findViewById(R.id.tv_fs_room)).getText().toString());
        TextView add = detail.findViewById(R.id.tv_add_member);
        assertEquals(detail.getString(R.string.app_add_member), add.getText().toString());
        assertTrue(add.isShown() && add.getHeight() > 0);

        // a member's row is tapped: the member's detail opens with that member
        ListView members = detail.findViewById(R.id.lv_member);
        android.view.View row = members.getChildAt(1);
        assertEquals("Ines", ((TextView) row.findViewById(R.id.tv_member_name)).getText().toString());
        row.performClick();
        Activity member = start(nextStarted());
        TextView name = member.findViewById(R.id.tuya_tv_member_name);
        assertEquals("Ines", name.getText().toString());
        assertTrue(name.isShown() && name.getHeight() > 0);
        assertEquals(ines, ((TextView) member.findViewById(R.id.tuya_tv_member_account)).getText().toString());
    }
}
