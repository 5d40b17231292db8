package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.v4.ScreenTestSupport;

import com.hlzn.smart.life.R;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.homepage.menu.api.AbsHomePageMenuService;
import com.tuya.smart.homepage.menu.api.HomePageMenuApi;
import com.tuya.smart.ipc.camera.multipanel.activity.CameraMultiPageActivity;
import com.tuya.smart.scene.CloudHomes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The multi-camera panel, opened from the home page's menu: the home's cameras, each playing its live view. */
@RunWith(RobolectricTestRunner.class)
public class CameraMultiPanelTest {
    private ActivityController<CameraMultiPageActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        LocalCloud.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid's tiles of cameras, in order (the empty tiles that fill a page left out), once none still connects. */
    private static List<View> cameraTiles(RecyclerView grid) throws InterruptedException {
        String connecting = grid.getContext().getString(R.string.ipc_errmsg_stream_connect);
        List<View> tiles = new ArrayList<>();
        boolean settled = false;
        for (int i = 0; i < 2000 && !settled; i++) {
            Thread.sleep(10);
            idle();
            tiles.clear();
            for (int c = 0; c < grid.getChildCount(); c++) {
                View tile = grid.getChildAt(c);
                if (tile.findViewById(R.id.ty_camera_monitor).getVisibility() == View.VISIBLE) tiles.add(tile);
            }
            settled = !tiles.isEmpty();
            for (View tile : tiles) settled &= !connecting.equals(text(tile, R.id.tv_camera_multi_state));
        }
        return tiles;
    }

    private static String text(View tile, int id) {
        return String.valueOf(((TextView) tile.findViewById(id)).getText());
    }

    @Test
    public void theMenuOpensTheHomesCamerasPlayingSideBySide() throws Exception {
        CloudHomes.start();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        long homeId = CloudHomes.signUpWithHome("13800000071");
        long living = LocalCloud.get().cachedHome(homeId).getRooms().get(0).getRoomId();
        LocalCloud.get().addProduct("sp", "Camera", "pid-cam", "Camera", Collections.singletonList("wifi"));
        LocalCloud.get().addProduct("dj", "Light", "pid-lamp", "Lamp", Collections.singletonList("wifi"));
        String door = LocalCloud.get().addDevice(homeId, living, "Door camera", "pid-cam", null).getDevId();
        LocalCloud.get().addDevice(homeId, living, "Lamp", "pid-lamp", Collections.singletonMap("1", false));
        String yard = LocalCloud.get().addDevice(homeId, living, "Yard camera", "pid-cam", null).getDevId();
        LocalCloud.get().setDeviceOnline(LocalCloud.get().addDevice(homeId, living, "Porch camera", "pid-cam", null).getDevId(), false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbsHomePageMenuService menus = MicroContext.findServiceByInterface(AbsHomePageMenuService.class.getName());
        HomePageMenuApi menu = menus.obtain(home);
        menu.checkHomeMenuEntrance(homeId);
        menu.gotoHomeMutliIpcPage(home);
        Intent opened = nextStarted();
        assertEquals(CameraMultiPageActivity.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(CameraMultiPageActivity.class, opened).setup();
        CameraMultiPageActivity panel = screen.get();
        RecyclerView grid = panel.findViewById(R.id.rv_camera_multi_page);
        // the title stands out on the screen's dark page
        assertEquals(Color.WHITE, ((TextView) panel.findViewById(R.id.toolbar_title)).getCurrentTextColor());

        // the three cameras (the lamp left out) on the first page of four: the two online ones connected and playing
        // (no state over them) in the first row, the offline one and the empty tile in the second, inside the grid
        cameraTiles(grid);
        ScreenTestSupport.draw(panel);
        assertEquals(4, grid.getAdapter().getItemCount());
        View first = tile(grid, "Door camera");
        View second = tile(grid, "Yard camera");
        View offline = tile(grid, "Porch camera");
        assertEquals(first.getTop(), second.getTop());
        for (View tile : new View[]{first, second}) {
            assertEquals(View.GONE, tile.findViewById(R.id.tv_camera_multi_state).getVisibility());
        }
        assertEquals(panel.getString(R.string.ipc_errmsg_device_offline), text(offline, R.id.tv_camera_multi_state));
        assertTrue(offline.getTop() >= first.getBottom());
        for (int c = 0; c < grid.getChildCount(); c++) {
            assertTrue(grid.getChildAt(c).getHeight() > 0 && grid.getChildAt(c).getBottom() <= grid.getHeight());
        }
        assertEquals("1/1", String.valueOf(((TextView) panel.findViewById(R.id.tv_camera_multi_page)).getText()));
        assertEquals("Door camera", String.valueOf(panel.getTitle()));

        // a tap on the yard camera's tile gives it the focus: the title and the snapshot are its
        long now = SystemClock.uptimeMillis();
        second.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        second.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Yard camera", String.valueOf(panel.getTitle()));
        panel.findViewById(R.id.tv_camera_multi_snapshot).performClick();
        idle();
        assertEquals(null, new File(Environment.getExternalStorageDirectory(), "Camera/" + door).list());
        String[] pictures = new File(Environment.getExternalStorageDirectory(), "Camera/" + yard).list();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].endsWith(".jpg"));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_camera_multi_tip).getVisibility());
        // nothing said it failed, nor when the screen is left and come back to (its sound muted on both)
        screen.pause().resume();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** The tile of the camera with this name among the grid's children. */
    private static View tile(RecyclerView grid, String name) {
        for (int c = 0; c < grid.getChildCount(); c++) {
            if (name.equals(text(grid.getChildAt(c), R.id.tv_camera_multi_name))) return grid.getChildAt(c);
        }
        throw new AssertionError("no tile of " + name);
    }

    @Test
    public void fiveCamerasFillTwoPagesRowByRowAndOneIsShownAlone() throws Exception {
        CloudHomes.start();
        long homeId = CloudHomes.signUpWithHome("13800000072");
        long living = LocalCloud.get().cachedHome(homeId).getRooms().get(0).getRoomId();
        LocalCloud.get().addProduct("sp", "Camera", "pid-cam", "Camera", Collections.singletonList("wifi"));
        List<String> cameras = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            cameras.add(LocalCloud.get().addDevice(homeId, living, "Cam " + i, "pid-cam", null).getDevId());
        }
        LocalCloud.get().setDeviceOnline(cameras.get(1), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraMultiPageActivity.class).putExtra("homeId", homeId);
        screen = Robolectric.buildActivity(CameraMultiPageActivity.class, intent).setup();
        CameraMultiPageActivity panel = screen.get();
        RecyclerView grid = panel.findViewById(R.id.rv_camera_multi_page);
        TextView page = panel.findViewById(R.id.tv_camera_multi_page);
        cameraTiles(grid);

        // five cameras and three empty tiles: two pages of four, the first read row by row
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("1/2", String.valueOf(page.getText()));
        View first = tile(grid, "Cam 1");
        View second = tile(grid, "Cam 2");
        View third = tile(grid, "Cam 3");
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        assertEquals(first.getLeft(), third.getLeft());
        assertTrue(third.getTop() > first.getTop());
        // the offline camera says so; the others play
        assertEquals(panel.getString(R.string.ipc_errmsg_device_offline), text(second, R.id.tv_camera_multi_state));
        assertEquals(View.GONE, third.findViewById(R.id.tv_camera_multi_state).getVisibility());

        // the third camera focused and shown alone: one camera a page, no empty tiles
        panel.onItemClick(grid.getChildAdapterPosition(third));
        assertEquals("Cam 3", String.valueOf(panel.getTitle()));
        panel.findViewById(R.id.tv_camera_multi_grid).performClick();
        cameraTiles(grid);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("3/5", String.valueOf(page.getText()));
        assertEquals(View.GONE, tile(grid, "Cam 3").findViewById(R.id.tv_camera_multi_state).getVisibility());

        // and back to the grid of four
        panel.findViewById(R.id.tv_camera_multi_grid).performClick();
        cameraTiles(grid);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals("1/2", String.valueOf(page.getText()));
    }
}
