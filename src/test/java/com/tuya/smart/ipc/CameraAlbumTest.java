package com.tuya.smart.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.tuya.smart.camera.middleware.p2p.CameraAlbum;
import com.tuya.smart.camera.utils.IPCCameraUtils;
import com.tuya.smart.ipc.localphotovideo.bean.IMediaBean;
import com.tuya.smart.ipc.localphotovideo.bean.LocalAlbumBean;
import com.tuya.smart.ipc.localphotovideo.bean.MediaBean;
import com.tuya.smart.ipc.localphotovideo.bean.MediaTimeBean;
import com.tuya.smart.ipc.localphotovideo.bean.ThumbnailStatus;
import com.tuya.smart.ipc.localphotovideo.presenter.LocalAlbumPresenter;
import com.tuya.smart.ipc.localphotovideo.presenter.LocalPhotoOrVideoPresenter;
import com.tuya.smart.ipc.localphotovideo.view.ILocalAlbumView;
import com.tuya.smart.ipc.localphotovideo.utils.AlbumMigrateManager;
import com.tuya.smart.ipc.localphotovideo.view.ILocalPhotoOrVideoView;
import com.tuya.smart.ipc.localphotovideo.view.ViewState;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** A camera's albums: the phone's copy of its snapshots and recordings, and the album the camera itself keeps. */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {

    private static File file(String dir, String name, long time) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        assertTrue(f.createNewFile());
        f.setLastModified(time);
        return f;
    }

    private static List<String> rows(List<IMediaBean> list) {
        List<String> rows = new ArrayList<>();
        for (IMediaBean bean : list) {
            rows.add(bean instanceof MediaTimeBean ? ((MediaTimeBean) bean).getTitle()
                    : bean instanceof LocalAlbumBean ? ((LocalAlbumBean) bean).getFilename()
                    : new File(((MediaBean) bean).getPath()).getName());
        }
        return rows;
    }

    @Test
    public void listsSnapshotsAndRecordingsByDayAndDeletesChosenOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String devId = "album-camera";
        long now = System.currentTimeMillis();
        long yesterday = now - 86400000L;
        file(AlbumMigrateManager.INSTANCE.getPhotoAlbumDir(devId), "a.jpg", now - 60000);
        file(AlbumMigrateManager.INSTANCE.getVideoAlbumDir(devId), "b.mp4", now);
        File old = file(AlbumMigrateManager.INSTANCE.getPhotoAlbumDir(devId), "c.png", yesterday);
        file(AlbumMigrateManager.INSTANCE.getPhotoAlbumDir(devId), "note.txt", now);
        file(AlbumMigrateManager.INSTANCE.getPhotoAlbumDir("other-camera"), "d.jpg", now);

        List<List<IMediaBean>> shown = new ArrayList<>();
        LocalPhotoOrVideoPresenter presenter = new LocalPhotoOrVideoPresenter(app, new ILocalPhotoOrVideoView() {
            @Override
            public void updateData(ArrayList<IMediaBean> list) {
                shown.add(new ArrayList<>(list));
            }

            @Override
            public void showLoading() {
            }
        }, devId);
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<IMediaBean> list = shown.get(shown.size() - 1);
        assertEquals(Arrays.asList(day.format(now), "b.mp4", "a.jpg", day.format(yesterday), "c.png"), rows(list));

        // choose yesterday's snapshot and delete it: its file and its day's header go
        assertFalse(presenter.hasSelectFiles());
        ((MediaBean) list.get(4)).setSelect(true);
        assertTrue(presenter.hasSelectFiles());
        presenter.deleteFiles();
        assertEquals(Arrays.asList(day.format(now), "b.mp4", "a.jpg"), rows(shown.get(shown.size() - 1)));
        assertFalse(old.exists());
    }

    @Test
    public void theCamerasOwnAlbumByDayItsThumbnailsAndDeletingChosenOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceBean camera = CameraScreens.camera(Collections.<String, Object>singletonMap("sd_status", 1));
        long now = System.currentTimeMillis() / 1000;
        CameraAlbum album = CameraAlbum.of(camera.getDevId());
        album.add("ipc_album", "a.jpg", now - 60, 1);
        album.add("ipc_album", "b.mp4", now, 2);
        album.add("ipc_album", "c.jpg", now - 86400, 1);
        album.add("other_album", "d.jpg", now, 1);

        List<ViewState> states = new ArrayList<>();
        List<List<IMediaBean>> shown = new ArrayList<>();
        LocalAlbumPresenter presenter = new LocalAlbumPresenter(app, new ILocalAlbumView() {
            @Override public void showLoading() { }
            @Override public void hideLoading() { }
            @Override public void updateViewState(ViewState state) { states.add(state); }
            @Override public void updateData(ArrayList<IMediaBean> list) { shown.add(new ArrayList<>(list)); }
            @Override public void updateItem(int position) { }
            @Override public void deleting() { }
            @Override public void deleteSuc() { }
            @Override public void deleteFailed() { }
        }, camera.getDevId(), "ipc_album");
        presenter.checkState();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<IMediaBean> list = shown.get(shown.size() - 1);
        assertEquals(Arrays.asList(day.format((now - 86400) * 1000), "c.jpg", day.format(now * 1000), "a.jpg", "b.mp4"), rows(list));
        assertEquals(ViewState.NORMAL, states.get(states.size() - 1));

        // the rows shown get their thumbnails from the camera
        presenter.showThumbnails(0, list.size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i : new int[]{1, 3, 4}) {
            LocalAlbumBean bean = (LocalAlbumBean) list.get(i);
            assertEquals(ThumbnailStatus.SUCCESS, bean.getStatus());
            assertTrue(new File(IPCCameraUtils.drivingRecorderThumbnailPath(camera.getDevId()), bean.getThumbnailName()).exists());
        }

        // choose yesterday's picture and delete it on the camera: its row and its day's header go
        ((LocalAlbumBean) list.get(1)).setSelect(true);
        assertTrue(presenter.hasSelectFiles());
        presenter.deleteFiles();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(day.format(now * 1000), "a.jpg", "b.mp4"), rows(shown.get(shown.size() - 1)));
        assertFalse(album.has("ipc_album", "c.jpg"));

        // the rest removed on the camera itself: fetched again, the album is empty
        album.delete("ipc_album", "a.jpg");
        album.delete("ipc_album", "b.mp4");
        presenter.getAllFiles();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.get(shown.size() - 1).isEmpty());
        assertEquals(ViewState.EMPTY, states.get(states.size() - 1));
    }
}
