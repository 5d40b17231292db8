package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static cn.calvito.v4.V4CloudJobsTest.createHome;
import static cn.calvito.v4.V4CloudJobsTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.bean.HomeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The cloud module's device screens whose layouts were rebuilt from flat lists of ids (issue 21 item 3), reached from
 * the app's start as a user reaches them (log in, tap the device), drawn at a phone's size and used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceScreenLayoutsTest {
    private final V4CloudJobsTest jobs = new V4CloudJobsTest();

    @Before
    public void setUp() throws Exception {
        jobs.setUp();
    }

    @After
    public void tearDown() {
        LocalPanels.clear();
    }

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

    private static Object waitForDp(String devId, String dp, Object value) throws InterruptedException {
        for (int i = 0; i < 200 && !value.equals(LocalCloud.get().device(devId).getDps().get(dp)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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
        Activity sensor = openDevice(addDevice(villa, "qt", TuyaPid.PM25.getPid(), "Air", dps));
        TextView pm25 = sensor.findViewById(R.id.tuya_tv_pm_25);
        assertEquals("80", pm25.getText().toString());
        assertUsable(pm25);
        // the reading and its state lie on the panel whose colour tells the band
        View panel = sensor.findViewById(R.id.tuya_cl_pm_bg);
        assertUsable(panel);
        assertTrue(pm25.getParent() == panel);
        assertUsable(sensor.findViewById(R.id.tuya_tv_pm_state));
        assertUsable(sensor.findViewById(R.id.tuya_tv_pm_hum));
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
        assertEquals(true, waitForDp(wall, "1", true));
        assertEquals(false, LocalCloud.get().device(wall).getDps().get("2"));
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
    public void anAlarmHostsArmPeriodIsSwitchedOnFromItsSettings() throws Exception {
        HomeBean villa = createHome("Villa", "Hall");
        LocalCloud.get().addProduct("qt", "Security", TuyaPid.GSM.getPid(), "Alarm host", Arrays.asList("wifi"));
        String host = LocalCloud.get().addDevice(villa.getHomeId(), villa.getRooms().get(0).getRoomId(), "Alarm",
                TuyaPid.GSM.getPid(), new HashMap<String, Object>(java.util.Collections.singletonMap("101", "disarm"))).getDevId();
        Activity sos = openDevice(host);
        sos.findViewById(R.id.ll_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.draw(sos);
        View periods = sos.findViewById(R.id.rl_time);
        assertUsable(periods);
        periods.performClick();
        Activity list = start(nextStarted());
        View first = list.findViewById(R.id.cb_time1);
        assertUsable(first);
        assertUsable(list.findViewById(R.id.time3));
        first.performClick();
        Object sent = waitForDp(host, "111", "");
        assertTrue(String.valueOf(sent), sent instanceof String && !((String) sent).isEmpty());
    }
}
