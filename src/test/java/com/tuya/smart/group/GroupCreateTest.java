package com.tuya.smart.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean;
import com.tuya.group_usecase_api.builder.GroupBuilder;
import com.tuya.group_usecase_api.core.GroupCoreManager;
import com.tuya.group_usecase_api.core.GroupType;
import com.tuya.group_usecase_api.core.model.IGroupModel;
import com.tuya.group_usecase_api.core.model.IProxyGroupModel;
import com.tuya.group_usecase_api.core.result.CommonGroupResult;
import com.tuya.group_usecase_api.core.result.IGroupResult;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A cloud group made from a lamp's page and then edited, through the group bundle's core service. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    @After
    public void resetCloud() {
        LocalCloud.reset();
    }

    private static <T> ITuyaDataCallback<T> into(List<T> out) {
        return new ITuyaDataCallback<T>() {
            @Override public void onSuccess(T result) { out.add(result); }
            @Override public void onError(String code, String error) { throw new AssertionError(code + " " + error); }
        };
    }

    @Test
    public void theLampsOfOneProductAreGroupedAndAMemberIsTakenOut() throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000002");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000002", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
            @Override public void onSuccess(User user) { }
        });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Living"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String c, String e) { throw new AssertionError(e); }
        });
        long homeId = home[0].getHomeId();
        AbsBizBundleFamilyService family = new AbsBizBundleFamilyService() {
            @Override public long getCurrentHomeId() { return homeId; }
        };
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, family);
        // switching to the home shifts the bundles' relation too
        family.shiftCurrentFamily(homeId, "Home");
        DeviceBean a = LocalCloud.get().addDevice(homeId, 0, "Lamp A", "lamp", Collections.singletonMap("1", false));
        DeviceBean b = LocalCloud.get().addDevice(homeId, 0, "Lamp B", "lamp", Collections.singletonMap("1", false));
        LocalCloud.get().addDevice(homeId, 0, "Plug", "plug", Collections.singletonMap("1", false));

        // create, from lamp A: the candidates are the lamps, none in a group yet
        GroupBuilder builder = new GroupBuilder.Builder().setDevId(a.getDevId()).setProductId("lamp").setGroupId(-1).build();
        IGroupModel create = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.COMMON, builder);
        List<List<GroupDeviceDetailBean>> lists = new ArrayList<>();
        create.queryDevices(into(lists));
        assertEquals(2, lists.get(0).size());
        assertFalse(lists.get(0).get(0).isChecked());
        builder.setGroupName("Lamps");
        builder.setAllSelectedBeans(new ArrayList<>(Arrays.asList(a, b)));
        List<IGroupResult> results = new ArrayList<>();
        create.createGroup(into(results));
        long groupId = ((CommonGroupResult) results.get(0)).getGroupId();
        GroupBean group = LocalCloud.get().group(groupId);
        assertEquals("Lamps", group.getName());
        assertEquals(2, group.getDeviceBeans().size());

        // edit: both lamps are shown as members; lamp B is taken out
        GroupBuilder edit = new GroupBuilder.Builder().setDevId(a.getDevId()).setProductId("lamp").setGroupId(groupId).build();
        IProxyGroupModel editing = (IProxyGroupModel) GroupCoreManager.INSTANCE.newGroupInstance(GroupType.COMMON, edit);
        lists.clear();
        editing.queryDevicesByGroup(into(lists));
        assertTrue(lists.get(0).get(0).isChecked() && lists.get(0).get(1).isChecked());
        edit.setAllSelectedBeans(new ArrayList<>(Collections.singletonList(lists.get(0).get(0).getDeviceBean())));
        assertFalse(editing.isDataEmpty());
        results.clear();
        editing.saveGroup(into(results));
        assertEquals(groupId, ((CommonGroupResult) results.get(0)).getGroupId());
        assertEquals(Collections.singletonList(a.getDevId()), Collections.singletonList(group.getDeviceBeans().get(0).getDevId()));
        assertEquals(1, group.getDeviceBeans().size());
    }
}
