package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraActivity;
import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import com.hlzn.smart.life.R;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.station.activity.CameraStationActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A camera station (base station or NVR) of the family: its sub-cameras, their panels and settings, its siren. */
@RunWith(RobolectricTestRunner.class)
public class CameraStationTest {
    private HomeBean home;

    @Before
    public void setUp() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, CameraPlayerTest.ACCOUNT, CameraPlayerTest.PASSWORD,
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, CameraPlayerTest.ACCOUNT), new IRegisterCallback() {
                    @Override public void onSuccess(User user) { }
                    @Override public void onError(String code, String error) { throw new AssertionError(error); }
                });
        TuyaHomeSdk.getHomeManagerInstance().createHome("Villa", 0, 0, "", Arrays.asList("Hall"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home = bean; }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        LocalCloud.get().addProduct("sp", "Cameras", "cam1", "Camera", Arrays.asList("wifi"));
        LocalCloud.get().addProduct("sp", "Cameras", "base1", "Base station", Arrays.asList("wifi"));
        LocalCloud.get().addProduct("nvr", "Video recorders", "nvr1", "NVR", Arrays.asList("wifi"));
        LocalCloud.get().addProduct("wsdcg", "Sensors", "th1", "Sensor", Arrays.asList("zigbee"));
    }

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DeviceBean device(String name, String productId, String parent, String nodeId) {
        DeviceBean d = LocalCloud.get().addDevice(home.getHomeId(), home.getRooms().get(0).getRoomId(), name, productId,
                Collections.<String, Object>singletonMap("siren_switch", false));
        d.setParentDevId(parent);
        d.setNodeId(nodeId);
        return d;
    }

    private static CameraStationActivity open(Intent intent) {
        CameraStationActivity activity = Robolectric.buildActivity(CameraStationActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static CameraStationActivity open(String station) {
        return open(new Intent(RuntimeEnvironment.getApplication(), CameraStationActivity.class).putExtra("extra_camera_uuid", station));
    }

    /** The station's list, laid out: each row's camera name. */
    private static List<View> rows(CameraStationActivity activity) {
        return CameraScreens.children((RecyclerView) activity.findViewById(R.id.rv_station_cameras));
    }

    private static List<String> names(CameraStationActivity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) names.add(((TextView) row.findViewById(R.id.tv_station_camera_name)).getText().toString());
        return names;
    }

    @Test
    public void aStationCardOpensTheStationWhoseCamerasOpenTheirPanelAndSettings() throws Exception {
        String station = device("Base station", "base1", null, null).getDevId();
        String porch = device("Porch", "cam1", station, "1").getDevId();
        device("Garden", "cam1", station, "2");
        CameraPlayerTest.signIn();
        // the station's panel is the native station panel
        LocalPanels.publishProduct("base1", "NA", "ipcBaseStation", null);
        LocalCloud.get().device(station).setUiName("ipcBaseStation");

        CameraPlayerTest.card("Base station").findViewById(R.id.tuya_ll_base_item).performClick();
        Intent opened = nextStarted();
        assertEquals(CameraStationActivity.class.getName(), opened.getComponent().getClassName());
        CameraStationActivity activity = open(opened);

        assertEquals("Base station", activity.getTitle().toString());
        assertEquals("Online", ((TextView) activity.findViewById(R.id.tv_station_state)).getText().toString());
        assertEquals(Arrays.asList("Porch", "Garden"), names(activity));
        rows(activity).get(0).performClick();
        Intent panel = nextStarted();
        assertEquals(TuyaCameraActivity.class.getName(), panel.getComponent().getClassName());
        assertEquals(porch, panel.getStringExtra("ID"));
        rows(activity).get(0).findViewById(R.id.iv_station_camera_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(porch, settings.getStringExtra("extra_camera_uuid"));
    }

    @Test
    public void anNvrListsItsCamerasOnlyInTheOrderOfTheirChannels() {
        String nvr = device("Recorder", "nvr1", null, null).getDevId();
        device("Channel 12", "cam1", nvr, "10012");
        device("Channel 3", "cam1", nvr, "3");
        device("Thermometer", "th1", nvr, "1");
        device("Channel 7", "cam1", nvr, "1007");

        assertEquals(Arrays.asList("Channel 3", "Channel 7", "Channel 12"), names(open(nvr)));
    }

    @Test
    public void theSirenSwitchesTheStationsSirenAndAnOfflineStationSaysSo() {
        String station = device("Base station", "base1", null, null).getDevId();
        CameraStationActivity activity = open(station);
        SwitchCompat siren = activity.findViewById(R.id.switch_station_siren);
        assertEquals(View.VISIBLE, siren.getVisibility());
        assertFalse(siren.isChecked());
        assertTrue(names(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_station_empty).getVisibility());

        siren.performClick();
        idle();
        assertEquals(true, LocalCloud.get().device(station).getDps().get("siren_switch"));
        assertTrue(siren.isChecked());

        LocalCloud.get().device(station).setIsOnline(false);
        assertEquals("Offline", ((TextView) open(station).findViewById(R.id.tv_station_state)).getText().toString());
    }

    @Test
    public void anUnknownStationSaysItsCamerasCouldNotBeLoaded() {
        TextView empty = open("no-such-station").findViewById(R.id.tv_station_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("The station's cameras could not be loaded", empty.getText().toString());
    }
}
