package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.mvp.ui.DeviceTopTuyaCameraFragment;
import cn.calvito.module.tuya.mvp.ui.camera.CameraController;
import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraActivity;
import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hlzn.smart.life.R;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.camera.middleware.p2p.CameraMemoryCard;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.zjun.widget.TimeRuleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cloud module's camera screen (live view, snapshot, recording, the card's playback) for a camera of the signed-in family. */
@RunWith(RobolectricTestRunner.class)
public class CameraPlayerTest {
    static final String ACCOUNT = "ann@example.com";
    static final String PASSWORD = "secret1";

    @Before
    public void setUp() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, ACCOUNT, PASSWORD,
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, ACCOUNT), new IRegisterCallback() {
                    @Override public void onSuccess(User user) { }
                    @Override public void onError(String code, String error) { throw new AssertionError(error); }
                });
    }

    /** The camera screen opened last; closing it ends its session of the app-wide camera controller. */
    private ActivityController<TuyaCameraActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        FamilyManager2.getInstance().reset();
    }

    private static MainActivity main;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A camera (with pan-tilt) in a new home of the account, which then signs in on the login screen. */
    private static String cameraOfTheSignedInFamily() throws Exception {
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Villa", 0, 0, "", Arrays.asList("Hall"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        LocalCloud.get().addProduct("sp", "Cameras", "cam1", "Camera", Arrays.asList("wifi"));
        Map<String, Object> dps = new HashMap<>();
        dps.put("119", "0");
        dps.put("110", 1);
        String camera = LocalCloud.get().addDevice(home[0].getHomeId(), home[0].getRooms().get(0).getRoomId(), "Door camera", "cam1", dps).getDevId();
        signIn();
        assertNotNull(FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(camera));
        return camera;
    }

    /** The account signs out and in again on the login screen, which opens the main screen. */
    static void signIn() throws Exception {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        Activity login = Robolectric.buildActivity(Class.forName(nextStarted().getComponent().getClassName()).asSubclass(Activity.class)).setup().get();
        ((LeAutoEditText) login.findViewById(R.id.leet_account)).setText(ACCOUNT);
        ((LeAutoEditText) login.findViewById(R.id.leet_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        idle();
    }

    private TuyaCameraActivity open(String camera) {
        return open(new Intent(RuntimeEnvironment.getApplication(), TuyaCameraActivity.class).putExtra("ID", camera));
    }

    private TuyaCameraActivity open(Intent intent) {
        screen = Robolectric.buildActivity(TuyaCameraActivity.class, intent).setup();
        idle();
        return screen.get();
    }

    /** Clicks the tile of the grid with this text. */
    private static void tile(GridView grid, String name) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.contentEquals(((TextView) cell.findViewById(R.id.tuya_tv_fun_name)).getText())) {
                cell.findViewById(R.id.tuya_ll_fun).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static File[] files(String folder) {
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        return files == null ? new File[0] : files;
    }

    /** The home tab's page of all the family's devices, its card of this name bound. */
    static View card(String name) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof DeviceFragment)) continue;
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if (page instanceof RoomBusinessFragment && ((RoomBusinessFragment) page).getRoom().getRoomId() == -1L) {
                    RecyclerView grid = page.getView().findViewById(R.id.rv_room_device);
                    for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                        RecyclerView.ViewHolder card = grid.getAdapter().onCreateViewHolder(grid, grid.getAdapter().getItemViewType(i));
                        grid.getAdapter().onBindViewHolder(card, i);
                        if (name.contentEquals(((TextView) card.itemView.findViewById(R.id.tuya_tv_name)).getText())) return card.itemView;
                        names.add(String.valueOf(((TextView) card.itemView.findViewById(R.id.tuya_tv_name)).getText()));
                    }
                }
            }
        }
        throw new AssertionError("no card " + name + " in " + names);
    }

    @Test
    public void aCameraCardOpensTheCameraScreenWhichConnectsAndShowsTheLiveView() throws Exception {
        String camera = cameraOfTheSignedInFamily();
        // the product's panel is the native camera panel
        LocalPanels.publishProduct("cam1", "NA", "commonCamera", null);
        LocalCloud.get().device(camera).setUiName("commonCamera");
        card("Door camera").findViewById(R.id.tuya_ll_base_item).performClick();
        Intent opened = nextStarted();
        assertEquals(TuyaCameraActivity.class.getName(), opened.getComponent().getClassName());
        TuyaCameraActivity activity = open(opened);

        assertTrue(CameraController.getInstance().isPreviewing());
        assertEquals(activity.getString(R.string.tuya_carmera_hd), ((TextView) activity.findViewById(R.id.tuya_tv_camera_hd)).getText().toString());
        // the clarity switches to standard definition on the camera
        activity.findViewById(R.id.tuya_tv_camera_hd).performClick();
        idle();
        assertEquals(activity.getString(R.string.tuya_carmera_sd), ((TextView) activity.findViewById(R.id.tuya_tv_camera_hd)).getText().toString());
    }

    /** The home page's camera panel plays the family's camera; hidden, it stops, and stays stopped when the app comes back. */
    @Test
    public void theHomesCameraPanelStaysStoppedWhileHiddenWhenTheAppComesBack() throws Exception {
        cameraOfTheSignedInFamily();
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        DeviceTopTuyaCameraFragment panel = new DeviceTopTuyaCameraFragment();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        idle();
        assertTrue(CameraController.getInstance().isPreviewing());
        home.get().getSupportFragmentManager().beginTransaction().hide(panel).commitNow();
        assertFalse(CameraController.getInstance().isPreviewing());

        // the app goes to the background and comes back; the panel would reconnect a second later
        home.pause().stop().restart().start().resume();
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(CameraController.getInstance().isPreviewing());
        // shown again it plays, and after the background it reconnects
        home.get().getSupportFragmentManager().beginTransaction().show(panel).commitNow();
        idle();
        assertTrue(CameraController.getInstance().isPreviewing());
        home.pause().stop().restart().start().resume();
        assertFalse(CameraController.getInstance().isPreviewing());
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(CameraController.getInstance().isPreviewing());
        home.pause().stop().destroy();
    }

    /** The app comes back and is left again within the second the panel waits: the panel does not play in the background. */
    @Test
    public void theHomesCameraPanelStaysStoppedWhenTheAppIsLeftRightAfterComingBack() throws Exception {
        cameraOfTheSignedInFamily();
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DeviceTopTuyaCameraFragment()).commitNow();
        idle();
        home.pause().stop().restart().start().resume().pause().stop();
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(CameraController.getInstance().isPreviewing());
        home.destroy();
    }

    @Test
    public void aSnapshotAndARecordingAreWrittenToTheAlbumFolders() throws Exception {
        TuyaCameraActivity activity = open(cameraOfTheSignedInFamily());
        GridView grid = activity.findViewById(R.id.tuya_gv_preview);

        tile(grid, activity.getString(R.string.tuya_take_photo));
        assertEquals(1, files("CameraScreenshot").length);
        assertTrue(files("CameraScreenshot")[0].getName().endsWith(".jpg"));
        assertTrue(files("CameraScreenshot")[0].length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.tuya_pic_save_path)));

        tile(grid, activity.getString(R.string.tuya_record_txt));
        MaterialDialog recording = null;
        for (int i = 0; i < 200 && recording == null; i++) {
            Thread.sleep(10);
            idle();
            if (ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                    && activity.getString(R.string.tuya_hint_recording).contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText())) {
                recording = (MaterialDialog) ShadowDialog.getLatestDialog();
            }
        }
        assertNotNull("no recording dialog", recording);
        recording.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(1, files("CameraVideo").length);
        assertTrue(files("CameraVideo")[0].getName().endsWith(".mp4"));
        assertEquals(activity.getString(R.string.tuya_record_success), ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void thePlaybackTabPlaysTheRecordingsOfTheCardsLatestDay() throws Exception {
        String camera = cameraOfTheSignedInFamily();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int midnight = (int) (day.getTimeInMillis() / 1000);
        CameraMemoryCard.of(camera).record(midnight + 3600, midnight + 5400);
        CameraMemoryCard.of(camera).record(midnight + 7200, midnight + 7500);
        TuyaCameraActivity activity = open(camera);

        ((ViewPager) activity.findViewById(R.id.tuya_vp_camera)).setCurrentItem(1);
        idle();

        assertTrue(CameraController.getInstance().isPlayingBack());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tuya_rule_time_layout).getVisibility());
        Field parts = TimeRuleView.class.getDeclaredField("timeParts");
        parts.setAccessible(true);
        List<TimeRuleView.TimePart> shown = (List<TimeRuleView.TimePart>) parts.get(activity.findViewById(R.id.tuya_camera_trv));
        assertEquals(2, shown.size());
        assertEquals(3600, shown.get(0).startTime);
        assertEquals(5400, shown.get(0).endTime);
        assertEquals(7200, shown.get(1).startTime);
    }

    @Test
    public void anOfflineCameraDoesNotConnectAndItsTilesSaySo() throws Exception {
        String camera = cameraOfTheSignedInFamily();
        LocalCloud.get().device(camera).setIsOnline(false);
        TuyaCameraActivity activity = open(camera);

        assertFalse(CameraController.getInstance().isPreviewing());
        assertEquals("connect fail", ShadowToast.getTextOfLatestToast());
        tile(activity.findViewById(R.id.tuya_gv_preview), activity.getString(R.string.tuya_take_photo));
        assertEquals(0, files("CameraScreenshot").length);
        assertEquals(activity.getString(R.string.tuya_not_connect_camera),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void theCameraScreensDetailsShowItsMemoryCardAndFormatIt() throws Exception {
        String camera = cameraOfTheSignedInFamily();
        // a 32 GB card (its sizes in KB), 8 GB of it used, recording on events
        TuyaHomeSdk.newDeviceInstance(camera).publishDps("{\"109\":\"33554432|8388608|25165824\",\"150\":true,\"151\":\"1\"}", null);
        TuyaCameraActivity activity = open(camera);
        activity.findViewById(R.id.public_iv_right).performClick();
        ScreenTestSupport.start(nextStarted()).findViewById(R.id.tuya_ll_detail_sd).performClick();
        Activity card = ScreenTestSupport.start(nextStarted());
        assertEquals("32.00 GB", ((TextView) card.findViewById(R.id.tuya_tv_sd_all)).getText().toString());
        assertEquals("8.00 GB", ((TextView) card.findViewById(R.id.tuya_tv_sd_used)).getText().toString());
        assertEquals("24.00 GB", ((TextView) card.findViewById(R.id.tuya_tv_sd_left)).getText().toString());
        assertEquals(card.getString(R.string.tuya_normal), ((TextView) card.findViewById(R.id.tuya_tv_sdcard_status)).getText().toString());
        assertTrue(card.findViewById(R.id.tuya_iv_type_event).isShown());
        card.findViewById(R.id.tuya_tv_format_sdcard).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(true, LocalCloud.get().device(camera).getDps().get("111"));
    }
}
