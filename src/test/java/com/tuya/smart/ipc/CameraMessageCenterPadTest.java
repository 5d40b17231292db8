package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.syteno.stencil.utils.PreferencesGlobalUtil;
import com.tuya.smart.home.sdk.CameraMessageCloud;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.ipc.messagecenter.activity.IPCCameraMessageCenterActivityHD;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The camera's message centre on a pad: its pad variant shows the messages in the pad's frame. */
@RunWith(RobolectricTestRunner.class)
public class CameraMessageCenterPadTest {

    @After
    public void signOut() {
        LocalCloud.reset();
    }

    @Test
    public void onAPadTheMessagesShowInThePadsFrame() throws Exception {
        PreferencesGlobalUtil.set("app_ui_style_pad", true);
        DeviceBean camera = CameraScreens.camera(Collections.<String, Object>singletonMap("motion_switch", true));
        CameraMessageCloud.INSTANCE.alarm(camera.getDevId(), (int) (System.currentTimeMillis() / 1000), "ipc_motion", "Motion at the door", null);

        IPCCameraMessageCenterActivityHD activity = Robolectric.buildActivity(IPCCameraMessageCenterActivityHD.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCCameraMessageCenterActivityHD.class)
                        .putExtra("extra_camera_uuid", camera.getDevId())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the screen sits in a black frame of the pad's panel width (375/1024 of the long side)
        View frame = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame instanceof FrameLayout);
        assertEquals(Color.BLACK, ((ColorDrawable) frame.getBackground()).getColor());
        View screen = ((FrameLayout) frame).getChildAt(0);
        int longSide = Math.max(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        assertEquals(375 * longSide / 1024, screen.getLayoutParams().width);

        View row = CameraScreens.children((RecyclerView) activity.findViewById(R.id.rv_camera_messages)).get(0);
        assertEquals("Motion at the door", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
    }

    @Test
    public void onAnUprightPadThePagesWidthStaysInsideTheScreen() throws Exception {
        PreferencesGlobalUtil.set("app_ui_style_pad", true);
        DeviceBean camera = CameraScreens.camera(Collections.<String, Object>emptyMap());
        IPCCameraMessageCenterActivityHD activity = Robolectric.buildActivity(IPCCameraMessageCenterActivityHD.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCCameraMessageCenterActivityHD.class)
                        .putExtra("extra_camera_uuid", camera.getDevId())).setup().get();

        // the safe area (the screen less two status bars) keeps the screen's shape, so its width is below the screen's
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertTrue(activity.getScreenWidth() + " > " + screenWidth, activity.getScreenWidth() < screenWidth);
    }
}
