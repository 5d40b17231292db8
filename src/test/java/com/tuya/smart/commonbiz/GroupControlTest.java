package com.tuya.smart.commonbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.commonbiz.api.OnGroupStatusListener;
import com.tuya.smart.commonbiz.manager.OperateAndStatusGroupManager;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.scene.CloudHomes;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A group of lamps switched together through the home page's group manager and the device core. */
@RunWith(RobolectricTestRunner.class)
public class GroupControlTest {

    @After
    public void signOut() {
        LocalCloud.reset();
    }

    @Test
    public void publishingToTheGroupSwitchesEveryMemberAndReportsTheGroup() throws Exception {
        LocalCloud.reset();
        long homeId = CloudHomes.signUpWithHome("13800000000");
        long roomId = 0;
        DeviceBean a = LocalCloud.get().addDevice(homeId, roomId, "Lamp A", "lamp", Collections.singletonMap("1", false));
        DeviceBean b = LocalCloud.get().addDevice(homeId, roomId, "Lamp B", "lamp", Collections.singletonMap("1", false));
        GroupBean group = LocalCloud.get().createGroup(homeId, "Lamps", "lamp", Arrays.asList(a.getDevId(), b.getDevId()));

        List<Long> reported = new ArrayList<>();
        OperateAndStatusGroupManager manager = new OperateAndStatusGroupManager(group, new OnGroupStatusListener() {
            @Override public void onDpUpdate(long groupId, String dpStr) { reported.add(groupId); }
            @Override public void onGroupInfoUpdate(long groupId) { }
        });
        boolean[] done = new boolean[1];
        manager.publishDps("{\"1\":true}", new IResultCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess() { done[0] = true; }
        });

        assertTrue(done[0]);
        assertEquals(true, LocalCloud.get().device(a.getDevId()).getDps().get("1"));
        assertEquals(true, LocalCloud.get().device(b.getDevId()).getDps().get("1"));
        assertTrue(reported.size() >= 1 && reported.get(0) == group.getId());

        manager.onDestroy();
        int beforeDestroyedPublish = reported.size();
        manager.publishDps("{\"1\":false}", null);
        assertEquals(false, LocalCloud.get().device(a.getDevId()).getDps().get("1"));
        assertEquals(beforeDestroyedPublish, reported.size());
    }
}
