/*
 * Manages groups: creating, restoring, renaming, updating and deleting them in LeDataCenter's
 * group map and the Room group database, and sending a dp to every device in a group. Each group
 * gets a random group id plus two small ids taken from fixed pools, whose used values are tracked
 * in x2GroupIds and sigGroupIds; loadDataFromDb rebuilds those pools and the map for the current
 * MAC. Database writes, and the whole of deleteGroup, run on the LeIoT executor, while most map
 * changes and events happen on the calling thread. init must run first, as it opens or reuses the
 * two databases kept in LeDataCenter.
 */
package cn.calvito.leiot.data;

import android.app.Application;

import androidx.room.Room;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.dao.GroupBeanDb;
import cn.calvito.leiot.data.dao.RoomBeanDb;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.IGroupManger;
import cn.calvito.leiot.sdk.api.callback.ICreateCallback;
import cn.calvito.leiot.sdk.api.callback.IDeleteCallback;
import cn.calvito.leiot.sdk.api.callback.IRoomOrGroupControlCallback;
import cn.calvito.leiot.sdk.core.AbstractComponentService;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.event.DeviceStatusEventModel;
import cn.calvito.leiot.smart.task.LeIoTExecutor;
import cn.calvito.leiot.smart.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LeGroupManger extends AbstractComponentService implements IGroupManger {
    private IDataManger iDataManger;

    private GroupBeanDb groupBeanDb;
    private RoomBeanDb roomBeanDb;
    /**
     * BleMeshGroupId values in use. Filled by create, restore and load, released on delete, and
     * searched by getX2GroupId for the lowest free value.
     */
    private final ArrayList<Integer> x2GroupIds = new ArrayList();
    /**
     * MiveRenGroupId values in use. Kept the same way as x2GroupIds and searched by getSigGroupId.
     */
    private final ArrayList<Integer> sigGroupIds = new ArrayList();
    private LeDataCenter leDataCenter;

    @Override
    public void controlGroup(GroupBean groupBean, DeviceType deviceType, DpBean dpBean) {
        // Devices are bucketed by module type, with moduleTypes keeping the order in which each
        // type first appears. Ids that have no device in the data manager are already left out by
        // getGroupDeviceBeans.
        List<DeviceBean> groupDeviceBeans = getGroupDeviceBeans(groupBean);
        List moduleTypes = new ArrayList();

        HashMap devicesByModuleType = new HashMap();
        for (DeviceBean next : groupDeviceBeans) {
            int moduleType = next.getModuleType();
            ArrayList devicesOfType = (ArrayList) devicesByModuleType.get(moduleType);
            if (devicesOfType == null) {
                devicesOfType = new ArrayList();
            }
            if (!moduleTypes.contains(moduleType)) {
                moduleTypes.add(moduleType);
            }
            devicesOfType.add(next);
            devicesByModuleType.put(moduleType, devicesOfType);
        }
        // Each module type is handled once: two devices of type 1 and one of type 2 give two
        // dispatches. A registered callback receives the whole bucket in a single call.
        for (Integer num : (List<Integer>) moduleTypes) {
            IRoomOrGroupControlCallback roomGroupControlCallback = this.iDataManger.getRoomGroupControlCallback(num.intValue());
            if (roomGroupControlCallback == null) {
                // no callback for this module type: send the dp to each device directly
                ArrayList devices = (ArrayList) devicesByModuleType.get(num);
                if (devices != null) {
                    Iterator it = devices.iterator();
                    while (it.hasNext()) {
                        ((DeviceBean) it.next()).sendDp(dpBean, null);
                    }
                }
            } else {
                roomGroupControlCallback.controlGroup(groupBean, (List) devicesByModuleType.get(num), deviceType, dpBean);
            }
        }
    }

    @Override
    public void creatGroup(String groupName, int roomId, ICreateCallback iCreateCallback) {
        // -1 means no room was chosen. This and each later failure returns before anything is
        // stored or reserved.
        if (roomId == -1) {
            if (iCreateCallback != null) {
                iCreateCallback.onAddFail("select room");
            }
            return;
        }
        RoomBean roomBean = (RoomBean) this.leDataCenter.getRoomBeanHashMap().get(roomId);
        if (roomBean == null) {
            if (iCreateCallback != null) {
                iCreateCallback.onAddFail("room null");
            }
            return;
        }
        GroupBean groupBean = new GroupBean(groupName);
        groupBean.setBelongMac(LeDataCenter.getInstance().getMacStr());

        int random;
        // Draws a group id in [0, 2147483647) until it is not already a key in the group map.
        do {
            random = (int) ((Math.random() * 2.147483647E9d));
        } while (this.leDataCenter.getGroupBeanHashMap().containsKey(Integer.valueOf(random)));

        groupBean.setParentRoomId(roomId);
        groupBean.setGroupId(random);
        // Both pool ids are reserved only at the adds below, after both lookups succeed, so a
        // failure here leaves the pools unchanged.
        int x2GroupId = getX2GroupId();
        if (x2GroupId == -1) {
            if (iCreateCallback != null) {
                iCreateCallback.onAddFail("x2 groupid null");
            }
            return;
        }
        groupBean.setBleMeshGroupId(x2GroupId);
        int sigGroupId = getSigGroupId();
        if (sigGroupId == -1) {
            if (iCreateCallback != null) {
                iCreateCallback.onAddFail("sig groupid null");
            }
            return;
        }
        groupBean.setMiveRenGroupId(sigGroupId);
        this.x2GroupIds.add(Integer.valueOf(x2GroupId));
        this.sigGroupIds.add(Integer.valueOf(sigGroupId));
        List<Integer> groupIds = roomBean.getGroupIds();
        if (!groupIds.contains(Integer.valueOf(random))) {
            groupIds.add(Integer.valueOf(random));
        }
        this.leDataCenter.getGroupBeanHashMap().put(Integer.valueOf(groupBean.getGroupId()), groupBean);
        this.leDataCenter.getRoomBeanHashMap().put(Integer.valueOf(roomBean.getRoomId()), roomBean);
        // The room update and group insert run later on the executor, so the callback and events
        // below can fire before the rows are written.
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            public void run() {
                LeGroupManger.this.roomBeanDb.roomBeandao().update(roomBean);
                LeGroupManger.this.groupBeanDb.groupBeandao().install(groupBean);
            }
        });
        if (iCreateCallback != null) {
            iCreateCallback.onAddSuccess();
        }
        // Type 7 announces the new group and type 5 the changed room.
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(7, groupBean));
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(5, roomBean));
    }

    @Override
    public void deleteGroup(GroupBean groupBean, IDeleteCallback iDeleteCallback) {
        if (groupBean == null) {
            return;
        }
        int groupId = groupBean.getGroupId();
        // Works on the stored instance under the same id. A group not in the map does nothing, and
        // its callback is never called.
        final GroupBean groupBeanHashMap = (GroupBean) LeDataCenter.getInstance().getGroupBeanHashMap().get(Integer.valueOf(groupId));
        if (groupBeanHashMap != null) {
            // Pool ids are released and the map entry and row removed, all on the executor thread.
            // The type 6 event and callback then run on the top activity's UI thread if one
            // exists, otherwise on this thread. Any exception is printed, and the callback is not
            // called.
            LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
                public void run() {
                    try {
                        LeGroupManger.this.x2GroupIds.remove(Integer.valueOf(groupBeanHashMap.getBleMeshGroupId()));
                        LeGroupManger.this.sigGroupIds.remove(Integer.valueOf(groupBeanHashMap.getMiveRenGroupId()));
                        LeDataCenter.getInstance().getGroupBeanHashMap().remove(Integer.valueOf(groupBeanHashMap.getGroupId()));
                        LeGroupManger.this.groupBeanDb.groupBeandao().delete(groupBeanHashMap);
                        if (AppManager.getAppManager().getTopActivity() != null) {
                            AppManager.getAppManager().getTopActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(6, groupBeanHashMap));
                                    IDeleteCallback callback1 = iDeleteCallback;
                                    if (callback1 != null) {
                                        callback1.onDeleteSuccess();
                                    }
                                }
                            });
                            return;
                        }
                        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(6, groupBeanHashMap));
                        IDeleteCallback callback = iDeleteCallback;
                        if (callback != null) {
                            callback.onDeleteSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void dependencies() {
        this.iDataManger = (IDataManger) dependsOn(IDataManger.class);
    }

    @Override
    public List<DeviceBean> getGroupDeviceBeans(GroupBean groupBean) {
        // A null group gives an empty list; ids with no device in the data manager are skipped.
        List<DeviceBean> arrayList = new ArrayList();
        if (groupBean == null) {
            return arrayList;
        }
        for (String devId : groupBean.getDevIds()) {
            DeviceBean deviceBean = this.iDataManger.getDeviceBean(devId);
            if (deviceBean != null) {
                arrayList.add(deviceBean);
            }
        }
        return arrayList;
    }

    public int getSigGroupId() {
        // Linear search for the lowest value from 58368 to 64254 not in the pool. Returns -1 when
        // all 5887 are used, which makes creatGroup fail.
        for (int i = 58368; i < 64255; i++) {
            if (!this.sigGroupIds.contains(Integer.valueOf(i))) {
                return i;
            }
        }
        return -1;
    }

    public int getX2GroupId() {
        // Lowest free value from 1 to 253: a pool holding 1 and 2 gives 3, and a full pool of 253
        // gives -1.
        for (int i = 1; i < 254; i++) {
            if (!this.x2GroupIds.contains(Integer.valueOf(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void init(Application application) {
        dependencies();
        this.leDataCenter = LeDataCenter.getInstance();
        // The databases are created once and kept in LeDataCenter, so a later init reuses the same
        // instances instead of building new ones.
        if (leDataCenter.getGroupBeanDb() == null) {
            this.groupBeanDb = (GroupBeanDb) Room.databaseBuilder(application, GroupBeanDb.class, "data-group").build();
            leDataCenter.setGroupBeanDb(groupBeanDb);
        } else {
            this.groupBeanDb = leDataCenter.getGroupBeanDb();
        }

        if (leDataCenter.getRoomBeanDb() == null) {
            this.roomBeanDb = (RoomBeanDb) Room.databaseBuilder(application, RoomBeanDb.class, "data-room").build();
            leDataCenter.setRoomBeanDb(roomBeanDb);
        } else {
            this.roomBeanDb = leDataCenter.getRoomBeanDb();
        }

    }

    @Override
    public void loadDataFromDb() {
        // Runs on the executor. The pools and group map are emptied and refilled from rows whose
        // MAC matches LeDataCenter's current one, so the MAC must be set first; readers may see an
        // empty map until the task ends.
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            public void run() {
                LeGroupManger.this.x2GroupIds.clear();
                LeGroupManger.this.sigGroupIds.clear();
                LeDataCenter.getInstance().getGroupBeanHashMap().clear();
                List<GroupBean> groupBeansByMac = LeGroupManger.this.groupBeanDb.groupBeandao().getGroupBeansByMac(LeDataCenter.getInstance().getMacStr());
                for (GroupBean next : groupBeansByMac) {
                    LeGroupManger.this.x2GroupIds.add(Integer.valueOf(next.getBleMeshGroupId()));
                    LeGroupManger.this.sigGroupIds.add(Integer.valueOf(next.getMiveRenGroupId()));
                    LeDataCenter.getInstance().getGroupBeanHashMap().put(Integer.valueOf(next.getGroupId()), next);
                }
            }
        });
    }

    @Override
    public void reNameGroup(GroupBean groupBean, String name) {
        if (groupBean == null) {
            return;
        }
        int groupId = groupBean.getGroupId();

        GroupBean groupBeanHashMap = (GroupBean) LeDataCenter.getInstance().getGroupBeanHashMap().get(Integer.valueOf(groupId));
        if (groupBeanHashMap != null) {
            // Renames the stored instance, not the argument, then saves it through
            // updateGroupBean.
            groupBeanHashMap.setName(name);

            updateGroupBean(groupBeanHashMap);
        }
    }

    @Override
    public void restoreGroup(GroupBean groupBean) {
        // Proceeds only if the parent room is in memory. Unlike creatGroup, it keeps the group's
        // own ids and adds them to the pools as they are.
        RoomBean roomBean = (RoomBean) this.leDataCenter.getRoomBeanHashMap().get(groupBean.getParentRoomId());
        if (roomBean == null) {
            return;
        }
        groupBean.setBelongMac(LeDataCenter.getInstance().getMacStr());
        this.x2GroupIds.add(Integer.valueOf(groupBean.getBleMeshGroupId()));
        this.sigGroupIds.add(Integer.valueOf(groupBean.getMiveRenGroupId()));
        List<Integer> groupIds = roomBean.getGroupIds();
        if (!groupIds.contains(Integer.valueOf(groupBean.getGroupId()))) {
            groupIds.add(Integer.valueOf(groupBean.getGroupId()));
        }
        this.leDataCenter.getGroupBeanHashMap().put(Integer.valueOf(groupBean.getGroupId()), groupBean);
        this.leDataCenter.getRoomBeanHashMap().put(Integer.valueOf(roomBean.getRoomId()), roomBean);
        // As in creatGroup, the room update and group insert run later on the executor, after
        // events 7 and 5 are posted here.
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            public void run() {
                LeGroupManger.this.roomBeanDb.roomBeandao().update(roomBean);
                LeGroupManger.this.groupBeanDb.groupBeandao().install(groupBean);
            }
        });
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(7, groupBean));
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(5, roomBean));
    }

    @Override
    public void updateGroupBean(GroupBean groupBean) {
        if (groupBean == null) {
            return;
        }
        int groupId = groupBean.getGroupId();
        // Looks up the stored group by id and writes that instance, so changes made on a different
        // object with the same id are not saved. Unknown ids are ignored.
        final GroupBean groupBeanHashMap = (GroupBean) LeDataCenter.getInstance().getGroupBeanHashMap().get(Integer.valueOf(groupId));
        if (groupBeanHashMap != null) {

            LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
                public void run() {
                    LeGroupManger.this.groupBeanDb.groupBeandao().update(groupBeanHashMap);
                }
            });

            // Puts the same object back, then posts a type 8 event while the row write may still
            // be pending.
            LeDataCenter.getInstance().getGroupBeanHashMap().put(Integer.valueOf(groupId), groupBeanHashMap);
            LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(8, groupBeanHashMap));
        }
    }
}
