/*
 * Keeps the module's own stores of mesh devices, groups and scenes, and rebuilds them from the
 * mesh SDK, its data center and its sync layer when EventBus messages arrive. A lazily created
 * singleton registers itself on the bus in init. init also installs connection callbacks that mark
 * devices offline and, after a node connects, query power and scene lists again. miveRenEvent
 * branches on the message's what code to reset the network, restore keys, groups, devices and
 * scenes, add a newly provisioned node, or refresh one node's group membership. Results go both
 * into the three DataBean stores here and into the current family's device and scene lists, and
 * are usually written without notifying and then notified once.
 */
package cn.calvito.leiot.module.miveren;

import logging.core.Logger2;

import android.content.Context;

import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.leiot.module.miveren.bean.LeNspSceneBean;
import cn.calvito.leiot.module.miveren.bean.LeSigGroupBean;
import cn.calvito.leiot.module.miveren.bean.LeSigSceneBean;
import cn.calvito.leiot.module.miveren.bean.MainItemMiveRenBean;
import cn.calvito.leiot.module.miveren.bean.device.LeMiveRenBaseLightBean;
import cn.calvito.leiot.module.miveren.bean.special.NewSpecialScenePackageBean;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.ExtendedBluetoothDevice;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeSceneBean;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean;
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigGroupBean;
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigSceneBean;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;
import cn.calvito.leiot.module.miveren.sdk.data.SigDataCenter;
import cn.calvito.leiot.module.miveren.sdk.scan.LeMiveRenScanCenter;
import cn.calvito.leiot.module.miveren.sdk.sync.LeMiveRenSyncCenter;
import cn.calvito.leiot.module.miveren.ui.scene.newspecial.NewSpecialSceneCenter;
import cn.calvito.leiot.module.miveren.utils.BleUtil;
import cn.calvito.leiot.module.miveren.utils.CanAddDeviceUtils;
import cn.calvito.leiot.module.miveren.utils.LeMiveRenBeanAdapter;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataBean;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.leiot.NrfLeIotSigMeshUtils;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeSigModuleCenter {

    /**
     * Created on the first getInstance call; the private constructor leaves getInstance as the
     * only way to obtain an object.
     */
    private static LeSigModuleCenter instance;
    /**
     * Set by the what 2 branch of miveRenEvent to the mesh network's first application key, and
     * only when the network has one; otherwise it keeps its previous value.
     */
    public static ApplicationKey targetAppKey;

    /**
     * 设备数据
     */
    private DataBean<Object, BaseLeMiveRenBean> deviceData = new DataBean(DataType.SigDevice);
    /**
     * 分组数据
     */
    private DataBean<Object, LeSigGroupBean> groupData = new DataBean(DataType.SigGroup);
    /**
     * 场景数据
     */
    private DataBean<Object, LeSigSceneBean> sceneData = new DataBean(DataType.SigScene);

    private OnDeleteDeviceCallback onDeleteDeviceCallback;

    private LeSigModuleCenter() {

    }

    /**
     * Returns true at the first provisioned node whose unicast address is below 24576, and false
     * when the mesh API is absent or no node qualifies. For example, a node at 0x0005 gives true,
     * while a network holding only a node at 0x7000 gives false. The device-restore branch of
     * miveRenEvent stops early on false.
     */
    private boolean checkIsHasMiveRenDevice() {
        MeshManagerApi meshManagerApi = LeMiveRenSdk.getInstance().getmMeshManagerApi();
        if (meshManagerApi == null) {
            return false;
        }
        List<ProvisionedMeshNode> nodes = meshManagerApi.getMeshNetwork().getNodes();
        for (ProvisionedMeshNode node : nodes) {
            //单播地址低于0x6000
            if (node.getUnicastAddress() < 24576) {
                Logger2.log("node:" + node.getUnicastAddress());
                return true;
            }
        }
        return false;
    }

    /**
     * Lazy creation with no synchronization, so the first call is expected to come from a single
     * thread.
     */
    public static LeSigModuleCenter getInstance() {
        if (instance == null) {
            instance = new LeSigModuleCenter();
        }
        return instance;
    }

    /**
     * Sends each type 2 device of the current family two vendor GET requests, one for its scene
     * list and one for its dynamic scenes. Nothing is sent when no proxy node is connected.
     * Replies are not read here.
     */
    private void getSceneInfo() {
        Logger2.log("getSceneInfo");
        //连接节点才允许发送指令
        if (LeMiveRenControlCenter.getInstance().isConnectProxyNode()) {
            List<BaseLeMiveRenBean> deviceBeans_list = getSigDeviceBeansList();
            for (BaseLeMiveRenBean bean : deviceBeans_list) {
                //OP_SCENE_GET_LIST
                bean.sendLeVendorMessage(2, ActionType.ACTION_GET, new VttrCmdBean(SigCmdOp.OP_SCENE_GET_LIST, new byte[]{0x00, 0x00}));
                //OP_DYNAMIS_SCENE_GET
                bean.sendLeVendorMessage(2, ActionType.ACTION_GET, new VttrCmdBean(SigCmdOp.OP_DYNAMIS_SCENE_GET, new byte[]{0x00, 0x00,
                        0x0F,
                        0x00, 0x00, 0x00}));
            }
        }
    }


    /**
     * Reads the current family's device list, not this class's deviceData store. Returns an empty
     * list when no family is selected.
     */
    private List<BaseLeMiveRenBean> getSigDeviceBeansList() {
        List<BaseLeMiveRenBean> beans = new ArrayList<>();
        if ((FamilyManager2.getInstance().getCurrentFamily() != null)) {
            List<LeDevice> list = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
            for (LeDevice leDevice : list) {
                // Only type 2 devices are taken, and each is cast to BaseLeMiveRenBean. A type 2
                // device of any other class would throw here.
                if (leDevice.getType() == 2) {
                    beans.add((BaseLeMiveRenBean) leDevice);
                }
            }
        }
        return beans;
    }

    /**
     * Static pass-through to the sync center; it touches no store of this class.
     */
    public static void updateDeviceGroupIdByMac(String mac, long groupId) {
        LeMiveRenSyncCenter.updateDeviceGroupIdByMac(mac, groupId);
    }

    public static void updateDeviceNameByMac(String mac, String name) {
        LeMiveRenSyncCenter.updateDeviceNameByMac(mac, name);
    }

    /**
     * Removes the device's cloud record through the SDK and drops it from the module store. Unlike
     * deleteDevice, it sends nothing to the mesh node itself.
     */
    public void deleteDBDeviceData(BaseLeMiveRenBean target) {
        LeMiveRenSdk.getInstance().deleteNodeCloudData(target);
        LeSigModuleCenter.getInstance().getDeviceData().del(target);
    }

    /**
     * The device id must be an Integer node address, or the cast throws before anything is sent.
     * The store entry is removed only in onDeleteSuccess, before the caller's callback runs; on
     * failure the store is left as it was.
     */
    public void deleteDevice(BaseLeMiveRenBean target, OnDeleteDeviceCallback onDeleteDeviceCallback) {

        LeMiveRenSdk.getInstance().deleteNode((Integer) target.getDeviceId(), new LeMiveRenSdk.OnDeleteDeviceCallback() {
            @Override
            public void onDeleteSuccess(int addr) {
                LeSigModuleCenter.getInstance().getDeviceData().del(target);
                onDeleteDeviceCallback.onDeleteSuccess(addr);
            }

            @Override
            public void onDeleteFail() {
                onDeleteDeviceCallback.onDeleteFail();
            }
        });

    }

    /**
     * Runs on the main thread. It handles only a Room notification with what 1 whose target is a
     * LeRoom, and reserves a group address for the new room, which it then sends to the cloud.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage message) {
        if (message.getDataType() == DataType.Room) {
            //房间
            if (message.getWhat() == 1) {
                Logger2.log("有房间被添加了：" + message.getTarget());
                if (message.getTarget() instanceof LeRoom) {
                    //自动添加一个分组
                    LeRoom roomBean = (LeRoom) message.getTarget();
                    //房间id
                    long roomId = roomBean.getRoomId();
                    LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
                    // The preference key joins the family id and the room id; for example, family
                    // 7 and room 12 give "RoomName:7:12".
                    String roomName = "RoomName:" + currentFamily.getFamilyId() + ":" + roomId;
                    int devGroupId = 0;
                    //如果已经存在这个房间id的groupId
                    if (PreferenceUtils.getInstance().contains(roomName)) {
                        int createDevGroupId = PreferenceUtils.getInstance().getInt(roomName);
                        if (createDevGroupId >= 57344) {
                            devGroupId = createDevGroupId;
                        }
                    }

                    //如果不存在groupId
                    if (devGroupId == 0) {
                        //找到一个空闲groupId
                        for (int i = 1; i < 255; i++) {
                            //groupId是否不存在
                            if (currentFamily.getGroupData().get(57344L + i) == null) {
                                devGroupId = (int) (57344L + i);
                                break;
                            }
                        }
                    }

                    // The cloud update gets the room's name, its id and the chosen group id.
                    LeMiveRenSdk.getInstance().updateGroupInfoToCloud(roomBean.getName(), roomBean.getRoomId(), devGroupId);

                    LeGroup group = new LeSigGroupBean();
                    group.setName(roomBean.getName());
                    group.setRoomId(roomBean.getRoomId());
                    group.setGroupId(devGroupId);
                }
            }
        }
    }


    /**
     * what 7 is also posted by miveRenEvent when the first device is added. It clears the SDK
     * scene store, resyncs scenes for the current net key, and then asks connected devices for
     * their scene lists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeFamilyNotify(EventLeFamilyMessage message) {
        if (message.getWhat() == 7) {
            //清空并重新同步情景
            SigDataCenter.getInstance().getSceneData().clear();
            LeMiveRenSyncCenter.syncSceneData(LeMiveRenSdk.getInstance().getNetkey());
            getSceneInfo();
        }
    }

    public DataBean<Object, BaseLeMiveRenBean> getDeviceData() {
        return deviceData;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFamilySuccess(EventLeFamilyMessage family) {
        family.getWhat();
    }

    public DataBean<Object, LeSigGroupBean> getGroupData() {
        return groupData;
    }

    public DataBean<Object, LeSigSceneBean> getSceneData() {
        return sceneData;
    }

    /**
     * Must run before events are expected. It registers this singleton on the default EventBus,
     * and greenrobot EventBus throws if the same subscriber is registered twice, so a second call
     * fails.
     */
    public void init(Context context) {
        EventBus.getDefault().register(this);
        //初始化判断添加设备类型
        CanAddDeviceUtils.initCanAddDevice(FamilyManager2.getInstance().getAddableDeviceTypes());

        LeMiveRenSdk.getInstance().setConnectStatusCallback(new LeMiveRenSdk.ConnectStatusCallback() {
            @Override
            public void disConnected() {
                Logger2.log("disConnected");
                // Each device is marked offline and written back without notifying, so observers
                // get one notifyChange after the loop instead of one per device.
                for (BaseLeMiveRenBean deviceBean : getInstance().getDeviceData().getList()) {
                    //标记为离线
                    deviceBean.setOnline(false);
                    getInstance().getDeviceData().putWithoutNotify(deviceBean.getDeviceId(), deviceBean);
                }
                getInstance().getDeviceData().notifyChange();
            }

            @Override
            public void onConnectNode() {
                Logger2.log("onConnectNode");
                //刷新分组模组,灯的状态
                List<BaseLeMiveRenBean> deviceBeans = LeSigModuleCenter.getInstance().getDeviceData().getList();
                for (LeDevice leDevice : deviceBeans) {
                    //标记为离线
                    leDevice.setOnline(false);
                    BaseLeMiveRenBean bean = (BaseLeMiveRenBean) leDevice;
                    if (bean instanceof LeMiveRenBaseLightBean) {
                        //OP_COMMON_POWER
                        ((LeMiveRenBaseLightBean) bean).sendLeVendorMessage(ActionType.ACTION_GET, new VttrCmdBean(SigCmdOp.OP_COMMON_POWER, new byte[]{}));
                    }
                    bean.getGroupAddress();
                    //OP_SCENE_GET_LIST
                    bean.sendLeVendorMessage(2, ActionType.ACTION_GET, new VttrCmdBean(SigCmdOp.OP_SCENE_GET_LIST, new byte[]{0x00, 0x00}));
                }
                // Only the family's scene list is notified, and only when a current family exists;
                // the module's device store is not notified here.
                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                    FamilyManager2.getInstance().getCurrentFamily().getSceneData().notifyChange();
                }
            }

        });

    }

    public void initNewNetWork(long userId, String makeICglobalId, NrfLeIotSigMeshUtils.AddNetWorkByAutoDataCallBack addNetWorkByAutoDataCallBack) {
        LeMiveRenSdk.getInstance().initNewNetWork(userId, makeICglobalId, addNetWorkByAutoDataCallBack);
    }

    /**
     * Fetches the special-scene packages through NewSpecialSceneCenter. The callback wraps each
     * package in a LeNspSceneBean keyed by its id, puts them into the current family's scene data
     * without notifying, and then notifies once.
     */
    public void initNewSpsceneList() {
        NewSpecialSceneCenter.Companion.getInstance().getData(MyApplication.getInstance(), new NewSpecialSceneCenter.GetDataSuccessInThread() {
            @Override
            public void getSuccess() {

                Logger2.log("特殊情景：getSuccess " + NewSpecialSceneCenter.Companion.getInstance().getNewSpecialScenePackageBeans().size());
                List<NewSpecialScenePackageBean> newSpecialScenePackageBeans = NewSpecialSceneCenter.Companion.getInstance().getNewSpecialScenePackageBeans();
                for (NewSpecialScenePackageBean newSpecialScenePackageBean : newSpecialScenePackageBeans) {
                    LeScene sceneBean = new LeNspSceneBean(newSpecialScenePackageBean);
                    FamilyManager2.getInstance().getCurrentFamily().getSceneData().putWithoutNotify(sceneBean.getId(), sceneBean);
                }
                FamilyManager2.getInstance().getCurrentFamily().getSceneData().notifyChange();
            }
        });
    }

    /**
     * Replaces the store object itself; code still holding the previous DataBean keeps seeing the
     * previous one.
     */
    public void setDeviceData(DataBean<Object, BaseLeMiveRenBean> deviceData) {
        this.deviceData = deviceData;
    }

    public void setGroupData(DataBean<Object, LeSigGroupBean> groupData) {
        this.groupData = groupData;
    }

    public void setSceneData(DataBean<Object, LeSigSceneBean> data) {
        this.sceneData = data;
    }

    /**
     * Runs on the main thread. Dispatches on what: 1 resets and resyncs the network, 2 restores
     * the app key and groups, 4 restores devices, groups and scenes and then connects, 5 rebuilds
     * scenes, 3 adds a provisioned node, and 6 refreshes one node's groups. Other codes do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void miveRenEvent(final EventMiveRenMessage event) {
        if (event.getWhat() == 1) {

            Logger2.log("miveRenEvent:" + event.getWhat());

            NewSpecialSceneCenter.Companion.getInstance().init(MyApplication.getInstance());

            //更新全部数据
            SigDataCenter.getInstance().clearAllData();
            List<LeScene> list = FamilyManager2.getInstance().getCurrentFamily().getSceneData().getList();
            //先移除sig情景
            List<LeScene> deleteList = new ArrayList<>();
            for (LeScene scene : list) {
                if (scene.getType() == 2) {
                    deleteList.add(scene);
                }
            }

            for (LeScene scene : deleteList) {
                FamilyManager2.getInstance().getCurrentFamily().getSceneData().delWithNoNotify(scene);
            }
            getDeviceData().clear();
            getGroupData().clear();
            getSceneData().clear();
            NewSpecialSceneCenter.Companion.getInstance().getNewSpecialScenePackageBeans().clear();

            // The payload must be the net key as a String; any other type throws
            // ClassCastException here, after the stores have already been cleared.
            String netKey = (String) event.getObj();
            //断开蓝牙，去重新连接，查找设备
            LeMiveRenSdk.getInstance().getBleMeshManager().disconnect().enqueue();

            //同步网络数据
            LeMiveRenSyncCenter.syncNetWorkByNetKey(netKey);
        } else if (event.getWhat() == 2) {
            MeshManagerApi meshManagerApi = LeMiveRenSdk.getInstance().getmMeshManagerApi();
            MeshNetwork meshNetwork = meshManagerApi.getMeshNetwork();
            if (meshNetwork != null && meshNetwork.getAppKeys().size() > 0) {
                targetAppKey = meshNetwork.getAppKeys().get(0);
            }
            Logger2.log("从云端恢复分组");
            // Groups are restored for the SDK's current net key; the sync center's later messages
            // drive the following steps.
            LeMiveRenSyncCenter.syncGroupData(LeMiveRenSdk.getInstance().getNetkey());
        } else if (event.getWhat() == 4) {


            boolean checkIsHasMiveRenDevice = checkIsHasMiveRenDevice();
            Logger2.log("从云端恢复设备:" + checkIsHasMiveRenDevice);
            // Without a node below 0x6000, neither the placeholder, the devices, the groups nor
            // the scenes are restored, and no scan starts.
            if (!checkIsHasMiveRenDevice) {
                return;
            }
            //加入属于自己的分组
            LeDevice mainItemMiveRenBean = new MainItemMiveRenBean();
            mainItemMiveRenBean.setDeviceId("-20000");
            FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(mainItemMiveRenBean.getDeviceId(), mainItemMiveRenBean);
            //更新全部数据
            getDeviceData().clearWithoutNotify();
            List<BaseLeMiveRenBean> baseLeMiveRenBeans = LeMiveRenBeanAdapter.adapterAllDevices(LeMiveRenSdk.getInstance().getmMeshManagerApi());
            for (BaseLeMiveRenBean baseLeMiveRenBean : baseLeMiveRenBeans) {
                getDeviceData().putWithoutNotify(baseLeMiveRenBean.getDeviceId(), baseLeMiveRenBean);
            }
            Logger2.log("设备数量:" + getDeviceData().size());
            getDeviceData().notifyChange();

            loadGroupData();


            //每次登陆恢复的时候，同步情景
            LeMiveRenSyncCenter.syncSceneData(LeMiveRenSdk.getInstance().getNetkey());

            // Scanning and connecting come last, after the devices, groups and scene sync have
            // been set up.
            startFindDeviceAndConnect("first find");
        } else if (event.getWhat() == 5) {
            // Rebuilds the scene store from the SDK's scene records. Device ids missing from the
            // device store are skipped: a scene listing addresses 2 and 9 when only 2 is loaded
            // gets one device.
            getSceneData().clearWithoutNotify();
            //更新情景数据
            Logger2.log("情景数量1：" + getSceneData().getList().size());
            List<SigSceneBean> sigScenes = SigDataCenter.getInstance().getSceneData().getList();
            for (SigSceneBean sigSceneBean : sigScenes) {
                LeSigSceneBean targetScene = new LeSigSceneBean(sigSceneBean.getName());
                targetScene.setId(sigSceneBean.getSceneId());
                List<Integer> deviceIds = sigSceneBean.getIds();
                for (Integer i : deviceIds) {
                    BaseLeMiveRenBean miveRenDeviceBean = getDeviceData().get(i);
                    if (miveRenDeviceBean != null) {
                        targetScene.getDevices().add(miveRenDeviceBean);
                    }
                }

                getSceneData().putWithoutNotify(targetScene.getId(), targetScene);
            }
            Logger2.log("情景数量11：" + getSceneData().getList().size());
            getSceneData().notifyChange();
            // With a current family, the special scenes are requested and every module scene is
            // copied into the family list. The special scenes are put and notified by their own
            // callback, not by the notifyChange that follows.
            if ((FamilyManager2.getInstance().getCurrentFamily() != null)) {
                //加入特殊情景
                initNewSpsceneList();
                Logger2.log("情景数量2：" + getSceneData().getList().size());
                List<LeSigSceneBean> leSigSceneBeans = getSceneData().getList();
                for (LeSigSceneBean leSigSceneBean : leSigSceneBeans) {
                    FamilyManager2.getInstance().getCurrentFamily().getSceneData().putWithoutNotify(leSigSceneBean.getId(), leSigSceneBean);
                }

                FamilyManager2.getInstance().getCurrentFamily().getSceneData().notifyChange();
            }

            Logger2.log("分组情景:" + getSceneData().size());
        } else if (event.getWhat() == 3) {
            //有设备添加完成,保存这个设备到数据
            if (event.getObj() instanceof ProvisionedMeshNode) {
                ProvisionedMeshNode node = (ProvisionedMeshNode) event.getObj();
                LeDevice device = LeMiveRenBeanAdapter.addNodeToDataCenter(node);
                ((DataBean) getDeviceData()).put(device.getDeviceId(), device);
                // A size of 1 after the put means this is the first device. The placeholder entry
                // and the groups are then set up, and posting what 7 makes eventLeFamilyNotify
                // clear the scenes, resync them and query the devices.
                if (getDeviceData().size() == 1) {
                    //如果这个是第一个灯
                    //加入属于自己的分组
                    LeDevice mainItemMiveRenBean = new MainItemMiveRenBean();
                    mainItemMiveRenBean.setDeviceId("-20000");
                    FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(mainItemMiveRenBean.getDeviceId(), mainItemMiveRenBean);
                    loadGroupData();

                    //更新家庭的场景列表
                    EventBus.getDefault().post(new EventLeFamilyMessage(7, null));
                }
            }
        } else if (event.getWhat() == 6) {

            Logger2.log("miveRenEvent group update:" + event.getWhat());

            // The device is looked up by the node's unicast address, so the store must be keyed by
            // Integer addresses. Nodes with no stored device are ignored.
            if (event.getObj() instanceof ProvisionedMeshNode) {
                ProvisionedMeshNode node = (ProvisionedMeshNode) event.getObj();
                BaseLeMiveRenBean device = getDeviceData().get(node.getUnicastAddress());

                if (device != null) {

                    // Collects, without duplicates, every subscription address from 57344 to 58367
                    // on the models whose ids the device lists, across all elements. For example,
                    // subscriptions 0xC000, 0xE001 and 0xE001 give [0xE001].
                    List<Integer> myGroupIds = new ArrayList<>();
                    Map<Integer, Element> elements = node.getElements();
                    for (Element element : elements.values()) {
                        for (Integer queryGroupModelId : device.getQueryGroupModelIds()) {
                            if (element.getMeshModels().containsKey(queryGroupModelId)) {
                                MeshModel meshModel = element.getMeshModels().get(queryGroupModelId);
                                if (meshModel != null) {
                                    List<Integer> subscribedAddresses = meshModel.getSubscribedAddresses();
                                    for (Integer addr : subscribedAddresses) {
                                        //分组地址范围0xE000-0xE3FF
                                        if (addr >= 57344 && addr <= 58367) {
                                            if (!myGroupIds.contains(addr)) {
                                                myGroupIds.add(addr);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }


                    Logger2.log("updateGroupData:" + myGroupIds.toString());
                    //更新分组数据
                    List<LeSigGroupBean> list = getGroupData().getList();
                    Logger2.log("updateGroupData1:" + list.size());
                    boolean isGroupDateChange = false;
                    for (LeGroup leGroup : list) {

                        if (leGroup.getType() == 2) {
                            Logger2.log("updateGroupData2:" + leGroup.getName());
                            // The long group id is narrowed to int to match the Integer addresses
                            // in myGroupIds; ids in the 0xE000 range fit without loss.
                            if (myGroupIds.contains((int) leGroup.getGroupId())) {
                                Logger2.log("updateGroupData3:" + leGroup.getDevices());
                                if (!leGroup.getDevices().contains(device)) {
                                    leGroup.getDevices().add(device);
                                    isGroupDateChange = true;
                                }
                            } else {
                                Logger2.log("updateGroupData4:" + leGroup.getDevices());
                                if (leGroup.getDevices().contains(device)) {
                                    leGroup.getDevices().remove(device);
                                    isGroupDateChange = true;
                                }
                            }
                        }

                        if (isGroupDateChange) {
                            //刷新状态
                            ((DataBean) getGroupData()).put(leGroup.getGroupId(), leGroup);
                        }
                    }
                }
            }

        }
    }

    /** The module's groups from the mesh cloud's record, with the loaded devices as members. */
    private void loadGroupData() {
        // Needs the device store filled first, because members are resolved by id through
        // getDeviceData. The groups are rebuilt without notifying, and each one takes its room id
        // from the SDK record's otherId and its room name from the group name.
        getGroupData().clearWithoutNotify();
        List<SigGroupBean> list = SigDataCenter.getInstance().getGroupData().getList();
        for (SigGroupBean sigGroupBean : list) {
            LeSigGroupBean group = new LeSigGroupBean(sigGroupBean.getGroupId(), sigGroupBean.getName());
            group.setRoomId(sigGroupBean.getOtherId());
            group.setRoomName(sigGroupBean.getName());
            List<Integer> ids = sigGroupBean.getIds();
            for (Integer i : ids) {
                BaseLeMiveRenBean miveRenDeviceBean = getDeviceData().get(i);
                group.getDevices().add(miveRenDeviceBean);
            }
            getGroupData().putWithoutNotify(group.getGroupId(), group);
        }
        Logger2.log("分组数量:" + getGroupData().size());

        // Serializes the whole group list to JSON only for the log output.
        Logger2.log("分组数量:" + new Gson().toJson(getGroupData().getList()));
        getGroupData().notifyChange();
    }

    //开始搜索并连接设备
    public void startFindDeviceAndConnect(String trim) {
        // The argument is only logged. When a top activity exists and Bluetooth is off, a toast is
        // shown and no scan starts. With no top activity the check is skipped and the scan runs
        // anyway.
        Logger2.log("startFindDeviceConnect:" + trim);
        //查看是否已经开启蓝牙
        if (AppManager.getAppManager().getTopActivity() != null && !BleUtil.checkBLEEnabled(AppManager.getAppManager().getTopActivity())) {
            ToastUtils.show("未开启蓝牙");
            return;
        }
        // Scans provisioned devices with false and 4000 as arguments. In finishScan it connects to
        // the device with the highest RSSI; for example, RSSIs of -70, -55 and -80 pick the -55
        // device. An empty result is only logged.
        LeMiveRenScanCenter.getInstance().startScanProvisionedDevices(false, 4000, new LeMiveRenScanCenter.ScanSigBleDevicesCallback() {
            @Override
            public void finishScan(HashMap<String, ExtendedBluetoothDevice> devices_map) {
                Logger2.log("finishScan:" + devices_map.size());
                if (devices_map.size() > 0) {
                    ExtendedBluetoothDevice target = null;
                    // Starts below any RSSI, so the strongest device is always chosen when the map
                    // is not empty.
                    int max_rssi = Integer.MIN_VALUE;
                    for (ExtendedBluetoothDevice bluetoothDevice : devices_map.values()) {
                        if (bluetoothDevice.getRssi() > max_rssi) {
                            max_rssi = bluetoothDevice.getRssi();
                            target = bluetoothDevice;
                        }
                    }
                    //连接到这个rssi最强的设备
                    Logger2.log("连接设备：" + target.getAddress());
                    LeMiveRenSdk.getInstance().connectNode(target);
                } else {
                    Logger2.log("搜索不到设备");
                }
            }

            @Override
            public void scanDeviceNotify(HashMap<String, ExtendedBluetoothDevice> devices_map) {
                Logger2.log("搜索对应的设备:" + devices_map.size());
            }

            @Override
            public void scanFail(String error) {

            }
        });
    }

    //将场景数据发送到云端
    public void updateSceneAuto(LeSigSceneBean scene) {
        Logger2.log("updateSceneAuto");
        LeSceneBean sceneBean = new LeSceneBean();
        sceneBean.setNetkey(LeMiveRenSdk.getInstance().getNetkey());
        String mesh_UUID = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork().getMeshUUID();
        sceneBean.setMesh_uuid(mesh_UUID);
        sceneBean.setName(scene.getName());
        sceneBean.setSceneId(scene.getId() + "");
        sceneBean.setType("0");
        List<Integer> temp = new ArrayList<>();
        for (LeDevice baseLeMiveRenBean : scene.getDevices()) {
            temp.add((Integer) baseLeMiveRenBean.getDeviceId());
        }
        sceneBean.setDevices(new Gson().toJson(temp));

        LeMiveRenSyncCenter.updateSceneAuto(sceneBean, null);
    }

    /**
     * Merges a scene reported by one device. An unknown scene id creates a local scene holding the
     * listed devices that are found in the store. A known scene only gains the reporting device
     * when it is missing, and the report's own id list is not read in that case.
     */
    public void updateSceneAutoByQuery(BaseLeMiveRenBean bean, SigSceneBean sigSceneBean) {
        // The scene id is logged as four hex digits; for example, 26 is printed as 0x001a.
        Logger2.log("updateSceneAutoByQuery:" + bean.getName() + " 0x" + String.format("%04x", sigSceneBean.getSceneId()));
        //存在了，看是否更新
        boolean isUpdate = false;
        LeSigSceneBean local_scene = getSceneData().get(sigSceneBean.getSceneId());
        if (local_scene == null) {
            //如果不存在就创建添加
            local_scene = new LeSigSceneBean(sigSceneBean.getName());
            local_scene.setId(sigSceneBean.getSceneId());
            List<Integer> deviceIds = sigSceneBean.getIds();
            for (Integer integer : deviceIds) {
                BaseLeMiveRenBean tempDevice = getDeviceData().get(integer);
                if (tempDevice != null) {
                    local_scene.getDevices().add(tempDevice);
                }
            }
            isUpdate = true;
        } else {
            if (!local_scene.getDevices().contains(bean)) {
                local_scene.getDevices().add(bean);
                isUpdate = true;
            } else {
                Logger2.log("updateSceneAutoByQuery 不更新");
            }
        }

        // Only a change is written. The put goes to the module store and, when a family exists, to
        // the family's scene list, and both puts notify.
        if (isUpdate) {
            LeSigModuleCenter.getInstance().getSceneData().put(local_scene.getId(), local_scene);
            if ((FamilyManager2.getInstance().getCurrentFamily() != null)) {
                //刷新数据
                FamilyManager2.getInstance().getCurrentFamily().getSceneData().put(local_scene.getId(), local_scene);
            }
        }
    }

    /**
     * @param id   情景id
     * @param name 情景名称
     */
    public void updateSceneName(int id, String name) {
        LeMiveRenSdk.getInstance().updateSceneName(id, name);
    }

    /**
     * Gives deleteDevice's caller the deleted node's address on success; on failure it gets no
     * details.
     */
    public interface OnDeleteDeviceCallback {
        void onDeleteSuccess(int addr);

        void onDeleteFail();
    }
}
