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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;

import com.hlzn.smart.life.R;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.camera.whitepanel.activity.TYCameraPanelActivity;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The camera bundle's white panel (a camera whose native panel is "commonCamera2"): its live view and control board. */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelTest {
    private ActivityController<TYCameraPanelActivity> screen;

    @Before
    public void setUp() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, CameraPlayerTest.ACCOUNT, CameraPlayerTest.PASSWORD,
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, CameraPlayerTest.ACCOUNT), new IRegisterCallback() {
                    @Override public void onSuccess(User user) { }
                    @Override public void onError(String code, String error) { throw new AssertionError(error); }
                });
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        FamilyManager2.getInstance().reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View button(ViewGroup board, String name) {
        for (int i = 0; i < board.getChildCount(); i++) {
            View child = board.getChildAt(i);
            if (name.contentEquals(((TextView) child).getText())) return child;
        }
        throw new AssertionError("no button " + name);
    }

    @Test
    public void aCameraCardOpensThePanelWhoseLiveViewTakesASnapshot() throws Exception {
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Villa", 0, 0, "", Arrays.asList("Hall"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        LocalCloud.get().addProduct("sp", "Cameras", "cam2", "Camera", Arrays.asList("wifi"));
        // the product's panel is published before its cameras are bound
        LocalPanels.publishProduct("cam2", "NA", "commonCamera2", null);
        String camera = LocalCloud.get().addDevice(home[0].getHomeId(), home[0].getRooms().get(0).getRoomId(), "Hall camera", "cam2",
                Collections.<String, Object>emptyMap()).getDevId();
        // a camera that can talk: its config's audio attributes
        Map<String, Object> audio = new HashMap<>();
        audio.put("hardwareCapability", Arrays.asList(1, 2));
        audio.put("callMode", Arrays.asList(1, 2));
        LocalCloud.get().device(camera).setSkills(Collections.<String, Object>singletonMap("audioAttributes", audio));
        LocalCloud.get().addDevice(home[0].getHomeId(), home[0].getRooms().get(0).getRoomId(), "Gate camera", "cam2",
                Collections.<String, Object>emptyMap());
        CameraPlayerTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        CameraPlayerTest.card("Hall camera").findViewById(R.id.tuya_ll_base_item).performClick();
        Intent opened = nextStarted();
        assertEquals(TYCameraPanelActivity.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(TYCameraPanelActivity.class, opened).setup();
        idle();
        TYCameraPanelActivity panel = screen.get();
        // the title stands out on the screen's dark page
        assertEquals(Color.WHITE, ((TextView) panel.findViewById(R.id.toolbar_title)).getCurrentTextColor());

        // connected and playing: the state line is gone, the bar over the video shows
        assertEquals(View.GONE, panel.findViewById(R.id.tv_camera_video_state).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_camera_screen_operate).getVisibility());

        assertTrue(button(panel.findViewById(R.id.ll_camera_control_board), panel.getString(R.string.ipc_panel_button_speak)).isEnabled());
        View snapshot = button(panel.findViewById(R.id.ll_camera_control_board), panel.getString(R.string.ipc_panel_button_screenshot));
        assertTrue(snapshot.isEnabled());
        snapshot.performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Camera/" + camera);
        for (int i = 0; i < 300 && (folder.list() == null || folder.list().length == 0); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        String[] pictures = folder.list();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].endsWith(".jpg"));
        assertEquals(panel.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }
}
