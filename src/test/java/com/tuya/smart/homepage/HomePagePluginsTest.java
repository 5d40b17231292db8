package com.tuya.smart.homepage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.ITuyaHomeResultCallbackEx;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.api.AbsHomeCommonLogicService;
import com.tuya.smart.homepage.device.list.client.api.TuyaDeviceListBizClient;
import com.tuya.smart.homepage.election.api.ElectionGatewayContract;
import com.tuya.smart.homepage.menu.api.AbsHomePageMenuService;
import com.tuya.smart.homepage.menu.api.HomePageMenuApi;
import com.tuya.smart.homepage.menu.api.HomePageMenuContract;
import com.tuya.smart.scene.CloudHomes;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home page's plug-ins as the service table hands them out: its menu's entrances for the current
 * home, and its logic container passing a paired device on to the home screen's observers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagePluginsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long homeId;
    private long living;

    /** A home fragment as the menu's and the election gateway's view: it keeps what it is told. */
    public static class MenuHost extends Fragment implements HomePageMenuContract.View<HomePageMenuContract.Presenter>,
            ElectionGatewayContract.View<ElectionGatewayContract.Presenter> {
        final List<String> told = new ArrayList<>();

        @Override public void setPresenter(HomePageMenuContract.Presenter presenter) { }
        @Override public void setPresenter(ElectionGatewayContract.Presenter presenter) { }
        @Override public Fragment fragment() { return this; }
        @Override public boolean doesHomeTabSelected() { return true; }
        @Override public void clearCurrentMenu() { told.add("clear"); }
        @Override public void onSecurityEntranceVisible(boolean visible) { told.add("security:" + visible); }
        @Override public void onEnergyManagementEntranceVisible(boolean visible) { told.add("energy:" + visible); }
        @Override public void onElectionGatewayEntranceVisible(boolean visible) { told.add("election:" + visible); }
        @Override public void onIpcPreviewVisible(boolean visible) { told.add("ipc:" + visible); }
        @Override public void isShowElectionGatewayEntrance(int visibility) { }
    }

    @Before
    public void aHomeWithTwoCamerasAndALamp() throws Exception {
        CloudHomes.start();
        homeId = CloudHomes.signUpWithHome("13800000051");
        living = LocalCloud.get().cachedHome(homeId).getRooms().get(0).getRoomId();
        LocalCloud.get().addProduct("sp", "Camera", "pid-cam", "Camera", Collections.singletonList("wifi"));
        LocalCloud.get().addDevice(homeId, living, "Door camera", "pid-cam", null);
        LocalCloud.get().addDevice(homeId, living, "Yard camera", "pid-cam", null);
        LocalCloud.get().addDevice(homeId, living, "Lamp", "pid-lamp", Collections.singletonMap("1", false));
        AbsBizBundleFamilyService family = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        family.shiftCurrentFamily(homeId, "Home");
        TuyaDeviceListBizClient.INSTANCE.getManager(app).getDeviceListUseCase().fetchDeviceList(new ITuyaHomeResultCallbackEx() {
            @Override public void onSuccess(HomeBean bean, boolean isLoadFromLocalCache) { }
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
        }, false);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void resetCloud() {
        LocalCloud.reset();
    }

    @Test
    public void theMenuShowsTheCameraPreviewOnceTheHomeHasEnoughCamerasAndNoElectionGateway() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MenuHost host = new MenuHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        AbsHomePageMenuService menus = MicroContext.findServiceByInterface(AbsHomePageMenuService.class.getName());
        HomePageMenuApi menu = menus.obtain(host);

        // the app's config turns the camera preview on from three cameras: this home has two
        StorageHelper.setBooleanValue("ipc_switch", true);
        StorageHelper.setIntValue("ipc_threshold", 3);
        menu.checkHomeMenuEntrance(homeId);
        ShadowLooper.idleMainLooper();
        assertEquals("[election:false, ipc:false]", host.told.toString());

        host.told.clear();
        StorageHelper.setIntValue("ipc_threshold", 2);
        menu.checkHomeMenuEntrance(homeId);
        ShadowLooper.idleMainLooper();
        assertEquals("[election:false, ipc:true]", host.told.toString());
        menu.onDestory();
    }

    @Test
    public void aDevicePairedWhileTheHomeScreenLivesReachesItsObservers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbsHomeCommonLogicService logic = MicroContext.findServiceByInterface(AbsHomeCommonLogicService.class.getName());
        logic.onHomeActivityCreated(activity);
        List<Object> added = new ArrayList<>();
        List<Object> removed = new ArrayList<>();
        logic.addDataObserver("home_device_add", added::add, activity);
        logic.addDataObserver("home_device_remove", removed::add, activity);

        DeviceBean plug = LocalCloud.get().addDevice(homeId, living, "Plug", "pid-plug", Collections.singletonMap("1", false));
        // the pairing's success tells the activator manager, as its result page does
        TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(Collections.singletonList(plug.getDevId()));
        ShadowLooper.idleMainLooper();
        assertEquals("[1]", added.toString());

        com.tuya.smart.commonbiz.api.AbsDeviceService devices =
                MicroContext.findServiceByInterface(com.tuya.smart.commonbiz.api.AbsDeviceService.class.getName());
        devices.onDeviceRemoved(plug.getDevId());
        ShadowLooper.idleMainLooper();
        assertEquals("[" + plug.getDevId() + "]", removed.toString());
    }

    @Test
    public void anObserverAddedWithTheScreenAndRemovedByItselfHearsNoMore() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = screen.get();
        AbsHomeCommonLogicService logic = MicroContext.findServiceByInterface(AbsHomeCommonLogicService.class.getName());
        logic.onHomeActivityCreated(activity);
        List<Object> added = new ArrayList<>();
        Observer<Object> observer = added::add;
        logic.addDataObserver("home_device_add", observer, activity);
        logic.removeDataObserver("home_device_add", observer);

        DeviceBean plug = LocalCloud.get().addDevice(homeId, living, "Plug", "pid-plug", Collections.singletonMap("1", false));
        TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(Collections.singletonList(plug.getDevId()));
        ShadowLooper.idleMainLooper();
        screen.destroy();
        assertEquals("[]", added.toString());
    }
}
