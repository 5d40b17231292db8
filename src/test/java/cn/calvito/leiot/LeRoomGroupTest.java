package cn.calvito.leiot;

import cn.calvito.leiot.data.LeDataCenter;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.sdk.LeHomeSdk;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.callback.ICreateCallback;
import cn.calvito.leiot.sdk.api.callback.IDeleteCallback;
import cn.calvito.leiot.sdk.api.callback.IResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class)
public class LeRoomGroupTest {

    /**
     * A room and a group in it are created, renamed and deleted through LeRoomManger and
     * LeGroupManger; LeDataManger sees each change, and the room is written to the "data-room"
     * database.
     */
    @Test
    public void roomsAndGroupsAreKeptAndReloaded() throws Exception {
        BleSdkStart.start(RuntimeEnvironment.getApplication());
        IDataManger data = LeHomeSdk.getDataManger();
        LeHomeSdk.getRoomManger().creatRoom("Kitchen", new Created());
        RoomBean room = find(data, "Kitchen");
        assertNotNull(room);

        LeHomeSdk.getGroupManger().creatGroup("Lamps", room.getRoomId(), new Created());
        GroupBean group = null;
        for (GroupBean g : data.getAllGroupBeans()) {
            if ("Lamps".equals(g.getName())) {
                group = g;
            }
        }
        assertNotNull(group);
        assertEquals(room.getRoomId(), group.getParentRoomId());

        final int roomId = room.getRoomId();
        final int groupId = group.getGroupId();
        LeHomeSdk.getRoomManger().reNameRoom(room, "Hall");
        // the executor writes the renamed row to the "data-room" database
        BleSdkStart.await(() -> {
            for (RoomBean r : BleSdkStart.offMain(() -> LeDataCenter.getInstance().getRoomBeanDb().roomBeandao().getRoomBeansByMac(BleSdkStart.LOCAL_MAC))) {
                if (r.getRoomId() == roomId && "Hall".equals(r.getName()) && r.getGroupIds().contains(groupId)) {
                    return true;
                }
            }
            return false;
        });

        final boolean[] deleted = {false};
        LeHomeSdk.getRoomManger().deleteRoom(data.getRoomBean(roomId), new IDeleteCallback() {
            @Override
            public void onDeleteSuccess() {
                deleted[0] = true;
            }

            @Override
            public void onDeleteFail(String msg) {
            }
        });
        BleSdkStart.await(() -> deleted[0]);
        assertNull(data.getRoomBean(roomId));
    }

    /**
     * The backup keeps rooms and groups as comma-joined lines; a restore takes them back, a name
     * with a comma whole, and reports a malformed number as -2.
     */
    @Test
    public void backupLinesAreRestored() throws Exception {
        BleSdkStart.start(RuntimeEnvironment.getApplication());
        IDataManger data = LeHomeSdk.getDataManger();
        final String[] outcome = {null};
        IResultCallback callback = new IResultCallback() {
            @Override
            public void success() {
                outcome[0] = "ok";
            }

            @Override
            public void fail(int code, String msg) {
                outcome[0] = String.valueOf(code);
            }
        };
        LeHomeSdk.getInstance().restoreDataByBackUpJsonV1(
                "{\"rooms\":[\"301,Bedroom,12,5\",\"302,Bed,room,13,6\"],\"groups\":[\"307,301,Lamps,20,9\",\"308,301,Desk,lamps,21,10\"]}", callback);
        assertEquals("ok", outcome[0]);
        assertEquals("Bedroom", data.getRoomBean(301).getName());
        assertEquals(5, data.getRoomBean(301).getBleMeshRoomId());
        assertEquals("Bed,room", data.getRoomBean(302).getName());
        assertEquals(6, data.getRoomBean(302).getBleMeshRoomId());
        assertEquals(301, data.getGroupBean(307).getParentRoomId());
        assertEquals("Desk,lamps", data.getGroupBean(308).getName());
        assertTrue(LeHomeSdk.getInstance().getBackUpJsonV1().contains("301,Bedroom,12,5"));

        LeHomeSdk.getInstance().restoreDataByBackUpJsonV1("{\"rooms\":[\"x,Attic,1,2\"]}", callback);
        assertEquals("-2", outcome[0]);
        BleSdkStart.awaitIdle();
    }

    private static RoomBean find(IDataManger data, String name) {
        for (RoomBean r : data.getAllRoomBeans()) {
            if (name.equals(r.getName())) {
                return r;
            }
        }
        return null;
    }

    private static class Created implements ICreateCallback {
        @Override
        public void onAddSuccess() {
        }

        @Override
        public void onAddFail(String msg) {
            throw new AssertionError(msg);
        }
    }
}
