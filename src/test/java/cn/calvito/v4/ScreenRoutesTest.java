package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.leiot.module.miveren.bean.MainItemMiveRenBean;
import cn.calvito.leiot.module.miveren.ui.scene.SigSceneActivity;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.TuyaShareDeviceActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.main.SceneFragment;

import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.tuya.smart.activator.entrance.activity.ActivatorEntranceActivity;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.feedback.base.activity.AddFeedbackActivity;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraTalkModeActivity;
import com.tuya.smart.panel.alarm.activity.AlarmActivity;
import com.tuya.smart.panel.alarm.activity.GroupAlarmActivity;
import com.tuya.smart.panel.alarm.view.BleReconnectDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * Route targets that screens of the app open (ARouter paths and the bundles' UrlRouter targets), each opened as its
 * first-commit caller opens it: the screen it reaches, with the extras that screen reads, drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenRoutesTest {
    private HomeBean home;

    @Before
    public void setUp() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        // the account V4CloudJobsTest.logIn signs in with, made on another phone
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, "ann@example.com", "secret1",
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, "ann@example.com"), new IRegisterCallback() {
                    @Override public void onSuccess(User user) { }
                    @Override public void onError(String code, String error) { throw new AssertionError(error); }
                });
        home = V4CloudJobsTest.createHome("Villa", "Hall");
    }

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private String device(String name, String productId) {
        return LocalCloud.get().addDevice(home.getHomeId(), home.getRooms().get(0).getRoomId(), name, productId,
                Collections.<String, Object>singletonMap("1", false)).getDevId();
    }

    private static Intent opened(Class<?> screen) throws InterruptedException {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A row of a camera settings list, by its title. */
    private static View row(RecyclerView list, int title) {
        String text = list.getResources().getString(title);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.menu_list_title);
            if (name != null && text.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void theSigTabsPlusOpensTheSigSceneEditorToAddAScene() throws Exception {
        Activity main = V4CloudJobsTest.logIn();
        // the Sig module has restored a light of the home (its card) and loaded its scenes: the Sig tabs show
        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put("-20000", new MainItemMiveRenBean());
        EventBus.getDefault().post(new EventMiveRenMessage(5, null));
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(1).performClick();
        View scenes = V4CloudJobsTest.tab(main, SceneFragment.class).getView();
        ((TabLayout) scenes.findViewById(R.id.app_tabl_scene_type)).getTabAt(2).select();
        scenes.findViewById(R.id.iv_scene_add).performClick();

        SigSceneActivity add = (SigSceneActivity) start(opened(SigSceneActivity.class));
        assertFalse(add.isEditScene());
        assertEquals(0x0300, add.getAddSceneNo());
        assertTrue(add.findViewById(R.id.tv_scene_name).getWidth() > 0);
    }

    @Test
    public void aCamerasSettingsOpenItsFeedbackFormShareScreenAndTalkMode() throws Exception {
        String camera = device("Door camera", "ipc");
        V4CloudJobsTest.logIn();
        Activity settings = start(CameraSettingActivity.getCameraSettingActivityIntent(camera, RuntimeEnvironment.getApplication()));
        RecyclerView list = settings.findViewById(R.id.rv_common_list);

        row(list, R.string.help_and_feedback).performClick();
        Intent feedback = opened(AddFeedbackActivity.class);
        assertEquals(camera, feedback.getStringExtra("hdId"));
        assertTrue(start(feedback).findViewById(R.id.feedback_send).getWidth() > 0);

        row(list, R.string.ipc_share_device).performClick();
        Intent share = opened(TuyaShareDeviceActivity.class);
        assertEquals(camera, share.getStringExtra("ID"));
        assertFalse(start(share).isFinishing());

        // the basic settings' talk mode row (CameraFunctionPresenter)
        UrlRouterUtils.gotoActivityWithDevId(settings, camera, "camera_talk_mode");
        assertFalse(start(opened(CameraTalkModeActivity.class)).isFinishing());
    }

    @Test
    public void anOfflineBluetoothDevicesNewTimerAsksToReconnectAndTheDialogOpensPairingOrTheDevicesScreen() throws Exception {
        // a lamp of a Bluetooth product, paired over Bluetooth, out of the phone's range
        LocalCloud.get().addProduct("dj", "Lighting", "pid-ble-lamp", "Lamp", Collections.singletonList("7"));
        LocalCloud.get().putBleDeviceNearby("ble-001", "pid-ble-lamp", "Lamp", false);
        String lamp = LocalCloud.get().pairBleDevice(home.getHomeId(), "ble-001").getDevId();
        LocalCloud.get().setDeviceOnline(lamp, false);
        V4CloudJobsTest.logIn();
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();

        // its panel's timers (RNDevicePanelPresenter.gotoDpAlarmActivity), then "add"
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", lamp);
        bundle.putString("extra_devid", lamp);
        bundle.putString("extra_dp", "[]");
        bundle.putString("extra_task_name", "Power");
        UrlRouter.execute(UrlRouter.makeBuilder(panel, "newAlarm", bundle));
        Activity timers = start(opened(AlarmActivity.class));
        timers.findViewById(R.id.btn_alarm_add).performClick();
        AlertDialog reconnect = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) reconnect.findViewById(R.id.tvReconnect)).getText().toString();
        assertEquals(timers.getString(R.string.ty_alarm_ble_alarm_alert_message).trim() + " " + timers.getString(R.string.ty_alarm_ble_alarm_alert_reconnect), message);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(reconnect.isShowing());
        Intent details = opened(TuyaDeviceDetailActivity.class);
        assertEquals(lamp, details.getStringExtra("ID"));
        assertFalse(start(details).isFinishing());

        new BleReconnectDialog(timers, "").showReconnectDialog();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        start(opened(ActivatorEntranceActivity.class));
    }

    @Test
    public void meshPanelsOpenTheDevicesOrTheGroupsTimersAndAGroupPanelTheHome() throws Exception {
        String a = device("Lamp A", "lamp");
        String b = device("Lamp B", "lamp");
        long group = LocalCloud.get().createGroup(home.getHomeId(), "Lamps", "lamp", Arrays.asList(a, b)).getId();
        V4CloudJobsTest.logIn();
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();

        // RNMeshDevicePanelPresenterV2.gotoDpAlarmActivity, then RNMeshGroupPanelPresenterV2's
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", a);
        bundle.putString("extra_devid", a);
        bundle.putString("extra_dp", "[]");
        bundle.putString("extra_task_name", "Power");
        bundle.putString("extra_mesh_id", "");
        UrlRouter.execute(UrlRouter.makeBuilder(panel, "meshAlarm", bundle));
        assertEquals(a, start(opened(AlarmActivity.class)).getIntent().getStringExtra("extra_devid"));
        bundle.putLong("extra_group_id", group);
        UrlRouter.execute(UrlRouter.makeBuilder(panel, "meshAlarm", bundle));
        assertFalse(start(opened(GroupAlarmActivity.class)).isFinishing());

        // RNGroupPanelPresenter's "group changed" dialog: confirm goes to the home's device list
        UrlRouter.execute(UrlRouter.makeBuilder(MicroContext.getApplication(), "devList"));
        opened(MainActivity.class);
    }
}
