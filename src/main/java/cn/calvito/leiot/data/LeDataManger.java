/*
 * Manages device data on top of LeDataCenter. It adds, updates and deletes devices in the shared
 * device map, keeps each device's dp values and version info in the SDK key-value store, and posts
 * a DeviceStatusEventModel for each change. Rooms and groups are read from the same shared center,
 * and deleting a device passes the change on to the room and group managers obtained in
 * dependencies. init must run before the other methods, since it sets the center, the callback map
 * and the Gson used for parsing. setLocalMac then makes both managers reload their data from the
 * databases.
 */
package cn.calvito.leiot.data;

import android.app.Application;
import android.text.TextUtils;

import cn.calvito.leiot.data.bean.AllRoomBean;
import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.ble.LeVerInfo;
import cn.calvito.leiot.data.leenum.ModuleType;
import cn.calvito.leiot.data.utils.MapTypeAdapter;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.IGroupManger;
import cn.calvito.leiot.sdk.api.IRoomManger;
import cn.calvito.leiot.sdk.api.callback.IRoomOrGroupControlCallback;
import cn.calvito.leiot.sdk.core.AbstractComponentService;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.event.DeviceStatusEventModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LeDataManger extends AbstractComponentService implements IDataManger {

    private byte[] macBytes;
    private String macStr;
    private LeDataCenter leDataCenter;
    private HashMap<String, LeVerInfo> leVerInfoHashMap = new HashMap();
    private HashMap<String, Long> leVerInfoLastTimeHashMap = new HashMap();
    private Gson gson;
    private IRoomManger roomManger;
    private IGroupManger groupManger;
    /**
     * Prefix of the key-value keys that hold each device's serialized LeVerInfo; the device MAC
     * follows it.
     */
    private static String LE_VERINFO_KEY = "ver:";
    /**
     * Control callbacks keyed by an int, which LeGroupManger.controlGroup looks up by device
     * module type. Created in init, so it is null before that.
     */
    private HashMap<Integer, IRoomOrGroupControlCallback> roomOrGroupControlCallbackHashMap;

    /**
     * Parses a JSON object of dp values and keeps only entries whose key parses as an integer: for
     * {"1":true,"a":5} the device gets {1=true}. Bad keys are skipped one by one. If the JSON
     * itself fails to parse, the trace is printed and the device's dps stay as they were.
     */
    private void stupeDps(DeviceBean deviceBean, String str) {
        try {
            Map decode = (Map) this.gson.fromJson(str, new TypeToken<Map<String, Object>>() {
            }.getType());
            HashMap hashMap = new HashMap();
            Iterator it = decode.keySet().iterator();
            while (it.hasNext()) {
                String dpId = (String) it.next();
                try {
                    hashMap.put(Integer.parseInt(dpId), decode.get(dpId));
                } catch (Exception unused) {
                }
            }
            deviceBean.initDps(hashMap);
            deviceBean.getDps().putAll(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void addDeviceBean(DeviceBean deviceBean) {
        // True when the device id is not yet in the shared map. It must be read before the put
        // below, which would always make it false.
        boolean z = !this.leDataCenter.getDeviceBeanHashMap().containsKey(deviceBean.devId);
        String str = "DPS[" + deviceBean.getDevId() + "]";
        // Version info is taken, in this order, from the bean itself, from the in-memory cache by
        // MAC, or from the key-value store. A bean that brings its own info refreshes the cache.
        if (deviceBean.getLeVerInfo() != null) {
            this.leVerInfoHashMap.put(deviceBean.getLeVerInfo().getMac(), deviceBean.getLeVerInfo());
        } else if (leVerInfoHashMap.containsKey(deviceBean.mac)) {
            deviceBean.setLeVerInfo(this.leVerInfoHashMap.get(deviceBean.mac));
        } else {
            try {
                String versionStr = LeIoTSdk.getInstance().getSdkKV().getString(LE_VERINFO_KEY + deviceBean.getMac(), "");
                if (!TextUtils.isEmpty(versionStr)) {
                    deviceBean.setLeVerInfo(getGson().fromJson(versionStr, LeVerInfo.class));
                    this.leVerInfoHashMap.put(deviceBean.getLeVerInfo().getMac(), deviceBean.getLeVerInfo());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bean replaces any earlier one with the same id. A new device then gets its last
        // saved dp values back and a type 1 event; a known device has its current dps written to
        // the store and gets a type 2 event.
        this.leDataCenter.getDeviceBeanHashMap().put(deviceBean.devId, deviceBean);
        if (z) {
            String string = LeIoTSdk.getInstance().getSdkKV().getString(str, "");
            if (!TextUtils.isEmpty(string)) {
                stupeDps(deviceBean, string);
            }
            LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(1, deviceBean));
            return;
        }
        LeIoTSdk.getInstance().getSdkKV().putString(str, this.gson.toJson(deviceBean.getDps()));
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(2, deviceBean));
    }

    @Override
    public void addLeVerInfo(String mac, LeVerInfo leVerInfo) {
        // leVerInfo must not be null, since equals is called on it. A value equal to the cached
        // one skips the store write.
        if (leVerInfo.equals(this.leVerInfoHashMap.get(mac))) {
            return;
        }
        // Written with a plain Gson rather than the one from getGson; the cache is updated after
        // the store.
        LeIoTSdk.getInstance().getSdkKV().putString(LE_VERINFO_KEY + mac, new Gson().toJson(leVerInfo));
        this.leVerInfoHashMap.put(mac, leVerInfo);
    }

    @Override
    public void addRoomGroupControlCallback(int i, IRoomOrGroupControlCallback callback) {
        this.roomOrGroupControlCallbackHashMap.put(Integer.valueOf(i), callback);
    }

    @Override
    public void clearAllData() {
        // Clears only the in-memory maps; the key-value store and the databases keep their data.
        LeDataCenter.getInstance().getRoomBeanHashMap().clear();
        LeDataCenter.getInstance().getGroupBeanHashMap().clear();
        LeDataCenter.getInstance().getDeviceBeanHashMap().clear();
    }

    @Override
    public void delDeviceBean(DeviceBean deviceBean) {
        // The device leaves the shared map first, so the synthetic all-devices room that
        // getAllRoomBeans puts first no longer lists it and is never passed to updateRoomBean
        // below.
        this.leDataCenter.getDeviceBeanHashMap().remove(deviceBean.devId);
        String dpsKey = "DPS[" + deviceBean.getDevId() + "]";
        LeIoTSdk.getInstance().getSdkKV().remove(dpsKey);
        LeIoTSdk.getInstance().getSdkKV().remove(LE_VERINFO_KEY + deviceBean.getMac());
        // Each group and each room that lists the device drops its id and is saved through its
        // manager. Those that do not list it are left alone. The type 3 event is posted only after
        // all of them are updated.
        List<GroupBean> allGroupBeans = getAllGroupBeans();
        int size = allGroupBeans.size();
        for (int i = 0; i < size; i++) {
            GroupBean groupBean = allGroupBeans.get(i);
            if (groupBean.getDevIds().contains(deviceBean.devId)) {
                groupBean.getDevIds().remove(deviceBean.devId);
                //更新数据
                this.groupManger.updateGroupBean(groupBean);
            }
        }
        List<RoomBean> allRoomBeans = getAllRoomBeans();
        int roomCount = allRoomBeans.size();
        for (int j = 0; j < roomCount; j++) {
            RoomBean roomBean = allRoomBeans.get(j);
            if (roomBean.getDevIds().contains(deviceBean.devId)) {
                roomBean.getDevIds().remove(deviceBean.devId);
                //更新数据
                this.roomManger.updateRoomBean(roomBean);
            }
        }
        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(3, deviceBean));
    }

    @Override
    public void dependencies() {
        this.roomManger = (IRoomManger) dependsOn(IRoomManger.class);
        this.groupManger = (IGroupManger) dependsOn(IGroupManger.class);
    }

    @Override
    public List<DeviceBean> getAllDevices() {
        // A new list on each call, so callers may change it without touching the map; its order
        // follows the HashMap.
        return new ArrayList(LeDataCenter.getInstance().getDeviceBeanHashMap().values());
    }

    @Override
    public List<GroupBean> getAllGroupBeans() {
        return new ArrayList(LeDataCenter.getInstance().getGroupBeanHashMap().values());

    }

    @Override
    public List<RoomBean> getAllRoomBeans() {
        // Stored rooms are sorted by their own ordering. Then an AllRoomBean holding every device
        // id and group id once is put at index 0. It is built fresh on each call and never stored,
        // so two stored rooms give a list of three.
        ArrayList arrayList = new ArrayList(LeDataCenter.getInstance().getRoomBeanHashMap().values());
        RoomBean allRoomBean = new AllRoomBean();
        for (DeviceBean deviceBean : getAllDevices()) {
            if (!allRoomBean.getDevIds().contains(deviceBean.getDevId())) {
                allRoomBean.getDevIds().add(deviceBean.getDevId());
            }
        }
        for (GroupBean groupBean : getAllGroupBeans()) {
            if (!allRoomBean.getGroupIds().contains(Integer.valueOf(groupBean.getGroupId()))) {
                allRoomBean.getGroupIds().add(Integer.valueOf(groupBean.getGroupId()));
            }
        }
        Collections.sort(arrayList);
        arrayList.add(0, allRoomBean);
        return arrayList;
    }

    @Override
    public DeviceBean getDeviceBean(String str) {
        return (DeviceBean) LeDataCenter.getInstance().getDeviceBeanHashMap().get(str);
    }

    @Override
    public List<DeviceBean> getDevicesByModuleType(ModuleType moduleType) {
        List<DeviceBean> allDevices = getAllDevices();
        ArrayList arrayList = new ArrayList();
        for (DeviceBean next : allDevices) {
            // Compares the device's stored int module type with the enum's type value.
            if (next.getModuleType() == moduleType.getType()) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @Override
    public Object getDp(String uuid, String dpCmd) {
        DeviceBean deviceBean = getDeviceBean(uuid);
        if (deviceBean != null) {
            try {
                // A dpCmd that is not a number is caught below and gives null, the same as a
                // missing dp.
                if (deviceBean.getDps().containsKey(Integer.parseInt(dpCmd))) {
                    return deviceBean.getDps().get(Integer.parseInt(dpCmd));
                }
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public Map<Integer, Object> getDps(String str) {
        DeviceBean deviceBean = getDeviceBean(str);
        if (deviceBean != null) {
            // Returns the device's live dp map, not a copy; an unknown id gives null.
            return deviceBean.getDps();
        }
        return null;
    }

    @Override
    public GroupBean getGroupBean(int i) {
        return (GroupBean) LeDataCenter.getInstance().getGroupBeanHashMap().get(Integer.valueOf(i));
    }

    /**
     * Builds a new Gson on each call, with MapTypeAdapter registered for Map<String, Object>. init
     * keeps one in gson for parsing dps, while addDeviceBean calls this again to parse version
     * info.
     */
    public Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        gsonBuilder.registerTypeAdapter(type, new MapTypeAdapter());
        return gsonBuilder.create();
    }

    @Override
    public LeVerInfo getLeVerInfo(String str) {
        return this.leVerInfoHashMap.get(str);
    }

    @Override
    public String getLocalMac() {
        return this.macStr;
    }

    @Override
    public RoomBean getRoomBean(int i) {
        return (RoomBean) LeDataCenter.getInstance().getRoomBeanHashMap().get(Integer.valueOf(i));
    }

    @Override
    public IRoomOrGroupControlCallback getRoomGroupControlCallback(int i) {
        return this.roomOrGroupControlCallbackHashMap.get(Integer.valueOf(i));
    }

    @Override
    public void init(Application application) {
        dependencies();
        this.leDataCenter = LeDataCenter.getInstance();
        this.roomOrGroupControlCallbackHashMap = new HashMap();
        this.gson = getGson();
    }

    @Override
    public void setLocalMac(String str) {
        // The stored MAC is upper-cased, but the bytes come from the string as given; str must not
        // be null.
        this.macStr = str.toUpperCase();
        this.macBytes = Arrays.hexToBytes(str);
        LeDataCenter.getInstance().setLocalMac(str.toUpperCase());
        // Both managers reload using the MAC they read from LeDataCenter, so it is set just before
        // these calls, and dependencies from init must already have run.
        this.roomManger.loadDataFromDb();
        this.groupManger.loadDataFromDb();
    }

    @Override
    public void updateDeviceBeanNotNotify(DeviceBean deviceBean) {
        // Stores the bean without posting an event, writing to the key-value store or resolving
        // version info.
        this.leDataCenter.getDeviceBeanHashMap().put(deviceBean.devId, deviceBean);
    }

    @Override
    public String getDataMangerVersion() {
        return "0.1.1";
    }
}
