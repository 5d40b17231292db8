package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.calvito.v4.ScreenTestSupport;

import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The doorbell's call screen: the picture the doorbell took, answering (the answered call's screen opens) or declining the call. */
@RunWith(RobolectricTestRunner.class)
public class DoorBellCallTest {

    private static DoorBellActivity ring(String devId) {
        DoorBellActivity activity = Robolectric.buildActivity(DoorBellActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoorBellActivity.class).putExtra("devId", devId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void answeringTheDoorbellTellsItAndOpensTheAnsweredCall() throws Exception {
        Map<String, Object> dps = new HashMap<>();
        dps.put("doorbell_feedback", "0");
        DeviceBean bell = CameraScreens.camera(dps);
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        DoorBellActivity activity = ring(bell.getDevId());
        TextView state = activity.findViewById(R.id.tv_door_bell_pic_state);
        assertEquals(View.GONE, state.getVisibility());

        // the doorbell reports the picture it took: the screen shows it
        com.tuya.smart.home.sdk.TuyaHomeSdk.newDeviceInstance(bell.getDevId()).publishDps("{\"doorbell_pic\":\"https://pic.local/door.jpg\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, state.getVisibility());

        activity.findViewById(R.id.btn_door_bell_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", LocalCloud.get().device(bell.getDevId()).getDps().get("doorbell_feedback"));
        assertEquals(DoorBellDirectCameraActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningTellsTheDoorbellAndOneWithoutAnswersGetsNone() throws Exception {
        Map<String, Object> dps = new HashMap<>();
        dps.put("doorbell_feedback", "0");
        DeviceBean bell = CameraScreens.camera(dps);
        DoorBellActivity activity = ring(bell.getDevId());
        activity.findViewById(R.id.btn_door_bell_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", LocalCloud.get().device(bell.getDevId()).getDps().get("doorbell_feedback"));
        assertTrue(activity.isFinishing());

        // a doorbell that takes no answer (no feedback data point): declining only closes the call
        DeviceBean plain = CameraScreens.camera(new HashMap<String, Object>(
                java.util.Collections.singletonMap("doorbell_pic", "https://pic.local/gate.jpg")));
        DoorBellActivity gate = ring(plain.getDevId());
        gate.findViewById(R.id.btn_door_bell_refuse).performClick();
        assertTrue(gate.isFinishing());
        assertEquals(1, LocalCloud.get().device(plain.getDevId()).getDps().size());
    }
}
