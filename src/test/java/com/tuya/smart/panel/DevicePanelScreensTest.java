package com.tuya.smart.panel;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tuya.smart.rnplugin.tyrctpanelmanager.TYRCTPanelManager;
import com.tuya.smart.rnplugin.tyrcttopbar.TYRCTTopBar;
import com.facebook.react.uimanager.ThemedReactContext;
import androidx.appcompat.widget.Toolbar;
import com.tuya.smart.panel.base.activity.TYRCTSmartPanelActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hlzn.smart.life.R;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;

import com.syteno.stencil.component.webview.webview.TuyaWebView;
import com.syteno.stencil.utils.TYRCTFileUtil;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.panel.alarm.activity.AlarmActivity;
import com.tuya.smart.panel.alarm.activity.GroupAlarmActivity;
import com.tuya.smart.panel.base.presenter.RNPanelPresenter;
import com.tuya.smart.rnplugin.tyrctpanelmanager.PanelManagerPresenterFactory;
import com.tuya.smart.rnplugin.tyrctpanelmanager.config.PanelConfig;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import java.util.HashMap;
import com.tuya.smart.panel.alarm.DeviceTimerListTest;
import com.tuya.smart.panel.alarm.activity.AlarmSettingActivity;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;
import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.JavaOnlyArray;
import cn.calvito.module.tuya.bean.LeTuyaGroup;
import com.tuya.smart.panel.newota.activity.OTAUpdateActivity;
import com.tuya.smart.panel_webview.activity.SmartPanelActivity;
import com.tuya.smart.sdk.api.IResultCallback;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.usecase.panelmore.manager.PanelMoreUseCaseManager;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.plug.text.TextBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

/**
 * A device's panel as the home's device card opens it: the H5 panel (route panel_h5) with its page and bridge, and the
 * panel's "more" (route panelAction, action gotoPanelMore), which this app's cloud module answers with its device
 * screen, where the device is renamed, its firmware checked and the device removed; on the local cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePanelScreensTest {
    private static final String ACCOUNT = "panel@example.com";

    @Rule
    public TemporaryFolder cloudFiles = new TemporaryFolder();

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** An account with a home and a fan on the local cloud, signed in on the login screen. */
    static String signedInWithAFan() throws Exception {
        return signedInWith("znc", "pid-fan", "Fan");
    }

    /** An account with a home and one device of this category on the local cloud, signed in on the login screen. */
    private static String signedInWith(String category, String pid, String name) throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, ACCOUNT, "secret1",
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, ACCOUNT), new IRegisterCallback() {
                    @Override public void onSuccess(User user) { }
                    @Override public void onError(String code, String error) { throw new AssertionError(error); }
                });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Villa", 0, 0, "", Collections.singletonList("Study"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        LocalCloud.get().addProduct(category, "Home", pid, name, Arrays.asList("wifi"));
        String device = LocalCloud.get().addDevice(home[0].getHomeId(), home[0].getRooms().get(0).getRoomId(), name, pid,
                Collections.singletonMap("1", false)).getDevId();
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        Activity login = start(nextStarted());
        ((LeAutoEditText) login.findViewById(R.id.leet_account)).setText(ACCOUNT);
        ((LeAutoEditText) login.findViewById(R.id.leet_pwd)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        idle();
        assertTrue(start(nextStarted()) instanceof MainActivity);
        return device;
    }

    /** The cloud holds the fan's H5 panel; the fan's card on the home is clicked: its panel opens. */
    private SmartPanelActivity openPanel(String devId) throws Exception {
        File page = cloudFiles.newFolder();
        try (FileWriter w = new FileWriter(new File(page, TYRCTFileUtil.H5_INDEX))) {
            w.write("<html><body>Fan</body></html>");
        }
        LocalPanels.publishProduct("pid-fan", "H5", "fan_1.0", null);
        LocalPanels.publishUi("fan_1.0", page);
        ((LeTuyaBaseDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(devId))
                .onClick(org.robolectric.RuntimeEnvironment.getApplication());
        Activity panel = start(nextStarted());
        assertEquals(SmartPanelActivity.class, panel.getClass());
        return (SmartPanelActivity) panel;
    }

    /** A call of the page's through the bridge object it sees as TYJSBridge. */
    private static void bridgeCall(WebView page, String plugin, String action, String params, String callbackId) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface(TuyaWebView.BRIDGE_NAME);
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class, String.class);
        call.invoke(bridge, plugin, action, params, callbackId);
        idle();
    }

    @Test
    public void theH5PanelLoadsItsPageAndControlsTheDeviceThroughTheBridge() throws Exception {
        String fan = signedInWithAFan();
        SmartPanelActivity panel = openPanel(fan);
        assertEquals("Fan", ((TextView) panel.findViewById(com.tuya.smart.panel_webview.R.id.tv_panel_title)).getText().toString());
        WebView page = panel.getWebView();
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/fan_1.0/index.html"));
        assertTrue(new File(url.substring("file://".length())).isFile());

        bridgeCall(page, "TYSmart", "putDpData", "{\"command\":{\"1\":true},\"option\":0}", "cb1");
        assertEquals(true, LocalCloud.get().device(fan).getDps().get("1"));
        // switched off elsewhere: the page is told of the new data points
        TuyaHomeSdk.newDeviceInstance(fan).publishDps("{\"1\":false}", new IResultCallback() {
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
            @Override public void onSuccess() { }
        });
        idle();
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("TYJSBridgeEvent(\"TY.Event.DP.dataChange\",\"{\\\"1\\\":false}\")"));
        bridgeCall(page, "TYSmart", "getDevInfo", "", "cb2");
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("TYJSBridgeCallback(\"cb2\",true,") && answer.contains(fan));
        bridgeCall(page, "TYSmart", "noSuchAction", "", "cb3");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("TYJSBridgeCallback(\"cb3\",false,"));

        // the page's timers button opens the device's timer list
        bridgeCall(page, "TYSmart", "goToAlarmListActivity", "[{\"dpId\":\"1\",\"dpName\":\"Power\"}]", "cb4");
        Intent timers = nextStarted();
        assertEquals(AlarmActivity.class.getName(), timers.getComponent().getClassName());
        assertEquals(fan, timers.getStringExtra("extra_devid"));
    }

    /** The panel's title bar opens its "more" (SmartDevicePresenter.gotoMoreActivity). */
    private TuyaDeviceDetailActivity openMore(String devId) throws Exception {
        openPanel(devId).findViewById(com.tuya.smart.panel_webview.R.id.tv_panel_more).performClick();
        Activity more = start(nextStarted());
        assertEquals(TuyaDeviceDetailActivity.class, more.getClass());
        return (TuyaDeviceDetailActivity) more;
    }

    @Test
    public void theMoreScreenRenamesChecksTheFirmwareAndRemovesTheDevice() throws Exception {
        String fan = signedInWithAFan();
        TuyaDeviceDetailActivity more = openMore(fan);
        assertEquals("Fan", ((TextView) more.findViewById(R.id.tuya_tv_detail_name)).getText().toString());
        // the fan joins over Wi-Fi: its signal row tells the signal it has where it stands
        LocalCloud.get().setDeviceSignal(fan, -63);
        assertEquals(View.VISIBLE, more.findViewById(R.id.tuya_ll_detail_wifi).getVisibility());
        more.findViewById(R.id.tuya_ll_detail_wifi).performClick();
        assertEquals("-63", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        idle(); // ButterKnife's click listener takes clicks again once the main thread has run

        more.findViewById(R.id.tuya_ll_detail_name).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Desk fan");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("Desk fan", LocalCloud.get().device(fan).getName());
        assertEquals("Desk fan", ((TextView) more.findViewById(R.id.tuya_tv_detail_name)).getText().toString());

        // the firmware row opens the upgrade bundle's screen: with nothing published the version the fan runs; the
        // automatic upgrade switch is set on the cloud
        more.findViewById(R.id.tuya_ll_detail_ota).performClick();
        Activity latest = start(nextStarted());
        assertEquals("V1.0.0", ((TextView) latest.findViewById(com.tuya.ota.R.id.ota_latest_version)).getText().toString().trim());
        Switch automatic = latest.findViewById(com.tuya.ota.R.id.ota_auto_upgrade);
        automatic.performClick();
        idle();
        assertTrue(automatic.isChecked());
        // then the cloud's newer firmware, with the switch as it was set
        LocalCloud.get().publishFirmware("pid-fan", 0, "Wi-Fi module", "2.0.0", "Quieter", 0);
        more.findViewById(R.id.tuya_ll_detail_ota).performClick();
        Activity upgrade = start(nextStarted());
        assertEquals(OTAUpdateActivity.class, upgrade.getClass());
        assertEquals(View.VISIBLE, upgrade.findViewById(com.tuya.ota.R.id.ota_updating).getVisibility());
        assertTrue(((TextView) upgrade.findViewById(com.tuya.ota.R.id.ota_sub_title)).getText().toString().endsWith("V2.0.0"));
        assertTrue(((Switch) upgrade.findViewById(com.tuya.ota.R.id.ota_auto_upgrade)).isChecked());

        more.findViewById(R.id.tuya_tv_detail_remove).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNull(LocalCloud.get().device(fan));
        assertNull(FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(fan));
        assertTrue(more.isFinishing());
    }

    /** Another device of the family is renamed while the fan's "more" is open: the screen stays on the fan. */
    @Test
    public void theMoreScreenStaysOnItsDeviceWhenAnotherDeviceIsRenamed() throws Exception {
        String fan = signedInWithAFan();
        TuyaDeviceDetailActivity more = openMore(fan);
        DeviceBean lampBean = new DeviceBean();
        lampBean.setDevId("lamp-1");
        lampBean.setName("Lamp");
        lampBean.setProductId("pid-lamp");
        LeTuyaBaseDevice lamp = new LeTuyaBaseDevice();
        lamp.setDeviceObj(lampBean);
        lamp.setName("Lamp");
        org.greenrobot.eventbus.EventBus.getDefault().post(new cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage(
                cn.calvito.v4.common.iot.data.bean.DataType.Device, 4, lamp));
        idle();
        assertEquals("Fan", ((TextView) more.findViewById(R.id.tuya_tv_detail_name)).getText().toString());

        // its remove still removes the fan
        more.findViewById(R.id.tuya_tv_detail_remove).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNull(LocalCloud.get().device(fan));
        assertTrue(more.isFinishing());
    }

    /** A gateway shared with the account is removed from its details: it leaves the family's devices. */
    @Test
    public void aSharedGatewayRemovedFromItsDetailsLeavesTheFamily() throws Exception {
        String gateway = signedInWith("wg2", "pid-gw", "Gateway");
        FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(gateway).setShare(true);
        Activity more = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TuyaDeviceDetailActivity.class).putExtra("ID", gateway));
        more.findViewById(R.id.tuya_tv_detail_remove).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNull(FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(gateway));
        assertTrue(more.isFinishing());
    }

    /** A plain member of the family, not an admin, opens a camera's details (as the camera screen's info button does): its share and room rows stay hidden. */
    @Test
    public void aMembersCameraDetailsKeepTheShareAndRoomRowsHidden() throws Exception {
        String camera = signedInWith("sp", "pid-camera", "Camera");
        FamilyManager2.getInstance().getCurrentFamily().setAdmin(false);
        Activity more = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TuyaDeviceDetailActivity.class).putExtra("ID", camera));
        assertEquals(View.GONE, more.findViewById(R.id.tuya_ll_detail_share).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.tuya_ll_detail_room).getVisibility());
    }

    /** The path of the bundle file an instance manager runs, as its bundle loader hands it to the engine. */
    private static String bundleFileOf(ReactInstanceManager manager) throws Exception {
        Field loader = ReactInstanceManager.class.getDeclaredField("mBundleLoader");
        loader.setAccessible(true);
        Object engine = Proxy.newProxyInstance(JSBundleLoaderDelegate.class.getClassLoader(),
                new Class<?>[]{JSBundleLoaderDelegate.class}, (proxy, method, args) -> null);
        return ((JSBundleLoader) loader.get(manager)).loadScript((JSBundleLoaderDelegate) engine);
    }

    @Test
    public void theReactNativePanelOpensWithItsBundleAndTheDevicesLaunchOptions() throws Exception {
        String fan = signedInWithAFan();
        File bundle = cloudFiles.newFolder();
        try (FileWriter w = new FileWriter(new File(bundle, TYRCTFileUtil.RN_BUNDLE))) {
            w.write("/* the fan's panel */");
        }
        LocalPanels.publishProduct("pid-fan", "RN", "fan_2.0", "5.30");
        LocalPanels.publishUi("fan_2.0", bundle);
        ((LeTuyaBaseDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(fan))
                .onClick(org.robolectric.RuntimeEnvironment.getApplication());
        Activity panel = start(nextStarted());
        assertEquals(TYRCTSmartPanelActivity.class, panel.getClass());

        ViewGroup container = panel.findViewById(com.tuya.smart.panel.R.id.panel_rn_root);
        ReactRootView root = (ReactRootView) container.getChildAt(0);
        assertEquals(TYRCTSmartPanelActivity.MAIN_COMPONENT_NAME, root.getJSModuleName());
        Bundle devInfo = root.getAppProperties().getBundle("devInfo");
        assertEquals(fan, devInfo.getString("devId"));
        assertEquals("Fan", devInfo.getString("name"));
        List<String> packages = new ArrayList<>();
        for (ReactPackage reactPackage : root.getReactInstanceManager().getPackages()) {
            packages.add(reactPackage.getClass().getSimpleName());
        }
        assertTrue(packages.toString(), packages.containsAll(Arrays.asList("MainReactPackage", "TYRCTVolumeManagerPackage",
                "TYRCTSensorsManagerPackage", "TYRCTThirdMusicControlPackage", "TYRCTBeaconScanAdvManagerPackage",
                "TYRCTBleTimerManagerPackage")));
        String file = bundleFileOf(root.getReactInstanceManager());
        assertTrue(file, file.endsWith("/rn/fan_2.0_5.30/" + TYRCTFileUtil.RN_BUNDLE));
        assertTrue(new File(file).isFile());
    }

    private final List<ReactPackage> panelPackages = new ArrayList<>();

    /** The fan's RN panel opened from its card; its own packages (the main package's modules need the engine), and
     * a bridge context on the panel screen as the host makes it. */
    private ReactApplicationContext openReactNativePanel(String fan) throws Exception {
        publishReactNativePanel();
        ((LeTuyaBaseDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(fan))
                .onClick(org.robolectric.RuntimeEnvironment.getApplication());
        return reactContext(start(nextStarted()));
    }

    private void publishReactNativePanel() throws Exception {
        File bundle = cloudFiles.newFolder();
        new File(bundle, TYRCTFileUtil.RN_BUNDLE).createNewFile();
        LocalPanels.publishProduct("pid-fan", "RN", "fan_2.0", "5.30");
        LocalPanels.publishUi("fan_2.0", bundle);
    }

    private ReactApplicationContext reactContext(Activity panel) {
        ReactRootView root = (ReactRootView) ((ViewGroup) panel.findViewById(com.tuya.smart.panel.R.id.panel_rn_root)).getChildAt(0);
        for (ReactPackage reactPackage : root.getReactInstanceManager().getPackages()) {
            if (reactPackage.getClass().getSimpleName().startsWith("TYRCT")) panelPackages.add(reactPackage);
        }
        ReactApplicationContext context = new ReactApplicationContext(panel.getApplicationContext());
        context.onHostResume(panel);
        return context;
    }

    /** The fan's RN panel's top bar shows the fan's name; its menu opens the fan's "more" (route panelAction). */
    @Test
    public void theReactNativePanelsTopBarOpensTheDevicesMore() throws Exception {
        String fan = signedInWithAFan();
        ReactApplicationContext context = openReactNativePanel(fan);
        TYRCTTopBar topBar = null;
        for (ReactPackage reactPackage : panelPackages) {
            for (Object manager : reactPackage.createViewManagers(context)) {
                if (manager instanceof TYRCTTopBar) topBar = (TYRCTTopBar) manager;
            }
        }
        assertNotNull(topBar);
        Toolbar bar = topBar.createView(new ThemedReactContext(context, context.getCurrentActivity()), null, null, null);
        assertEquals("Fan", bar.getTitle().toString());
        topBar.setShowRightMenu(bar, true);
        bar.getMenu().performIdentifierAction(com.tuya.smart.rnplugin.tyrcttopbar.R.id.panel_toolbar_more, 0);
        Activity more = start(nextStarted());
        assertEquals(TuyaDeviceDetailActivity.class, more.getClass());
    }

    /** The fan's RN panel is open; its JavaScript's putDpData reaches the panel module: the fan's switch turns on. */
    private TYRCTPanelManager panelModule(ReactApplicationContext context) {
        TYRCTPanelManager manager = null;
        for (ReactPackage reactPackage : panelPackages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if ("TYRCTPanelManager".equals(module.getName())) manager = (TYRCTPanelManager) module;
            }
        }
        assertNotNull(manager);
        return manager;
    }

    private static void switchOn(TYRCTPanelManager manager) {
        boolean[] sent = new boolean[1];
        manager.putDpData(JavaOnlyMap.of("1", true), args -> sent[0] = true, args -> { throw new AssertionError(String.valueOf(args[0])); });
        idle();
        assertTrue(sent[0]);
    }

    /** The panel's data points as its JavaScript hands them to the timers. */
    private static JavaOnlyArray powerDp() {
        return JavaOnlyArray.from(Collections.singletonList(JSON.parseObject(JSON.toJSONString(DeviceTimerListTest.publishedPowerDp("pid-fan")))));
    }

    /**
     * The fan's RN panel is open; its JavaScript's putDpData reaches the panel module: the fan's switch turns on. Its
     * timer button (gotoDpAlarm) opens the timers of its data point under the panel's task, where a timer is added.
     */
    @Test
    public void theReactNativePanelsModuleSendsTheDevicesDataPointAndOpensItsTimers() throws Exception {
        String fan = signedInWithAFan();
        TYRCTPanelManager manager = panelModule(openReactNativePanel(fan));
        switchOn(manager);
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean(fan).getDps().get("1"));

        manager.gotoDpAlarm(JavaOnlyMap.of("category", "power", "repeat", 0, "data", powerDp()));
        Activity timers = start(nextStarted());
        assertEquals(AlarmActivity.class, timers.getClass());
        timers.findViewById(com.tuya.smart.alarm.R.id.btn_alarm_add).performClick();
        DeviceTimerListTest.saveTimerAt((AlarmSettingActivity) start(nextStarted()), 7, 30);
        List<Timer> kept = powerTimers(fan, TimerDeviceTypeEnum.DEVICE);
        assertEquals("07:30 {\"1\":true}", kept.get(0).getTime() + " " + kept.get(0).getValue());
    }

    /** The timers the cloud keeps under the panel's task for a device or a group. */
    private static List<Timer> powerTimers(String id, TimerDeviceTypeEnum type) {
        List<Timer> kept = new ArrayList<>();
        TuyaHomeSdk.getTimerInstance().getTimerList("power", id, type, new ITuyaDataCallback<TimerTask>() {
            @Override public void onSuccess(TimerTask task) { kept.addAll(task.getTimerList()); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return kept;
    }

    /** A group of two fans: its card (not a light group) opens the group's RN panel, whose module switches both fans and opens the group's timers, where a data point's timer is kept as the group's and edited from its row. */
    @Test
    public void aGroupsCardOpensItsReactNativePanelWhichSwitchesBothFans() throws Exception {
        String fan = signedInWithAFan();
        long homeId = FamilyManager2.getInstance().getCurrentFamily().getFamilyId();
        String fan2 = LocalCloud.get().addDevice(homeId, 0, "Fan 2", "pid-fan", Collections.singletonMap("1", false)).getDevId();
        long group = LocalCloud.get().createGroup(homeId, "Fans", "pid-fan", Arrays.asList(fan, fan2)).getId();
        idle();
        publishReactNativePanel();
        ((LeTuyaGroup) FamilyManager2.getInstance().getCurrentFamily().getGroupData().get(group)).gotoPanelViewControllerWithGroup();
        Activity panel = start(nextStarted());
        assertEquals(TYRCTSmartPanelActivity.class, panel.getClass());
        TYRCTPanelManager manager = panelModule(reactContext(panel));
        switchOn(manager);
        assertEquals(true, LocalCloud.get().device(fan).getDps().get("1"));
        assertEquals(true, LocalCloud.get().device(fan2).getDps().get("1"));

        manager.goToAlarmListActivity(powerDp());
        assertEquals(GroupAlarmActivity.class, start(nextStarted()).getClass());

        manager.gotoDpAlarm(JavaOnlyMap.of("category", "power", "repeat", 0, "data", powerDp()));
        Activity timers = start(nextStarted());
        timers.findViewById(com.tuya.smart.alarm.R.id.btn_alarm_add).performClick();
        DeviceTimerListTest.saveTimerAt((AlarmSettingActivity) start(nextStarted()), 7, 30);
        List<Timer> kept = powerTimers(String.valueOf(group), TimerDeviceTypeEnum.GROUP);
        assertEquals("07:30 {\"1\":true}", kept.get(0).getTime() + " " + kept.get(0).getValue());

        // the timer's row opens it for edit with its data point shown; its new time is kept and listed
        RecyclerView rows = timers.findViewById(com.tuya.smart.alarm.R.id.rv_alarm);
        assertEquals("07:30", DeviceTimerListTest.rowText(rows, 0, com.tuya.smart.alarm.R.id.tv_alarm_time));
        rows.getChildAt(0).performClick();
        AlarmSettingActivity edit = (AlarmSettingActivity) start(nextStarted());
        ViewGroup dp = (ViewGroup) ((ViewGroup) edit.findViewById(com.tuya.smart.alarm.R.id.ll_alarm_dps)).getChildAt(0);
        assertEquals("Power On", ((TextView) dp.getChildAt(1)).getText() + " " + ((TextView) dp.getChildAt(2)).getText());
        DeviceTimerListTest.saveTimerAt(edit, 6, 35);
        kept = powerTimers(String.valueOf(group), TimerDeviceTypeEnum.GROUP);
        assertEquals("1 06:35", kept.size() + " " + kept.get(0).getTime());
        assertEquals("06:35", DeviceTimerListTest.rowText(rows, 0, com.tuya.smart.alarm.R.id.tv_alarm_time));
    }

    /** A device as a node of a Bluetooth mesh (no mesh radio pairs one here): its mesh and its address in it. */
    private static void meshNode(String devId, String nodeId) throws Exception {
        DeviceBean d = LocalCloud.get().device(devId);
        Field bleMesh = DeviceBean.class.getDeclaredField("bleMesh");
        bleMesh.setAccessible(true);
        bleMesh.setBoolean(d, true);
        d.setMeshId("mesh1");
        d.setNodeId(nodeId);
    }

    /**
     * The fan is a mesh node: its RN panel's module switches it through the mesh service's presenter, whose timer
     * call opens the fan's timer list; the panel of a mesh group of the fan and a second node opens the group's, and the
     * group's own panel switches both nodes.
     */
    @Test
    public void aMeshNodesPanelSwitchesItAndOpensItsTimersAndItsMeshGroupsTimers() throws Exception {
        String fan = signedInWithAFan();
        meshNode(fan, "0001");
        SchemaBean power = new SchemaBean();
        power.id = "1";
        power.code = "switch";
        power.mode = "rw";
        power.setType("obj");
        power.setProperty("{\"type\":\"bool\"}");
        LocalPanels.publishSchema("pid-fan", new HashMap<>(Collections.singletonMap("1", power)));
        ReactApplicationContext context = openReactNativePanel(fan);
        TYRCTPanelManager manager = panelModule(context);
        switchOn(manager);
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean(fan).getDps().get("1"));

        // the panel's timer button (the panel module's gotoDpAlarm hands on to the presenter's gotoDpAlarmActivity)
        Activity panel = context.getCurrentActivity();
        manager.gotoDpAlarm(JavaOnlyMap.of("category", "Power"));
        Activity timers = start(nextStarted());
        assertEquals(AlarmActivity.class, timers.getClass());
        assertEquals(fan, timers.getIntent().getStringExtra("extra_devid"));

        String fan2 = LocalCloud.get().addDevice(FamilyManager2.getInstance().getCurrentHomeId(), -1, "Fan 2", "pid-fan",
                Collections.singletonMap("1", false)).getDevId();
        meshNode(fan2, "0002");
        GroupBean fans = LocalCloud.get().createGroup(FamilyManager2.getInstance().getCurrentHomeId(), "Fans", "pid-fan",
                Arrays.asList(fan, fan2));
        fans.setMeshId("mesh1");
        fans.setGroupType(1);
        RNPanelPresenter presenter = PanelManagerPresenterFactory.getPanelPresenter(
                new PanelConfig.Builder().setDeviceID(fan).setGroupID(fans.getId()).build(), panel);
        presenter.gotoDpAlarmActivity("[]", "Power", 0, 0);
        timers = start(nextStarted());
        assertEquals(GroupAlarmActivity.class, timers.getClass());
        assertEquals(fans.getId(), timers.getIntent().getLongExtra("extra_group_id", -1));

        // the mesh group's card (at its local address in the mesh): its panel's power reaches both nodes' cards
        fans.setLocalId("8001");
        idle();
        ((LeTuyaGroup) FamilyManager2.getInstance().getCurrentFamily().getGroupData().get(fans.getId())).gotoPanelViewControllerWithGroup();
        switchOn(panelModule(reactContext(start(nextStarted()))));
        for (String node : Arrays.asList(fan, fan2)) {
            assertEquals(true, ((LeTuyaBaseDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(node)).getDeviceBean().getDps().get("1"));
        }
    }

    /**
     * The panel bundle's own "more" menu (panel.usecase.panelmore, which this app opens from no screen) for the fan of
     * the signed-in owner: the built-in rows, with the firmware row once the cloud holds firmware for the fan, and the
     * owner's removal button.
     */
    @Test
    public void theBundlesMoreMenuListsTheOwnersRowsOfTheFan() throws Exception {
        String fan = signedInWithAFan();
        LocalCloud.get().publishFirmware("pid-fan", 0, "Wi-Fi module", "2.0.0", "Quieter", 0);
        List<String> tags = new ArrayList<>();
        new PanelMoreUseCaseManager(org.robolectric.RuntimeEnvironment.getApplication()).getMenuList(fan, "Fan", "Study", 0,
                new ITuyaResultCallback<List<IUIItemBean>>() {
                    @Override public void onSuccess(List<IUIItemBean> rows) {
                        tags.clear();
                        for (IUIItemBean row : rows) {
                            tags.add(row instanceof TextBean ? ((TextBean) row).getTag() : row.getClass().getSimpleName());
                        }
                    }
                    @Override public void onError(String code, String error) { throw new AssertionError(error); }
                });
        idle();
        assertTrue(tags.toString(), tags.contains("device_info") && tags.contains("check_firmware_update"));
        assertEquals("REMOVE_DEVICE", tags.get(tags.size() - 1));
    }
}
