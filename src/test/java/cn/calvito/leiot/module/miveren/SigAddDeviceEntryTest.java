package cn.calvito.leiot.module.miveren;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.calvito.leiot.module.miveren.sdk.control.SigCmdCenter;
import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.bean.LeSigGroupBean;
import cn.calvito.leiot.module.miveren.bean.MainItemMiveRenBean;
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOpParsePackage;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean;
import cn.calvito.leiot.module.miveren.ui.TempActivity;
import cn.calvito.leiot.module.miveren.ui.common.SigSelectDevicesOrSetStatusActivity;
import cn.calvito.leiot.module.miveren.ui.device.light.SigLightActivity;
import cn.calvito.leiot.module.miveren.ui.dialog.ZgbDialog;
import cn.calvito.leiot.module.miveren.ui.groupcontrol.GroupControlDialog;
import cn.calvito.leiot.module.miveren.ui.main.SigMainActivity;
import cn.calvito.leiot.module.miveren.ui.scan.SigScanUnProvisionDeviceActivity;
import cn.calvito.leiot.module.miveren.ui.scene.SigSceneActivity;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.CanAddDeviceType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.ScreenCapture;
import com.tuya.smart.home.sdk.LocalCloud;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static cn.calvito.v4.ScreenTestSupport.draw;
import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The module's start puts the Sig light among the family's addable device types; choosing it opens
 * the add screen, whose "next" goes to the scan page and scans the radio for unprovisioned nodes.
 * The two nodes heard are provisioned and configured; the module connects to the mesh through a node
 * it hears and the lights, answering, are online. The home tab then shows the module's card, which
 * opens the mesh's devices, and a light's screen shows its bulb, lit or dark as the light is; a drag on
 * its sliders sends that share of the light's range, on a small screen its colour choice leaves the white and
 * colour row and the turn-off delay on the page, and its settings open the remotes screen. The
 * scenes tab's "Sig本地" "+" adds a scene of a light picked in the same start: its device row opens the
 * light's control dialog (its bulb switches the light, its settings tab shows the setting buttons),
 * the saved scene is listed at once, and running it gives the light back the state it was saved with.
 */
@RunWith(RobolectricTestRunner.class)
public class SigAddDeviceEntryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Process vendorServer;

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
        if (vendorServer != null) {
            vendorServer.destroy();
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The module's command queue has sent all it holds. */
    static boolean allCommandsSent() {
        SigCmdCenter commands = SigCmdCenter.Companion.getInstance();
        synchronized (commands) {
            return commands.getCmdHashMap().values().stream().allMatch(java.util.List::isEmpty);
        }
    }

    /**
     * A node's advertisement: before it is provisioned the Mesh Provisioning Service data (its device UUID
     * and OOB info), after it the Mesh Proxy Service data (type 0x00 and the network ID).
     */
    static ScanResult nodeHeard(BluetoothAdapter adapter, String mac, boolean provisioned) {
        byte[] record = new byte[provisioned ? 13 : 22];
        record[0] = (byte) (record.length - 1);
        record[1] = 0x16;
        record[2] = (byte) (provisioned ? 0x28 : 0x27);
        record[3] = 0x18;
        if (!provisioned) {
            record[19] = (byte) mac.charAt(mac.length() - 1);
        }
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        return new ScanResult(adapter.getRemoteDevice(mac), scanRecord, -60, 0L);
    }

    /** The colour drawn at the middle of a view of the screen. */
    private static int colourAtTheMiddleOf(Activity screen, View view) {
        draw(screen);
        Bitmap drawn = ScreenCapture.draw(screen.getWindow().getDecorView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return drawn.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** A finger put down and lifted at a share of a slider's track. */
    private static void drag(View slider, float share) {
        float x = slider.getPaddingLeft() + share * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, slider.getHeight() / 2f, 0);
            slider.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void sigLightTypeOpensTheAddScreenWhichPairsTheNodesHeard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        File data = folder.newFolder("data");
        VendorServerProcess server = new VendorServerProcess(data);
        vendorServer = server.process;
        RetrofitUrlManager.getInstance().putDomain("lemeshpro", server.url);
        SigSpecialSceneTest.signUpWithAHome();
        Activity main = SigSpecialSceneTest.logIn();
        waitFor(() -> TuyaHomeManager.getInstance().getMiveRenBean() != null
                && TuyaHomeManager.getInstance().getMiveRenBean().getMeshKey().equals(LeMiveRenSdk.getInstance().getNetkey())
                && new File(data, "mesh/groups.jsonl").isFile());

        CanAddDeviceType sig = null;
        for (CanAddDeviceType type : FamilyManager2.getInstance().getAddableDeviceTypes()) {
            if (type.getType() == DeviceType.SIG_DEVICE) {
                sig = type;
            }
        }
        assertNotNull(sig);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        sig.onClick(new View(host), -1L);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SigScanUnProvisionDeviceActivity.class.getName(), opened.getComponent().getClassName());

        SigScanUnProvisionDeviceActivity screen = Robolectric.buildActivity(SigScanUnProvisionDeviceActivity.class, opened).setup().get();
        Button next = screen.getSigAddBaseSigDevicePagerOne().getRootView().findViewById(R.id.sig_btn_next);
        assertEquals(app.getString(R.string.sig_add_next), next.getText().toString());
        next.performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.sig_vp)).getCurrentItem());
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, nodeHeard(adapter, "AA:BB:CC:DD:EE:01", false));
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, nodeHeard(adapter, "AA:BB:CC:DD:EE:02", false));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) screen.findViewById(R.id.sig_lv_scan_devices)).getCount());

        // "next": each node is connected, invited, provisioned and configured in turn; then the screen closes
        screen.findViewById(R.id.sig_btn_scan_next).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals(2, LeSigModuleCenter.getInstance().getDeviceData().size());
        assertTrue(FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get("-20000") instanceof MainItemMiveRenBean);

        // the module then connects to the mesh through a node it hears; the lights answer its power query
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, nodeHeard(adapter, "AA:BB:CC:DD:EE:01", true));
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, nodeHeard(adapter, "AA:BB:CC:DD:EE:02", true));
        }
        waitFor(() -> {
            for (BaseLeMiveRenBean device : LeSigModuleCenter.getInstance().getDeviceData().getList()) {
                if (!device.isOnline()) {
                    return false;
                }
            }
            return true;
        });

        // the home tab's card shows the module's name and opens its devices, a light its screen
        draw(main);
        View name = main.findViewById(R.id.sig_tv_name);
        assertTrue(name.getWidth() > 0);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        ((View) name.getParent()).performClick();
        opened = nextStarted();
        assertEquals(SigMainActivity.class.getName(), opened.getComponent().getClassName());
        Activity devices = ScreenTestSupport.start(opened);
        ListView list = devices.findViewById(R.id.sig_lv_devices);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        opened = nextStarted();
        assertEquals(SigLightActivity.class.getName(), opened.getComponent().getClassName());
        LeMiveRenBaseLightBean bean = (LeMiveRenBaseLightBean) LeSigModuleCenter.getInstance().getDeviceData().get(opened.getIntExtra("", -1));
        // the stand-in's nodes are plain on/off lights: this one is taken as a light with colour temperature and colour
        bean.setY(true);
        bean.setRGB(true);
        Activity light = ScreenTestSupport.start(opened);
        assertEquals(app.getString(R.string.sig_light_turn_off_delay), ((Button) light.findViewById(R.id.btn_turn_off_delay)).getText().toString());
        assertTrue(bean.isOpen());
        View bulb = light.findViewById(R.id.iv_lgiht_onoff);
        int lit = colourAtTheMiddleOf(light, bulb);
        // lit, the brightness slider shows under its label, each slider beside its label in the box the light's state shows
        View brightness = light.findViewById(R.id.sb_light);
        assertTrue(brightness.isShown() && brightness.getHeight() > 0);
        assertEquals(light.findViewById(R.id.tv_light_bright).getParent(), brightness.getParent());
        assertEquals(light.findViewById(R.id.tv_cct_text).getParent(), light.findViewById(R.id.sb_light_wy).getParent());
        assertEquals(light.findViewById(R.id.tv_baohe_status).getParent(), light.findViewById(R.id.sb_light_rgb_sat).getParent());
        // a drag to a fifth of the brightness slider sends a fifth of the lightness (0-65535); one to 70 % of the
        // colour temperature slider sends 70 % of 3000-6400 K (0x320 and a share of 0x4B00)
        drag(brightness, 0.2f);
        assertEquals(0.2, bean.getBrightness() / 65535.0, 0.01);
        drag(light.findViewById(R.id.sb_light_wy), 0.7f);
        assertEquals(0.7, (bean.getWy() - 0x320) / (double) 0x4B00, 0.01);
        // the white and colour choices, in words, sit in the row shown for a colour light only
        assertEquals(app.getString(R.string.sig_light_white), ((TextView) light.findViewById(R.id.tv_light_sewen)).getText().toString());
        assertEquals(app.getString(R.string.sig_light_colour), ((TextView) light.findViewById(R.id.tv_light_rgb)).getText().toString());
        for (int id : new int[] {R.id.tv_light_sewen, R.id.tv_light_rgb}) {
            assertEquals(light.findViewById(R.id.ll_rgb_change), light.findViewById(id).getParent());
        }
        // on a 320x470 dp screen 彩光 shows the colour wheel, no smaller than the bulb, and the choices' row and the
        // turn-off delay stay wholly on the page; 白光 then brings the colour temperature slider back
        light.findViewById(R.id.tv_light_rgb).performClick();
        draw(light);
        View wheel = light.findViewById(R.id.picker_rgb);
        assertTrue(wheel.isShown() && wheel.getHeight() >= ((View) bulb.getParent()).getHeight());
        assertFalse(light.findViewById(R.id.sb_light_wy).isShown());
        for (int id : new int[] {R.id.ll_rgb_change, R.id.btn_turn_off_delay}) {
            View view = light.findViewById(id);
            Rect onScreen = new Rect();
            assertTrue(view.isShown() && view.getGlobalVisibleRect(onScreen) && onScreen.height() == view.getHeight());
        }
        light.findViewById(R.id.tv_light_sewen).performClick();
        draw(light);
        assertTrue(light.findViewById(R.id.sb_light_wy).isShown() && light.findViewById(R.id.sb_light_wy).getHeight() > 0);
        assertFalse(light.findViewById(R.id.picker_rgb).isShown());
        // the settings tab's remotes row opens the remotes screen, whose pairing and typing rows are in words
        light.findViewById(R.id.sig_tv_setting_remote).performClick();
        Activity remotes = ScreenTestSupport.start(nextStarted());
        assertEquals(app.getString(R.string.sig_le_remote_pair), ((TextView) remotes.findViewById(R.id.tv_le_remote_pair)).getText().toString());
        assertEquals(app.getString(R.string.sig_le_remote_input), ((TextView) remotes.findViewById(R.id.tv_le_remote_input)).getText().toString());
        // a tap turns the light off (Generic OnOff Set, answered with its status): the bulb goes dark
        bulb.performClick();
        // the command queue sends one command each 250 ms: the answers to the queries still queued come first
        waitFor(SigAddDeviceEntryTest::allCommandsSent);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bean.isOpen());
        assertNotEquals(lit, colourAtTheMiddleOf(light, bulb));
        // dark, the sliders and their labels are hidden
        for (int id : new int[] {R.id.sb_light, R.id.tv_light_bright, R.id.sb_light_wy, R.id.tv_cct_text, R.id.sb_light_rgb_sat, R.id.tv_baohe_status}) {
            assertFalse(light.findViewById(id).isShown());
        }

        // the scenes tab's "Sig本地" "+" opens the Sig scene editor, whose name card and add button can be reached
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View scenes = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SceneFragment) {
                scenes = fragment.getView();
            }
        }
        ((TabLayout) scenes.findViewById(R.id.app_tabl_scene_type)).getTabAt(2).select();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        scenes.findViewById(R.id.iv_scene_add).performClick();
        opened = nextStarted();
        assertEquals(SigSceneActivity.class.getName(), opened.getComponent().getClassName());
        Activity scene = ScreenTestSupport.start(opened);
        assertTrue(scene.findViewById(R.id.cv_scnen_set_name).getHeight() > 0);
        ImageView addDevice = scene.findViewById(R.id.iv_scene_add_device);
        assertTrue(addDevice.getHeight() > 0 && addDevice.getDrawable() != null);
        assertEquals(app.getString(R.string.sig_save), ((Button) scene.findViewById(R.id.btn_save_scene)).getText().toString());
        // its picker lists the lights added in this start; one is ticked
        addDevice.performClick();
        Intent pick = shadowOf(scene).getNextStartedActivityForResult().intent;
        Activity picker = ScreenTestSupport.start(pick);
        assertTrue(((TabLayout) picker.findViewById(R.id.tab_room_select_device)).getTabCount() > 0);
        GridView lights = picker.findViewById(R.id.gv_room_devices);
        assertEquals(2, lights.getCount());
        int at = lights.getAdapter().getItem(0) == bean ? 0 : 1;
        CheckBox tick = lights.getAdapter().getView(at, null, lights).findViewById(R.id.cb_device_select);
        assertEquals(app.getString(R.string.sig_choose), tick.getText().toString());
        tick.performClick();
        // ticking the other light too, the title counts the two once; unticked, one
        CheckBox other = lights.getAdapter().getView(1 - at, null, lights).findViewById(R.id.cb_device_select);
        other.performClick();
        TextView title = picker.findViewById(R.id.public_tv_title);
        assertEquals(pick.getStringExtra("title") + "(2)", title.getText().toString());
        other.performClick();
        assertEquals(pick.getStringExtra("title") + "(1)", title.getText().toString());
        Button done = picker.findViewById(R.id.btn_net_step);
        assertEquals(app.getString(R.string.sig_next), done.getText().toString());
        done.performClick();
        shadowOf(scene).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the light's row opens the control dialog, whose bulb switches the light
        ListView rows = scene.findViewById(R.id.lv_scene_device);
        assertEquals(app.getString(R.string.sig_delete), ((Button) rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_del_device)).getText().toString());
        rows.getAdapter().getView(0, null, rows).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        draw(dialog.getWindow());
        View dialogBulb = dialog.findViewById(R.id.iv_lgiht_onoff);
        assertTrue(dialogBulb.getHeight() > 0 && dialog.findViewById(R.id.civ_light_bg).getHeight() > 0);
        boolean wasOpen = bean.isOpen();
        dialogBulb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(wasOpen, bean.isOpen());
        // the settings tab shows the setting buttons, in words
        ((TabLayout) dialog.findViewById(R.id.tab_dialog_light)).getTabAt(1).select();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_dialog_setting).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dialog_light).getVisibility());
        assertEquals(app.getString(R.string.sig_group_power_on_state), ((Button) dialog.findViewById(R.id.btn_set_sdzt)).getText().toString());
        dialog.dismiss();

        // saved, the scene is listed at once on the "Sig本地" tab; its run button gives the light the state it was saved with
        boolean saved = bean.isOpen();
        scene.findViewById(R.id.btn_save_scene).performClick();
        waitFor(() -> scene.isFinishing());
        GridView cards = scenes.findViewById(R.id.gv_scene);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        TextView run = cards.getAdapter().getView(0, null, cards).findViewById(R.id.sig_tv_do_action);
        assertEquals(app.getString(R.string.sig_play), run.getText().toString());
        bulb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(saved, bean.isOpen());
        run.performClick();
        waitFor(() -> bean.isOpen() == saved);
    }

    @Test
    public void theDutyCycleRangeDialogsCancelIsShownAndClosesIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ZgbDialog(host, (left, right) -> { }).show();
        MaterialDialog range = (MaterialDialog) ShadowDialog.getLatestDialog();
        draw(range.getWindow());
        View cancel = range.getActionButton(DialogAction.NEGATIVE);
        assertTrue(cancel.getWidth() > 0);
        cancel.performClick();
        assertFalse(range.isShowing());
    }

    @Test
    public void theDutyCycleRangeDialogsOkIsShownAndSendsTheRange() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        float[] sent = new float[2];
        new ZgbDialog(host, (left, right) -> {
            sent[0] = left;
            sent[1] = right;
        }).show();
        MaterialDialog range = (MaterialDialog) ShadowDialog.getLatestDialog();
        draw(range.getWindow());
        View ok = range.getActionButton(DialogAction.POSITIVE);
        assertTrue(ok.getWidth() > 0);
        ok.performClick();
        assertEquals(1f, sent[0], 0f);
        assertEquals(1000f, sent[1], 0f);
    }

    @Test
    public void aGroupWithACurtainBesideItsLightShowsTheLightPageForEitherTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // a group as the module builds it for a room (an int id), holding a light and a curtain
        LeSigGroupBean group = new LeSigGroupBean();
        group.setGroupId(0xffff);
        group.setName("all");
        LeMiveRenBaseLightBean curtain = new LeMiveRenBaseLightBean(null);
        curtain.setDeviceType(DeviceType.CURTAIN);
        group.getDevices().add(new LeMiveRenBaseLightBean(null));
        group.getDevices().add(curtain);
        GroupControlDialog dialog = new GroupControlDialog(host, group).hideSetting(true);
        dialog.show();
        ViewPager pages = dialog.findViewById(R.id.vp_group_control);
        assertEquals(1, pages.getAdapter().getCount());
        dialog.findViewById(R.id.tv_dialog_curtain).performClick();
        dialog.findViewById(R.id.tv_dialog_light).performClick();
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void aGroupWithALightStripShowsTheStripsTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LeSigGroupBean group = new LeSigGroupBean(0xffffL, "all");
        LeMiveRenBaseLightBean strip = new LeMiveRenBaseLightBean(null);
        strip.setDeviceType(DeviceType.LTD);
        group.getDevices().add(new LeMiveRenBaseLightBean(null));
        group.getDevices().add(strip);
        GroupControlDialog dialog = new GroupControlDialog(host, group).hideSetting(true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_dialog_ltd).getVisibility());
    }

    @Test
    public void aRoomFromTheMeshCloudsRecordOpensTheGroupDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the module loads its groups with long ids
        LeSigGroupBean room = new LeSigGroupBean(0xffffL, "all");
        room.getDevices().add(new LeMiveRenBaseLightBean(null));
        GroupControlDialog dialog = new GroupControlDialog(host, room).hideSetting(true);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(1, ((ViewPager) dialog.findViewById(R.id.vp_group_control)).getAdapter().getCount());
    }

    /** A light's report of its dimming frequency and dimming range is read: 20000 Hz, 300 to 1000. */
    @Test
    public void aLightsReportedDimmingFrequencyAndRangeAreRead() {
        LeMiveRenBaseLightBean light = new LeMiveRenBaseLightBean(null);
        light.setDeviceId(0x0101);
        light.parseLeVendorMessage(Arrays.asList(
                new SigCmdOpParsePackage(SigCmdOp.OP_DGPL, new byte[] {0x4E, 0x20}),
                new SigCmdOpParsePackage(SigCmdOp.OP_ZKB, new byte[] {0x01, 0x2C, 0x03, (byte) 0xE8})));
        assertEquals(20000, light.getDgpl());
        assertEquals(300, light.getZkbMin());
        assertEquals(1000, light.getZkbMax());
    }

    /** The power-on state screen checks the button of the state the light reports. */
    @Test
    public void thePowerOnStateScreenShowsTheReportedState() {
        // not connected here: the screen's query is not sent
        LeMiveRenBaseLightBean light = new LeMiveRenBaseLightBean(null) {
            @Override
            public void sendLeVendorMessage(ActionType actionType, VttrCmdBean... cmds) {
            }
        };
        light.setDeviceId(0x0101);
        LeSigModuleCenter.getInstance().getDeviceData().putWithoutNotify(0x0101, light);
        ActivityController<TempActivity> screen = Robolectric.buildActivity(TempActivity.class, new Intent().putExtra("address", 0x0101));
        try {
            screen.setup();
            light.parseLeVendorMessage(Collections.singletonList(new SigCmdOpParsePackage(SigCmdOp.OP_POWER_ON_STATE, new byte[] {2})));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) screen.get().findViewById(R.id.rbtn_power_default)).isChecked());
        } finally {
            screen.pause().stop().destroy();
            LeSigModuleCenter.getInstance().getDeviceData().delWithNoNotify(0x0101);
        }
    }

    /** The device picker, made again after a rotation, still lists the group's lights. */
    @Test
    public void theDevicePickerListsTheLightsAfterARotation() {
        LeMiveRenBaseLightBean light = new LeMiveRenBaseLightBean(null);
        light.setDeviceId(0x0101);
        light.setName("Desk light");
        LeSigGroupBean group = new LeSigGroupBean(0xC101L, "Study");
        group.getDevices().add(light);
        // the module's only group while the picker is open
        java.util.Map<Object, LeSigGroupBean> groups = new java.util.HashMap<>(LeSigModuleCenter.getInstance().getGroupData().getDatas());
        LeSigModuleCenter.getInstance().getGroupData().clearWithoutNotify();
        LeSigModuleCenter.getInstance().getGroupData().putWithoutNotify(0xC101L, group);
        ActivityController<SigSelectDevicesOrSetStatusActivity> picker =
                Robolectric.buildActivity(SigSelectDevicesOrSetStatusActivity.class, new Intent().putExtra("title", "Pick"));
        try {
            picker.setup().recreate();
            shadowOf(Looper.getMainLooper()).idle();
            GridView lights = picker.get().findViewById(R.id.gv_room_devices);
            assertEquals(1, lights.getCount());
        } finally {
            picker.pause().stop().destroy();
            LeSigModuleCenter.getInstance().getGroupData().clearWithoutNotify();
            LeSigModuleCenter.getInstance().getGroupData().getDatas().putAll(groups);
        }
    }
}
