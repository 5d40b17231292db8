/*
 * Process-wide holder of the loaded families keyed by id, together with the id of the family in
 * use, the current room and lists of addable device types and function types. connectFamily
 * switches to a different id and refresh reloads the current one; both tell the family listener,
 * and connectFamily also posts an EventBus message. reset recycles every group and device of each
 * stored family and empties the store, so families must be added again before use. Several aliases
 * return the current family or this manager itself.
 */
package cn.calvito.v4.common.iot.data;

import cn.calvito.v4.common.iot.data.bean.CanAddDeviceType;
import cn.calvito.v4.common.iot.data.bean.DataBean;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceFunType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.listener.FamilyChangeListener;
import logging.core.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyManager2 {
    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static FamilyManager2 instance;

    private DataBean<Long, LeFamily> familyData = new DataBean<>(DataType.Family);
    /**
     * Zero means no family is connected, and connectFamily treats it as forcing a reload.
     */
    private long currentFamilyId;
    private List<CanAddDeviceType> addableDeviceTypes = new ArrayList<>();
    private List<DeviceFunType> deviceFunTypes = new ArrayList<>();

    private FamilyChangeListener familyListener;
    private Object extra;
    private LeRoom currentRoom;


    public static boolean loaded = false;


    private FamilyManager2() {
    }

    public static FamilyManager2 getInstance() {
        if (instance == null) {
            instance = new FamilyManager2();
        }
        return instance;
    }

    public LeFamily getCurrentFamily() {
        return familyData.get(currentFamilyId);
    }

    /** The current family, under the names the cloud module's screens use. */
    public LeFamily getCurrentHome() {
        return getCurrentFamily();
    }

    public LeFamily getDeviceStore() {
        return getCurrentFamily();
    }

    public long getCurrentHomeId() {
        return getCurrentFamilyId();
    }

    public FamilyManager2 getDeviceManager() {
        return this;
    }

    /** Loads the current family again (its rooms, devices, groups and scenes) through the family listener. */
    public void refreshDeviceList() {
        refresh();
    }

    public void refresh() {
        // Does nothing unless there is both a current family and a listener.
        LeFamily family = getCurrentFamily();
        if (family != null && familyListener != null) {
            familyListener.onFamilyUpdated(family);
        }
    }

    public void setCurrentFamilyId(long currentFamilyId) {
        this.currentFamilyId = currentFamilyId;
    }

    public List<CanAddDeviceType> getAddableDeviceTypes() {
        return addableDeviceTypes;
    }

    public List<LeFamily> getActiveFamilies() {
        List<LeFamily> families = new ArrayList<>();
        for (LeFamily family : familyData.getList()) {
            // Keeps only families whose state equals 2. getPendingFamilies does the same scan with
            // 1, so a family in any other state appears in neither list.
            if (family.getFamilyState() == 2) {
                families.add(family);
            }
        }
        return families;
    }

    public long getCurrentFamilyId() {
        return currentFamilyId;
    }

    public DataBean<Long, LeFamily> getFamilyData() {
        return familyData;
    }

    public List<DeviceFunType> getDeviceFunTypes() {
        return deviceFunTypes;
    }

    public FamilyChangeListener getFamilyListener() {
        return familyListener;
    }

    public Object getExtra() {
        return extra;
    }

    public LeRoom getCurrentRoom() {
        return currentRoom;
    }


    public List<LeFamily> getPendingFamilies() {
        List<LeFamily> familyList = new ArrayList<>();
        for (LeFamily family : familyData.getList()) {
            if (family.getFamilyState() == 1) {
                familyList.add(family);
            }
        }
        return familyList;
    }


    public void connectFamily(LeFamily family, String triggerReason) {
        Logger2.log("[connectThisFamily]" + family.getName() + "_by:"+triggerReason);
        boolean needReLoad = false;
        // Example: current 0 with family 5 reloads; current 5 with family 5 only calls
        // onLoadFinished; current 5 with family 7 reloads.
        if (currentFamilyId == 0 || currentFamilyId != family.getFamilyId()) {
            needReLoad = true;
        } else {
            FamilyManager2.getInstance().getFamilyListener().onLoadFinished();
        }

        // The id is stored before the listener runs, so listener code that reads
        // getCurrentFamilyId already sees the new id.
        currentFamilyId = family.getFamilyId();
        if (needReLoad) {
            if(familyListener!=null){
                familyListener.onFamilyUpdated(family);
            }
            // Posted even when no listener is set, so EventBus subscribers still learn of the
            // switch.
            EventBus.getDefault().post(new EventLeFamilyMessage(2, null));
        }
    }


    public void cacheFamily(LeFamily family) {
        // Stores the family without notifying the store's observers, unlike addFamily.
        familyData.putWithoutNotify(family.getFamilyId(), family);
    }

    /**
     * 设置监听
     */
    public void setFamilyListener(FamilyChangeListener familyListener) {
        this.familyListener = familyListener;
    }

    public void reset() {
        // Groups and devices are recycled before family.clearData, since they are read from the
        // family's own lists.
        currentFamilyId = 0;
        for (LeFamily family : familyData.getList()) {
            if (family != null) {
                for (LeGroup group : family.getGroupData().getList()) {
                    group.onRecyce();
                }
                for (LeDevice device : family.getDeviceData().getList()) {
                    device.onRecyce();
                }
                family.clearData();
            }
        }
        familyData.clear();
    }

    public void addFamily(LeFamily family) {
        familyData.put(family.getFamilyId(), family);
    }

    @Deprecated
    public synchronized void removeDevice(LeDevice device) {
        // Only the current family is touched. The device is deleted from the device store and
        // removed from every room and group list that holds it. Changed rooms and groups are
        // rewritten without notifying, so observers of the device data get a single notifyChange
        // at the end.
        LeFamily family = getCurrentFamily();
        if (null != family) {
            family.getDeviceData().del(device.getDeviceId());

            Collection<LeRoom> rooms = family.getRoomData().getList();
            for (LeRoom room : rooms) {
                if (room.getDevices().remove(device)) {
                    family.getRoomData().putWithoutNotify(room.getRoomId(), room);
                }
            }

            Collection<LeGroup> groups = family.getGroupData().getList();
            for (LeGroup group : groups) {
                if (group.getDevices().remove(device)) {
                    family.getGroupData().putWithoutNotify(group.getGroupId(), group);
                }
            }
            family.getDeviceData().notifyChange();
        }
    }


    /**
     * 设置额外的携带参数
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setCurrentRoom(LeRoom currentRoom) {
        this.currentRoom = currentRoom;
    }

}
