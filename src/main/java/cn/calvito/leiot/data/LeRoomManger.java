/*
 * Keeps the room list for the current gateway mac in the shared LeDataCenter map, saves it through
 * a Room database, and sends control commands to the devices in a room. Each room gets a random
 * unique roomId plus two small mesh room ids taken from fixed ranges. x2RoomIds and sigRoomIds
 * record which mesh ids are in use and must stay in step with the cached rooms. init must run
 * before the other calls, because it resolves IDataManger and IGroupManger and opens the database.
 * Database writes run on the LeIoT executor, so the cache changes before the stored rows do.
 */
package cn.calvito.leiot.data;

import android.app.Application;

import androidx.room.Room;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.dao.RoomBeanDb;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.IGroupManger;
import cn.calvito.leiot.sdk.api.IRoomManger;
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
import java.util.List;
import java.util.Map;

public class LeRoomManger extends AbstractComponentService implements IRoomManger {

    private IDataManger iDataManger;
    private IGroupManger iGroupManger;
    private LeDataCenter leDataCenter;

    private RoomBeanDb roomBeanDb;


    /**
     * Mesh room ids of the cached rooms. loadDataFromDb, creatRoom and restoreRoom add to these
     * lists and deleteRoom removes from them; the allocators skip any id listed here.
     */
    private final ArrayList<Integer> x2RoomIds = new ArrayList<>();
    private final ArrayList<Integer> sigRoomIds = new ArrayList<>();

    /**
     * Groups the room's devices by module type, keeping the order in which each type first
     * appears. For each type it hands the whole batch to that type's room/group control callback,
     * or, when none is registered, sends the dp to each device on its own with a null result
     * callback. An empty room sends nothing.
     */
    @Override
    public void controlRoom(RoomBean room, DeviceType deviceType, DpBean dpBean) {
        List<DeviceBean> devBeans = getRoomDeviceBeans(room);
        List<Integer> moduleTypes = new ArrayList<>();
        Map<Integer, ArrayList<DeviceBean>> map = new HashMap<>();
        for (DeviceBean devBean : devBeans) {
            int moduleType = devBean.getModuleType();
            ArrayList<DeviceBean> beans = map.get(moduleType);
            if (beans == null) {
                beans = new ArrayList<>();
            }
            if (!moduleTypes.contains(moduleType)) {
                moduleTypes.add(moduleType);
            }
            beans.add(devBean);
            map.put(moduleType, beans);
        }
        for (Integer moduleType : moduleTypes) {
            IRoomOrGroupControlCallback roomControl = iDataManger.getRoomGroupControlCallback(moduleType);
            if (roomControl != null) {
                roomControl.controlRoom(room, map.get(moduleType), deviceType, dpBean);
            } else {
                ArrayList<DeviceBean> list = map.get(moduleType);
                if (list != null) {
                    for (DeviceBean deviceBean : list) {
                        deviceBean.sendDp(dpBean, null);
                    }
                }
            }
        }
    }

    /**
     * Fills the new room's ids, owner mac and position, caches it and reports success before the
     * database insert queued on the executor has run.
     */
    @Override
    public void creatRoom(String name, ICreateCallback iCreateCallback) {
        RoomBean roomBean = new RoomBean(name);
        int roomId;
        double random = Math.random();
        // Draws random roomIds until one is not a key of the cached room map; for example a draw
        // of 0.5 gives (int)(2147483647 * 0.5) = 1073741823.
        while (true) {
            roomId = (int) (Integer.MAX_VALUE * random);
            if (!leDataCenter.getRoomBeanHashMap().containsKey(roomId)) {
                break;
            } else {
                random = Math.random();
            }
        }
        roomBean.setRoomId(roomId);
        // The x2 id is checked before the sig id, and neither is recorded until both are found, so
        // a failure at either step leaves the id lists and the cache untouched.
        int x2RoomId = getX2RoomId();
        if (x2RoomId == -1) {
            if (iCreateCallback != null) {
                iCreateCallback.onAddFail("x2 roomid null");
            }
            return;
        } else {
            roomBean.setBleMeshRoomId(x2RoomId);
        }
        roomBean.setBelongMac(LeDataCenter.getInstance().getMacStr());
        int sigRoomId = getSigRoomId();
        if (sigRoomId == -1) {
            if (iCreateCallback != null) {
                iCreateCallback.onAddFail("sig roomid null");
            }
            return;
        } else {
            roomBean.setMiveRenRoomId(sigRoomId);
        }
        // pos is the room count before insertion, so with 3 cached rooms the new one gets pos 3
        // and sorts last under RoomBean.compareTo.
        roomBean.setPos(leDataCenter.getRoomBeanHashMap().size());
        x2RoomIds.add(x2RoomId);
        sigRoomIds.add(sigRoomId);
        leDataCenter.getRoomBeanHashMap().put(roomBean.getRoomId(), roomBean);
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                roomBeanDb.roomBeandao().install(roomBean);
            }
        });
        if (iCreateCallback != null) {
            iCreateCallback.onAddSuccess();
        }
        // Posts event code 4, the same code restoreRoom posts after adding a room.
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(4, roomBean));
    }

    /**
     * Acts on the cached instance with the same roomId, not on the argument. A room that is not in
     * the cache changes nothing, and the callback is not called.
     */
    @Override
    public void deleteRoom(final RoomBean roomBean, final IDeleteCallback iDeleteCallback) {
        if (roomBean == null) {
            return;
        }
        RoomBean bean = LeDataCenter.getInstance().getRoomBeanHashMap().get(roomBean.getRoomId());
        if (bean != null) {
            // Each group listed on the room goes to IGroupManger synchronously, before the room's
            // own cleanup is queued; a group id missing from the group map passes null to
            // deleteGroup.
            for (Integer id : bean.getGroupIds()) {
                GroupBean groupBean = LeDataCenter.getInstance().getGroupBeanHashMap().get(id);
                if (iGroupManger != null) {
                    iGroupManger.deleteGroup(groupBean, null);
                }
            }
            LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The cast to Object makes List.remove drop the id value; with an int
                        // argument it would remove by index instead.
                        x2RoomIds.remove((Object) bean.getBleMeshRoomId());
                        sigRoomIds.remove((Object) bean.getMiveRenRoomId());
                        LeDataCenter.getInstance().getRoomBeanHashMap().remove(bean.getRoomId());
                        roomBeanDb.roomBeandao().delete(bean);
                        // With a foreground activity the event and the success callback run on the
                        // UI thread; otherwise they run on the executor thread.
                        if (AppManager.getAppManager().getTopActivity() != null) {
                            AppManager.getAppManager().getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(6, bean));
                                    if (iDeleteCallback != null) {
                                        iDeleteCallback.onDeleteSuccess();
                                    }
                                }
                            });
                        } else {
                            LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(6, bean));
                            if (iDeleteCallback != null) {
                                iDeleteCallback.onDeleteSuccess();
                            }
                        }

                    } catch (Exception e) {
                        // Exceptions are only printed, so an exception thrown before the callback
                        // leaves it uncalled.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Resolves the data and group managers. init calls this first, and controlRoom,
     * getRoomDeviceBeans and deleteRoom use the results.
     */
    @Override
    public void dependencies() {
        iDataManger = dependsOn(IDataManger.class);
        iGroupManger = dependsOn(IGroupManger.class);
    }

    /**
     * Maps the room's device ids to beans through IDataManger and skips ids it does not know; a
     * null room gives an empty list.
     */
    @Override
    public List<DeviceBean> getRoomDeviceBeans(RoomBean roomBean) {
        List<DeviceBean> results = new ArrayList<>();
        if (roomBean == null) {
            return results;
        }
        List<String> devIds = roomBean.getDevIds();
        for (String devId : devIds) {
            DeviceBean deviceBean = iDataManger.getDeviceBean(devId);
            if (deviceBean != null) {
                results.add(deviceBean);
            }
        }
        return results;
    }

    /**
     * Returns the lowest free sig room id from 0xE000 up to 0xE3FE, or -1 when all 1023 are taken.
     */
    public int getSigRoomId() {
        for (int i = 0xE000; i < 0xE3FF; i++) {
            if (!sigRoomIds.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the lowest free x2 room id from 1 to 0xFD; for example, with 1 and 2 taken it
     * returns 3, and it returns -1 when all 253 are in use.
     */
    public int getX2RoomId() {
        for (int i = 0x01; i < 0xFE; i++) {
            if (!x2RoomIds.contains(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void init(Application application) {
        //添加依赖
        dependencies();
        leDataCenter = LeDataCenter.getInstance();
        // The database instance is shared through LeDataCenter, so only the first init builds the
        // "data-room" database and later ones reuse it.
        if (leDataCenter.getRoomBeanDb() == null) {
            roomBeanDb = Room.databaseBuilder(
                    application,
                    RoomBeanDb.class, "data-room").build();
            leDataCenter.setRoomBeanDb(roomBeanDb);
        } else {
            roomBeanDb = leDataCenter.getRoomBeanDb();
        }
    }

    /**
     * Rebuilds the id lists and the room cache from the rows owned by the current mac. The work is
     * queued on the executor, so for a while after this returns the cache may be empty or only
     * partly filled.
     */
    @Override
    public void loadDataFromDb() {
        //子线程进行数据库查询
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                x2RoomIds.clear();
                sigRoomIds.clear();
                LeDataCenter.getInstance().getRoomBeanHashMap().clear();
                List<RoomBean> roomBeans = roomBeanDb.roomBeandao().getRoomBeansByMac(LeDataCenter.getInstance().getMacStr());
                for (RoomBean roomBean : roomBeans) {
                    x2RoomIds.add(roomBean.getBleMeshRoomId());
                    sigRoomIds.add(roomBean.getMiveRenRoomId());
                    LeDataCenter.getInstance().getRoomBeanHashMap().put(roomBean.getRoomId(), roomBean);
                }
            }
        });

    }

    /**
     * Renames the cached room with the argument's roomId and saves it through updateRoomBean;
     * unknown rooms are ignored.
     */
    @Override
    public void reNameRoom(RoomBean roomBean, String name) {
        if (roomBean == null) {
            return;
        }
        RoomBean bean = LeDataCenter.getInstance().getRoomBeanHashMap().get(roomBean.getRoomId());
        if (bean != null) {
            bean.setName(name);
            updateRoomBean(bean);
        }
    }

    /**
     * Re-adds a room that already carries its ids. The ids are recorded as taken with no range or
     * duplicate check, the owner mac and pos are reset, the row is inserted on the executor and
     * event 4 is posted. A null room throws.
     */
    @Override
    public void restoreRoom(RoomBean roomBean) {
        roomBean.setBelongMac(LeDataCenter.getInstance().getMacStr());
        roomBean.setPos(leDataCenter.getRoomBeanHashMap().size());
        x2RoomIds.add(roomBean.getBleMeshRoomId());
        sigRoomIds.add(roomBean.getMiveRenRoomId());
        leDataCenter.getRoomBeanHashMap().put(roomBean.getRoomId(), roomBean);
        LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                roomBeanDb.roomBeandao().install(roomBean);
            }
        });
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(4, roomBean));
    }

    /**
     * Acts only when a room with that roomId is cached. The database row is written from the
     * argument, while the map keeps the cached instance and event 5 carries that instance; the two
     * differ unless the caller passed the cached object, as reNameRoom does.
     */
    @Override
    public void updateRoomBean(final RoomBean roomBean) {
        if (roomBean == null) {
            return;
        }
        int roomId = roomBean.getRoomId();
        RoomBean bean = LeDataCenter.getInstance().getRoomBeanHashMap().get(roomId);
        if (bean != null) {
            LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    roomBeanDb.roomBeandao().update(roomBean);
                }
            });
            LeDataCenter.getInstance().getRoomBeanHashMap().put(roomId, bean);
            LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(5, bean));
        }
    }
}
