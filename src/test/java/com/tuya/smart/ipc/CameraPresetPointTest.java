package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.presetpoint.activity.CameraPresetPointActivity;
import com.tuya.smart.ipc.presetpoint.activity.CameraPresetPointPreviewActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The camera's preset positions from its settings: a chosen point's preview, the pan-tilt moving the camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraPresetPointTest {

    @After
    public void tearDown() {
        LocalCloud.reset();
    }

    private static SchemaBean enumDp(String id, String code, String range) {
        SchemaBean dp = new SchemaBean();
        dp.id = id;
        dp.code = code;
        dp.mode = "rw";
        dp.setType("obj");
        dp.setSchemaType("enum");
        dp.setProperty("{\"type\":\"enum\",\"range\":" + range + "}");
        return dp;
    }

    private static void press(View button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aChosenPointShowsItsPreviewAndThePanTiltMovesTheCamera() throws Exception {
        Map<String, Object> dps = new HashMap<>();
        dps.put("160", "1");
        dps.put("119", "4");
        dps.put("ptz_stop", false);
        dps.put("ipc_preset_action", "1");
        DeviceBean camera = CameraScreens.camera(dps);
        Map<String, SchemaBean> schema = new HashMap<>();
        schema.put("160", enumDp("160", "ipc_preset_set", "[\"1\",\"2\",\"3\"]"));
        schema.put("119", enumDp("119", "ptz_control", "[\"0\",\"2\",\"4\",\"6\"]"));
        LocalPanels.publishSchema(camera.getProductId(), schema);

        // the settings list's preset positions open the camera's points
        Activity settings = Robolectric.buildActivity(CameraSettingActivity.class,
                CameraSettingActivity.getCameraSettingActivityIntent(camera.getDevId(), RuntimeEnvironment.getApplication())).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView settingsList = settings.findViewById(R.id.rv_common_list);
        CameraScreens.row(settingsList, settings.getString(R.string.ipc_settings_preset_point_manage)).performClick();
        Activity points = start(nextStarted());
        assertEquals(CameraPresetPointActivity.class, points.getClass());
        List<View> rows = CameraScreens.children(points.findViewById(R.id.rv_preset_point_list));
        List<String> names = new ArrayList<>();
        for (View row : rows) names.add(((TextView) row).getText().toString());
        assertEquals(3, names.size());

        // the chosen point: the camera turns to it and its live view plays
        rows.get(names.indexOf("2")).performClick();
        Activity preview = start(nextStarted());
        assertEquals(CameraPresetPointPreviewActivity.class, preview.getClass());
        assertEquals("2", LocalCloud.get().device(camera.getDevId()).getDps().get("ipc_preset_action"));
        assertEquals(View.GONE, preview.findViewById(R.id.tv_preset_preview_state).getVisibility());

        // holding a direction moves the camera by its ptz_control, letting go stops it
        press(preview.findViewById(R.id.btn_preset_preview_left), MotionEvent.ACTION_DOWN);
        assertEquals("6", LocalCloud.get().device(camera.getDevId()).getDps().get("119"));
        press(preview.findViewById(R.id.btn_preset_preview_left), MotionEvent.ACTION_UP);
        assertEquals(true, LocalCloud.get().device(camera.getDevId()).getDps().get("ptz_stop"));
    }

    @Test
    public void anOfflineCameraWithOnlyLeftAndRightSaysSoAndOffersThoseTwo() throws Exception {
        Map<String, Object> dps = new HashMap<>();
        dps.put("160", "1");
        dps.put("119", "2");
        DeviceBean camera = CameraScreens.camera(dps);
        Map<String, SchemaBean> schema = new HashMap<>();
        schema.put("160", enumDp("160", "ipc_preset_set", "[\"1\",\"2\"]"));
        schema.put("119", enumDp("119", "ptz_control", "[\"2\",\"6\"]"));
        LocalPanels.publishSchema(camera.getProductId(), schema);
        LocalCloud.get().setDeviceOnline(camera.getDevId(), false);

        Activity preview = start(CameraPresetPointPreviewActivity.getIntent(RuntimeEnvironment.getApplication(), camera.getDevId(), "1"));
        TextView state = preview.findViewById(R.id.tv_preset_preview_state);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(preview.getString(R.string.ipc_errmsg_device_offline), state.getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.btn_preset_preview_up).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.btn_preset_preview_down).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btn_preset_preview_left).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btn_preset_preview_right).getVisibility());
    }
}
