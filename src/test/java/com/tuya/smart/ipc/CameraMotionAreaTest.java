package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static com.tuya.smart.ipc.CameraScreens.camera;
import static com.tuya.smart.ipc.CameraScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionSensitivityActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMultiScreenNapShotActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraScreenNapShotActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.panelmore.activity.MotionMonitorActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Motion detection from the camera's newer settings list: its switch and sensitivity, and the area editors, on the local cloud's camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionAreaTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        LocalCloud.reset();
    }

    /** Runs what the screens posted, their layout passes too. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private Object dp(DeviceBean device, String code) {
        return LocalCloud.get().device(device.getDevId()).getDps().get(code);
    }

    @Test
    public void theSettingsListsMotionEntrySwitchesDetectionOnAndChoosesItsSensitivity() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("motion_switch", false);
        dps.put("motion_sensitivity", "0");
        DeviceBean device = camera(dps);
        CameraSettingActivity settings = open(CameraSettingActivity.class, CameraSettingActivity.getCameraSettingActivityIntent(device.getDevId(), app));
        row(settings.findViewById(R.id.rv_common_list), app.getString(R.string.ipc_alarm_detected_feature_list)).performClick();

        MotionMonitorActivity motion = open(MotionMonitorActivity.class, nextStarted());
        RecyclerView list = motion.findViewById(R.id.rv_common_list);
        row(list, app.getString(R.string.ipc_motion_switch)).findViewById(R.id.sb_switch).performClick();
        idle();
        assertEquals(true, dp(device, "motion_switch"));

        // the sensitivity row shows once detection is on; it opens the levels, and "High" is written
        row(list, app.getString(R.string.ipc_motion_sensitivity_settings)).performClick();
        CameraMotionSensitivityActivity sensitivity = open(CameraMotionSensitivityActivity.class, nextStarted());
        row(sensitivity.findViewById(R.id.rv_common_list), app.getString(R.string.ipc_settings_status_high)).performClick();
        idle();
        assertEquals("2", dp(device, "motion_sensitivity"));
    }

    @Test
    public void theDetectionAreaSwitchOpensTheAreaEditorWhichSavesTheDraggedRegion() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("motion_switch", true);
        dps.put("motion_area_switch", false);
        dps.put("motion_area", "");
        DeviceBean device = camera(dps);
        MotionMonitorActivity motion = open(MotionMonitorActivity.class,
                MotionMonitorActivity.getGotoMotionMonitorActivityIntent(device.getDevId(), app));
        row(motion.findViewById(R.id.rv_common_list), app.getString(R.string.ipc_monitor_designated_screen_switch))
                .findViewById(R.id.sb_switch).performClick();
        idle();
        assertEquals(true, dp(device, "motion_area_switch"));

        // no area yet: the editor opens with the whole picture; its corner is dragged to half of it
        CameraScreenNapShotActivity editor = open(CameraScreenNapShotActivity.class, nextStarted());
        View area = editor.findViewById(R.id.v_nap_shot_area);
        int width = area.getWidth();
        int height = area.getHeight();
        assertEquals(editor.findViewById(R.id.iv_nap_shot).getWidth(), width);
        touch(area, MotionEvent.ACTION_DOWN, width - 2, height - 2);
        touch(area, MotionEvent.ACTION_MOVE, width / 2 - 2, height / 2 - 2);
        touch(area, MotionEvent.ACTION_UP, width / 2 - 2, height / 2 - 2);
        editor.findViewById(R.id.dtv_napshot_save).performClick();
        idle();

        JSONObject region = JSON.parseObject((String) dp(device, "motion_area")).getJSONObject("region0");
        assertEquals(0, region.getIntValue("x"));
        assertEquals(50, region.getIntValue("xlen"));
        assertEquals(50, region.getIntValue("ylen"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aCameraWithPolygonAreasGetsThePolygonEditorWhichSavesAndReadsBackItsAreas() throws Exception {
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("motion_switch", true);
        dps.put("motion_area_switch", false);
        dps.put("ipc_polygon_switch", true);
        dps.put("ipc_detection_area", true);
        dps.put("multi_motion_area", "");
        DeviceBean device = camera(dps);
        MotionMonitorActivity motion = open(MotionMonitorActivity.class,
                MotionMonitorActivity.getGotoMotionMonitorActivityIntent(device.getDevId(), app));
        row(motion.findViewById(R.id.rv_common_list), app.getString(R.string.ipc_monitor_designated_screen_switch))
                .findViewById(R.id.sb_switch).performClick();
        idle();

        // the whole picture at first; a second area added, both saved
        CameraMultiScreenNapShotActivity editor = open(CameraMultiScreenNapShotActivity.class, nextStarted());
        editor.findViewById(R.id.tv_area_add).performClick();
        editor.findViewById(R.id.dtv_napshot_save).performClick();
        idle();
        assertEquals(2, JSONArray.parseArray((String) dp(device, "multi_motion_area")).size());
        assertTrue(editor.isFinishing());

        // opened again, the editor shows the camera's two areas, and saves them as they are
        CameraMultiScreenNapShotActivity again = open(CameraMultiScreenNapShotActivity.class,
                CameraMultiScreenNapShotActivity.Companion.getScreenNapShotActivityIntent(device.getDevId(), app));
        again.findViewById(R.id.dtv_napshot_save).performClick();
        idle();
        assertEquals(2, JSONArray.parseArray((String) dp(device, "multi_motion_area")).size());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }
}
