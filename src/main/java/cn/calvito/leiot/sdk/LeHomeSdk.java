/*
 * Entry point of the SDK. It checks the credentials and starts LeIoTSdk, hands out plugin
 * managers, passes device, room and group events on to registered listeners, and exports and
 * imports a backup JSON. A successful init callback sets the static initialized flag, which gates
 * every manager lookup through service, and then registers the singleton on the SDK event bus.
 * Events that reach onEventMainThread are routed by their what code to three listener lists held
 * by the singleton. Backup writes rooms and groups as comma-joined strings next to the Sig mesh
 * map, and restore reads them back in the order rooms, groups, mesh.
 */
package cn.calvito.leiot.sdk;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.bean.base.DpNotifyBean;
import cn.calvito.leiot.sdk.api.IBleLeMeshManger;
import cn.calvito.leiot.sdk.api.IBleManger;
import cn.calvito.leiot.sdk.api.IBleMiveRenManger;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.IGatewayManger;
import cn.calvito.leiot.sdk.api.IGroupManger;
import cn.calvito.leiot.sdk.api.IOtaManger;
import cn.calvito.leiot.sdk.api.IRoomManger;
import cn.calvito.leiot.sdk.api.callback.IResultCallback;
import cn.calvito.leiot.sdk.api.callback.data.IDevDataListener;
import cn.calvito.leiot.sdk.api.callback.data.IHomeDataChangeListener;
import cn.calvito.leiot.sdk.api.callback.data.IHomeRoomGroupChangeListener;
import cn.calvito.leiot.sdk.bean.InitType;
import cn.calvito.leiot.sdk.callback.HomeSdkInitCallback;
import cn.calvito.leiot.sdk.core.InitCallback;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.sdk.utils.PhoneMacUtils;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.bean.SdkConfigInfo;
import cn.calvito.leiot.smart.event.DeviceStatusEventModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * SDK入口，初始化、数据监听、备份与还原
 *
 * @see {@link #initOffline(Application, String, String, String, HomeSdkInitCallback)}
 */
public class LeHomeSdk {

    /**
     * Created lazily by getInstance. The same object is used by buildSdkConfig to read the version
     * and is the one registered on the event bus after a successful init.
     */
    private static LeHomeSdk instance;

    /**
     * Becomes true only when LeIoTSdk.init reports code 0, and nothing in this class sets it back
     * to false. Until then service and every getXxxManger accessor return null.
     */
    private static boolean initialized = false;

    // Device 数据变化的监听器
    private CopyOnWriteArrayList<IDevDataListener> devDataListeners = new CopyOnWriteArrayList<>();
    /**
     * Deprecated whole-home device listeners. On add, update and delete events they are called
     * before the devDataListeners.
     */
    private CopyOnWriteArrayList<IHomeDataChangeListener> homeDataListeners = new CopyOnWriteArrayList<>();
    /**
     * Receives add, update and delete callbacks for both rooms and groups (event codes 4 to 9).
     * Like the other lists, it is a CopyOnWriteArrayList, so event loops run over a snapshot even
     * if listeners register or unregister during dispatch.
     */
    private CopyOnWriteArrayList<IHomeRoomGroupChangeListener> homeRoomGroupListeners = new CopyOnWriteArrayList<>();

    private LeHomeSdk() {
    }

    /**
     * 获取单例
     */
    public static LeHomeSdk getInstance() {
        // Lazy creation on first call; every later call returns the same object.
        if (instance == null) {
            instance = new LeHomeSdk();
        }
        return instance;
    }

    /**
     * 需要在 Application类里面调用
     * @param application
     */
    public static void attachBaseContext(Application application) {
        // Only delegates to LeIoTSdk.initBase. It needs no appid or secret, so it can run before
        // any of the init variants.
        LeIoTSdk.initBase(application);
    }


    /**
     * 初始化sdk,使用 NET_ALWAY 模式。
     *
     * @param application 主appliction
     * @param appid       后台创建的appid
     * @param mac         联网模块或者模拟设备的macStr
     * @param secret      后台创建的secret
     * @param callback    初始化回调事件
     * @deprecated 正常请使用{@link #initOffline(Application, String, String, String, HomeSdkInitCallback)}
     */
    @Deprecated
    public static void init(final Application application, String appid, String mac, String secret, final HomeSdkInitCallback callback) {
        // Same checks and startup as initOffline, but with the NET_ALWAY mode passed to LeIoTSdk.
        init(application, InitType.NET_ALWAY, appid, mac, secret, callback);
    }

    public static void initOfflineWithBle(final Application application, String appid, String mac, String secret, final HomeSdkInitCallback callback) {
        buildSdkConfig(InitType.OFFLINE, appid, mac, secret);
    }

    /**
     * 初始化sdk,配置为断网，联网都收蓝牙控制的模式，建议初始化时候使用这个。
     *
     * @param application 主appliction
     * @param appid       后台创建的appid
     * @param mac         联网模块或者模拟设备的macStr
     * @param secret      后台创建的secret
     * @param callback    初始化回调事件
     */
    public static void initOffline(final Application application, String appid, String mac, String secret, final HomeSdkInitCallback callback) {
        // Goes through the full init with InitType.OFFLINE, so an empty appid, mac or secret is
        // rejected with -10, -11 or -12.
        init(application, InitType.OFFLINE, appid, mac, secret, callback);
    }


    @NonNull
    private static SdkConfigInfo buildSdkConfig(InitType initType, String appid, String mac, String secret) {
        SdkConfigInfo configInfo = new SdkConfigInfo();
        // The mode is stored as the numeric value returned by InitType.getType, not as the enum
        // itself.
        configInfo.activeType = initType.getType();
        configInfo.appid = appid;
        configInfo.mac = mac;
        configInfo.secret = secret;
        // Fills sdkVer from the constant returned by getSdkVersion, currently "0.1.1".
        configInfo.sdkVer = LeHomeSdk.getInstance().getSdkVersion();
        return configInfo;
    }

    /**
     * 初始化sdk。
     *
     * @param application 主appliction
     * @param initType    选择联网或者断网初始化sdk
     * @param appid       后台创建的appid
     * @param mac         联网模块或者模拟设备的macStr
     * @param secret      后台创建的secret
     * @param callback    初始化回调事件
     */
    public static void init(final Application application, InitType initType,
                            String appid, final String mac, String secret, final HomeSdkInitCallback callback) {
        // Only NET_INTERNAL skips the credential checks. For every other mode, the first empty
        // value decides the code: appid gives -10, mac gives -11, secret gives -12. In each case
        // the method returns without starting LeIoTSdk.
        if (!initType.equals(InitType.NET_INTERNAL)) {
            if (TextUtils.isEmpty(appid)) {
                if (callback != null) {
                    callback.onResult(-10);
                }
                return;
            }
            if (TextUtils.isEmpty(mac)) {
                if (callback != null) {
                    callback.onResult(-11);
                }
                return;
            }
            if (TextUtils.isEmpty(secret)) {
                if (callback != null) {
                    callback.onResult(-12);
                }
                return;
            }
        }
        // Reached only when the checks passed or the mode is NET_INTERNAL, so for other modes the
        // config always carries non-empty values.
        SdkConfigInfo configInfo = buildSdkConfig(initType, appid, mac, secret);
        LeIoTSdk.init(application, configInfo, new InitCallback() {
            @Override
            public void onResult(int code) {
                // Code 0 means success. Any other code is passed unchanged to the caller's
                // callback, and the flag and event registration stay untouched.
                if (code == 0) {
                    // Must be set before the service lookup on the next line, because service
                    // returns null while initialized is false.
                    initialized = true;
                    IDataManger dataManger = LeHomeSdk.service(IDataManger.class);
                    if (dataManger != null) {
                        // An empty mac is possible here only with NET_INTERNAL, since the other
                        // modes were rejected earlier. In that case the local mac is built from
                        // the phone's MAC bytes as a hex string with no separator.
                        if (TextUtils.isEmpty(mac)) {
                            dataManger.setLocalMac(
                                    Arrays.bytesToHexString(PhoneMacUtils.getMacBytesByPhoneInfo(application), "")
                            );
                        } else {
                            // Otherwise the mac given by the caller is stored exactly as passed.
                            dataManger.setLocalMac(mac);
                        }
                    }

                    // 绑定事件
                    LeIoTSdk.getEventBus().register(LeHomeSdk.getInstance());
                }
                // The caller is told only after the flag, local mac and event registration are
                // done, so manager accessors already work inside the callback.
                if (callback != null) {
                    callback.onResult(code);
                }
            }
        });
    }

    /**
     * Sent as sdkVer in every SdkConfigInfo built by buildSdkConfig.
     */
    public String getSdkVersion() {
        return "0.1.1";
    }

    public static void onDestroy() {
    }


    /**
     * 获取设备管理接口
     */
    public static IDataManger getDataManger() {
        // Like every accessor below, this goes through service and returns null before a
        // successful init, so callers must check for null.
        return service(IDataManger.class);
    }

    /**
     * 获取房间管理接口
     */
    public static IRoomManger getRoomManger() {
        return service(IRoomManger.class);
    }

    /**
     * 获取分组管理接口
     */
    public static IGroupManger getGroupManger() {
        return service(IGroupManger.class);
    }

    /**
     * 获取网关设备管理接口
     */
    public static IGatewayManger getGatewayManger() {
        return service(IGatewayManger.class);
    }

    /**
     * 获取蓝牙设备管理接口
     */
    public static IBleManger getBleManger() {
        return service(IBleManger.class);
    }

    /**
     * 获取LeMesh蓝牙mesh管理接口
     */
    public static IBleLeMeshManger getBleLeMeshManger() {
        return service(IBleLeMeshManger.class);
    }

    /**
     * 获取Sig蓝牙mesh管理接口
     */
    public static IBleMiveRenManger getBleMiveRenManger() {
        return service(IBleMiveRenManger.class);
    }

    /**
     * 获取ota升级管理接口
     */
    public static IOtaManger getOtaManger() {
        return service(IOtaManger.class);
    }


    /**
     * 注册 device 数据监听，注意及时注销
     *
     * @param listener IDevDataListener
     */
    public void registerDevDataChangeListener(IDevDataListener listener) {
        // The contains check keeps each listener in the list only once. A null listener is
        // ignored.
        if (listener != null && devDataListeners != null && !devDataListeners.contains(listener)) {
            devDataListeners.add(listener);
        }
    }

    /**
     * 注销 device 数据监听
     *
     * @param listener IDevDataListener
     */
    public void unRegisterDevDataChangeListener(IDevDataListener listener) {
        // Removing a listener that was never registered does nothing.
        if (listener != null && devDataListeners != null) {
            devDataListeners.remove(listener);
        }
    }

    /**
     * 清空注册的所有Device数据监听
     */
    public void removeAllDevListener() {
        if (devDataListeners != null) {
            devDataListeners.clear();
        }
    }


    /**
     * @param listener
     * @deprecated 请使用 {@link #registerDevDataChangeListener(IDevDataListener)}
     */
    @Deprecated
    public void setDevDataListener(IDevDataListener listener) {
        // Only an alias, so the same duplicate and null rules apply.
        registerDevDataChangeListener(listener);
    }


    /**
     * 注册 home 数据监听，即全量设备的添加、更新、删除监听，注意及时注销
     *
     * @param listener IHomeDataChangeListener
     * @deprecated 参考{@link #registerDevDataChangeListener(IDevDataListener)}
     */
    @Deprecated
    public void registerHomeDataChangeListener(IHomeDataChangeListener listener) {
        // Uses the same duplicate and null rules as the device listener list, applied to the
        // deprecated home list.
        if (listener != null && homeDataListeners != null && !homeDataListeners.contains(listener)) {
            homeDataListeners.add(listener);
        }
    }


    /**
     * @deprecated
     */
    @Deprecated
    public void unRegisterHomeDataChangeListener(IHomeDataChangeListener listener) {
        if (listener != null && homeDataListeners != null) {
            homeDataListeners.remove(listener);
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void removeAllHomeDataListener() {
        if (homeDataListeners != null) {
            homeDataListeners.clear();
        }
    }


    /**
     * 注册房间和分组数据变化监听，目前监听房间和分组监听是放在一起的
     * 主要是提供列表数据的变化监听，便于更新列表界面
     *
     * @param listener IHomeRoomGroupChangeListener
     */
    public void registerHomeRoomGroupChangeListener(IHomeRoomGroupChangeListener listener) {
        // A listener registered twice still receives each room or group event only once.
        if (listener != null && homeRoomGroupListeners != null && !homeRoomGroupListeners.contains(listener)) {
            homeRoomGroupListeners.add(listener);
        }
    }

    /**
     * 注销房间和分组数据的监听
     *
     * @param listener IHomeRoomGroupChangeListener
     */
    public void unRegisterHomeRoomGroupChangeListener(IHomeRoomGroupChangeListener listener) {
        if (listener != null && homeRoomGroupListeners != null) {
            homeRoomGroupListeners.remove(listener);
        }
    }


    /**
     * 清空注册的所有房间和分组数据监听
     */
    public void removeAllHomeRoomGroupListener() {
        if (homeRoomGroupListeners != null) {
            homeRoomGroupListeners.clear();
        }
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setHomeDataChangeListener(IHomeDataChangeListener listener) {
        registerHomeDataChangeListener(listener);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public void setHomeRoomGroupChangeListener(IHomeRoomGroupChangeListener listener) {
        registerHomeRoomGroupChangeListener(listener);
    }


    /**
     * Routes an event by its what code. 22 is online status, 21 is a dp value change, 1, 2 and 3
     * are device add, update and delete, 4, 5 and 6 are room add, update and delete, and 7, 8 and
     * 9 are group add, update and delete. Any other code is ignored.
     */
    public void onEventMainThread(DeviceStatusEventModel event) {
        int what = event.getWhat();
        switch (what) {
            case 22: {
                // 设备在线变化，监听具体设备变化
                Object obj = event.getObj();
                // Only for codes 22 and 21 is the payload type checked first. A payload of another
                // type is dropped quietly.
                if (obj instanceof DeviceBean) {
                    DeviceBean deviceBean = (DeviceBean) obj;
                    for (IDevDataListener listener : devDataListeners) {
                        listener.onStatusChanged(deviceBean.getDevId(), deviceBean.isOnline());
                    }
                }
                break;
            }
            case 1: {
                // 设备添加
                for (IHomeDataChangeListener listener : homeDataListeners) {
                    // For code 1 the payload is cast directly, so it must be a DeviceBean. Home
                    // listeners receive the whole bean, while device listeners receive only its
                    // devId.
                    listener.onDeviceAdd((DeviceBean) event.getObj());
                }
                // 监听全量设备
                for (IDevDataListener listener : devDataListeners) {
                    listener.onDeviceAdd(((DeviceBean) event.getObj()).getDevId());
                }
                break;
            }
            // Device removal notifies home listeners with the bean, then device listeners with the
            // devId through onRemoved.
            case 3: {
                // 设备删除
                for (IHomeDataChangeListener listener : homeDataListeners) {
                    if (listener != null) {
                        listener.onDeviceDeleted((DeviceBean) event.getObj());
                    }
                }
                for (IDevDataListener listener : devDataListeners) {
                    if (listener != null) {
                        listener.onRemoved(((DeviceBean) event.getObj()).getDevId());
                    }
                }
                break;
            }
            // An update notifies home listeners through onDeviceUpdate and device listeners
            // through onDevInfoUpdate with the devId.
            case 2: {
                // 设备更新
                for (IHomeDataChangeListener listener : homeDataListeners) {
                    listener.onDeviceUpdate((DeviceBean) event.getObj());

                }
                // 监听全量设备
                for (IDevDataListener listener : devDataListeners) {
                    listener.onDevInfoUpdate(((DeviceBean) event.getObj()).getDevId());
                }
                break;
            }
            case 21: {
                // dp 数据更新
                Object obj = event.getObj();
                if (obj instanceof DpNotifyBean) {
                    DpNotifyBean dpNotifyBean = (DpNotifyBean) event.getObj();
                    for (IDevDataListener listener : devDataListeners) {
                        // Passes the device id, dp id, value type and value from the notify bean
                        // to every device listener.
                        listener.onDpUpdate(dpNotifyBean.getDevId(), dpNotifyBean.getDpId(),
                                dpNotifyBean.getType(), dpNotifyBean.getValue());
                    }
                }
                break;
            }
            case 5: {
                // Codes 4 to 6 expect a RoomBean payload, and codes 7 to 9 expect a GroupBean
                // payload.
                for (IHomeRoomGroupChangeListener listener : homeRoomGroupListeners) {
                    if (listener != null) {
                        listener.onRoomBeanUpdate((RoomBean) event.getObj());
                    }
                }
                break;
            }
            case 6: {
                for (IHomeRoomGroupChangeListener listener : homeRoomGroupListeners) {
                    if (listener != null) {
                        listener.onRoomBeanDeleted((RoomBean) event.getObj());
                    }
                }
                break;
            }
            case 4: {
                for (IHomeRoomGroupChangeListener listener : homeRoomGroupListeners) {
                    if (listener != null) {
                        listener.onRoomBeanAdd((RoomBean) event.getObj());
                    }
                }
                break;
            }
            case 8: {
                for (IHomeRoomGroupChangeListener listener : homeRoomGroupListeners) {
                    if (listener != null) {
                        listener.onGroupBeanUpdate((GroupBean) event.getObj());
                    }
                }
                break;
            }
            case 9: {
                for (IHomeRoomGroupChangeListener listener : homeRoomGroupListeners) {
                    if (listener != null) {
                        listener.onGroupBeanDeleted((GroupBean) event.getObj());
                    }
                }
                break;
            }
            case 7: {
                for (IHomeRoomGroupChangeListener listener : homeRoomGroupListeners) {
                    if (listener != null) {
                        listener.onGroupBeanAdd((GroupBean) event.getObj());
                    }
                }
                break;
            }
        }
    }

    // 根据接口类获取插件服务，未初始化时返回 null
    public static <T> T service(Class<T> service) {
        // Every manager lookup in this class goes through this check, so nothing reaches
        // PluginManager before init succeeds.
        if (!initialized) {
            return null;
        }
        return PluginManager.service(service);
    }

    /**
     * Builds a single JSON object with the keys lesigmesh, rooms, groups and exporttime. Before
     * init, or when no manager is available, the result can be just "{}".
     */
    public String getBackUpJsonV1() {
        Gson gson = new Gson();
        HashMap<String, Object> backUpJson = new HashMap<>();
        // 获取sig的数据
        IBleMiveRenManger bleMiveRenManger = getBleMiveRenManger();
        if (bleMiveRenManger != null) {
            try {
                // Any exception thrown while reading the Sig mesh backup is printed, and the
                // backup goes on without the lesigmesh key. An empty map is also left out.
                HashMap<String, Object> sigData = bleMiveRenManger.getCurNetWorkBackUpV1();
                if (sigData.size() > 0) {
                    backUpJson.put("lesigmesh", sigData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 获取房间和分组
        if (getDataManger() != null) {
            // getDataManger is called again here instead of reusing one result. rooms, groups and
            // exporttime are written only when the data manager exists.
            List<RoomBean> roomBeanList = getDataManger().getAllRoomBeans();
            List<GroupBean> groupBeans = getDataManger().getAllGroupBeans();

            List<String> roms = new ArrayList<>();
            List<String> gps = new ArrayList<>();

            for (RoomBean roomBean : roomBeanList) {
                // A room with id -1 is never exported. Other rooms become lines such as
                // "3,Bedroom,12,5", and commas in the name are written as they are.
                if (roomBean.getRoomId() != -1) {
                    // 跳过 id 为 -1 的房间
                    roms.add(String.valueOf(roomBean.getRoomId()) + ","
                            + roomBean.getName() + ","
                            + roomBean.getMiveRenRoomId() + ","
                            + roomBean.getBleMeshRoomId());
                }
            }
            backUpJson.put("rooms", roms);

            for (GroupBean groupBean : groupBeans) {
                // Groups are not filtered. A group in room 3 becomes a line such as
                // "7,3,Lamps,20,9".
                gps.add(groupBean.getGroupId() + ","            // group id
                        + groupBean.getParentRoomId() + ","     // 所属房间
                        + groupBean.getName() + ","             // 分组名称
                        + groupBean.getMiveRenGroupId() + ","   // sig mesh group
                        + groupBean.getBleMeshGroupId());       // ble mesh group
            }
            backUpJson.put("groups", gps);

            // 导出时间
            long exportTime = System.currentTimeMillis();
            // Stored as epoch milliseconds. The restore code does not read this key.
            backUpJson.put("exporttime", exportTime);
        }

        String jsonData = gson.toJson(backUpJson);
        // Removes any newline characters, so the returned string is always one line.
        jsonData = jsonData.replaceAll("\n", "");
        return jsonData;
    }

    /**
     * Reports -1 for null or empty input and -2 for any exception while parsing or restoring.
     * Steps already completed before an exception are not undone. For example, rooms stay restored
     * if a group line fails to parse.
     */
    public void restoreDataByBackUpJsonV1(String backUpJson, IResultCallback callback) {
        if (TextUtils.isEmpty(backUpJson)) {
            if (callback != null) {
                callback.fail(-1, "error json");
            }
            return;
        }
        try {
            // 备份数据主要分三块：房间(rooms)、分组(groups)、sig网络(lesigmesh)
            Type type = new TypeToken<HashMap<String, Object>>() {
            }.getType();
            // With an Object value type, Gson turns JSON arrays into Lists and JSON objects into
            // LinkedTreeMap. The instanceof checks below depend on that.
            HashMap<String, Object> data = (HashMap<String, Object>) new Gson().fromJson(backUpJson, type);
            // 先还原房间
            if (data.containsKey("rooms") && data.get("rooms") instanceof List) {
                // Each element is treated as a String. A non-string element throws inside the try
                // block and ends in fail -2.
                for (String line : (List<String>) data.get("rooms")) {
                    // A room line is "roomId,name,miveRenRoomId,bleMeshRoomId", e.g.
                    // "3,Bedroom,12,5". A name containing a comma gives more than 4 fields, and
                    // the fields between the id and the last two are joined back into the name.
                    String[] rline = line.split(",");
                    if (rline.length >= 4) {
                        // For "3,Bedroom,12,5" the copied range is index 1 up to (but not
                        // including) index 2, which gives the name "Bedroom". With exactly 4
                        // fields the range holds one element.
                        RoomBean roomBean = new RoomBean(TextUtils.join(",", java.util.Arrays.copyOfRange(rline, 1, rline.length - 2)));
                        // A non-numeric id throws NumberFormatException, which is caught below as
                        // -2.
                        roomBean.setRoomId(Integer.parseInt(rline[0]));
                        roomBean.setBleMeshRoomId(Integer.parseInt(rline[rline.length - 1]));
                        roomBean.setMiveRenRoomId(Integer.parseInt(rline[rline.length - 2]));
                        // If the room manager is unavailable the line is parsed but skipped, and
                        // success is still reported at the end.
                        if (getRoomManger() != null) {
                            getRoomManger().restoreRoom(roomBean);
                        }
                    }
                }
            }

            // 然后还原分组
            if (data.containsKey("groups") && data.get("groups") instanceof List) {
                for (String line : (List<String>) data.get("groups")) {
                    String[] rline = line.split(",");
                    // A group line is "groupId,parentRoomId,name,miveRenGroupId,bleMeshGroupId",
                    // e.g. "7,3,Lamps,20,9". Lines with fewer than 5 fields are skipped; extra
                    // fields come from commas in the name and are joined back into it.
                    if (rline.length >= 5) {
                        // For "7,3,Lamps,20,9" the range is index 2 up to (but not including)
                        // index 3, so the name is "Lamps". The room and group ids come from the
                        // first two fields.
                        GroupBean groupBean = new GroupBean(TextUtils.join(",", java.util.Arrays.copyOfRange(rline, 2, rline.length - 2)));
                        groupBean.setGroupId(Integer.parseInt(rline[0]));
                        groupBean.setParentRoomId(Integer.parseInt(rline[1]));
                        groupBean.setMiveRenGroupId(Integer.parseInt(rline[rline.length - 2]));
                        groupBean.setBleMeshGroupId(Integer.parseInt(rline[rline.length - 1]));
                        if (getGroupManger() != null) {
                            // Rooms are restored before groups, so a group's parentRoomId can
                            // refer to a room that already exists.
                            getGroupManger().restoreGroup(groupBean);
                        }
                    }
                }
            }

            // 还原sig
            if (data.containsKey("lesigmesh") && data.get("lesigmesh") instanceof LinkedTreeMap) {
                if (getBleMiveRenManger() != null) {
                    // The Sig manager takes a HashMap, so the LinkedTreeMap produced by Gson is
                    // copied into a new HashMap before it is passed on.
                    LinkedTreeMap<String, Object> lmap = (LinkedTreeMap) data.get("lesigmesh");
                    HashMap<String, Object> sigMap = new HashMap<>(lmap);
                    getBleMiveRenManger().restoreDataByBackUpJsonV1(sigMap);
                }
            }

            // Success is reported even when some keys were missing or some managers were null and
            // nothing was restored for them.
            if (callback != null) {
                callback.success();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.fail(-2, "json parse error");
            }
        }
    }
}
