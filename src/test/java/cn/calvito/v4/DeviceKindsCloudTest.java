package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static cn.calvito.v4.V4CloudJobsTest.createHome;
import static cn.calvito.v4.V4CloudJobsTest.logIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvito.module.tuya.utils.TuyaGroupUtils;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import com.hlzn.smart.life.R;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.builder.TuyaTimerBuilder;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The device kinds' screens on what the local cloud holds of each device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceKindsCloudTest {
    private final V4CloudJobsTest jobs = new V4CloudJobsTest();

    @Before
    public void setUp() throws Exception {
        jobs.setUp();
    }

    @After
    public void tearDown() throws Exception {
        jobs.tearDown();
        // the remotes' code store stays open on this test's files, under ids the next test's cloud gives again
        java.lang.reflect.Field store = cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager.class.getDeclaredField("remoteCodeDao");
        store.setAccessible(true);
        store.set(cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager.getInstance(), null);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String addDevice(HomeBean home, String category, String pid, String name, Map<String, Object> dps) {
        LocalCloud.get().addProduct(category, name, pid, name, Arrays.asList("wifi"));
        return LocalCloud.get().addDevice(home.getHomeId(), home.getRooms().get(0).getRoomId(), name, pid, dps).getDevId();
    }

    /** Logs in and opens the screen of a device of the current home, as a tap on its card does. */
    private static Activity openDevice(String devId) throws Exception {
        Activity main = logIn();
        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId).onClick(main);
        return start(nextStarted());
    }

    private static final IResultCallback DONE = new IResultCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String code, String error) {
            throw new AssertionError(error);
        }
    };

    @Test
    public void anInfraredHubsRemoteIsAddedFromItsLibraryAndItsKeysSent() throws Exception {
        Map<String, String> keys = new java.util.LinkedHashMap<>();
        keys.put("power", "P501");
        keys.put("mute", "M501");
        String hub = irHubWithASonyTvRemote(keys);
        Activity center = openDevice(hub);
        android.widget.GridView remotes = center.findViewById(R.id.tuya_gv_infrared_sub_list);
        assertEquals(0, remotes.getAdapter().getCount());
        // "+": the kinds the hub holds, a kind's brands, then the brand's remotes to try
        center.findViewById(R.id.tuya_fab_infrared_add).performClick();
        Activity kinds = start(nextStarted());
        android.widget.GridView kindGrid = kinds.findViewById(R.id.tuya_gv_infrared_remote_type);
        assertEquals(1, kindGrid.getAdapter().getCount());
        kindGrid.performItemClick(null, 0, 0);
        Activity brands = start(nextStarted());
        ListView brandList = brands.findViewById(R.id.lv_select_conent);
        int sony = -1;
        for (int i = 0; i < brandList.getAdapter().getCount(); i++) {
            if ("Sony".equals(((com.syvirio.City) brandList.getAdapter().getItem(i)).getName())) sony = i;
        }
        brandList.performItemClick(null, sony, 0);
        Activity pair = start(nextStarted());
        pair.findViewById(R.id.power).performClick();
        for (int i = 0; i < 200 && !"P501".equals(LocalCloud.get().device(hub).getDps().get("4")); i++) {
            idleFor(20);
            Thread.sleep(20);
        }
        assertEquals("P501", LocalCloud.get().device(hub).getDps().get("4"));
        pair.findViewById(R.id.tuya_btn_pair).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the remote is the hub's sub-device, listed on the hub's screen with its brand
        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(hub).onClick(center);
        Activity again = start(nextStarted());
        remotes = again.findViewById(R.id.tuya_gv_infrared_sub_list);
        assertEquals(1, remotes.getAdapter().getCount());
        View cell = remotes.getAdapter().getView(0, null, remotes);
        String kind = ((TextView) cell.findViewById(R.id.tuya_tv_remote_type)).getText().toString();
        assertTrue(kind, kind.startsWith("Sony"));
        // a tap on it opens its own keys (a TV's), whose keys the hub sends
        cell.findViewById(R.id.tuya_ll_msg).performClick();
        Activity remote = start(nextStarted());
        remote.findViewById(R.id.mute).performClick();
        for (int i = 0; i < 200 && !"M501".equals(LocalCloud.get().device(hub).getDps().get("4")); i++) {
            idleFor(20);
            Thread.sleep(20);
        }
        assertEquals("M501", LocalCloud.get().device(hub).getDps().get("4"));
    }

    @Test
    public void aBrandListThatCannotBeFetchedEndsItsLoading() throws Exception {
        String hub = irHubWithASonyTvRemote(Collections.singletonMap("power", "P501"));
        Activity center = openDevice(hub);
        center.findViewById(R.id.tuya_fab_infrared_add).performClick();
        Activity kinds = start(nextStarted());
        ((android.widget.GridView) kinds.findViewById(R.id.tuya_gv_infrared_remote_type)).performItemClick(null, 0, 0);
        Activity brands = start(nextStarted());
        ListView brandList = brands.findViewById(R.id.lv_select_conent);
        waitFor(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 0);
        // the hub is removed on another phone, then the brands are pulled again: the request fails
        TuyaHomeSdk.newDeviceInstance(hub).removeDevice(DONE);
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = brands.findViewById(R.id.tuya_srl_select_conent);
        pull.autoRefresh();
        waitFor(() -> !pull.isRefreshing());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** An infrared hub in a new home, whose remote library holds a Sony TV remote with these keys. */
    private static String irHubWithASonyTvRemote(Map<String, String> keys) {
        HomeBean villa = createHome("Villa", "Hall");
        String hub = addDevice(villa, "wnykq", "pid-irhub", "IR hub", null);
        String tvRemotes = "ZAx1jolkKaiu8JtM";
        LocalCloud.get().addProduct("qt", "Remotes", tvRemotes, "TV remote", Collections.singletonList("infrared"));
        LocalCloud.get().deviceKinds.infrared.putRemote(hub, "2", tvRemotes, 11, "Sony", 501, keys);
        return hub;
    }

    /** Runs the main looper and waits (the cloud answers on its own thread) until done holds. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idleFor(20);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static com.afollestad.materialdialogs.MaterialDialog latestDialog() {
        return (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Whether the latest dialog is one asking for a name, and shows. */
    private static boolean asksForAName() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d instanceof com.afollestad.materialdialogs.MaterialDialog && d.isShowing()
                && ((com.afollestad.materialdialogs.MaterialDialog) d).getInputEditText() != null;
    }

    private static TextView keyOf(Activity page, int i) {
        android.widget.GridView keys = page.findViewById(R.id.tuya_gv_other);
        return keys.getAdapter().getView(i, null, keys).findViewById(R.id.tuya_tv_remote_key_name);
    }

    @Test
    public void aLearningRemotesKeyIsLearnedNamedSentRenamedAndDeleted() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        String hub = addDevice(villa, "wnykq", "pid-irhub", "IR hub", null);
        String diy = cn.calvito.module.tuya.mvp.ui.infrared.InfraredType.DIY.getPid();
        LocalCloud.get().addProduct("qt", "Remotes", diy, "DIY remote", Collections.singletonList("infrared"));
        Activity main = logIn();
        // add device -> "DIY remote": a learning remote of the one hub joins the family
        for (cn.calvito.v4.common.iot.data.bean.CanAddDeviceType type : FamilyManager2.getInstance().getAddableDeviceTypes()) {
            if (type.getNameResId() == R.string.tuya_infrared_diy) {
                type.onClick(new View(main), -1L);
                break;
            }
        }
        java.util.List<cn.calvito.v4.common.iot.data.bean.LeDevice> remotes = new java.util.ArrayList<>();
        waitFor(() -> {
            remotes.clear();
            for (cn.calvito.v4.common.iot.data.bean.LeDevice d : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList())
                if (d instanceof cn.calvito.module.tuya.bean.device.LeTuyaRemoteBean) remotes.add(d);
            return remotes.size() == 1;
        });
        // once its (no) learned keys are kept, its card opens the learning page
        String remote = (String) remotes.get(0).getDeviceId();
        waitFor(() -> cn.calvito.module.tuya.mvp.ui.infrared.RemoteCodeManager.getInstance().getByDevId(remote) != null);
        remotes.get(0).onClick(main);
        Activity page = start(nextStarted());
        android.widget.GridView keys = page.findViewById(R.id.tuya_gv_other);
        waitFor(() -> keys.getAdapter() != null);
        assertEquals(0, keys.getAdapter().getCount());
        // "study": the hub learns, captures a key's pulse, and the key is named
        page.findViewById(R.id.tv_infrared_diy_study).performClick();
        waitFor(() -> "study".equals(LocalCloud.get().device(hub).getDps().get("1")));
        LocalCloud.get().deviceKinds.infrared.capture(hub, "2e4c1a9f00b7c3d5");
        waitFor(DeviceKindsCloudTest::asksForAName);
        latestDialog().getInputEditText().setText("Lamp");
        latestDialog().getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        waitFor(() -> keys.getAdapter().getCount() == 1);
        assertEquals("Lamp", keyOf(page, 0).getText().toString());
        // the key is sent through the hub
        keyOf(page, 0).performClick();
        waitFor(() -> "2e4c1a9f00b7c3d5".equals(LocalCloud.get().device(hub).getDps().get("7")));
        // held: renamed
        keyOf(page, 0).performLongClick();
        latestDialog().onItemSelected(latestDialog(), new View(page), 0, null, false);
        waitFor(DeviceKindsCloudTest::asksForAName);
        latestDialog().getInputEditText().setText("Fan");
        latestDialog().getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        waitFor(() -> keys.getAdapter().getCount() == 1 && "Fan".equals(keyOf(page, 0).getText().toString()));
        // held: deleted
        keyOf(page, 0).performLongClick();
        latestDialog().onItemSelected(latestDialog(), new View(page), 1, null, false);
        waitFor(() -> keys.getAdapter().getCount() == 0);
    }

    @Test
    public void aGatewaysDevicesListsTheSubDevicesJoinedToIt() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        String gateway = addDevice(villa, "wg2", TuyaPid.ZIGBEE_GW1.getPid(), "Hub", null);
        LocalCloud.get().addProduct("mcs", "Sensors", "pid-door", "Door sensor", Collections.singletonList("zigbee"));
        for (int i = 1; i <= 3; i++) LocalCloud.get().putSubDeviceNearby("zb-door-" + i, "pid-door");
        TuyaGroupUtils.getInstance().getUpgradeInfoMap().clear();
        // the gateway's sub-device run joins the three to it
        TuyaHomeSdk.getActivatorInstance().<com.tuya.smart.sdk.api.ITuyaActivator>newGwSubDevActivator(
                new TuyaGwSubDevActivatorBuilder().setDevId(gateway).setTimeOut(100)).start();
        shadowOf(Looper.getMainLooper()).idle();
        Activity screen = openDevice(gateway);
        screen.findViewById(R.id.tuya_btn_manger_device).performClick();
        Activity devices = start(nextStarted());
        idleFor(600);
        ScreenTestSupport.draw(devices);
        ListView rows = devices.findViewById(R.id.tuya_lv_manger_sub_devices);
        assertEquals(3, rows.getAdapter().getCount());
        // the start's firmware check of the online gateway finds its firmware the newest: it says nothing
        waitFor(() -> TuyaGroupUtils.getInstance().getUpgradeInfoMap().containsKey(gateway));
        idleFor(20);
        assertFalse(ShadowToast.showedToast(devices.getString(R.string.tuya_firmware_latest)));
    }

    @Test
    public void aSocketsTimerListShowsItsTimersAndItsDataPointsToSet() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        // the product's data points are published before the socket is bound
        SchemaBean power = new SchemaBean();
        power.id = "1";
        power.code = "switch_1";
        power.name = "Power";
        power.mode = "rw";
        power.setType("obj");
        power.setProperty("{\"type\":\"bool\"}");
        LocalPanels.publishSchema("pid-socket", new HashMap<>(Collections.singletonMap("1", power)));
        String socket = addDevice(villa, "cz", "pid-socket", "Socket", new HashMap<>(Collections.singletonMap("1", false)));
        // a timer set on the device's own timer service (as a panel sets it): on at 07:30 every day
        TuyaHomeSdk.getTimerInstance().addTimer(new TuyaTimerBuilder.Builder().taskName("Device").devId(socket).loops("1111111")
                .actions("{\"time\":\"07:30\",\"dps\":{\"1\":true}}").status(1).build(), DONE);
        Activity screen = openDevice(socket);
        screen.findViewById(R.id.tuya_ll_socket_timer).performClick();
        Activity timers = start(nextStarted());
        ListView rows = timers.findViewById(R.id.tuya_lv_timer);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("07:30", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tuya_tv_timer_time)).getText().toString());
        // the row says what the timer sets: the data point's name and its state
        assertEquals("Power：" + timers.getString(R.string.tuya_open),
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tuya_tv_timer_state)).getText().toString());
        // adding one: its data point choice lists what the socket can be set to
        timers.findViewById(R.id.tuya_btn_manger_device).performClick();
        android.content.Intent adding = nextStarted();
        Activity add = start(adding);
        add.findViewById(R.id.tuya_ll_add_timer_select_dp).performClick();
        android.content.Intent picking = nextStarted();
        Activity choice = start(picking);
        ListView points = choice.findViewById(R.id.tuya_lv_dev_dp);
        assertEquals(1, points.getAdapter().getCount());
        assertEquals("Power", ((TextView) points.getAdapter().getView(0, null, points).findViewById(R.id.tuya_tv_dp_name)).getText().toString());
        // a tap on it asks for its value; the value picked goes back to the add screen, which saves the timer
        points.performItemClick(null, 0, 0);
        android.app.Dialog value = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ScreenTestSupport.draw(value.getWindow());
        value.findViewById(R.id.tuya_btn_ok).performClick();
        shadowOf(add).receiveResult(picking, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        String chosen = ((TextView) add.findViewById(R.id.tuya_ll_add_timer_dp_state)).getText().toString();
        assertTrue(chosen, chosen.startsWith("Power:"));
        add.findViewById(R.id.tuya_btn_timer_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(timers).receiveResult(adding, shadowOf(add).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getCount());
        // the 07:30 timer switched off stays off on the cloud
        ((com.suke.widget.SwitchButton) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tuya_sb_timer)).toggle(false);
        java.util.List<com.tuya.smart.sdk.bean.Timer> stored = new java.util.ArrayList<>();
        TuyaHomeSdk.getTimerManagerInstance().getTimerWithTask("Device", socket, new com.tuya.smart.sdk.api.IGetTimerWithTaskCallback() {
            @Override
            public void onSuccess(com.tuya.smart.sdk.bean.TimerTask task) {
                stored.addAll(task.getTimerList());
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        assertEquals("07:30", stored.get(0).getTime());
        assertEquals(0, stored.get(0).getStatus());
        // and its row, drawn again, shows it off
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((com.suke.widget.SwitchButton) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tuya_sb_timer)).isChecked());
    }

    @Test
    public void anEightKeySwitchShowsItsKeysNames() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        String wall = addDevice(villa, "kg", TuyaPid.TOUGHSWTICH_4_3.getPid(), "Wall", new HashMap<>(Collections.singletonMap("1", false)));
        // the first key was named on another phone
        Map<String, Object> rename = new HashMap<>();
        rename.put("devId", wall);
        rename.put("gwId", wall);
        rename.put("dpId", "110");
        rename.put("name", "Porch");
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.name.update", "1.0", rename, String.class, new ITuyaDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        Activity screen = openDevice(wall);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Porch", ((TextView) screen.findViewById(R.id.iv_remote_1)).getText().toString());
    }

    @Test
    public void aBedsSleepDataMarksTheDaysItReported() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        String bed = addDevice(villa, "znc", TuyaPid.SMART_BED.getPid(), "Bed", new HashMap<>());
        java.util.Calendar today = java.util.Calendar.getInstance();
        Map<String, Object> night = new HashMap<>();
        night.put("duration", 480);
        night.put("avgHeartRate", 61);
        night.put("avgBreathRate", 14);
        LocalCloud.get().deviceKinds.uploadSleepReport(bed, new java.text.SimpleDateFormat("yyyy-MM-dd").format(today.getTime()), night);
        Activity screen = openDevice(bed);
        screen.findViewById(R.id.cv_bed_data_any).performClick();
        Activity analysis = start(nextStarted());
        analysis.findViewById(R.id.ll_bed_data_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog calendar = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ScreenTestSupport.draw(calendar.getWindow());
        android.view.ViewGroup days = calendar.findViewById(R.id.calendarView);
        int marked = 0;
        int colour = analysis.getResources().getColor(R.color.public_theme_select_text);
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = (TextView) days.getChildAt(i);
            if (day.getCurrentTextColor() == colour) {
                marked++;
                assertEquals(String.valueOf(today.get(java.util.Calendar.DAY_OF_MONTH)), day.getText().toString());
            }
        }
        assertEquals(1, marked);
    }
}
