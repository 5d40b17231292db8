package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.CameraMessageCloud;
import com.tuya.smart.ipc.messagecenter.activity.CameraPhotoActivity;
import com.tuya.smart.ipc.messagecenter.activity.IPCCameraMessageCenterActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The camera's message centre: today's alarm messages, newest first; a message's picture; deleting chosen messages. */
@RunWith(RobolectricTestRunner.class)
public class CameraMessageCenterTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(IPCCameraMessageCenterActivity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : CameraScreens.children((RecyclerView) activity.findViewById(R.id.rv_camera_messages))) {
            titles.add(((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void todaysMessagesNewestFirstTheirPictureAndDeletingChosenOnes() throws Exception {
        DeviceBean camera = CameraScreens.camera(Collections.<String, Object>singletonMap("motion_switch", true));
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        int today = (int) (day.getTimeInMillis() / 1000);
        CameraMessageCloud.INSTANCE.alarm(camera.getDevId(), today - 2 * 86400 + 3600, "ipc_motion", "Two days ago", null);
        String first = CameraMessageCloud.INSTANCE.alarm(camera.getDevId(), today + 3600, "ipc_motion", "Motion at the door", "https://pic.local/a.jpg");
        CameraMessageCloud.INSTANCE.alarm(camera.getDevId(), today + 7200, "ipc_doorbell", "Someone rang", "https://pic.local/b.jpg");
        CameraMessageCloud.INSTANCE.alarm("other-camera", today + 3600, "ipc_motion", "Elsewhere", null);

        IPCCameraMessageCenterActivity activity = Robolectric.buildActivity(IPCCameraMessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCCameraMessageCenterActivity.class)
                        .putExtra("extra_camera_uuid", camera.getDevId())).setup().get();
        idle();
        assertEquals(Arrays.asList("Someone rang", "Motion at the door"), titles(activity));

        // a message's picture opens on its own screen
        CameraScreens.children((RecyclerView) activity.findViewById(R.id.rv_camera_messages)).get(1).performClick();
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraPhotoActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals(first, picture.getStringExtra("messageId"));
        assertEquals("https://pic.local/a.jpg", picture.getStringExtra("playUrl"));

        // edit: choose the newest one and delete it
        activity.findViewById(R.id.tv_message_edit).performClick();
        CameraScreens.children((RecyclerView) activity.findViewById(R.id.rv_camera_messages)).get(0).performClick();
        idle();
        assertEquals("1 chosen", ((TextView) activity.findViewById(R.id.tv_message_delete_count)).getText().toString());
        activity.findViewById(R.id.tv_message_delete).performClick();
        idle();
        assertEquals(Collections.singletonList("Motion at the door"), titles(activity));
        assertEquals(2, CameraMessageCloud.INSTANCE.messageIds(camera.getDevId()).size());

        // all chosen and deleted: the day is empty
        activity.findViewById(R.id.tv_message_select_all).performClick();
        activity.findViewById(R.id.tv_message_delete).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_message_empty).getVisibility());
        assertEquals(1, CameraMessageCloud.INSTANCE.messageIds(camera.getDevId()).size());
    }

    @Test
    public void loadingMoreAfterADeleteLeavesNoMessageOut() throws Exception {
        DeviceBean camera = CameraScreens.camera(Collections.<String, Object>singletonMap("motion_switch", true));
        int now = (int) (System.currentTimeMillis() / 1000);
        for (int i = 0; i < 31; i++) {
            CameraMessageCloud.INSTANCE.alarm(camera.getDevId(), now - i, "ipc_motion", "Motion " + i, null);
        }
        IPCCameraMessageCenterActivity activity = Robolectric.buildActivity(IPCCameraMessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCCameraMessageCenterActivity.class)
                        .putExtra("extra_camera_uuid", camera.getDevId())).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_camera_messages);
        assertEquals(30, list.getAdapter().getItemCount());

        // one of the first page deleted, the next page brings the last message
        activity.findViewById(R.id.tv_message_edit).performClick();
        CameraScreens.children(list).get(0).performClick();
        activity.findViewById(R.id.tv_message_delete).performClick();
        idle();
        activity.findViewById(R.id.tv_message_edit).performClick();
        activity.findViewById(R.id.tv_message_more).performClick();
        idle();
        assertEquals(30, list.getAdapter().getItemCount());
    }
}
