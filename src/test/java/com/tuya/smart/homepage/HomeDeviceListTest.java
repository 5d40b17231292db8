package com.tuya.smart.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.ITuyaHomeResultCallbackEx;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.LocalPanels;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.homepage.device.list.client.api.TuyaDeviceListBizClient;
import com.tuya.smart.homepage.device.list.model.IUIDataHub;
import com.tuya.smart.homepage.event.EventSender;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.presenter.DpControlPresenter;
import com.tuya.smart.homepage.view.api.IDpControlView;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.scene.CloudHomes;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;
import com.tuya.smart.uispecs.component.shortcutview.api.ShortcutDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home page's device list of the current home on the local cloud: devices in their rooms, switched
 * from their cards, filtered by room, renamed and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDeviceListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long living;
    private long bedroom;
    private DeviceBean lamp;
    private DeviceBean fan;
    private final List<List<HomeItemUIBean>> shown = new ArrayList<>();

    @Before
    public void aHomeWithALampInTheLivingRoomAndAFanInTheBedroom() throws Exception {
        CloudHomes.start();
        long homeId = CloudHomes.signUpWithHome("13800000021");
        living = LocalCloud.get().cachedHome(homeId).getRooms().get(0).getRoomId();
        RoomBean[] room = new RoomBean[1];
        TuyaHomeSdk.newHomeInstance(homeId).addRoom("Bedroom", new ITuyaRoomResultCallback() {
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
            @Override public void onSuccess(RoomBean bean) { room[0] = bean; }
        });
        bedroom = room[0].getRoomId();
        lamp = LocalCloud.get().addDevice(homeId, living, "Lamp", "pid-lamp", Collections.singletonMap("1", false));
        fan = LocalCloud.get().addDevice(homeId, bedroom, "Fan", "pid-fan", Collections.singletonMap("1", true));
        SchemaBean power = new SchemaBean();
        power.id = "1";
        power.code = "switch_1";
        power.name = "Power";
        power.mode = "rw";
        power.setProperty("{\"type\":\"bool\"}");
        LocalPanels.publishSchema("pid-lamp", Collections.singletonMap("1", power));
        LocalPanels.publishSchema("pid-fan", Collections.singletonMap("1", power));
        // the app's current home (the cloud module's family service keeps it)
        AbsBizBundleFamilyService family = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        family.shiftCurrentFamily(homeId, "Home");

        IUIDataHub hub = TuyaDeviceListBizClient.INSTANCE.getManager(app).getDeviceListUseCase().getUIDataHub();
        hub.getUiBeanListLiveData().observeForever(shown::add);
        shown.clear();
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

    private HomeItemUIBean item(String devId) {
        for (HomeItemUIBean item : shown.get(shown.size() - 1)) {
            if (item.getId().equals("dev-" + devId)) return item;
        }
        return null;
    }

    @Test
    public void theHomesDevicesShowInTheirRoomsWithTheirSwitches() {
        assertEquals(2, shown.get(shown.size() - 1).size());
        assertEquals("Lamp", item(lamp.getDevId()).getTitle());
        assertEquals("Living", item(lamp.getDevId()).getRoomBelong());
        assertEquals(HomeItemUIBean.SWITCH_OFF, item(lamp.getDevId()).getSwitchStatus());
        assertEquals("Bedroom", item(fan.getDevId()).getRoomBelong());
        assertEquals(HomeItemUIBean.SWITCH_ON, item(fan.getDevId()).getSwitchStatus());
    }

    @Test
    public void aCardsSwitchSendsTheDataPointAndTheCardFollows() {
        List<String> sent = new ArrayList<>();
        DpControlPresenter presenter = presenter(sent, new ArrayList<>());
        presenter.onResume();
        EventSender.sendDpControlSwitch(item(lamp.getDevId()), true);
        ShadowLooper.idleMainLooper();
        presenter.onPause();

        assertEquals("[{\"1\":true}]", sent.toString());
        assertEquals(true, LocalCloud.get().device(lamp.getDevId()).getDps().get("1"));
        assertEquals(HomeItemUIBean.SWITCH_ON, item(lamp.getDevId()).getSwitchStatus());
    }

    /** A device-control presenter whose view keeps the dps it is told were sent and the dialogs' pages it is asked to show. */
    private DpControlPresenter presenter(List<String> sent, List<List<ContentViewPagerBean>> dialogs) {
        return new DpControlPresenter(app, new IDpControlView() {
            @Override public void onQuickContorlDpReslut(String uiId, String dps, boolean isAdmin) { }
            @Override public void onSwitchContorlDpReslut(String uiId, String dps, boolean isAdmin) { sent.add(dps); }
            @Override public void showToast(int stringRes) { }
            @Override public ShortcutDialog showBottomSheetDpDialog(List<ContentViewPagerBean> pagers, String deviceId) { dialogs.add(pagers); return null; }
        });
    }

    @Test
    public void aShortcutDpTheDeviceLacksLeavesTheOthersInTheDialog() {
        List<List<ContentViewPagerBean>> dialogs = new ArrayList<>();
        DpControlPresenter presenter = presenter(new ArrayList<>(), dialogs);
        presenter.onResume();
        List<ClientDpUiBean> dps = new ArrayList<>();
        for (String dpId : new String[]{"1", "9"}) {
            ClientDpUiBean dp = new ClientDpUiBean();
            dp.setParentId(item(lamp.getDevId()).getId());
            dp.setId(dpId);
            dps.add(dp);
        }
        EventSender.sendDpControlUsefulFun(dps, true);
        ShadowLooper.idleMainLooper();
        presenter.onPause();

        assertEquals(1, dialogs.size());
        assertEquals(1, dialogs.get(0).size());
        assertEquals("Power", dialogs.get(0).get(0).getTitle().toString());
    }

    @Test
    public void aRoomShowsOnlyItsDevices() {
        FamilyHomeDataManager data = FamilyHomeDataManager.getInstance();
        List<String> rooms = new ArrayList<>();
        for (RoomUIBean room : data.getRoomUIBeanList()) rooms.add(room.getName() + ":" + room.getItemCount());
        assertEquals("[Living:1, Bedroom:1]", rooms.toString());
        assertEquals(1, data.getRoomUiBeanList(bedroom).size());
        assertEquals("Fan", data.getRoomUiBeanList(bedroom).get(0).getTitle());
    }

    @Test
    public void aRenamedDeviceIsRenamedAndARemovedOneLeavesTheList() {
        TuyaHomeSdk.newDeviceInstance(fan.getDevId()).renameDevice("Ceiling fan", callback());
        ShadowLooper.idleMainLooper();
        assertEquals("Ceiling fan", item(fan.getDevId()).getTitle());

        TuyaHomeSdk.newDeviceInstance(lamp.getDevId()).removeDevice(callback());
        AbsDeviceService devices = MicroContext.findServiceByInterface(AbsDeviceService.class.getName());
        devices.onDeviceRemoved(lamp.getDevId());
        ShadowLooper.idleMainLooper();
        assertNull(item(lamp.getDevId()));
        assertEquals(1, shown.get(shown.size() - 1).size());
    }

    private static IResultCallback callback() {
        return new IResultCallback() {
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
            @Override public void onSuccess() { }
        };
    }
}
