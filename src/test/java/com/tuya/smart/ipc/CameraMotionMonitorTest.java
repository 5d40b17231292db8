package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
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

import java.util.ArrayList;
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

    private static DeviceBean camera(Map<String, Object> dps) throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000000");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000000", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Living"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
        });
        return LocalCloud.get().addDevice(home[0].getHomeId(), 0, "Door camera", "ipc", dps);
    }

    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.menu_list_title) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) titles.add(((TextView) row.findViewById(R.id.menu_list_title)).getText().toString());
        return titles;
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
