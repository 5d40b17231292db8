package cn.calvito.leiot.module.miveren;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.leiot.module.miveren.bean.LeNspSceneBean;
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean;
import cn.calvito.leiot.module.miveren.ui.device.light.SigLightActivity;
import cn.calvito.leiot.module.miveren.ui.main.SigMainActivity;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.ui.scene.newspecial.NewSpecialSceneCenter;
import cn.calvito.leiot.module.miveren.ui.scene.newspecial.NewSpecialSceneDetailActivity;
import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.common.iot.data.bean.LeScene;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hlzn.smart.life.ScreenCapture;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static cn.calvito.leiot.module.miveren.SigAddDeviceEntryTest.allCommandsSent;
import static cn.calvito.leiot.module.miveren.SigAddDeviceEntryTest.nodeHeard;
import static cn.calvito.leiot.module.miveren.SigAddDeviceEntryTest.waitFor;
import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Sig-mesh module, started by the app's start, answers the family sync: the home's mesh network
 * goes to the mesh cloud (the vendor-server stand-in). A special scene made on its detail screen (the
 * scenes tab's "+" on the special-scene tab opens it in add mode) with a delay step is saved under the
 * network's key; at the next start the module restores the network from the mesh cloud and lists the
 * scene with its step again. A device step's dialog then takes one device of the mesh as its target; run, the step
 * switches the light off, and the light's screen, told by the light, shows it off.
 */
@RunWith(RobolectricTestRunner.class)
public class SigSpecialSceneTest {
    private static final String ACCOUNT = "ann@example.com";
    private static final String PASSWORD = "secret1";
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

    private String startVendorServer(File data) throws Exception {
        VendorServerProcess server = new VendorServerProcess(data);
        vendorServer = server.process;
        return server.url;
    }

    private static List<LeNspSceneBean> specialScenes() {
        List<LeNspSceneBean> found = new ArrayList<>();
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return found;
        }
        for (LeScene scene : FamilyManager2.getInstance().getCurrentFamily().getSceneData().getList()) {
            if (scene instanceof LeNspSceneBean) {
                found.add((LeNspSceneBean) scene);
            }
        }
        return found;
    }

    /** Opens the editor in add mode and the speed-dial item of a kind of step (2 device, 5 delay). */
    private static NewSpecialSceneDetailActivity addStep(int kind) throws Exception {
        ARouter.getInstance().build("/lesig/NewSpecialSceneDetailActivity").withBoolean("addMode", true).navigation();
        android.content.Intent opened = nextStarted();
        assertEquals(NewSpecialSceneDetailActivity.class.getName(), opened.getComponent().getClassName());
        NewSpecialSceneDetailActivity detail = Robolectric.buildActivity(NewSpecialSceneDetailActivity.class, opened).setup().get();
        SpeedDialView add = detail.findViewById(R.id.speedDial_add_action);
        add.open();
        for (int i = 0; i < add.getChildCount(); i++) {
            if (add.getChildAt(i) instanceof FabWithLabelView && ((FabWithLabelView) add.getChildAt(i)).getSpeedDialActionItem().getId() == kind) {
                ((FabWithLabelView) add.getChildAt(i)).getFab().performClick();
            }
        }
        return detail;
    }

    /** Taps an item of the list dialog shown last. */
    private static void pickItem(int position) {
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Draws a dialog on the phone's screen: each of the words has 4.5 times the contrast with the background drawn beside it. */
    private static void assertReadable(MaterialDialog dialog, TextView... words) {
        ScreenTestSupport.draw(dialog.getWindow());
        Bitmap drawn = ScreenCapture.draw(dialog.getWindow().getDecorView());
        int[] at = new int[2];
        for (TextView word : words) {
            word.getLocationInWindow(at);
            int background = drawn.getPixel(2, at[1] + word.getHeight() / 2);
            assertTrue(word.getText() + " on " + Integer.toHexString(background),
                    ColorUtils.calculateContrast(word.getCurrentTextColor(), background) > 4.5);
        }
    }

    /** A new account with a home "Villa" (room "Kitchen") on the local cloud. */
    static void signUpWithAHome() throws Exception {
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, ACCOUNT, PASSWORD,
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, ACCOUNT), new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
        TuyaHomeSdk.getHomeManagerInstance().createHome("Villa", 0, 0, "", Arrays.asList("Kitchen"), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
    }

    /** Signs in on the login screen: the main screen loads the account's families. */
    static Activity logIn() throws Exception {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        Activity login = start(nextStarted());
        ((LeAutoEditText) login.findViewById(R.id.leet_account)).setText(ACCOUNT);
        ((LeAutoEditText) login.findViewById(R.id.leet_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return start(nextStarted());
    }

    /**
     * Signs up with a home and logs in; the family sync hands the home's mesh key to the module, which makes the
     * network in the mesh cloud (the vendor-server stand-in, serving the returned folder).
     */
    private File logInWithTheHomesMeshNetwork() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        File data = folder.newFolder("data");
        RetrofitUrlManager.getInstance().putDomain("lemeshpro", startVendorServer(data));
        signUpWithAHome();
        logIn();
        waitFor(() -> TuyaHomeManager.getInstance().getMiveRenBean() != null
                && TuyaHomeManager.getInstance().getMiveRenBean().getMeshKey().equals(LeMiveRenSdk.getInstance().getNetkey()));
        waitFor(() -> new File(data, "mesh/groups.jsonl").isFile());
        return data;
    }

    @Test
    public void aSpecialSceneSavedInOneStartIsListedAfterTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = logInWithTheHomesMeshNetwork();
        String netkey = LeMiveRenSdk.getInstance().getNetkey();
        // a light provisioned into the network (on another phone of the family) is in the mesh cloud
        Files.write(new File(data, "mesh/devices.jsonl").toPath(), ("{\"mac\":\"AABBCCDDEE02\",\"address\":\"2\",\"name\":\"Desk light\","
                + "\"netkey\":\"" + netkey + "\",\"elements\":\"{\\\"2\\\":[0,4096]}\"}\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);

        Activity detail = addStep(5);
        // the delays offered: 100 ms first
        pickItem(0);
        ListView steps = detail.findViewById(R.id.lv_sps_actions);
        assertEquals(1, steps.getAdapter().getCount());
        View step = steps.getAdapter().getView(0, null, steps);
        assertEquals(app.getString(R.string.sig_step_run), ((Button) step.findViewById(R.id.btn_play)).getText().toString());
        assertEquals(app.getString(R.string.sig_step_copy), ((Button) step.findViewById(R.id.btn_copy)).getText().toString());

        detail.findViewById(R.id.btn_save).performClick();
        waitFor(() -> !specialScenes().isEmpty());
        assertTrue(detail.isFinishing());
        assertEquals(1, specialScenes().size());

        // the next start: the module's memory is gone (the start makes it again), the phone's store stays
        FamilyManager2.getInstance().reset();
        LeMiveRenSdk.getInstance().setNetkey(null);
        LeMiveRenSdk.getInstance().init(app);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Activity main = logIn();
        waitFor(() -> specialScenes().size() == 1);
        LeNspSceneBean scene = specialScenes().get(0);
        assertEquals(netkey, LeMiveRenSdk.getInstance().getNetkey());
        assertEquals(1, LeSigModuleCenter.getInstance().getDeviceData().size());
        assertEquals(3, scene.getType());
        assertEquals("延时100ms", NewSpecialSceneCenter.Companion.getInstance().getNewSpecialScenePackageBeans().get(0).getActionBeans().get(0).getShowName());
        // the module connects to the mesh through the light it hears; the light, answering, is on
        waitFor(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, nodeHeard(adapter, "AA:BB:CC:DD:EE:02", true));
        }
        LeMiveRenBaseLightBean light = (LeMiveRenBaseLightBean) LeSigModuleCenter.getInstance().getDeviceData().getList().get(0);
        waitFor(() -> light.isOnline() && allCommandsSent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(light.isOpen());

        // a device step: its dialog's words stand out from its background, and on the phone's screen each of its
        // controls, scrolled to, shows whole
        detail = addStep(2);
        MaterialDialog stepDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View form = stepDialog.getCustomView();
        assertReadable(stepDialog, stepDialog.getTitleView(), form.findViewById(R.id.rbtn_one_device));
        for (int id : new int[] {R.id.btn_add_new_action, R.id.btn_select_target, R.id.btn_action_select,
                R.id.btn_action_select_time, R.id.rbtn_all_device, R.id.rbtn_all_group, R.id.rbtn_one_device}) {
            View control = form.findViewById(id);
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            ScreenTestSupport.draw(stepDialog.getWindow());
            View frame = (View) form.getParent();
            int[] at = new int[2];
            int[] shown = new int[2];
            control.getLocationInWindow(at);
            frame.getLocationInWindow(shown);
            assertTrue(control.getHeight() > 0 && at[1] >= shown[1] && at[1] + control.getHeight() <= shown[1] + frame.getHeight());
        }
        // "one device" is chosen, and "choose what it controls" lists the mesh's devices, readable
        assertEquals(app.getString(R.string.sig_step_select_target), ((Button) form.findViewById(R.id.btn_select_target)).getText().toString());
        form.findViewById(R.id.rbtn_one_device).performClick();
        form.findViewById(R.id.btn_select_target).performClick();
        MaterialDialog targets = (MaterialDialog) ShadowDialog.getLatestDialog();
        ScreenTestSupport.draw(targets.getWindow());
        assertReadable(targets, targets.getTitleView(), targets.getRecyclerView().findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.afollestad.materialdialogs.R.id.md_title));
        pickItem(0);
        assertEquals(LeSigModuleCenter.getInstance().getDeviceData().getList().get(0).getName(),
                ((TextView) form.findViewById(R.id.tv_action_target)).getText().toString());
        // "off", in 0.5 s
        form.findViewById(R.id.btn_action_select).performClick();
        pickItem(1);
        form.findViewById(R.id.btn_action_select_time).performClick();
        pickItem(2);
        form.findViewById(R.id.btn_add_new_action).performClick();
        steps = detail.findViewById(R.id.lv_sps_actions);
        assertEquals(1, steps.getAdapter().getCount());

        // run: the light goes off (Generic OnOff Set to its address, answered with its status), and the app
        // holds it off: opened from the Sig home, the light's screen shows it dark (its sliders hidden)
        detail.findViewById(R.id.btn_try_paly).performClick();
        waitFor(() -> !light.isOpen());
        ScreenTestSupport.draw(main);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        ((View) main.findViewById(R.id.sig_tv_name).getParent()).performClick();
        Activity home = ScreenTestSupport.start(nextStarted());
        assertTrue(home instanceof SigMainActivity);
        ListView devices = home.findViewById(R.id.sig_lv_devices);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        Activity screen = ScreenTestSupport.start(nextStarted());
        assertTrue(screen instanceof SigLightActivity);
        ScreenTestSupport.draw(screen);
        assertFalse(screen.findViewById(R.id.sb_light).isShown());
    }

    /** A network the mesh cloud keeps with an empty home id is restored at the next start. */
    @Test
    public void aNetworkWithAnEmptyHomeIdIsRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = logInWithTheHomesMeshNetwork();
        String netkey = LeMiveRenSdk.getInstance().getNetkey();
        java.nio.file.Path network = new File(data, "mesh/network.jsonl").toPath();
        String record = new String(Files.readAllBytes(network), StandardCharsets.UTF_8);
        assertTrue(record, record.matches("(?s).*\"ty_homeid\":\\d+.*"));
        Files.write(network, record.replaceAll("\"ty_homeid\":\\d+", "\"ty_homeid\":\"\"").getBytes(StandardCharsets.UTF_8));

        FamilyManager2.getInstance().reset();
        LeMiveRenSdk.getInstance().setNetkey(null);
        LeMiveRenSdk.getInstance().init(app);
        logIn();
        waitFor(() -> netkey.equals(LeMiveRenSdk.getInstance().getNetkey()));
    }
}
