/*
 * Keeps a Bluetooth mesh network's cloud records and the app's local copy in step, through static
 * methods that call Retrofit services from the application's repository manager. Upload methods
 * turn a bean into a JSON body with Gson and enqueue it, using the caller's callback or one that
 * only logs. syncNetWorkByNetKey restores or creates the local mesh network through nested
 * requests: network record, provisioner addresses, devices, then SDK initialization. syncGroupData
 * and syncSceneData rebuild SigDataCenter's group and scene data from the cloud. State is shared
 * through preferences keyed by netkey and ids, the current family, and the SDK's mesh network and
 * netkey.
 */
package cn.calvito.leiot.module.miveren.sdk.sync;

import logging.core.Logger2;

import android.text.TextUtils;

import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeCommonCallbackBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeDeviceNkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeDevicesBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeGroupsBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeGroupsNkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeNetWorkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeNetworkQeryByNkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeProvisionerAddressListBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeProvisionerBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeSceneBean;
import cn.calvito.leiot.module.miveren.sdk.bean.api.LeSceneNkBean;
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigDeviceBean;
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigGroupBean;
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigSceneBean;
import cn.calvito.leiot.module.miveren.sdk.data.SigDataCenter;
import cn.calvito.leiot.module.miveren.sdk.scan.LeMiveRenScanCenter;
import cn.calvito.leiot.module.miveren.sdk.sync.api.DevicesApi;
import cn.calvito.leiot.module.miveren.sdk.sync.api.GroupsApi;
import cn.calvito.leiot.module.miveren.sdk.sync.api.NetWorkApi;
import cn.calvito.leiot.module.miveren.sdk.sync.api.ProvisionApi;
import cn.calvito.leiot.module.miveren.sdk.sync.api.ScenesApi;
import cn.calvito.leiot.module.miveren.sdk.utils.MiveRenNetToLocalBeanUtil;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.integration.IRepositoryManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.leiot.NrfLeIotSigMeshUtils;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 同步 云端数据和本地数据
 */
public class LeMiveRenSyncCenter {

    private static HashMap<Long, LeNetworkQeryByNkBean> longLeNetworkQeryByNkBeanHashMap = new HashMap<>();


    /**
     * Wraps a provisioned node and the current mesh network into an upload bean. If the node or
     * the mesh network is null, it returns at once and the callback is never invoked, so a caller
     * waiting on the callback gets nothing in that case.
     */
    public static void addNodeToCloud(ProvisionedMeshNode node, final Callback<LeCommonCallbackBean> callback) {
        if (node == null) return;
        MeshNetwork meshNetwork = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        if (meshNetwork != null) {
            LeDevicesBean leDevicesBean = new LeDevicesBean(meshNetwork, node);
            addNodeToCloud(leDevicesBean, callback);
        }
    }

    /**
     * Builds a provisioner bean from the current mesh network and upserts it with the logging
     * callback. It runs after a new network is created, and from updateProSeqToCloud whenever the
     * saved sequence number is a multiple of 10. With no mesh network it does nothing.
     */
    public static void autoUpdatePro() {
        MeshNetwork meshNetwork = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        if (meshNetwork != null) {
            LeProvisionerBean leProvisionerBean = new LeProvisionerBean(meshNetwork);
            insterOrUpdateProvision(leProvisionerBean, null);
        }

    }

    /**
     * Has the same guards as the node upload: a null node or mesh network returns without calling
     * the callback. The bean is built the same way and is then blanked by the LeDevicesBean
     * overload before it is sent.
     */
    public static void delNodeToCloud(ProvisionedMeshNode node, final Callback<LeCommonCallbackBean> callback) {
        if (node == null) return;
        MeshNetwork meshNetwork = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        if (meshNetwork != null) {
            LeDevicesBean leDevicesBean = new LeDevicesBean(meshNetwork, node);
            delNodeToCloud(leDevicesBean, callback);
        }
    }


    /**
     * Deletes one scene record on the cloud for a network key. The scene address goes out as a
     * decimal string, so 0x1234 is sent as 4660. The result is only logged, so callers learn
     * nothing of success or failure.
     */
    public static void delSceneToClould(String meshId, int addr) {
        Logger2.debug("delSceneToClould:" + addr);
        ScenesApi sceneApiTest = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(ScenesApi.class);
        sceneApiTest.delByNetkey(meshId, addr + "").enqueue(new Callback<LeCommonCallbackBean>() {
            @Override
            public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                Gson GSON = new Gson();
                // On an HTTP error the body can be null, and Gson then writes the text null into
                // the log.
                Logger2.debug("onResponse:" + GSON.toJson(response.body()));
            }

            @Override
            public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                Logger2.debug("onFailure " + t.getMessage());
            }

        });
    }


    /**
     * Besides building the group bean, it writes two preference entries. The first stores the name
     * under ShareModeRoomName plus the group address. The second stores the group address under
     * RoomName, the current family id and the room id, so a room can be mapped back to its mesh
     * group. The current family must be set, because its id is read without a check. Example:
     * group 0xe002 for room 88 in family 7 stores 57346 under RoomName:7:88.
     */
    public static SigGroupBean getGroupBean(int groupid, String str, long RoomId) {
        PreferenceUtils.getInstance().put("ShareModeRoomName:" + groupid, str);
        long mCurrentHomeId = FamilyManager2.getInstance().getCurrentFamily().getFamilyId();
        PreferenceUtils.getInstance().put("RoomName:" + mCurrentHomeId + ":" + RoomId, groupid);
        return new SigGroupBean(groupid, str, RoomId);
    }

    /**
     * Probes upward from 0xe001 and returns the first address with no entry in the map. The loop
     * stops before 0xe0ff, so the candidates are 0xe001 through 0xe0fe, 254 in all. When every one
     * is taken it returns -1, which syncGroupData treats as "skip this room". Example: with 0xe001
     * and 0xe002 mapped, it returns 0xe003.
     */
    public static int getRoomAddress(HashMap<Integer, Long> RoomAddressMap) {
        int roomAddress = -1;
        for (int i = 0xe001; i < 0xe0ff; i++) {
            Long aLong = RoomAddressMap.get(i);
            if (aLong == null) {
                return i;
            }
        }
        return roomAddress;
    }


    /**
     * When no callback is given, a logging callback is used instead. Its onResponse logs the
     * body, which may be null.
     */
    private static void insterOrUpdateProvision(LeProvisionerBean leProvisionerBean, final Callback<LeCommonCallbackBean> callback) {
        Gson GSON = new Gson();
        String s = GSON.toJson(leProvisionerBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        ProvisionApi provisionApi = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(ProvisionApi.class);
        // A given callback replaces the logging one entirely, so that callback must handle both
        // the response and the failure itself.
        if (callback != null) {
            provisionApi.insterOrUpdate(body).enqueue(callback);
        } else {
            provisionApi.insterOrUpdate(body).enqueue(new Callback<LeCommonCallbackBean>() {
                @Override
                public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                    // The body may be null on an HTTP error; String.valueOf then logs null instead
                    // of throwing.
                    Logger2.debug("insterOrUpdateProvision onResponse:" + String.valueOf(response.body()));
                }

                @Override
                public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                    Logger2.debug("insterOrUpdateProvision onFailure");
                }
            });
        }
    }

    /**
     * 从服务器同步分组
     */

    public static void syncGroupData(final String netkey) {
        // Rebuilds local group data for the network key. Cloud groups are taken first. Then each
        // room of the current family that no cloud group points at gets a newly assigned address,
        // and only these new groups are uploaded back. A failed request leaves local group data as
        // it was.
        Logger2.debug("syncGroupData");
        GroupsApi sigGroupsApi = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(GroupsApi.class);
        sigGroupsApi.queryBynetkey(netkey).enqueue(new Callback<LeGroupsNkBean>() {
            @Override
            public void onResponse(Call<LeGroupsNkBean> call, Response<LeGroupsNkBean> response) {
                if (response.body() != null) {
                    // Returns before any group data is touched if no family is selected, because
                    // getGroupBean and the room loop below both read the current family.
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) return;
                    Logger2.debug("syncGroupData:" + response.body().getResult().size());
                    List<LeGroupsNkBean.ResultBean> resultBeans = response.body().getResult();
                    //处理分组，并强制给每个分组赋地址，然后上传到服务器
                    ArrayList<SigGroupBean> groups = new ArrayList<>();
                    final ArrayList<SigGroupBean> updateGroupBeans = new ArrayList<>();
                    // Maps each group address to the room id the cloud stores as ty_groupid. It
                    // serves both as the set of taken addresses for getRoomAddress and as the
                    // lookup that tells whether a room already has a group.
                    HashMap<Integer, Long> RoomAddressMap = new HashMap<>();
                    List<SigDeviceBean> list = SigDataCenter.getInstance().getDeviceData().getList();
                    for (LeGroupsNkBean.ResultBean resultBean : resultBeans) {
                        // Both ids are parsed from strings. A non-numeric value throws out of
                        // onResponse, because this loop has no try block, and the rest of the
                        // handler does not run.
                        int groupid = Integer.parseInt(resultBean.getGroupid());
                        long ty_groupid = Long.parseLong(resultBean.getTy_groupid());
                        // Address 0 is skipped, so it never enters the map or the group list.
                        if (groupid == 0) continue;
                        RoomAddressMap.put(groupid, ty_groupid);
                        SigGroupBean groupBean = getGroupBean(groupid, resultBean.getName(), ty_groupid);
                        // The members are the local devices whose stored group id equals this
                        // address. The contains check keeps any device address from being listed
                        // twice.
                        for (SigDeviceBean deviceBean : list) {
                            if (deviceBean.getGroupId() == groupid) {
                                if (!groupBean.getIds().contains(deviceBean.getAddress())) {
                                    //赋值分组用户地址
                                    groupBean.getIds().add(deviceBean.getAddress());
                                }
                            }
                        }
                        groups.add(groupBean);
                    }
                    List<LeRoom> roomBeanList = FamilyManager2.getInstance().getCurrentFamily().getRoomData().getList();
                    for (LeRoom roomBean : roomBeanList) {
                        // A room counts as covered when any cloud group carries its room id,
                        // whatever address that group has.
                        boolean isHas = RoomAddressMap.containsValue(roomBean.getRoomId());
                        if (isHas) {
                            Logger2.debug("有");
                            continue;
                        }
                        Logger2.debug("没有");
                        // Each new address goes into the map at once, so the next uncovered room
                        // gets the following free address, for example 0xe003 and then 0xe004.
                        int roomAddress = getRoomAddress(RoomAddressMap);
                        if (roomAddress == -1) {
                            continue;
                        }
                        RoomAddressMap.put(roomAddress, roomBean.getRoomId());
                        Logger2.debug("没有：" + roomBean.getRoomId() + " " + Integer.toHexString(roomAddress));
                        SigGroupBean groupBean = getGroupBean(roomAddress, roomBean.getName(), roomBean.getRoomId());
                        for (SigDeviceBean deviceBean : list) {
                            if (deviceBean.getGroupId() == roomAddress) {
                                if (!groupBean.getIds().contains(deviceBean.getAddress())) {
                                    //赋值分组用户地址
                                    groupBean.getIds().add(deviceBean.getAddress());
                                }
                            }
                        }
                        groups.add(groupBean);
                        // Only groups created here are collected for upload; groups that came from
                        // the cloud are not sent back.
                        updateGroupBeans.add(groupBean);
                    }
                    Logger2.debug("分组：" + groups.size());
                    // Group 0xffff with room id -1 is inserted at the front after the count is
                    // logged. It is therefore not in that count, but it is stored with the others
                    // and is not uploaded.
                    groups.add(0, new SigGroupBean(0xffff, "全部设备", -1));
                    //添加到地址到分组
                    for (SigGroupBean groupBean : groups) {
                        // Entries are put by group address, so a later group with the same address
                        // overwrites an earlier one. Stored entries for addresses absent from this
                        // list are not removed here.
                        SigDataCenter.getInstance().getGroupData().put(groupBean.getGroupId(), groupBean);
                    }
                    for (SigGroupBean groupBean : groups) {
                        Logger2.debug("分组情况1：" + groupBean.getName());
                        Logger2.debug("分组情况2：" + Integer.toHexString(groupBean.getGroupId()));
                    }
                    // Uploads run on a plain thread, each through updateGroupInfoToCloud, which
                    // enqueues its own request. The event below is posted without waiting for
                    // them.
                    new Thread() {
                        @Override
                        public void run() {
                            for (SigGroupBean updateGroupBean : updateGroupBeans) {
                                updateGroupInfoToCloud(updateGroupBean.getName(), updateGroupBean.getOtherId(), updateGroupBean.getGroupId(), null);
                            }
                        }
                    }.start();

                    // Posted after the store has been filled, so listeners read the rebuilt
                    // groups.
                    EventBus.getDefault().post(new EventMiveRenMessage(4, null));
                }
            }

            @Override
            public void onFailure(Call<LeGroupsNkBean> call, Throwable t) {

            }
        });
    }

    /**
     * 初始化网络
     *
     * @param netkey
     */
    public static void syncNetWorkByNetKey(final String netkey) {
        // Restores the local mesh network for a network key from the cloud, or creates a new one
        // when the cloud has no record. Each request starts only inside the previous one's
        // response: network, then provisioner addresses, then devices, then SDK initialization. A
        // failed request only logs, and no network is initialized.
        Logger2.debug("syncNetWorkByNetKey");
        // The three services are obtained once here and captured by the nested callbacks below.
        final IRepositoryManager repositoryManager = MyApplication.getInstance().getAppComponent().repositoryManager();
        final NetWorkApi sigNetWorkApi = repositoryManager.obtainRetrofitService(NetWorkApi.class);
        final ProvisionApi provisionApi = repositoryManager.obtainRetrofitService(ProvisionApi.class);
        final DevicesApi devicesGroupApi = repositoryManager.obtainRetrofitService(DevicesApi.class);
        sigNetWorkApi.queryBynetkey(netkey).enqueue(new Callback<LeNetworkQeryByNkBean>() {
            @Override
            public void onResponse(Call<LeNetworkQeryByNkBean> call, Response<LeNetworkQeryByNkBean> response) {
                if (response.body() == null) return;
                Logger2.debug("onResponse 1:" + response.body().toString());
                // An empty result list means the cloud has no record of this network, which leads
                // to the new-network branch.
                if (response.body().getResult().size() > 0) {
                    Logger2.debug("云端有数据");
                    // Only the first network record is used when the cloud returns several.
                    final LeNetworkQeryByNkBean.ResultBean netWorkBean = response.body().getResult().get(0);
                    // These values are captured for the nested callbacks. The home id may be
                    // empty, and the IV index is parsed only at initialization.
                    final String finalUuid = netWorkBean.getMesh_uuid();
                    final String finalHomeId = netWorkBean.getTy_homeid();
                    final String finalIndex = netWorkBean.getIv_index();
                    provisionApi.queryBynetkey(netkey).enqueue(new Callback<LeProvisionerAddressListBean>() {
                        @Override
                        public void onResponse(Call<LeProvisionerAddressListBean> call, Response<LeProvisionerAddressListBean> response) {
                            if (response.body() != null) {
                                List<LeProvisionerAddressListBean.ResultBean> resultBeans = response.body().getResult();
                                int address = -1;
                                int seq = 0;
                                List<Integer> adds = new ArrayList<>();

                                // Looks for the provisioner record whose flag equals this device's
                                // id and collects every other record's address as taken. The loop
                                // breaks at this device's record, so later records are not
                                // collected. That loses nothing, because the taken list is used
                                // only when no own record was found.
                                for (LeProvisionerAddressListBean.ResultBean resultBean : resultBeans) {
                                    // 自己存在的地址后面要去掉
                                    if (!resultBean.getFlag().equals(LeMiveRenSdk.getInstance().getDeviceId())) {
                                        adds.add(Integer.parseInt(resultBean.getAddress()));
                                        continue;
                                    }
                                    Logger2.debug("有地址阿：" + String.format("%04x", Integer.parseInt(resultBean.getAddress())));
                                    // 首先 寻找本机的地址
                                    address = Integer.parseInt(resultBean.getAddress());
                                    // 在计算本机的 seq
                                    int cloudSeq = Integer.parseInt(resultBean.getSeq());
                                    // This is the value updateProSeqToCloud saves under the same
                                    // key.
                                    int currentSeq = PreferenceUtils.getInstance().getInt("PRO_SEQ_NUM:" + netkey);
                                    // The new sequence number is the larger of the local and cloud
                                    // values plus 200. Example: local 150 and cloud 120 give 350;
                                    // local and cloud both at 300 give 500.
                                    if (currentSeq > cloudSeq) {
                                        seq = currentSeq + 200;
                                    } else {
                                        seq = cloudSeq + 200;
                                    }
                                    LeProvisionerBean leProvisionerBean = new LeProvisionerBean();
                                    // The name is LeP, then the home id (or 00000000 when it is
                                    // empty), a colon and the decimal address. For example, home
                                    // 123 and address 0x6001 give LeP123:24577.
                                    if (TextUtils.isEmpty(finalHomeId)) {
                                        leProvisionerBean.setName("LeP" + "00000000" + ":" + address);
                                    } else {
                                        leProvisionerBean.setName("LeP" + finalHomeId + ":" + address);
                                    }
                                    leProvisionerBean.setNetkey(netkey);
                                    leProvisionerBean.setMesh_uuid(finalUuid);
                                    leProvisionerBean.setAddress(address + "");
                                    leProvisionerBean.setSeq(seq + "");
                                    // The upsert is only enqueued; the device request below does
                                    // not wait for it.
                                    insterOrUpdateProvision(leProvisionerBean, null);
                                    break;
                                }


                                // With no own record, a unicast address is drawn at random from
                                // those that other provisioners have not taken.
                                if (address == -1) {
                                    Logger2.debug("没有节点,随机生成一个先:" + adds.toString());
                                    // The candidate range 0x6000 through 0x7ffe holds 0x1fff
                                    // (8191) addresses. When exactly that many are taken, a toast
                                    // is shown and the restore stops before the device request.
                                    if (adds.size() == (0x7fff - 0x6000)) {
                                        ToastUtils.show("无更多设备节点,无法进入该网络");
                                        return;
                                    }
                                    // 随机生成一个
                                    List<Integer> integers = new ArrayList<>();
                                    for (int i = 0; i < (0x7fff - 0x6000); i++) {
                                        integers.add(0x6000 + i);
                                    }
                                    //取差集
                                    integers.removeAll(adds);

                                    // The draw is uniform over the remaining list, and
                                    // Math.random() stays below 1, so the index stays in bounds.
                                    // Example: with 0x6000 and 0x6001 taken, 8189 candidates
                                    // remain, 0x6002 through 0x7ffe.
                                    address = integers.get((int) (Math.random() * integers.size()));
                                    Logger2.debug("随机到" + String.format("%04x", address));
                                    LeProvisionerBean leProvisionerBean = new LeProvisionerBean();
                                    leProvisionerBean.setNetkey(netkey);
                                    if (TextUtils.isEmpty(finalHomeId)) {
                                        leProvisionerBean.setName("LeP" + "00000000" + ":" + address);
                                    } else {
                                        leProvisionerBean.setName("LeP" + finalHomeId + ":" + address);
                                    }
                                    leProvisionerBean.setAddress(address + "");
                                    leProvisionerBean.setMesh_uuid(finalUuid);
                                    // A drawn address starts at sequence 0 on the cloud, and the
                                    // seq passed to initialization below also stays 0.
                                    leProvisionerBean.setSeq("0");
                                    insterOrUpdateProvision(leProvisionerBean, null);
                                }


                                // From here on the address is never -1, because the random branch
                                // either assigns one or returns.
                                final int finalAddress = address;
                                final int finalSeq = seq;
                                // The device request is sent whether the address came from this
                                // device's cloud record or from the random draw.
                                devicesGroupApi.queryBynetkey(netkey).enqueue(new Callback<LeDeviceNkBean>() {
                                    @Override
                                    public void onResponse(Call<LeDeviceNkBean> call, Response<LeDeviceNkBean> response) {
                                        if (response.body() != null) {
                                            List<LeDeviceNkBean.ResultBean> resultBeans = response.body().getResult();
                                            ArrayList<ProvisionedMeshNode> nodes = new ArrayList<>();
                                            // Each cloud device is converted inside its own try,
                                            // so one bad record is skipped and logged while the
                                            // rest are still restored. Converted nodes go into the
                                            // list for mesh initialization and also, keyed by
                                            // unicast address, into SigDataCenter's device data.
                                            for (LeDeviceNkBean.ResultBean resultBean : resultBeans) {
                                                try {
                                                    ProvisionedMeshNode node = MiveRenNetToLocalBeanUtil.adapterToNode(resultBean, finalUuid);
                                                    if (node != null) {
                                                        nodes.add(node);
                                                        SigDeviceBean sigDeviceBean = new SigDeviceBean(node.getUnicastAddress(), node.getNodeName());
                                                        sigDeviceBean.setNode(node);
                                                        // An empty group id leaves the bean's default group.
                                                        // A non-numeric one throws after the node has joined
                                                        // the list but before the device is stored.
                                                        if (!TextUtils.isEmpty(resultBean.getGroupId())) {
                                                            sigDeviceBean.setGroupId(Integer.parseInt(resultBean.getGroupId()));
                                                        }
                                                        SigDataCenter.getInstance().getDeviceData().put(sigDeviceBean.getAddress(), sigDeviceBean);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // An empty home id is passed as 0. Long.parseLong and
                                            // Integer.parseInt here throw if the cloud's home id is
                                            // not numeric or the IV index is empty or not numeric,
                                            // and the network is then not restored.
                                            LeMiveRenSdk.getInstance().initNetWorkMeshByNetKey(finalUuid,
                                                    TextUtils.isEmpty(finalHomeId) ? 0 : Long.parseLong(finalHomeId), Integer.parseInt(finalIndex), netkey,
                                                    finalAddress, finalSeq, nodes, new NrfLeIotSigMeshUtils.AddNetWorkByAutoDataCallBack() {
                                                        @Override
                                                        public void onSuccess() {

                                                            MeshNetwork meshNetwork = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
                                                            Logger2.debug("恢复数据成功");
                                                            Logger2.debug("恢复数据成功1:" + meshNetwork.getNodes().size());
                                                            Logger2.debug("恢复数据成功2:" + meshNetwork.getUnicastAddress());
                                                            Logger2.debug("恢复数据成功3:" + meshNetwork.getProvisioners().size());
                                                            Logger2.debug("恢复数据成功4:" + meshNetwork.getNetKeys().size());
                                                            Logger2.debug("恢复数据成功5:" + meshNetwork.getAppKeys().size());
                                                            Logger2.debug("恢复数据成功6:" + SigDataCenter.getInstance().getDeviceData().getList().size());
                                                            // After the SDK reports success, the scan side's
                                                            // network id is refreshed and the netkey is saved on
                                                            // the SDK, so later uploads such as
                                                            // updateGroupInfoToCloud use this key. The event is
                                                            // posted last.
                                                            LeMiveRenScanCenter.getInstance().setNetworkId();
                                                            LeMiveRenSdk.getInstance().setNetkey(netkey);
                                                            EventBus.getDefault().post(new EventMiveRenMessage(2, null));
                                                        }
                                                    });
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<LeDeviceNkBean> call, Throwable t) {
                                        Logger2.debug(t.getMessage());
                                    }
                                });

                            }
                        }

                        @Override
                        public void onFailure(Call<LeProvisionerAddressListBean> call, Throwable t) {
                            Logger2.debug(t.getMessage());
                        }
                    });
                } else {
                    //云端没有数据,没有任何记录，那就是当一个新的网络出现
                    Logger2.debug("云端没数据,没有任何记录，那就是当一个新的网络出现");
                    // Creating a new network needs the current family's id, so without a family
                    // nothing happens.
                    if (FamilyManager2.getInstance().getCurrentFamily() == null) return;
                    LeMiveRenSdk.getInstance().initNewNetWork(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), netkey,
                            new NrfLeIotSigMeshUtils.AddNetWorkByAutoDataCallBack() {
                                @Override
                                public void onSuccess() {
                                    MeshNetwork meshNetwork = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
                                    Logger2.debug("初始化家庭成功");
                                    Logger2.debug("恢复数据成功1:" + meshNetwork.getNodes().size());
                                    Logger2.debug("恢复数据成功2:" + meshNetwork.getUnicastAddress());
                                    Logger2.debug("恢复数据成功3:" + meshNetwork.getProvisioners().size());
                                    Logger2.debug("恢复数据成功4:" + meshNetwork.getNetKeys().size());
                                    Logger2.debug("恢复数据成功5:" + meshNetwork.getAppKeys().size());
                                    Logger2.debug("恢复数据成功6:" + SigDataCenter.getInstance().getDeviceData().getList().size());
                                    // The new network is then written to the cloud as two
                                    // separately enqueued requests: the network record first, then
                                    // this device's provisioner.
                                    updateMeshNetInfoToCloud(meshNetwork);
                                    autoUpdatePro();
                                    LeMiveRenScanCenter.getInstance().setNetworkId();
                                    // This must come before the room uploads below, because
                                    // updateGroupInfoToCloud builds each record with the SDK's
                                    // netkey.
                                    LeMiveRenSdk.getInstance().setNetkey(netkey);
                                    // Rooms become groups 0xe001, 0xe002 and so on, in list order.
                                    // That is the same range getRoomAddress draws from, so a later
                                    // syncGroupData finds them mapped. The 200 ms pause spaces the
                                    // uploads, and the event is posted after the loop while
                                    // enqueued requests may still be running.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            List<LeRoom> roomBeanList = FamilyManager2.getInstance().getCurrentFamily().getRoomData().getList();
                                            int i=0;
                                            for (LeRoom roomBean : roomBeanList) {
                                                i++;
                                                updateGroupInfoToCloud(roomBean.getName(), roomBean.getRoomId(), 0xe000 + i, null);
                                                try {
                                                    Thread.sleep(200);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            EventBus.getDefault().post(new EventMiveRenMessage(2, null));
                                        }
                                    }.start();
                                }
                            });

                }
            }

            @Override
            public void onFailure(Call<LeNetworkQeryByNkBean> call, Throwable t) {
                Logger2.debug(t.getMessage());
            }
        });
    }

    /**
     * 从服务器同步场景
     */
    public static void syncSceneData(final String netkey) {
        Logger2.debug("syncSceneData");
        ScenesApi sigSceneApi1 = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(ScenesApi.class);
        sigSceneApi1.queryBynetkey(netkey).enqueue(new Callback<LeSceneNkBean>() {
            @Override
            public void onResponse(Call<LeSceneNkBean> call, Response<LeSceneNkBean> response) {
                Gson GSON = new Gson();
                Logger2.debug("syncMeshScenesFromLeServer onResponse:" + GSON.toJson(response.body()));
                try {
                    if (response.body() == null) return;
                    List<LeSceneNkBean.ResultBean> result = response.body().getResult();
                    // An empty result list skips this loop but still reaches the logging loop and
                    // the event below.
                    for (LeSceneNkBean.ResultBean resultBean : result) {
                        try {
                            int sceneId = Integer.parseInt(resultBean.getSceneId());
                            SigSceneBean sigSceneBean = (SigSceneBean) SigDataCenter.getInstance().getSceneData().get(sceneId);
                            if (sigSceneBean == null) {
                                sigSceneBean = new SigSceneBean(sceneId, resultBean.getName());
                            } else {
                                sigSceneBean.setName(resultBean.getName());
                            }

                            // The name is cached under the netkey and scene id whether or not the
                            // scene ends up stored. For example, scene 3 of netkey abc is stored
                            // under abc:Scene:3.
                            PreferenceUtils.getInstance().put(netkey + ":Scene:" + sceneId, resultBean.getName());
                            String deviceArray = resultBean.getDevices();
                            //处理场景中的地址
                            Type listType = new TypeToken<ArrayList<Integer>>() {
                            }.getType();
                            // The devices field is a JSON array of integer addresses such as
                            // [24577,24578]. A null or empty string parses to null, which sends
                            // the scene to the delete branch.
                            ArrayList<Integer> ids = GSON.fromJson(deviceArray, listType);
                            if (ids != null) {
                                // setIds runs before the size check. A bean already in the store
                                // is therefore left there holding an empty list when the cloud
                                // list is empty; only new beans stay out.
                                sigSceneBean.setIds(ids);
                                if (sigSceneBean.getIds().size() > 0) {
                                    Logger2.debug("添加了情景：" + sigSceneBean.getName());
                                    SigDataCenter.getInstance().getSceneData().put(sceneId, sigSceneBean);
                                } else {
                                    Logger2.debug("添加了情景2：" + sigSceneBean.getName());
                                    // The cloud delete is a separate request whose result is only
                                    // logged.
                                    delSceneToClould(netkey, sceneId);
                                }
                            } else {
                                Logger2.debug("添加了情景3：" + sigSceneBean.getName());
                                delSceneToClould(netkey, sceneId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    for (SigSceneBean sigSceneBean : SigDataCenter.getInstance().getSceneData().getList()) {
                        Logger2.debug("情景情况1：" + sigSceneBean.getName());
                        Logger2.debug("情景情况2：" + Integer.toHexString(sigSceneBean.getSceneId()));
                        Logger2.debug("情景情况3：" + Integer.toHexString(sigSceneBean.getIds().size()));
                    }

                    // Posted only if nothing threw outside the per-scene try; otherwise the outer
                    // catch skips it.
                    EventBus.getDefault().post(new EventMiveRenMessage(5, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<LeSceneNkBean> call, Throwable t) {
                Logger2.debug("onFailure " + t.getMessage());
            }
        });
    }


    /**
     * 更新设备分组Id
     *
     * @param macstr
     * @param groupid
     */
    public static void updateDeviceGroupIdByMac(String macstr, long groupid) {
        // Sends the new group id for a device identified by MAC, as a decimal string. The outcome
        // is only logged.
        DevicesApi sigDeviceApi = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(DevicesApi.class);
        sigDeviceApi.updateGroupId(macstr, groupid + "").enqueue(new Callback<LeCommonCallbackBean>() {
            @Override
            public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                Logger2.debug("updateDeviceGroupIdByMac:" + String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                Logger2.debug("updateDeviceGroupIdByMac onFailure:" + t.getMessage());
            }
        });
    }

    /**
     * 设备改名
     */
    public static void updateDeviceNameByMac(String macstr, String name) {
        // Sends a rename request keyed by MAC. Callers get no result, only a log line.
        DevicesApi sigDeviceApi = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(DevicesApi.class);
        sigDeviceApi.updateName(macstr, name).enqueue(new Callback<LeCommonCallbackBean>() {
            @Override
            public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                Logger2.debug("updateNameByMac:" + String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                Logger2.debug("updateNameByMac:" + t.getMessage());
            }
        });
    }

    /**
     * 更新分组信息到服务器
     */

    public static void updateGroupInfoToCloud(String name, long ty_groupid, int groupId, Callback<LeCommonCallbackBean> callback) {
        // Needs the current mesh network for its UUID; without one nothing is sent and the
        // callback is never called. The record also carries the SDK's current netkey, so that must
        // be set first, as syncNetWorkByNetKey does before it uploads rooms.
        MeshNetwork meshNetwork = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        if (meshNetwork != null) {
            LeGroupsBean leGroupsBean = new LeGroupsBean(LeMiveRenSdk.getInstance().getNetkey(), meshNetwork.getMeshUUID());
            leGroupsBean.setName(name);
            // ty_groupid holds the room id and groupid the mesh group address, both as decimal
            // strings, in the form syncGroupData parses back.
            leGroupsBean.setTy_groupid(ty_groupid + "");
            leGroupsBean.setGroupid(groupId + "");
            Gson GSON = new Gson();
            String s = GSON.toJson(leGroupsBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
            GroupsApi api = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(GroupsApi.class);
            if (callback != null) {
                api.insterOrUpdate(body).enqueue(callback);
            } else {
                api.insterOrUpdate(body).enqueue(new Callback<LeCommonCallbackBean>() {
                    @Override
                    public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                        Logger2.debug("onResponse:" + String.valueOf(response.body()));
                    }

                    @Override
                    public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                        Logger2.debug("onFailure");
                    }
                });
            }
        }
    }

    /**
     * 获取网络数据更新到服务器
     *
     * @param network
     */
    private static void updateMeshNetInfoToCloud(MeshNetwork network) {
        // The current family's id and name label the network record; with no family, or with a
        // null network, nothing is sent.
        if (FamilyManager2.getInstance().getCurrentFamily() == null) return;
        long familyId = FamilyManager2.getInstance().getCurrentFamily().getFamilyId();
        String familyName = FamilyManager2.getInstance().getCurrentFamily().getName();
        if (network != null) {
            LeNetWorkBean leNetWorkBean = new LeNetWorkBean(network);
            leNetWorkBean.setTy_homeid(familyId);
            leNetWorkBean.setName(familyName);
            // The type is the SDK's netType as a string and the password is its netPwd, both read
            // at call time.
            leNetWorkBean.setType(LeMiveRenSdk.getInstance().netType + "");
            leNetWorkBean.setPwd(LeMiveRenSdk.getInstance().netPwd);
            Gson GSON = new Gson();
            String s = GSON.toJson(leNetWorkBean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
            NetWorkApi sigNetWorkApi = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(NetWorkApi.class);
            sigNetWorkApi.insterOrUpdate("insterOrUpdate", body).enqueue(new Callback<LeCommonCallbackBean>() {
                @Override
                public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                    Logger2.debug("uploadMeshNetwork success");
                }

                @Override
                public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                    Logger2.debug("网络异常");
                }
            });

        }

    }


    /**
     * 保存节点的 seq 到本地，每 10 次同步一次 provisioner 到云端
     */

    public static void updateProSeqToCloud(int address) {
        // Reads the sequence number of the node at the given address, saves it under PRO_SEQ_NUM
        // plus the current netkey, and uploads the provisioner on every tenth value. Example: 40
        // triggers autoUpdatePro, while 41 is only saved. syncNetWorkByNetKey reads the same saved
        // value when it restores a network.
        MeshNetwork meshNetwork = LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        if (meshNetwork != null) {
            ProvisionedMeshNode provisionedMeshNode = meshNetwork.getNode(address);
            if (provisionedMeshNode != null) {
                int SeqNumber = provisionedMeshNode.getSequenceNumber();
                PreferenceUtils.getInstance().put("PRO_SEQ_NUM:" + LeMiveRenSdk.getInstance().getNetkey(), SeqNumber);
                if (SeqNumber % 10 == 0) {
                    autoUpdatePro();
                }
            }

        }
    }


    /**
     * 添加情景 或修改情景
     *
     * @param meshSceneBean
     */
    public static void updateSceneAuto(LeSceneBean meshSceneBean, final Callback<LeCommonCallbackBean> callback) {
        // Upserts a scene from its serialized bean. A given callback replaces the logging one.
        IRepositoryManager repositoryManager = MyApplication.getInstance().getAppComponent().repositoryManager();
        Gson GSON = new Gson();
        String s = GSON.toJson(meshSceneBean);
        ScenesApi sigSceneApi = repositoryManager.obtainRetrofitService(ScenesApi.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        if (callback != null) {
            sigSceneApi.insterOrUpdate(body).enqueue(callback);
        } else {
            sigSceneApi.insterOrUpdate(body).enqueue(new Callback<LeCommonCallbackBean>() {
                @Override
                public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                    Gson GSON = new Gson();
                    Logger2.debug("onResponse:" + GSON.toJson(response.body()));
                }

                @Override
                public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                    Logger2.debug("onFailure " + t.getMessage());
                }

            });

        }


    }

    /**
     * 更新情景名字
     *
     * @param node
     * @param callback
     */
    public static void updateSceneName(String netkey, int node, String name, final Callback<LeCommonCallbackBean> callback) {
        // Renames a scene identified by netkey and scene address, sent as a decimal string. With a
        // callback it returns right after enqueueing, so only one request is sent.
        ScenesApi sigSceneApi = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(ScenesApi.class);
        if (callback != null) {
            sigSceneApi.updateName(netkey, node + "", name).enqueue(callback);
            return;
        }
        sigSceneApi.updateName(netkey, node + "", name).enqueue(new Callback<LeCommonCallbackBean>() {
            @Override
            public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                Logger2.debug("updateNameByMac:" + String.valueOf(response.body()));
            }

            @Override
            public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                Logger2.debug("updateNameByMac:" + t.getMessage());
            }
        });
    }

    /**
     * 添加本地节点到云端
     *
     * @param leDevicesBean
     */
    public static void addNodeToCloud(LeDevicesBean leDevicesBean, final Callback<LeCommonCallbackBean> callback) {
        // Serializes the whole device bean and upserts it without clearing any field;
        // delNodeToCloud uses the same endpoint.
        DevicesApi sigDeviceApi = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(DevicesApi.class);
        Gson GSON = new Gson();
        String s = GSON.toJson(leDevicesBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        Logger2.debug("addNodeToCloud");
        if (callback != null) {
            sigDeviceApi.insterOrUpdate(body).enqueue(callback);
        } else {
            sigDeviceApi.insterOrUpdate(body).enqueue(new Callback<LeCommonCallbackBean>() {
                @Override
                public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                    Logger2.debug("onResponse:" + String.valueOf(response.body()));
                }

                @Override
                public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                    Logger2.debug("onFailure");
                }
            });
        }
    }

    /**
     * 给云端删除节点
     *
     * @param leDevicesBean
     */
    public static void delNodeToCloud(LeDevicesBean leDevicesBean, final Callback<LeCommonCallbackBean> callback) {
        Logger2.debug("delNodeToCloud");
        // Deletion goes through the same upsert endpoint: the mesh UUID, device UUID, netkey,
        // appkey and address are set to empty strings and the record is sent. The caller's bean is
        // changed in place, so a caller that keeps it sees the blanked fields.
        leDevicesBean.setMesh_uuid("");
        leDevicesBean.setUuid("");
        leDevicesBean.setNetkey("");
        leDevicesBean.setAppkey("");
        leDevicesBean.setAddress("");

        DevicesApi sigDeviceApi = MyApplication.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(DevicesApi.class);
        Gson GSON = new Gson();
        String s = GSON.toJson(leDevicesBean);
        Logger2.debug("delNodeToCloud:" + s);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        if (callback != null) {
            sigDeviceApi.insterOrUpdate(body).enqueue(callback);
        } else {
            sigDeviceApi.insterOrUpdate(body).enqueue(new Callback<LeCommonCallbackBean>() {
                @Override
                public void onResponse(Call<LeCommonCallbackBean> call, Response<LeCommonCallbackBean> response) {
                    Logger2.debug("onResponse:" + String.valueOf(response.body()));
                }

                @Override
                public void onFailure(Call<LeCommonCallbackBean> call, Throwable t) {
                    Logger2.debug("onFailure");
                }
            });
        }
    }


}
