package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static cn.calvito.v4.V4CloudJobsTest.createHome;
import static cn.calvito.v4.V4CloudJobsTest.logIn;
import static cn.calvito.v4.V4CloudJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.ServerNewFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud module's screens as a new user reaches them from the app's start (login, the home, "Me" and family
 * tabs) on the local cloud: each screen started is declared and is drawn at a phone's size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CloudModuleScreensTest {
    private final V4CloudJobsTest jobs = new V4CloudJobsTest();

    @Before
    public void setUp() throws Exception {
        jobs.setUp();
    }

    @After
    public void tearDown() {
        jobs.tearDown();
        LocalPanels.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static HomeBean cloudHome(long homeId) {
        return LocalCloud.get().cachedHome(homeId);
    }

    /** The room of the cloud's home that holds the device, or null. */
    private static String cloudRoomOf(long homeId, String devId) {
        for (RoomBean room : cloudHome(homeId).getRooms()) {
            for (DeviceBean device : room.getDeviceList()) {
                if (device.getDevId().equals(devId)) {
                    return room.getName();
                }
            }
        }
        return null;
    }

    private static final String LAMP = TuyaPid.WYRGB_Music_Sub.getPid();

    /** A colour lamp on the local cloud, switched off. */
    private static String addLight(HomeBean home, int room, String name) {
        LocalCloud.get().addProduct("dj", "Lights", LAMP, "Colour lamp", Arrays.asList("wifi"));
        Map<String, Object> dps = new HashMap<>();
        dps.put("20", false);
        dps.put("22", 500);
        dps.put("23", 500);
        dps.put("24", "000003e801f4");
        return LocalCloud.get().addDevice(home.getHomeId(), home.getRooms().get(room).getRoomId(), name, LAMP, dps).getDevId();
    }

    /** The home tab's page of a room (-1: all devices). */
    private static RoomBusinessFragment roomPage(Activity main, long roomId) {
        for (Fragment fragment : tab(main, DeviceFragment.class).getChildFragmentManager().getFragments()) {
            if (fragment instanceof RoomBusinessFragment && ((RoomBusinessFragment) fragment).getRoom().getRoomId() == roomId) {
                return (RoomBusinessFragment) fragment;
            }
        }
        throw new AssertionError("no page of room " + roomId);
    }

    /** The card at a position of a room page's device grid, bound. */
    /** A group "Lamps" of the lamp, in the villa's second room (the Study): its card there, after logging in. */
    private static View lampsGroupInTheStudy(HomeBean villa, String lamp) throws Exception {
        long group = LocalCloud.get().createGroup(villa.getHomeId(), "Lamps", LAMP, Collections.singletonList(lamp)).getId();
        TuyaHomeSdk.newRoomInstance(villa.getRooms().get(1).getRoomId()).addGroup(group, new com.tuya.smart.sdk.api.IResultCallback() {
            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onSuccess() {
            }
        });
        Activity main = logIn();
        ((TabLayout) tab(main, DeviceFragment.class).getView().findViewById(R.id.tab_room)).getTabAt(2).select();
        idle();
        return card(main, villa.getRooms().get(1).getRoomId(), 0).findViewById(R.id.rl_group_detail);
    }

    private static View card(Activity main, long roomId, int position) {
        RecyclerView grid = roomPage(main, roomId).getView().findViewById(R.id.rv_room_device);
        RecyclerView.ViewHolder holder = grid.getAdapter().onCreateViewHolder(grid, grid.getAdapter().getItemViewType(position));
        grid.getAdapter().onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static ListView listOf(Activity screen, int id) {
        ScreenTestSupport.draw(screen);
        return screen.findViewById(id);
    }

    @Test
    public void aWifiSwitchAddedFromARoomTabIsPairedNamedAndPutInThatRoom() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        long study = villa.getRooms().get(1).getRoomId();
        Activity main = logIn();
        // the Study tab (after all devices and the kitchen)
        ((TabLayout) tab(main, DeviceFragment.class).getView().findViewById(R.id.tab_room)).getTabAt(2).select();
        idle();
        roomPage(main, study).getView().findViewById(R.id.btn_add_device).performClick();
        Activity select = start(nextStarted());
        // the kinds column beside the types: a kind tapped shows only its types, the first one all of them
        ListView kinds = select.findViewById(R.id.lv_select_type_kind);
        android.widget.AbsListView types = select.findViewById(R.id.lv_select_type);
        int all = types.getAdapter().getCount();
        assertTrue(kinds.getHeight() > 0 && kinds.getChildCount() > 1);
        kinds.getChildAt(1).performClick();
        assertTrue(types.getAdapter().getCount() < all);
        kinds.getChildAt(0).performClick();
        assertEquals(all, types.getAdapter().getCount());
        // the Wi-Fi switch among the types, then its smart-link card
        ((EditText) select.findViewById(R.id.et_seacher_type)).setText(select.getString(R.string.tuya_wifi_switch));
        types.getAdapter().getView(0, null, types).findViewById(R.id.ll_item_bg).performClick();
        Activity sure = start(nextStarted());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sure.findViewById(R.id.cv_smart_link).performClick();
        Activity pairing = start(nextStarted());
        assertEquals("cn.calvito.module.tuya.mvp.ui.add.SyteNoLinkActivity", pairing.getClass().getName());

        ((LeAutoEditText) pairing.findViewById(R.id.tuya_wifi_ssid)).setText("home-net");
        ((LeAutoEditText) pairing.findViewById(R.id.tuya_wifi_pwd)).setText("wifi-pass");
        pairing.findViewById(R.id.tuya_btn_next).performClick();
        idle();
        // paired: the last page names the device
        ScreenTestSupport.draw(pairing);
        LeAutoEditText name = pairing.findViewById(R.id.tuya_dev_name);
        assertTrue(name.isShown());
        name.setText("Desk switch");
        pairing.findViewById(R.id.tuya_config_sucess).performClick();
        idle();
        assertTrue(pairing.isFinishing());

        DeviceBean added = cloudHome(villa.getHomeId()).getDeviceList().get(0);
        assertEquals("Desk switch", LocalCloud.get().device(added.getDevId()).getName());
        assertEquals("Study", cloudRoomOf(villa.getHomeId(), added.getDevId()));
    }

    /** A climate sensor in a new home, its screen opened from its card and its history from that screen. */
    private static Activity climateHistory() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String pid = TuyaPid.ZIGBEE_TEMP_HUMI.getPid();
        LocalCloud.get().addProduct("qt", "Sensors", pid, "Climate sensor", Arrays.asList("zigbee"));
        String sensor = LocalCloud.get().addDevice(villa.getHomeId(), villa.getRooms().get(0).getRoomId(), "Climate", pid,
                new HashMap<>()).getDevId();
        Activity main = logIn();
        // the sensor's card hands on to its own screen, whose history row opens the charts
        ((LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(sensor)).onClick(main);
        Activity climate = start(nextStarted());
        climate.findViewById(R.id.tuya_ll_wsd_history).performClick();
        Intent open = nextStarted();
        return start(open.putExtra("", open.getStringExtra("ID"))); // the key the history reads now
    }

    @Test
    public void aClimateSensorsHistoryDrawsItsTwoCharts() throws Exception {
        Activity history = climateHistory();
        for (int chart : new int[]{R.id.chart, R.id.chart2}) {
            View view = history.findViewById(chart);
            assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    @Test
    public void aClimateSensorsYearChartPlotsEachMonthTheCloudAnswers() throws Exception {
        Activity history = climateHistory();
        // the cloud's averages for two months late in the year
        Map<String, Object> months = new HashMap<>();
        months.put("202609", "21.5");
        months.put("202610", "19.0");
        LocalCloud.get().registerApi("tuya.m.dp.rang.stat.month.list", (data, gid) -> Collections.singletonMap("result", months));
        ((android.widget.RadioButton) history.findViewById(R.id.rbtn_temp_year)).setChecked(true);
        List<lecho.lib.hellocharts.model.PointValue> points = ((lecho.lib.hellocharts.view.LineChartView) history
                .findViewById(R.id.chart)).getLineChartData().getLines().get(0).getValues();
        assertEquals(2, points.size());
        assertEquals(10f, points.get(1).getX(), 0f);
    }

    @Test
    public void aDeviceIsMovedToAnotherRoomFromItsSettings() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        String lamp = addLight(villa, 0, "Lamp");
        Activity main = logIn();
        // the lamp's card opens its control, whose info button opens its settings
        card(main, -1L, 0).findViewById(R.id.tuya_ll_base_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sim_iv_device_info).performClick();
        Activity settings = start(nextStarted());
        settings.findViewById(R.id.tuya_ll_detail_room).performClick();
        Intent choose = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity rooms = start(choose);
        ListView list = listOf(rooms, R.id.tuya_lv_rooms);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Study".equals(((TextView) row.findViewById(R.id.tuya_tv_room_name)).getText().toString())) {
                row.findViewById(R.id.tuya_ll_room_bg).performClick();
            }
        }
        rooms.findViewById(R.id.public_tv_right).performClick();
        idle();
        assertTrue(rooms.isFinishing());
        assertEquals("Study", cloudRoomOf(villa.getHomeId(), lamp));
        // before a pull to refresh, the home lists the lamp in the Study only
        ((TabLayout) tab(main, DeviceFragment.class).getView().findViewById(R.id.tab_room)).getTabAt(2).select();
        idle();
        RecyclerView kitchen = roomPage(main, villa.getRooms().get(0).getRoomId()).getView().findViewById(R.id.rv_room_device);
        RecyclerView study = roomPage(main, villa.getRooms().get(1).getRoomId()).getView().findViewById(R.id.rv_room_device);
        assertEquals(0, kitchen.getAdapter().getItemCount());
        assertEquals(1, study.getAdapter().getItemCount());

        // the same screen's device info: "Device id" copies the device's id, "Device pid" its product's
        settings.findViewById(R.id.tuya_ll_detail_info).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(lamp, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // ButterKnife takes clicks again once the main looper has run
        idle();
        settings.findViewById(R.id.tuya_ll_detail_info).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(LAMP, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        idle();
    }

    @Test
    public void aGroupsLongPressEditsItWithItsRoom() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        String lamp = addLight(villa, 0, "Lamp");
        // the group stands in the Study, its lamp in the Kitchen
        lampsGroupInTheStudy(villa, lamp).performLongClick();
        Activity edit = start(nextStarted());
        assertEquals("Lamps", ((TextView) edit.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals("Study", ((TextView) edit.findViewById(R.id.tv_group_area)).getText().toString());
    }

    /** A light group's card opens its control: a slow drag of the colour picker's brightness brings the lamps along, to its last step. */
    @Test
    public void aLightGroupsColourBrightnessFollowsTheDragToItsLastStep() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        String lamp = addLight(villa, 0, "Lamp");
        lampsGroupInTheStudy(villa, lamp).performClick();
        android.app.Dialog control = ShadowDialog.getLatestDialog();
        assertTrue(control instanceof cn.calvito.module.tuya.dialog.LightControlDialog);
        control.findViewById(R.id.sim_civ_mode_power).performClick();
        ((TabLayout) control.findViewById(R.id.sim_tabl_dialog)).getTabAt(1).select();
        cn.calvito.v4.commonres.view.BleRGBColorPicker picker = control.findViewById(R.id.sim_bcp_rgb_value);
        picker.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 600, 600);
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 300, 300, 0));
        // half of a drag upwards, then a pause: the lamps take the brightness the picker shows
        for (int i = 1; i <= 5; i++) {
            picker.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10 * i, android.view.MotionEvent.ACTION_MOVE, 300, 300 - 20 * i, 0));
        }
        idleFor(200);
        assertEquals(String.valueOf(picker.getUpAndDownValue() * 10), String.valueOf(LocalCloud.get().device(lamp).getDps().get("22")));
        // the rest of it and the lift straight after that send: the lamps end at the last step
        for (int i = 6; i <= 10; i++) {
            picker.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10 * i, android.view.MotionEvent.ACTION_MOVE, 300, 300 - 20 * i, 0));
        }
        picker.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 110, android.view.MotionEvent.ACTION_UP, 300, 100, 0));
        idleFor(400);
        assertEquals(String.valueOf(picker.getUpAndDownValue() * 10), String.valueOf(LocalCloud.get().device(lamp).getDps().get("22")));
    }

    @Test
    public void aGroupsEditMovesItToTheRoomPicked() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        String lamp = addLight(villa, 0, "Lamp");
        long group = LocalCloud.get().createGroup(villa.getHomeId(), "Lamps", LAMP, Collections.singletonList(lamp)).getId();
        Activity main = logIn();
        Activity edit = start(new Intent(main, cn.calvito.module.tuya.mvp.ui.group.TuyaAddGroupActivity.class).putExtra("groupId", group));
        edit.findViewById(R.id.ll_group_area).performClick();
        MaterialDialog rooms = (MaterialDialog) ShadowDialog.getLatestDialog();
        rooms.getRecyclerView().measure(0, 0);
        rooms.getRecyclerView().layout(0, 0, 1000, 2000);
        rooms.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        edit.findViewById(R.id.public_tv_right).performClick();
        idle();
        assertEquals("Study", TuyaHomeSdk.getDataInstance().getGroupRoomBean(group).getName());
    }

    @Test
    public void anLeRemotesOwnKeyPageComesBackWhenItsScreenIsRecreated() throws Exception {
        String remote = addRemote(createHome("Villa", "Hall"), 0x0680);
        Activity main = logIn();
        org.robolectric.android.controller.ActivityController<cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3> screen =
                org.robolectric.Robolectric.buildActivity(cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3.class,
                        new Intent(main, cn.calvito.module.tuya.mvp.ui.device.leremote.TuyaLeRemoteActivity3.class).putExtra("ID", remote)).setup();
        // a turn of the phone: the activity and its key page are made again from the saved state
        screen.recreate();
        idle();
        Fragment page = screen.get().getSupportFragmentManager().findFragmentById(R.id.tuya_fl_remote_page);
        assertEquals(cn.calvito.module.tuya.mvp.ui.device.leremote.fragment.LeRemote0680Fragment.class, page == null ? null : page.getClass());
    }

    /** An LE remote of a type (dp 102) whose ID (dp 101) is A1B2C3, in the home's first room. */
    private static String addRemote(HomeBean home, int type) {
        Map<String, Object> dps = new HashMap<>();
        dps.put("101", "A1B2C3");
        dps.put("102", type);
        return addDevice(home, "ykq", String.format("leremote%04x", type), "Remote", dps);
    }

    /** What a remote of the type sends (dp 105) when the key of its page is tapped. */
    private static String keySent(int type, int key) throws Exception {
        String remote = addRemote(createHome("Villa", "Hall"), type);
        openDevice(remote).findViewById(key).performClick();
        return String.valueOf(waitForDp(remote, "105", null));
    }

    @Test
    public void anLeRemotesSixKeyPageSendsItsFourthKey() throws Exception {
        // the remote's ID, key 04, a press (00)
        String sent = keySent(0x0304, R.id.iv_remote_4);
        assertTrue(sent, sent.endsWith("A1B2C30400"));
    }

    @Test
    public void anLeRemotesGroupPageSendsTheSecondGroupsOffKey() throws Exception {
        // the fourth of the page's keys (group 1 on, off, group 2 on, off, ...), a press
        String sent = keySent(0x2004, R.id.tv_remote_2off);
        assertTrue(sent, sent.endsWith("A1B2C30400"));
    }

    @Test
    public void aDeviceIsSharedWithAnotherAccountFromItsSettings() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        addLight(villa, 0, "Lamp");
        V4CloudJobsTest.register("bob@example.com", "secret2");
        Activity main = logIn();
        card(main, -1L, 0).findViewById(R.id.tuya_ll_base_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sim_iv_device_info).performClick();
        Activity settings = start(nextStarted());
        settings.findViewById(R.id.tuya_ll_detail_share).performClick();
        Activity share = start(nextStarted());
        assertEquals(View.VISIBLE, share.findViewById(R.id.tuay_ll_share_no).getVisibility());
        // an account the cloud does not know: the toast sets the reason apart from its words
        share.findViewById(R.id.tuay_tv_add_share).performClick();
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("nobody@example.com");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(share.getString(R.string.tuya_op_fail_maohao) + "USER_NOT_EXISTS", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.tuay_tv_add_share).performClick();
        input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("bob@example.com");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, share.findViewById(R.id.tuay_ll_share_has).getVisibility());
        // opened again, the screen lists the account it is shared with
        share.finish();
        settings.findViewById(R.id.tuya_ll_detail_share).performClick();
        share = start(nextStarted());
        idle();
        ListView users = listOf(share, R.id.tuay_lv_share);
        assertEquals("bob@example.com", ((TextView) users.getChildAt(0).findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void anAlarmHostIsArmedFromItsScreen() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        LocalCloud.get().addProduct("qt", "Security", TuyaPid.GSM.getPid(), "Alarm host", Arrays.asList("wifi"));
        String host = LocalCloud.get().addDevice(villa.getHomeId(), villa.getRooms().get(0).getRoomId(), "Alarm",
                TuyaPid.GSM.getPid(), new HashMap<String, Object>(Collections.singletonMap("101", "disarm"))).getDevId();
        Activity main = logIn();
        // the maker's own product: its card opens the host's own screen
        Activity sos = open(main, "Alarm");
        sos.findViewById(R.id.ll_arm).performClick();
        idle();
        assertEquals("arm", LocalCloud.get().device(host).getDps().get("101"));
        sos.findViewById(R.id.ll_setting).performClick();
        idle();
        ScreenTestSupport.draw(sos);
        // the siren's time, picked and reported back by the host, shows in the settings
        sos.findViewById(R.id.rl_alarm_time).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) picker.findViewById(R.id.np_num)).setValue(5);
        picker.findViewById(R.id.ok).performClick();
        assertEquals(5, ((Number) waitForDp(host, "113", null)).intValue());
        idle();
        assertTrue(((TextView) sos.findViewById(R.id.tv_time)).getText().toString().startsWith("5"));
    }

    /** Taps the card of this name on the home tab's page of all devices and starts the screen it opens. */
    private static Activity open(Activity main, String name) throws Exception {
        tap(main, name);
        return start(nextStarted());
    }

    private static void tap(Activity main, String name) {
        RecyclerView grid = roomPage(main, -1L).getView().findViewById(R.id.rv_room_device);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View card = card(main, -1L, i);
            if (name.contentEquals(((TextView) card.findViewById(R.id.tuya_tv_name)).getText())) {
                card.findViewById(R.id.tuya_ll_base_item).performClick();
                return;
            }
        }
        throw new AssertionError("no card " + name);
    }

    /** A step of a job whose failure is noted under a name, so that one test tells each of its kinds' faults. */
    private interface Step {
        void run() throws Exception;
    }

    private static void check(List<String> wrong, String name, Step step) {
        try {
            step.run();
        } catch (Throwable failure) {
            wrong.add(name + ": " + failure);
        }
    }

    @Test
    public void theKindsScreensOpenOnTheDeviceTheyArePassed() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        Map<String, Object> wall = new HashMap<>();
        wall.put("1", false);
        wall.put("104", 65);
        addDevice(villa, "kg", TuyaPid.TOUGHSWTICH_2.getPid(), "Wall", wall);
        addDevice(villa, "qt", TuyaPid.ZIGBEE_HONGWAI.getPid(), "Motion", new HashMap<>(Collections.singletonMap("1", "pir")));
        Map<String, Object> bed = new HashMap<>();
        bed.put("117", "read_tl");
        String bedId = addDevice(villa, "znc", TuyaPid.SMART_BED.getPid(), "Bed", bed);
        // a sub-device lamp whose firmware (1.0.2) has the light's other settings
        LocalCloud.get().device(addLight(villa, 0, "Lamp")).setVerSw("1.0.2");
        LocalCloud.get().publishFirmware(LAMP, 10, "MCU", "1.0.2", "", 0);
        Activity main = logIn();
        List<String> wrong = new ArrayList<>();
        check(wrong, "lamp's other settings", () -> {
            tap(main, "Lamp");
            ShadowDialog.getLatestDialog().findViewById(R.id.sim_iv_device_info).performClick();
            start(nextStarted()).findViewById(R.id.tuya_ll_detail_light_other).performClick();
            assertTrue(!start(nextStarted()).isFinishing());
        });
        check(wrong, "touch switch", () -> assertTrue(!open(main, "Wall").isFinishing()));
        check(wrong, "infrared sensor", () -> assertTrue(!open(main, "Motion").isFinishing()));
        check(wrong, "bed's settings", () -> {
            open(main, "Bed").findViewById(R.id.public_tv_right).performClick();
            assertTrue(!start(nextStarted()).isFinishing());
        });
        // the bed room's mode settings mark the bed's current mode
        check(wrong, "bed's modes", () -> {
            Activity room = start(new Intent(main, cn.calvito.module.tuya.mvp.ui.device.bed.TuyaBedSmartRoomActivity.class).putExtra("ID", bedId));
            room.findViewById(R.id.tv_bed_mode_setting).performClick();
            Activity modes = start(nextStarted());
            assertUsable(modes.findViewById(R.id.tv_bed_mode_read));
            assertTrue(modes.findViewById(R.id.tv_bed_mode_read).isSelected());
            assertTrue(!modes.findViewById(R.id.tv_bed_mode_flat).isSelected());
        });
        assertEquals(Collections.emptyList(), wrong);
    }

    @Test
    @Config(qualifiers = "w360dp-h560dp-xhdpi")
    public void anEightKeySwitchsLastKeyIsReachedOnAShorterPhone() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        addDevice(villa, "kg", TuyaPid.TOUGHSWTICH_4_3.getPid(), "Eight", new HashMap<>(Collections.singletonMap("1", false)));
        Activity eight = open(logIn(), "Eight");
        View lastKey = eight.findViewById(R.id.iv_remote_8);
        lastKey.requestRectangleOnScreen(new android.graphics.Rect(0, 0, lastKey.getWidth(), lastKey.getHeight()), true);
        ScreenTestSupport.draw(eight);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(lastKey.getGlobalVisibleRect(shown));
        assertEquals(lastKey.getHeight(), shown.height());
    }

    @Test
    public void theMessageCenterShowsFamilyMessagesUnderTheirTab() throws Exception {
        V4CloudJobsTest.registerBob();
        V4CloudJobsTest.bobsHomeInvitingAnn("Cabin");
        Activity main = logIn();
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(4).performClick();
        tab(main, ServerNewFragment.class).getView().findViewById(R.id.cv_message).performClick();
        Activity center = start(nextStarted());
        TabLayout tabs = center.findViewById(R.id.tal_message_center);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        ListView messages = listOf(center, R.id.tuya_lv_message);
        assertEquals(1, messages.getAdapter().getCount());
        View row = messages.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tuya_tv_message_desc)).getText().toString().contains("Cabin"));
        assertTrue(((TextView) row.findViewById(R.id.tuya_tv_message_date)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertTrue(row.getHeight() > 0);
    }

    @Test
    public void aFeedbackIsSentFromTheMeTab() throws Exception {
        createHome("Villa", "Kitchen");
        // the feedback row is a function switch of the app's edition, off by default
        cn.calvito.v4.commonres.FeatureFlags.getInstance().setFlag("feedback", true);
        Activity main = logIn();
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(4).performClick();
        tab(main, ServerNewFragment.class).getView().findViewById(R.id.app_ll_feekback).performClick();
        Activity form = start(nextStarted());
        assertEquals(cn.calvito.module.tuya.mvp.ui.feekback.TuyaAddFeekBackActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.tuya_et_msg)).setText("The app starts slowly");
        form.findViewById(R.id.tuya_btn_commit_feekback).performClick();
        idle();
        assertTrue(form.isFinishing());
        List<Object> sent = new ArrayList<>();
        TuyaHomeSdk.getTuyaFeekback().getFeedbackManager().getFeedbackList(new com.tuya.smart.sdk.api.ITuyaDataCallback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> list) {
                sent.addAll(list);
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        assertEquals("The app starts slowly", ((com.tuya.smart.sdk.bean.feedback.FeedbackBean) sent.get(0)).getContent());
    }

    @Test
    public void theMainTabsAreLaidOutForUse() throws Exception {
        createHome("Villa", "Kitchen");
        Activity main = logIn();
        LinearLayout bar = main.findViewById(R.id.bbl_main);
        // the home header's weather strip can be tapped
        View weather = tab(main, DeviceFragment.class).getView().findViewById(R.id.ll_weather_top);
        assertTrue(weather.getHeight() > 0);
        // the scenes tab leaves its cards the room below its top bar
        bar.getChildAt(1).performClick();
        idle();
        ScreenTestSupport.draw(main);
        View scenes = tab(main, cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment.class).getView();
        assertTrue(scenes.findViewById(R.id.gv_scene).getHeight() > scenes.getHeight() / 2);
        // the voice tab is laid out with its title on top and its button below
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).performClick();
            idle();
            ScreenTestSupport.draw(main);
        }
        View voice = tab(main, cn.calvito.commonvoice.main.VoiceFragment.class).getView();
        assertTrue(voice.findViewById(R.id.voice_civ).getTop() > voice.findViewById(R.id.voice_tv_top).getBottom());
        // a command said on the voice tab: the chat shows the words said, then the answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(main.getString(R.string.app_tab_voice))) {
                bar.getChildAt(i).performClick();
            }
        }
        RecognizerDialog.setInput("唱首歌");
        voice.findViewById(R.id.voice_civ).performClick();
        idle();
        ScreenTestSupport.draw(main);
        ListView chat = voice.findViewById(R.id.voice_lv_message);
        assertEquals("唱首歌", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        assertEquals(main.getString(R.string.voice_answer_unknown, "唱首歌"),
                ((TextView) chat.getChildAt(1).findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aFirmwareUpgradeStartsFromTheDeviceSettingsAndInstalls() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String lamp = addLight(villa, 0, "Lamp");
        // a signal the upgrade screen counts as strong (each device's own is random): it upgrades without asking
        LocalCloud.get().setDeviceSignal(lamp, -50);
        // firmware published for the lamp's product before its owner signs in
        LocalCloud.get().publishFirmware(LAMP, 0, "Wi-Fi module", "2.0.0", "Faster", 0);
        Activity main = logIn();
        idleFor(1500);
        card(main, -1L, 0).findViewById(R.id.tuya_ll_base_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sim_iv_device_info).performClick();
        Activity settings = start(nextStarted());
        settings.findViewById(R.id.tuya_ll_detail_ota).performClick();
        Activity upgrade = start(nextStarted());
        upgrade.findViewById(com.tuya.ota.R.id.ota_operation).performClick();
        idle();
        assertEquals("2.0.0", LocalCloud.get().upgradeInfo(lamp).get(0).getCurrentVersion());
    }

    @Test
    public void aDeviceWhosePanelWasPublishedShowsOnTheHomeTab() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        addLight(villa, 0, "Lamp");
        LocalPanels.publishProduct(LAMP, "RN", "lamp_1.0", "5.30");
        Activity main = logIn();
        assertEquals("Lamp", ((TextView) card(main, -1L, 0).findViewById(R.id.tuya_tv_name)).getText().toString());
    }

    @Test
    public void aDeviceAddedAfterSwitchingFamiliesShowsOnceInItsRoom() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        createHome("Cabin", "Attic");
        logIn();
        FamilyManager2 families = FamilyManager2.getInstance();
        LeFamily first = families.getCurrentFamily();
        LeFamily other = null;
        for (LeFamily family : families.getFamilyData().getList()) {
            if (family.getFamilyId() != first.getFamilyId()) {
                other = family;
            }
        }
        // back and forth, as the home tab's family choice does
        for (LeFamily family : Arrays.asList(other, first, other, first)) {
            families.connectFamily(families.getFamilyData().get(family.getFamilyId()), "test");
            idle();
        }
        assertEquals(villa.getHomeId(), families.getCurrentFamily().getFamilyId());
        String lamp = addLight(villa, 0, "Desk lamp");
        idle();
        LeRoom kitchen = families.getCurrentFamily().getRoomData().get(villa.getRooms().get(0).getRoomId());
        List<Object> ids = new ArrayList<>();
        for (LeDevice device : kitchen.getDevices()) {
            ids.add(device.getDeviceId());
        }
        assertEquals(Collections.singletonList((Object) lamp), ids);
    }

    @Test
    public void theDetailOfAnotherFamilyShowsItsRoomsAndItsRoomManagerListsThem() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        HomeBean cabin = createHome("Cabin", "Attic", "Cellar");
        Activity main = logIn();
        Activity manager = V4CloudJobsTest.manageFamilies(main);
        ListView families = listOf(manager, R.id.lv_family_manger);
        int position = 0;
        for (int i = 0; i < families.getAdapter().getCount(); i++) {
            if ("Cabin".equals(((LeFamily) families.getAdapter().getItem(i)).getName())) {
                position = i;
            }
        }
        shadowOf(families).performItemClick(position);
        Activity detail = start(nextStarted());
        idleFor(600);
        assertTrue(((TextView) detail.findViewById(R.id.tv_fs_room)).getText().toString().startsWith("2"));
        detail.findViewById(R.id.tv_fs_room).performClick();
        Activity rooms = start(nextStarted());
        assertEquals(cabin.getHomeId(), rooms.getIntent().getLongExtra("familyId", 0));
        assertEquals(2, listOf(rooms, R.id.dslv_room).getAdapter().getCount());

        // renamed, then the home tab's family popup goes to it and on to the other: the popup still lists the new name
        detail.findViewById(R.id.tv_fs_name).performClick();
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        name.getInputEditText().setText("Lodge");
        name.getActionButton(DialogAction.POSITIVE).performClick();
        idleFor(600);
        popupRow(main, cabin.getHomeId()).findViewById(R.id.ll_item_family_bg).performClick();
        idle();
        popupRow(main, villa.getHomeId()).findViewById(R.id.ll_item_family_bg).performClick();
        idle();
        assertEquals(villa.getHomeId(), FamilyManager2.getInstance().getCurrentFamilyId());
        assertEquals("Lodge", ((TextView) popupRow(main, cabin.getHomeId()).findViewById(R.id.tv_family_name)).getText().toString());
    }

    /** A family's row in the home tab's family popup (opened by tapping the family's name). */
    private static View popupRow(Activity main, long familyId) {
        tab(main, DeviceFragment.class).getView().findViewById(R.id.tv_family_name).performClick();
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop_family);
        int row = FamilyManager2.getInstance().getFamilyData().getList().indexOf(FamilyManager2.getInstance().getFamilyData().get(familyId));
        return rows.getAdapter().getView(row, null, rows);
    }

    @Test
    public void aDataPointIsSwitchedFromTheDevicesMoreSettings() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String lamp = addLight(villa, 0, "Lamp");
        // the lamp's product has a switch of its own, data point 101 (more settings lists those above 100), off
        Map<String, com.tuya.smart.android.device.bean.SchemaBean> schema = new HashMap<>();
        schema.put("101", dataPoint("101", "switch_night", "bool", "{\"type\":\"bool\"}"));
        // and a countdown, data point 102, in minutes
        schema.put("102", dataPoint("102", "countdown", "value",
                "{\"type\":\"value\",\"min\":0,\"max\":60,\"scale\":0,\"step\":1,\"unit\":\"min\"}"));
        LocalPanels.publishSchema(LAMP, schema);
        TuyaHomeSdk.newDeviceInstance(lamp).publishDps("{\"101\":false,\"102\":10}", null);
        Activity more = moreSettings(logIn());
        ListView list = listOf(more, R.id.lv_more_setting);
        assertTrue(list.getHeight() > 0 && list.getChildCount() == 2);
        int switchRow = list.getChildAt(0).findViewById(R.id.sbtn_common_dp_switch).isShown() ? 0 : 1;
        com.suke.widget.SwitchButton power = list.getChildAt(switchRow).findViewById(R.id.sbtn_common_dp_switch);
        assertTrue(power.isShown());
        power.setChecked(true);
        assertEquals(true, waitForDp(lamp, "101", false));
        // the countdown's row opens its value dialog, whose button says OK
        list.getChildAt(1 - switchRow).performClick();
        MaterialDialog value = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(more.getString(R.string.tuya_ok), value.getActionButton(DialogAction.POSITIVE).getText().toString());
    }

    /** A data point of the lamp's product that the app reads and writes. */
    private static com.tuya.smart.android.device.bean.SchemaBean dataPoint(String id, String code, String schemaType, String property) {
        com.tuya.smart.android.device.bean.SchemaBean point = new com.tuya.smart.android.device.bean.SchemaBean();
        point.id = id;
        point.code = code;
        point.mode = "rw";
        point.setType("obj");
        point.setProperty(property);
        point.setSchemaType(schemaType);
        return point;
    }

    /** The lamp's card opens its control, whose info button opens its settings; their debug row opens more settings. */
    private static Activity moreSettings(Activity main) throws Exception {
        card(main, -1L, 0).findViewById(R.id.tuya_ll_base_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sim_iv_device_info).performClick();
        start(nextStarted()).findViewById(R.id.tuya_ll_detail_debug).performLongClick();
        return start(nextStarted());
    }

    @Test
    public void aScaledValueIsSentAsItsRawStepFromTheDevicesMoreSettings() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen");
        String lamp = addLight(villa, 0, "Lamp");
        // a target level, data point 101, in hundredths (scale 2), at 2.00
        LocalPanels.publishSchema(LAMP, Collections.singletonMap("101", dataPoint("101", "temp_set", "value",
                "{\"type\":\"value\",\"min\":0,\"max\":400,\"scale\":2,\"step\":5,\"unit\":\"C\"}")));
        TuyaHomeSdk.newDeviceInstance(lamp).publishDps("{\"101\":200}", null);
        ListView list = listOf(moreSettings(logIn()), R.id.lv_more_setting);
        list.getChildAt(0).performClick();
        // one step up (2.05) and OK: the device gets the raw value 205, the row shows 2.05
        MaterialDialog value = (MaterialDialog) ShadowDialog.getLatestDialog();
        value.findViewById(R.id.tv_dp_value_add).performClick();
        value.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(205.0, ((Number) waitForDp(lamp, "101", 200)).doubleValue(), 0);
        assertEquals("2.05", ((TextView) list.getChildAt(0).findViewById(R.id.tv_common_desc)).getText().toString());
    }

    // the device screens whose layouts were rebuilt from flat lists of ids

    /** Logs in and opens the screen of a device of the current home, as a tap on its card does. */
    private static Activity openDevice(String devId) throws Exception {
        Activity main = logIn();
        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId).onClick(main);
        return start(nextStarted());
    }

    private static String addDevice(HomeBean home, String category, String pid, String name, Map<String, Object> dps) {
        LocalCloud.get().addProduct(category, name, pid, name, Arrays.asList("wifi"));
        return LocalCloud.get().addDevice(home.getHomeId(), home.getRooms().get(0).getRoomId(), name, pid, dps).getDevId();
    }

    /** A view that a user can see and tap: shown, and laid out with a size. */
    private static void assertUsable(View view) {
        assertTrue(view.isShown());
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** A data point's value in the cloud once it is no longer the unwanted one (or after four seconds). */
    private static Object waitForDp(String devId, String dp, Object unwanted) throws InterruptedException {
        for (int i = 0; i < 200 && java.util.Objects.equals(unwanted, LocalCloud.get().device(devId).getDps().get(dp)); i++) {
            idleFor(20);
            Thread.sleep(20);
        }
        return LocalCloud.get().device(devId).getDps().get(dp);
    }

    @Test
    public void aPm25SensorShowsItsReadings() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        Map<String, Object> dps = new HashMap<>();
        dps.put("101", 30.0);
        dps.put("102", 80.0);
        dps.put("103", 20.0);
        dps.put("104", 24.0);
        dps.put("105", 55.0);
        String air = addDevice(villa, "qt", TuyaPid.PM25.getPid(), "Air", dps);
        Activity sensor = openDevice(air);
        TextView pm25 = sensor.findViewById(R.id.tuya_tv_pm_25);
        assertEquals("80", pm25.getText().toString());
        assertUsable(pm25);
        // the reading and its state lie on the panel whose colour tells the band
        View panel = sensor.findViewById(R.id.tuya_cl_pm_bg);
        assertUsable(panel);
        assertTrue(pm25.getParent() == panel);
        assertUsable(sensor.findViewById(R.id.tuya_tv_pm_state));
        assertUsable(sensor.findViewById(R.id.tuya_tv_pm_hum));
        // a heavy reading's panel is red, not the green of good air
        TuyaHomeSdk.newDeviceInstance(air).publishDps("{\"102\":200}", null);
        for (int i = 0; i < 100 && !"200".contentEquals(pm25.getText()); i++) {
            idleFor(20);
        }
        int heavy = ((android.graphics.drawable.BitmapDrawable) panel.getBackground()).getBitmap().getPixel(1, 1);
        assertTrue(Integer.toHexString(heavy), android.graphics.Color.red(heavy) > android.graphics.Color.green(heavy));
    }

    @Test
    public void aTouchSwitchsKeyIsSwitchedFromItsScreen() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", false);
        dps.put("2", false);
        String wall = addDevice(villa, "kg", TuyaPid.TOUGHSWTICH_2.getPid(), "Wall", dps);
        Activity screen = openDevice(wall);
        // the two keys it has stand side by side; the others are hidden
        assertUsable(screen.findViewById(R.id.tuya_ll_switch_2));
        assertEquals(View.GONE, screen.findViewById(R.id.tuya_ll_switch_3).getVisibility());
        View first = screen.findViewById(R.id.tuya_iv_switch_1);
        assertUsable(first);
        first.performClick();
        // the key's click listener (ButterKnife's) takes clicks again once the main thread has run
        idle();
        assertEquals(true, waitForDp(wall, "1", false));
        assertEquals(false, LocalCloud.get().device(wall).getDps().get("2"));
    }

    @Test
    public void aNewKindOfTouchSwitchWithACountdownOpensItsScreen() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", true);
        dps.put("7", 30);
        dps.put("104", 65);
        Activity screen = openDevice(addDevice(villa, "kg", TuyaPid.TOUGHSWTICH_2.getPid(), "Wall", dps));
        assertEquals(cn.calvito.module.tuya.mvp.ui.device.tough.newkind.ToughtNewSwitchActivity.class, screen.getClass());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aDoorSensorShowsTheDoorOpen() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", true);
        Activity sensor = openDevice(addDevice(villa, "mcs", "doorsensor000001", "Door", dps));
        TextView state = sensor.findViewById(R.id.tuya_tv_status);
        assertEquals(sensor.getString(R.string.tuya_door_open), state.getText().toString());
        assertUsable(state);
        assertUsable(sensor.findViewById(R.id.tuya_civ_icon));
        // the infrared remote's buttons belong to its settings dialog, not to the sensor's screen
        assertEquals(null, sensor.findViewById(R.id.btn_ir_moni_1));
    }

    @Test
    public void aSmokeAlarmsFailedClearingLeavesNoLoadingDialog() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        String smoke = addDevice(villa, "ywbj", "", "Smoke", new HashMap<>(Collections.singletonMap("1", "1")));
        Activity sensor = openDevice(smoke);
        View clear = sensor.findViewById(R.id.btn_clear_alarm);
        assertUsable(clear);
        // the alarm drops off the network, so clearing it fails: the loading dialog goes, the screen is free again
        LocalCloud.get().device(smoke).setIsOnline(false);
        clear.performClick();
        idle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAlarmHostsArmPeriodIsSwitchedOnFromItsSettings() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        String host = addDevice(villa, "qt", TuyaPid.GSM.getPid(), "Alarm",
                new HashMap<String, Object>(Collections.singletonMap("101", "disarm")));
        Activity sos = openDevice(host);
        sos.findViewById(R.id.ll_setting).performClick();
        idle();
        ScreenTestSupport.draw(sos);
        View periods = sos.findViewById(R.id.rl_time);
        assertUsable(periods);
        periods.performClick();
        Activity list = start(nextStarted());
        View first = list.findViewById(R.id.cb_time1);
        assertUsable(first);
        assertUsable(list.findViewById(R.id.time3));
        first.performClick();
        Object sent = waitForDp(host, "111", null);
        assertTrue(String.valueOf(sent), sent instanceof String && !((String) sent).isEmpty());
    }

    @Test
    public void aBedWithoutAlarmDataKeepsItsSettingsOpenWhenTheAlarmIsTapped() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        String bed = addDevice(villa, "znc", TuyaPid.SMART_BED.getPid(), "Bed", new HashMap<>(Collections.singletonMap("117", "read_tl")));
        openDevice(bed).findViewById(R.id.public_tv_right).performClick();
        Activity settings = start(nextStarted());
        // the bed has reported no alarm: its switch and its row send nothing and open nothing
        ((com.suke.widget.SwitchButton) settings.findViewById(R.id.sbtn_bed_tuili_1)).setChecked(true);
        idleFor(1000);
        settings.findViewById(R.id.ll_tuili_switch_2).performClick();
        assertTrue(!settings.isFinishing());
        assertEquals(null, LocalCloud.get().device(bed).getDps().get("139"));
    }
}
