package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.calvito.commonvoice.main.VoiceFragment;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.BaseLeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.event.LoginEvent;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.FamilyGuideActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.FamilyManagerActivity;
import cn.calvito.v4.smart.mvp.ui.activity.setting.SettingActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.ServerNewFragment;
import cn.calvito.v4.smart.util.LoginNameFormatter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The main screen that login leads to: its tabs by the feature flags, and the home tab's rooms. */
@RunWith(RobolectricTestRunner.class)
public class V4MainScreenTest {
    @Before
    public void pointTheRouterAtThisTestsApplication() throws Exception {
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        // these tests play the cloud module themselves (families put into FamilyManager2, its events
        // posted): the module that the application's start brought up is taken off
        TuyaHomeManager.getInstance().unregister2();
        FamilyManager2.getInstance().setFamilyListener(null);
        FamilyManager2.getInstance().getAddableDeviceTypes().clear();
    }

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }


    private static List<String> tabTitles(Activity main) {
        LinearLayout bar = main.findViewById(R.id.bbl_main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private static <T extends Fragment> T tab(Activity main, Class<T> cls) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    @Test
    public void aSuccessfulLoginOpensTheMainScreenWithTheFlaggedTabs() throws Exception {
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        Activity login = start(nextStarted());
        ((LeAutoEditText) login.findViewById(R.id.leet_account)).setText("user@example.com");
        ((LeAutoEditText) login.findViewById(R.id.leet_pwd)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // the cloud module's answer to the posted credentials
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_SUCCESS));
        assertTrue(login.isFinishing());

        Activity main = start(nextStarted());
        assertTrue(main instanceof MainActivity);
        // AppSetup turns on the bottom bar and the scene, photo control, voice and server tabs
        assertEquals(View.VISIBLE, main.findViewById(R.id.bbl_main).getVisibility());
        assertEquals(5, tabTitles(main).size());
        assertEquals(main.getString(R.string.app_tab_home), tabTitles(main).get(0));
        assertTrue(tab(main, DeviceFragment.class).isVisible());
        assertTrue(tab(main, SceneFragment.class).isHidden());

        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(3).performClick();
        assertTrue(tab(main, VoiceFragment.class).isVisible());
        assertTrue(tab(main, DeviceFragment.class).isHidden());
    }

    @Test
    public void theHomeTabShowsTheLoadedFamilyWithATabARoom() throws Exception {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(3);
        family.setName("Seaside");
        family.setFamilyState(2);
        LeRoom kitchen = new LeRoom(11, "Kitchen");
        kitchen.setPos(1);
        LeRoom bedroom = new LeRoom(12, "Bedroom");
        bedroom.setPos(0);
        family.getRoomData().putWithoutNotify(11L, kitchen);
        family.getRoomData().putWithoutNotify(12L, bedroom);
        FamilyManager2.getInstance().cacheFamily(family);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the cloud module reports the families loaded: the home tab connects the first one
        EventBus.getDefault().post(new EventLeFamilyMessage(1, null));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, FamilyManager2.getInstance().getCurrentFamilyId());
        View home = tab(main, DeviceFragment.class).getView();
        assertEquals("Seaside", ((TextView) home.findViewById(R.id.tv_family_name)).getText().toString());
        TabLayout rooms = home.findViewById(R.id.tab_room);
        assertEquals(3, rooms.getTabCount());
        assertEquals(main.getString(R.string.app_all_device), rooms.getTabAt(0).getText().toString());
        assertEquals("Bedroom", rooms.getTabAt(1).getText().toString());
        assertEquals("Kitchen", rooms.getTabAt(2).getText().toString());

        // the home menu's "show by type" is ticked as the rooms are shown (AppSetup: not by type)
        home.findViewById(R.id.iv_edit_room).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(!((android.widget.CheckBox) menu.findViewById(R.id.cb_type)).isChecked());
        menu.findViewById(R.id.tv_show_type).performClick();
        assertTrue(cn.calvito.v4.commonres.FeatureFlags.getInstance().isFlagSet("DisType"));
    }

    /** A scene of the family, drawn as a line with its name. */
    static class NamedScene extends LeScene {
        NamedScene(String name, int type) {
            super(name);
            setType(type);
        }

        @Override
        public void convert(ViewFinder viewFinder) {
        }

        @Override
        protected int getItemLayoutId() {
            return android.R.layout.simple_list_item_1;
        }
    }

    private static Activity mainWithFamily(BaseLeFamily family) {
        family.setFamilyState(2);
        family.setAdmin(true);
        FamilyManager2.getInstance().cacheFamily(family);
        FamilyManager2.getInstance().setCurrentFamilyId(family.getFamilyId());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> sceneNames(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((LeScene) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void theScenesTabListsTheFamilysScenesByKindAndSearch() throws Exception {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(5);
        family.getSceneData().putWithoutNotify("a", new NamedScene("Good night", 0));
        family.getSceneData().putWithoutNotify("b", new NamedScene("Good morning", 0));
        family.getSceneData().putWithoutNotify("c", new NamedScene("Sunset lights", 1));
        Activity main = mainWithFamily(family);
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(1).performClick();
        // the cloud module reports the family's scenes loaded
        EventBus.getDefault().post(new EventLeFamilyMessage(7, null));
        View scenes = tab(main, SceneFragment.class).getView();
        GridView grid = scenes.findViewById(R.id.gv_scene);
        assertEquals(2, grid.getAdapter().getCount());

        ((TabLayout) scenes.findViewById(R.id.app_tabl_scene_type)).getTabAt(1).select();
        grid = scenes.findViewById(R.id.gv_scene);
        assertEquals(java.util.Collections.singletonList("Sunset lights"), sceneNames(grid));

        ((TabLayout) scenes.findViewById(R.id.app_tabl_scene_type)).getTabAt(0).select();
        ((EditText) scenes.findViewById(R.id.et_seacher_type)).setText("night");
        assertEquals(java.util.Collections.singletonList("Good night"), sceneNames(scenes.findViewById(R.id.gv_scene)));
    }

    @Test
    public void theMineTabShowsTheAccountAndOpensItsLinks() throws Exception {
        PreferenceUtils.getInstance().put("KEY_LOGIN_USER", "user@example.com");
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(6);
        Activity main = mainWithFamily(family);
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(4).performClick();
        View mine = tab(main, ServerNewFragment.class).getView();
        assertEquals(LoginNameFormatter.format("user@example.com"),
                ((TextView) mine.findViewById(R.id.app_tv_login_name)).getText().toString());

        mine.findViewById(R.id.app_ll_manger_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.findViewById(R.id.app_ll_manger_family).performClick();
        assertEquals(FamilyManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFamilyPopupSwitchesTheHomeToAnotherFamily() throws Exception {
        BaseLeFamily south = new BaseLeFamily();
        south.setFamilyId(22);
        south.setName("South");
        south.setFamilyState(2);
        south.getRoomData().putWithoutNotify(31L, new LeRoom(31, "Garden"));
        FamilyManager2.getInstance().cacheFamily(south);
        BaseLeFamily north = new BaseLeFamily();
        north.setFamilyId(21);
        north.setName("North");
        Activity main = mainWithFamily(north);
        View home = tab(main, DeviceFragment.class).getView();
        TextView name = home.findViewById(R.id.tv_family_name);
        assertEquals("North", name.getText().toString());

        name.performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView families = popup.getContentView().findViewById(R.id.lv_pop_family);
        int southRow = FamilyManager2.getInstance().getFamilyData().getList().indexOf(south);
        families.getAdapter().getView(southRow, null, families).findViewById(R.id.ll_item_family_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(22, FamilyManager2.getInstance().getCurrentFamilyId());
        assertEquals("South", name.getText().toString());
        TabLayout rooms = home.findViewById(R.id.tab_room);
        assertEquals(2, rooms.getTabCount());
        assertEquals("Garden", rooms.getTabAt(1).getText().toString());
    }

    @Test
    public void settingsStoreTheKeySoundAndSignOut() throws Exception {
        PreferenceUtils.getInstance().put("KEY_LOGIN_USER", "user@example.com");
        PreferenceUtils.getInstance().put("KEY_LOGIN_PWD", "secret");
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(8);
        Activity main = mainWithFamily(family);
        // Me -> settings
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(4).performClick();
        tab(main, ServerNewFragment.class).getView().findViewById(R.id.app_ll_manger_setting).performClick();
        Activity settings = start(nextStarted());

        com.suke.widget.SwitchButton keySound = settings.findViewById(R.id.app_sb_voice);
        keySound.setChecked(!keySound.isChecked());
        assertEquals(!keySound.isChecked(), PreferenceUtils.getInstance().getBoolean("IS_OPEN_BTN_VOICE"));

        settings.findViewById(R.id.tv_setting_sign_out).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(!PreferenceUtils.getInstance().contains("KEY_LOGIN_USER"));
        assertTrue(!PreferenceUtils.getInstance().contains("KEY_LOGIN_PWD"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the main screen closes behind the login screen
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsControlIntervalIsChosenFromAList() throws Exception {
        ARouter.getInstance().build("/app/SettingActivity").navigation();
        Activity settings = start(nextStarted());
        settings.findViewById(R.id.app_ll_control_ms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.afollestad.materialdialogs.MaterialDialog dialog =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(700, PreferenceUtils.getInstance().getInt("ControlTimeMs"));
        assertEquals("0.7s", ((TextView) settings.findViewById(R.id.tv_control_desc)).getText().toString());
    }

    @Test
    public void withNoFamilyTheGuideLeadsToAddingOne() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the cloud module reports the families loaded: there are none
        EventBus.getDefault().post(new EventLeFamilyMessage(1, null));
        Activity guide = start(nextStarted());
        assertEquals(FamilyGuideActivity.class, guide.getClass());
        guide.findViewById(R.id.btn_add_family).performClick();
        assertTrue(guide.isFinishing());

        Activity add = start(nextStarted());
        android.widget.ListView rooms = add.findViewById(R.id.lv_rooms);
        String[] defaults = add.getResources().getStringArray(R.array.default_rooms);
        assertEquals(defaults.length, rooms.getAdapter().getCount());
        cn.calvito.v4.common.iot.data.bean.CommonSelectItem first =
                (cn.calvito.v4.common.iot.data.bean.CommonSelectItem) rooms.getAdapter().getItem(0);
        assertTrue(first.isSelect());
        shadowOf(rooms).performItemClick(0);
        assertTrue(!first.isSelect());

        // leaving without any family asks for the guide again
        add.finish();
        assertEquals(FamilyGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main != null);
    }

    /** A device of the family, drawn as a line with its name. */
    static class TypedDevice extends cn.calvito.v4.common.iot.data.bean.LeDevice {
        TypedDevice(String id, String name, cn.calvito.v4.common.iot.data.bean.DeviceType type) {
            setDeviceId(id);
            setName(name);
            setDeviceType(type);
        }

        @Override
        public void convert(ViewFinder viewFinder) {
        }

        @Override
        protected int getItemLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onRecyce() {
        }
    }

    @Test
    public void aTypeTileOnTheHomeOpensTheDevicesOfThatType() throws Exception {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(8);
        LeRoom hall = new LeRoom(41, "Hall");
        List<cn.calvito.v4.common.iot.data.bean.LeDevice> hallDevices = new ArrayList<>();
        hallDevices.add(new TypedDevice("l1", "Ceiling", cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT));
        hallDevices.add(new TypedDevice("s1", "Heater", cn.calvito.v4.common.iot.data.bean.DeviceType.SOCKET));
        hall.setDevices(hallDevices);
        family.getRoomData().putWithoutNotify(41L, hall);
        for (cn.calvito.v4.common.iot.data.bean.LeDevice device : hallDevices) {
            family.getDeviceData().putWithoutNotify(device.getDeviceId(), device);
        }
        family.getDeviceData().putWithoutNotify("l2", new TypedDevice("l2", "Desk lamp", cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT));
        // the rooms show their devices by type
        cn.calvito.v4.commonres.FeatureFlags.getInstance().setFlag("DisType", true);
        Activity main = mainWithFamily(family);
        shadowOf(Looper.getMainLooper()).idle();

        DeviceFragment home = tab(main, DeviceFragment.class);
        cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment all = null;
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment
                    && ((cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment) fragment).getRoom().getRoomId() == -1L) {
                all = (cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment) fragment;
            }
        }
        androidx.recyclerview.widget.RecyclerView grid = all.getView().findViewById(R.id.rv_room_device);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = grid.getAdapter();
        // one tile a type: the lights and the socket
        assertEquals(2, adapter.getItemCount());
        androidx.recyclerview.widget.RecyclerView.ViewHolder light = adapter.onCreateViewHolder(grid, adapter.getItemViewType(0));
        adapter.onBindViewHolder(light, 0);
        assertEquals(main.getString(R.string.type_light), ((TextView) light.itemView.findViewById(R.id.tv_type_name)).getText().toString());
        light.itemView.findViewById(R.id.ll_item_room_type).performClick();

        Intent list = nextStarted();
        assertEquals(cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT.getDeviceType(), list.getIntExtra("device_type", 0));
        Activity lights = start(list);
        List<Integer> lightsByRoom = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) lights).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof cn.calvito.v4.smart.mvp.ui.fragment.RoomFragment2) {
                lightsByRoom.add(((cn.calvito.v4.smart.mvp.ui.fragment.RoomFragment2) fragment).getRoom().getDevices().size());
            }
        }
        // all the family's lights, then the hall's one
        assertEquals(java.util.Arrays.asList(2, 1), lightsByRoom);
    }

    @Test
    public void aboutShowsTheVersionAndChecksForAnUpdate() throws Exception {
        ARouter.getInstance().build("/app/AboutActivity").navigation();
        Activity about = start(nextStarted());
        assertTrue(((TextView) about.findViewById(R.id.app_tv_about_ver)).getText().toString()
                .startsWith(about.getString(R.string.public_app_name)));
        about.findViewById(R.id.btn_check_update).performClick();
        // ButterKnife takes clicks again once the main looper has run (its switch is JVM-wide)
        shadowOf(Looper.getMainLooper()).idle();
        com.afollestad.materialdialogs.MaterialDialog answer =
                (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // this build names no update address, so the state is unknown
        assertEquals(about.getString(R.string.app_unkown_state), answer.getContentView().getText().toString());
        // twelve taps on the icon show the debug switches, hidden before; the gateway test's is the flag the family sync reads
        int[] debugSwitches = {R.id.sbtn_debug_pair_fun, R.id.sbtn_debug_gw_test, R.id.sbtn_debug_use_h5,
                R.id.sbtn_debug_scene_use_h5, R.id.sbtn_debug_business, R.id.sbtn_debug_more_fun};
        for (int i = 0; i < 12; i++) {
            for (int id : debugSwitches) {
                assertFalse(about.findViewById(id).isShown());
            }
            about.findViewById(R.id.app_iv_about_icon).performClick();
        }
        ScreenTestSupport.draw(about);
        for (int id : debugSwitches) {
            assertTrue(about.findViewById(id).isShown() && about.findViewById(id).getHeight() > 0);
        }
        com.suke.widget.SwitchButton gateway = about.findViewById(R.id.sbtn_debug_gw_test);
        gateway.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(cn.calvito.v4.commonres.FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_GW"));
        gateway.setChecked(false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A current family and the types the cloud module offers, each starting its own add flow (noted with its room). */
    private static BaseLeFamily familyWithAddableTypes(final List<String> started) {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(9);
        family.setFamilyState(2);
        FamilyManager2.getInstance().cacheFamily(family);
        FamilyManager2.getInstance().setCurrentFamilyId(9);
        for (cn.calvito.v4.common.iot.data.bean.DeviceType type : new cn.calvito.v4.common.iot.data.bean.DeviceType[]{
                cn.calvito.v4.common.iot.data.bean.DeviceType.GATEWAY, cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT}) {
            FamilyManager2.getInstance().getAddableDeviceTypes().add(new cn.calvito.v4.common.iot.data.bean.CanAddDeviceType(
                    type, type.getIconResId(), type.getNameResId(), (view, groupId) -> started.add(type.name() + groupId)));
        }
        return family;
    }

    @Test
    public void theDeviceTypeListIsSearchedAndATypeStartsItsAddFlow() throws Exception {
        final List<String> started = new ArrayList<>();
        familyWithAddableTypes(started);
        ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity").navigation();
        Activity select = start(nextStarted());
        android.widget.AbsListView types = select.findViewById(R.id.lv_select_type);
        assertEquals(2, types.getAdapter().getCount());

        ((EditText) select.findViewById(R.id.et_seacher_type)).setText("Lig");
        assertEquals(1, types.getAdapter().getCount());
        types.getAdapter().getView(0, null, types).findViewById(R.id.ll_item_bg).performClick();
        assertEquals(java.util.Collections.singletonList("LIGHT-1"), started);
    }

    @Test
    public void aKindWithOneAddableTypeStartsItForTheRoomTheScreenWasOpenedFrom() throws Exception {
        final List<String> started = new ArrayList<>();
        familyWithAddableTypes(started).getRoomData().putWithoutNotify(5L, new LeRoom(5, "Kitchen"));
        ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity")
                .withInt("KEY_ADD_TYPE", cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT.getDeviceType())
                .withLong("GROUP_ID", 5L).navigation();
        start(nextStarted());
        assertEquals(java.util.Collections.singletonList("LIGHT5"), started);
    }

    @Test
    public void theDeviceTypeListOpensWhenNoGatewayTypeIsOffered() throws Exception {
        familyWithAddableTypes(new ArrayList<>());
        FamilyManager2.getInstance().getAddableDeviceTypes().remove(0); // the gateway type
        ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity").navigation();
        Activity select = start(nextStarted());
        assertEquals(1, ((android.widget.AbsListView) select.findViewById(R.id.lv_select_type)).getAdapter().getCount());
    }

    @Test
    public void theBusinessEditionsHomeShowsRoomsTopScenesAndTheDisplayChoice() throws Exception {
        cn.calvito.v4.commonres.FeatureFlags.getInstance().setFlag("BusinessEdition", true);
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(7);
        family.setName("Office");
        family.setFamilyState(2);
        family.setAdmin(true);
        family.getRoomData().putWithoutNotify(51L, new LeRoom(51, "Lobby"));
        final List<String> ran = new ArrayList<>();
        LeScene open = new NamedScene("Open", 0) {
            @Override
            public void executeScene() {
                ran.add(getName());
            }
        };
        open.setShowTop(true);
        family.getSceneData().putWithoutNotify(1L, open);
        family.getSceneData().putWithoutNotify(2L, new NamedScene("Close", 0));
        FamilyManager2.getInstance().cacheFamily(family);
        try {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            DeviceBusinessFragment home = tab(main, DeviceBusinessFragment.class);
            assertTrue(home.isVisible());
            assertTrue(tab(main, cn.calvito.v4.smart.mvp.ui.fragment.main.SceneBusinessFragment.class).isHidden());
            // the cloud module reports the families loaded: the home connects the first one
            EventBus.getDefault().post(new EventLeFamilyMessage(1, null));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

            TabLayout rooms = home.getView().findViewById(R.id.tab_room);
            assertEquals(2, rooms.getTabCount());
            assertEquals("Lobby", rooms.getTabAt(1).getText().toString());
            // the top panel offers the scenes pinned to it, a tap runs one
            LinearLayout scenes = home.getView().findViewById(R.id.ll_top_scenes);
            assertEquals(1, scenes.getChildCount());
            scenes.getChildAt(0).performClick();
            assertEquals(java.util.Collections.singletonList("Open"), ran);

            boolean byType = PreferenceUtils.getInstance().getBoolean("FUN_DIS_TYPE_KEY");
            home.getView().findViewById(R.id.iv_edit_room).performClick();
            // ButterKnife takes clicks again once the main looper has run
            shadowOf(Looper.getMainLooper()).idle();
            android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.tv_show_type).performClick();
            assertEquals(!byType, PreferenceUtils.getInstance().getBoolean("FUN_DIS_TYPE_KEY"));
            assertEquals(!byType, cn.calvito.v4.commonres.FeatureFlags.getInstance().isFlagSet("DisType"));
            assertTrue(!popup.isShowing());
        } finally {
            // ButterKnife's click debounce is re-enabled by a posted runnable
            shadowOf(Looper.getMainLooper()).idle();
            cn.calvito.v4.commonres.FeatureFlags.getInstance().setFlag("BusinessEdition", false);
        }
    }

    /** Keeps the app events of one kind that the screens post for the cloud module. */
    public static class AppEvents {
        final int what;
        final List<Object> targets = new ArrayList<>();

        AppEvents(int what) {
            this.what = what;
        }

        /** The targets of the app events of one kind that a click on the view posts. */
        static List<Object> postedOnClick(int what, View view) {
            AppEvents events = new AppEvents(what);
            EventBus.getDefault().register(events);
            try {
                view.performClick();
            } finally {
                EventBus.getDefault().unregister(events);
            }
            return events.targets;
        }

        @org.greenrobot.eventbus.Subscribe
        public void onAppEvent(cn.calvito.v4.commonsdk.event.LeAppNotifyMessage message) {
            if (message.getWhat() == what) {
                targets.add(message.getTarget());
            }
        }
    }

    @Test
    public void theBusinessListOfATypeShowsItsDevicesByRoomAndGroupsThem() throws Exception {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(12);
        LeRoom hall = new LeRoom(61, "Hall");
        List<cn.calvito.v4.common.iot.data.bean.LeDevice> hallDevices = new ArrayList<>();
        hallDevices.add(new TypedDevice("l1", "Ceiling", cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT));
        hallDevices.add(new TypedDevice("s1", "Heater", cn.calvito.v4.common.iot.data.bean.DeviceType.SOCKET));
        hall.setDevices(hallDevices);
        family.getRoomData().putWithoutNotify(61L, hall);
        family.getDeviceData().putWithoutNotify("l1", hallDevices.get(0));
        family.getDeviceData().putWithoutNotify("s1", hallDevices.get(1));
        family.getDeviceData().putWithoutNotify("l2", new TypedDevice("l2", "Desk lamp", cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT));
        mainWithFamily(family);

        ARouter.getInstance().build("/app/CommonDeviceBusinessListActivity")
                .withInt("device_type", cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT.getDeviceType()).navigation();
        Activity lights = start(nextStarted());
        List<Integer> lightsByRoom = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) lights).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof cn.calvito.v4.smart.mvp.ui.fragment.RoomFragment2) {
                lightsByRoom.add(((cn.calvito.v4.smart.mvp.ui.fragment.RoomFragment2) fragment).getRoom().getDevices().size());
            }
        }
        assertEquals(java.util.Arrays.asList(2, 1), lightsByRoom);

        // "add group" hands a light of the shown room (all rooms: -1) to the cloud module
        List<Object> groups = AppEvents.postedOnClick(13, lights.findViewById(R.id.public_tv_right2));
        assertEquals(1, groups.size());
        cn.calvito.v4.common.iot.data.bean.AdapterPackageBean group =
                (cn.calvito.v4.common.iot.data.bean.AdapterPackageBean) groups.get(0);
        assertTrue(group.getTarget() instanceof cn.calvito.v4.common.iot.data.bean.LeDevice);
        assertEquals(-1L, ((Number) group.getFlag()).longValue());
    }

    @Test
    public void settingsClearTheCacheThroughTheCloudModuleAndHideThePushRow() throws Exception {
        ARouter.getInstance().build("/app/SettingActivity").navigation();
        Activity settings = start(nextStarted());
        // AppSetup leaves push (FUN_PUSH) off in this build
        assertEquals(View.GONE, settings.findViewById(R.id.app_ll_push_setting).getVisibility());

        List<Object> clear = AppEvents.postedOnClick(11, settings.findViewById(R.id.app_ll_clear_cache));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clear.size());
        assertEquals(settings.getString(R.string.app_clear_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeviceTypeSettingSwitchesAModulesDeviceFunction() throws Exception {
        // with no device functions registered the row is hidden
        ARouter.getInstance().build("/app/SettingActivity").navigation();
        assertEquals(View.GONE, start(nextStarted()).findViewById(R.id.ll_setting_type_display2).getVisibility());

        // a module registers one of its device functions
        FamilyManager2.getInstance().getDeviceFunTypes().add(new cn.calvito.v4.common.iot.data.bean.DeviceFunType(
                "Security", R.drawable.public_icon_light_a, "DEVICE_HIDE_SECURITY"));
        try {
            ARouter.getInstance().build("/app/SettingActivity").navigation();
            Activity settings = start(nextStarted());
            settings.findViewById(R.id.ll_setting_type_display2).performClick();
            Activity types = start(shadowOf(settings).getNextStartedActivity());
            android.widget.ListView list = types.findViewById(R.id.lv_setting_device_type);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Security", ((TextView) row.findViewById(R.id.tv_device_type_name)).getText().toString());
            com.suke.widget.SwitchButton state = row.findViewById(R.id.sbtn_device_type_state);
            // the user's tap
            state.toggle(false);
            assertEquals(state.isChecked(), cn.calvito.v4.commonres.FeatureFlags.getInstance().isFlagSet("DEVICE_HIDE_SECURITY"));
            assertEquals(state.isChecked(), PreferenceUtils.getInstance().getBoolean("DEVICE_HIDE_SECURITY"));
        } finally {
            FamilyManager2.getInstance().getDeviceFunTypes().clear();
        }
    }

    @Test
    public void theHomeTabShowsFiveRoomsByTheirWholeNames() throws Exception {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(13);
        family.setFamilyState(2);
        String[] names = {"Living room", "Bedroom", "Kitchen", "Study", "Bathroom"};
        for (int i = 0; i < names.length; i++) {
            LeRoom room = new LeRoom(70 + i, names[i]);
            room.setPos(i);
            family.getRoomData().putWithoutNotify(70L + i, room);
        }
        FamilyManager2.getInstance().cacheFamily(family);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new EventLeFamilyMessage(1, null));
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.draw(main);

        TabLayout rooms = tab(main, DeviceFragment.class).getView().findViewById(R.id.tab_room);
        assertEquals(names.length + 1, rooms.getTabCount());
        for (int i = 1; i < rooms.getTabCount(); i++) {
            android.view.ViewGroup tab = rooms.getTabAt(i).view;
            TextView title = null;
            for (int c = 0; c < tab.getChildCount(); c++) {
                if (tab.getChildAt(c) instanceof TextView) {
                    title = (TextView) tab.getChildAt(c);
                }
            }
            assertEquals(names[i - 1], title.getText().toString());
            android.text.Layout text = title.getLayout();
            assertEquals(names[i - 1], 0, text.getEllipsisCount(text.getLineCount() - 1));
        }
    }

    @Test
    public void aboutsDebugSwitchesEachSayWhatTheySwitch() throws Exception {
        ARouter.getInstance().build("/app/AboutActivity").navigation();
        Activity about = start(nextStarted());
        for (int i = 0; i < 12; i++) {
            about.findViewById(R.id.app_iv_about_icon).performClick();
        }
        ScreenTestSupport.draw(about);
        int[] switches = {R.id.sbtn_debug_pair_fun, R.id.sbtn_debug_gw_test, R.id.sbtn_debug_use_h5,
                R.id.sbtn_debug_scene_use_h5, R.id.sbtn_debug_business, R.id.sbtn_debug_more_fun};
        int[] words = {R.string.app_debug_pair, R.string.app_debug_gateway, R.string.app_debug_web_panel,
                R.string.app_debug_web_scene, R.string.app_debug_business, R.string.app_debug_more};
        for (int i = 0; i < switches.length; i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) about.findViewById(switches[i]).getParent();
            View word = row.getChildAt(0);
            assertTrue(word instanceof TextView);
            assertEquals(about.getString(words[i]), ((TextView) word).getText().toString());
            assertTrue(word.isShown() && word.getWidth() > 0);
        }
    }

    @Test
    public void theMainScreenMadeAgainHoldsEachTabOnce() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        int tabs = tabTitles(controller.get()).size();
        // turning the phone makes the screen again, with the tab fragments it kept
        controller.recreate();
        int held = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            held += fragment.getId() == R.id.fl_main ? 1 : 0;
        }
        assertEquals(tabs, held);
    }

    @Test
    public void aPullOnARoomEndsItsSpinnerAfterTwoSeconds() throws Exception {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(14);
        Activity main = mainWithFamily(family);
        shadowOf(Looper.getMainLooper()).idle();
        View all = null;
        for (Fragment fragment : tab(main, DeviceFragment.class).getChildFragmentManager().getFragments()) {
            if (fragment instanceof cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment && fragment.getView() != null) {
                all = fragment.getView();
            }
        }
        // no devices yet: the pull is on the add-device panel
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = all.findViewById(R.id.srfl_add_device);
        assertTrue(pull.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void leavingATypesListRightAfterAPullKeepsTheAppRunning() throws Exception {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(15);
        family.getDeviceData().putWithoutNotify("l1", new TypedDevice("l1", "Ceiling", cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT));
        mainWithFamily(family);
        ARouter.getInstance().build("/app/CommonDeviceBusinessListActivity")
                .withInt("device_type", cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT.getDeviceType()).navigation();
        org.robolectric.android.controller.ActivityController<? extends Activity> lights =
                Robolectric.buildActivity(cn.calvito.v4.smart.mvp.ui.activity.device.common.CommonDeviceBusinessListActivity.class, nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View room = null;
        for (Fragment fragment : ((FragmentActivity) lights.get()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof cn.calvito.v4.smart.mvp.ui.fragment.RoomFragment2 && fragment.getView() != null) {
                room = fragment.getView();
            }
        }
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) room.findViewById(R.id.srfl_device)).autoRefresh());
        lights.pause().stop().destroy();
        // the pull's four-second timer comes due after the list has gone
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }
}
