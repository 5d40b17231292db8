package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.hlzn.smart.life.R;
import com.tuya.smart.camera.middleware.p2p.CameraAlbum;
import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.ipc.localphotovideo.activity.AbsAlbumContentActivity;
import com.tuya.smart.ipc.localphotovideo.activity.LocalAlbumContentActivity;
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean;
import com.tuya.smart.ipc.localphotovideo.utils.ShareBeanListUtil;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

/** The camera's own album, a file at a time: a chosen picture, then a recording, fetched from the camera and shown; deleted, the next one. */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumContentTest {

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    @Test
    public void aChosenPictureThenARecordingAreFetchedFromTheCameraAndShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceBean camera = CameraScreens.camera(Collections.<String, Object>singletonMap("sd_status", 1));
        long now = System.currentTimeMillis() / 1000;
        CameraAlbum.of(camera.getDevId()).add("ipc_album", "a.jpg", now - 60, 1);
        CameraAlbum.of(camera.getDevId()).add("ipc_album", "b.mp4", now, 2);
        CameraAlbum.of(camera.getDevId()).add("ipc_album", "c.jpg", now + 60, 1);
        ShareBeanListUtil.setData(Arrays.asList(new LocalAlbumBean("a.jpg", "a_thumb.jpg", 1, now - 60),
                new LocalAlbumBean("b.mp4", "b_thumb.jpg", 2, now), new LocalAlbumBean("c.jpg", "c_thumb.jpg", 1, now + 60)));

        LocalAlbumContentActivity activity = Robolectric.buildActivity(LocalAlbumContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalAlbumContentActivity.class)
                        .putExtra(AbsAlbumContentActivity.ACTIVITY_EXTRA_POSITION, 0)
                        .putExtra(LocalAlbumContentActivity.EXTRA_CAMERA_UUID, camera.getDevId())
                        .putExtra(LocalAlbumContentActivity.EXTRA_ALBUM_NAME, "ipc_album")).setup().get();
        String origin = IPCCameraUtils.drivingRecorderOriginPath(camera.getDevId());

        // the chosen picture: its day and time on top, the picture fetched from the camera
        await(() -> new File(origin, "a.jpg").exists());
        String taken = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format((now - 60) * 1000);
        assertEquals(taken.substring(0, 11), ((TextView) activity.findViewById(R.id.album_title)).getText().toString());
        assertEquals(taken.substring(11), ((TextView) activity.findViewById(R.id.album_subtitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.album_error_tip_ig).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mg_video_seek_bar).getVisibility());

        // the next page, the recording: its time on top, fetched from the camera and its cover made
        ((ViewPager2) activity.findViewById(R.id.album_viewpager2)).setCurrentItem(1, false);
        await(() -> new File(IPCCameraUtils.drivingRecorderVideoCoverPath(camera.getDevId()), "b_thumb.jpg").exists());
        assertTrue(new File(origin, "b.mp4").exists());
        String recorded = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(now * 1000);
        assertEquals(recorded.substring(11), ((TextView) activity.findViewById(R.id.album_subtitle)).getText().toString());
        await(() -> activity.findViewById(R.id.mg_video_seek_bar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.album_error_tip_ig).getVisibility());

        // the recording deleted: the next picture slides in, fetched from the camera
        activity.findViewById(R.id.album_delete).performClick();
        TextView delete = ShadowDialog.getLatestDialog().findViewById(R.id.uispecs_dialog_confirm);
        assertEquals(activity.getString(R.string.ty_delete), delete.getText().toString());
        delete.performClick();
        await(() -> new File(origin, "c.jpg").exists());
    }
}
