package com.tuya.smart.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.usecase.IFamilyRoomUseCase;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.scene.CloudHomes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rooms of a family through the family bundle's room use case: add, move devices in, rename, order, remove. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRoomUseCaseTest {

    private final Object[] result = new Object[1];

    @After
    public void stop() {
        LocalCloud.reset();
    }

    @SuppressWarnings("rawtypes")
    private IFamilyDataCallback keep() {
        return new IFamilyDataCallback<BizResponseData<?>>() {
            @Override public void onSuccess(BizResponseData<?> data) { result[0] = data.data; }
            @Override public void onError(String code, String msg) { result[0] = code; }
        };
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void devicesMoveIntoANewRoomThatIsRenamedOrderedAndRemoved() throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000004");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000004", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Flat", 0, 0, "", Collections.singletonList("Kitchen"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
        });
        long homeId = home[0].getHomeId();
        long kitchen = home[0].getRooms().get(0).getRoomId();
        LocalCloud.get().addDevice(homeId, kitchen, "Lamp", "lamp", null);
        LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", null);

        IFamilyRoomUseCase rooms = FamilyLogicManager.newInstance().getRoomUseCase();
        rooms.getAllDeviceList(homeId, keep());
        List<DeviceInRoomBean> all = (List<DeviceInRoomBean>) result[0];
        assertEquals(2, all.size());

        rooms.addRoom(homeId, "Hall", keep());
        long hall = ((TRoomBean) result[0]).getRoomId();
        rooms.moveRoomDevGroupList(hall, all, keep());
        rooms.updateRoom(hall, "Entrance", keep());
        rooms.sortRoom(homeId, Arrays.asList(hall, kitchen), keep());

        rooms.getRoomList(homeId, keep());
        List<TRoomBean> list = (List<TRoomBean>) result[0];
        assertEquals("Entrance", list.get(0).getName());
        assertEquals(2, list.get(0).getIds().size());
        assertTrue(list.get(1).getIds().isEmpty());

        rooms.removeRoom(homeId, kitchen, keep());
        rooms.getRoomList(homeId, keep());
        assertEquals(1, ((List<TRoomBean>) result[0]).size());
        rooms.removeRoom(homeId, kitchen, keep());
        assertEquals("ROOM_NOT_EXIST", result[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aHomeWhoseOnlyRoomIsRemovedStillListsItsDevices() throws Exception {
        CloudHomes.start();
        long homeId = CloudHomes.signUpWithHome("13800000006");
        long living = LocalCloud.get().cachedHome(homeId).getRooms().get(0).getRoomId();
        LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", null);

        IFamilyRoomUseCase rooms = FamilyLogicManager.newInstance().getRoomUseCase();
        rooms.removeRoom(homeId, living, keep());
        rooms.getAllDeviceList(homeId, keep());
        List<DeviceInRoomBean> all = (List<DeviceInRoomBean>) result[0];
        assertEquals(1, all.size());
        assertEquals("Plug", all.get(0).getName());
    }
}
