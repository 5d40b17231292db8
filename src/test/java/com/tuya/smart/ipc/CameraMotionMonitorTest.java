package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tuya.smart.ipc.CameraScreens.camera;
import static com.tuya.smart.ipc.CameraScreens.rowTitles;
import static com.tuya.smart.ipc.CameraScreens.rows;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.old.panelmore.activity.MotionMonitorActivity;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The camera's motion detection settings, opened as the camera settings open them, for a camera of the local cloud. */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionMonitorTest {

    @After
    public void signOut() {
        LocalCloud.reset();
    }

    @Test
    public void switchingMotionDetectionOnPublishesItAndShowsTheSensitivity() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("motion_switch", false);
        dps.put("motion_sensitivity", "1");
        DeviceBean device = camera(dps);

        Intent intent = MotionMonitorActivity.getGotoMovementCheckActivityIntent(device.getDevId(), RuntimeEnvironment.getApplication());
        ActivityController<MotionMonitorActivity> controller = Robolectric.buildActivity(MotionMonitorActivity.class, intent).setup();
        MotionMonitorActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_common_list);
        assertEquals(Collections.singletonList("Motion detection"), rowTitles(list));

        SwitchButton motionSwitch = rows(list).get(0).findViewById(R.id.sb_switch);
        assertFalse(motionSwitch.isChecked());
        motionSwitch.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(true, LocalCloud.get().device(device.getDevId()).getDps().get("motion_switch"));
        List<String> rows = rowTitles(list);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("Motion detection", "High", "Medium", "Low")));

        // choosing "High" writes the sensitivity's data point
        rows(list).get(rows.indexOf("High")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2", LocalCloud.get().device(device.getDevId()).getDps().get("motion_sensitivity"));
        controller.pause().stop().destroy();
    }

    @Test
    public void anOfflineCameraKeepsItsSettingAndTheScreenSaysItFailed() throws Exception {
        DeviceBean device = camera(Collections.singletonMap("motion_switch", false));
        LocalCloud.get().device(device.getDevId()).setIsOnline(false);
        MotionMonitorActivity activity = Robolectric.buildActivity(MotionMonitorActivity.class,
                MotionMonitorActivity.getGotoMovementCheckActivityIntent(device.getDevId(), RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_common_list);

        rows(list).get(0).findViewById(R.id.sb_switch).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(false, LocalCloud.get().device(device.getDevId()).getDps().get("motion_switch"));
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwitchButton) rows(list).get(0).findViewById(R.id.sb_switch)).isChecked());
    }

    @Test
    public void aCameraNoLongerInTheHomeClosesItsSettings() throws Exception {
        camera(Collections.singletonMap("motion_switch", false));
        MotionMonitorActivity activity = Robolectric.buildActivity(MotionMonitorActivity.class,
                MotionMonitorActivity.getGotoMovementCheckActivityIntent("gone", RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(activity.isFinishing());
    }
}
