package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.camera.ipccamerasdk.msgvideo.CloudVideoMessages;
import com.tuya.smart.home.sdk.CameraMessageCloud;
import com.tuya.smart.ipc.messagecenter.activity.CameraAudioActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraMJEPGActivity;
import com.tuya.smart.ipc.messagecenter.activity.CameraVideoActivity;
import com.tuya.smart.ipc.messagecenter.activity.IPCCameraMessageCenterActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/** The message centre's video, MJPEG and sound messages, each played on its own screen from its message. */
@RunWith(RobolectricTestRunner.class)
public class CameraMessagePlayersTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the message centre and taps the only message: the screen it starts. */
    private static Intent open(DeviceBean camera) {
        IPCCameraMessageCenterActivity centre = Robolectric.buildActivity(IPCCameraMessageCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IPCCameraMessageCenterActivity.class)
                        .putExtra("extra_camera_uuid", camera.getDevId())).setup().get();
        idle();
        CameraScreens.children((RecyclerView) centre.findViewById(R.id.rv_camera_messages)).get(0).performClick();
        return shadowOf(centre).getNextStartedActivity();
    }

    private static <T extends Activity> T play(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int sent;

    /** A new message of the camera (a second after the last: the newest, first in the list). */
    private static String message(DeviceBean camera, String[] videos, String[] audios) {
        int time = (int) (System.currentTimeMillis() / 1000) - 60 + sent++;
        String id = CameraMessageCloud.INSTANCE.alarm(camera.getDevId(), time, "ipc_motion", "Motion at the door", null);
        CameraMessageCloud.INSTANCE.attach(id, videos, audios);
        return id;
    }

    @Test
    public void aMessagesVideoMjpegAndSoundPlayFromTheMessage() throws Exception {
        DeviceBean camera = CameraScreens.camera(Collections.<String, Object>singletonMap("motion_switch", true));

        // a video message: its clip plays through, its progress shown
        CloudVideoMessages.publish("https://media.local/v.mp4", "key1", 5);
        String video = message(camera, new String[]{"https://media.local/v.mp4@key1"}, null);
        CameraVideoActivity player = play(CameraVideoActivity.class, open(camera));
        assertEquals("00:05 / 00:05", text(player, R.id.tv_message_media_progress));
        assertEquals("Played to the end", text(player, R.id.tv_message_media_state));
        // deleting its message closes it
        player.findViewById(R.id.btn_message_media_delete).performClick();
        idle();
        assertEquals(Collections.emptyList(), CameraMessageCloud.INSTANCE.messageIds(camera.getDevId()));
        assertEquals(true, player.isFinishing());

        // an MJPEG message: its key frames, one a second, in the list under the carousel
        CloudVideoMessages.publish("https://media.local/m.mjpeg?sign=1", "key2", 3);
        message(camera, new String[]{"https://media.local/m.mjpeg?sign=1@key2"}, null);
        CameraMJEPGActivity mjpeg = play(CameraMJEPGActivity.class, open(camera));
        RecyclerView frames = mjpeg.findViewById(R.id.rv_images);
        for (int i = 0; i < 50 && (frames.getAdapter() == null || frames.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(3, frames.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mjpeg.findViewById(R.id.album_delete).getVisibility());

        // a sound message: played through, then the button plays it again
        CloudVideoMessages.publish("https://media.local/s.aac", "key3", 4);
        message(camera, null, new String[]{"https://media.local/s.aac@key3"});
        CameraAudioActivity sound = play(CameraAudioActivity.class, open(camera));
        assertEquals("00:04 / 00:04", text(sound, R.id.tv_message_media_progress));
        assertEquals("Play", text(sound, R.id.btn_message_media_play));

        // a clip the cloud doesn't have (or a wrong key) doesn't play
        message(camera, null, new String[]{"https://media.local/s.aac@wrong"});
        CameraAudioActivity wrong = play(CameraAudioActivity.class, open(camera));
        assertEquals("", text(wrong, R.id.tv_message_media_progress));
        assertFalse("Playing".equals(text(wrong, R.id.tv_message_media_state)));
    }
}
