/*
 * Builds, queues, sends and parses the BLE advertising packets of the mesh. init wires in the mesh
 * manager and starts one endless sender thread. On each tick the thread pops the first packet from
 * the lowest-numbered non-empty queue and advertises it; when gateway functions are enabled, the
 * thread also runs offline checks and periodic rescans. buildAdvert lays out a 27-byte packet,
 * adds a checksum and a rolling 4-bit sequence, and scrambles it from byte 6 on. onReceive
 * unscrambles 27-byte packets meant for this gateway, drops repeated package ids per source, and
 * then either drives pairing through the add-device callback or dispatches the packet to the
 * GwAction whose code matches.
 */
package cn.calvito.leiot.sdk.blelemesh;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.ModuleType;
import cn.calvito.leiot.sdk.api.IBleLeMeshManger;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshAddDeviceCallback;
import cn.calvito.leiot.sdk.blelemesh.bean.AdverBean;
import cn.calvito.leiot.sdk.blelemesh.bean.BleLeMeshBaseDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.gwacion.GwAction;
import cn.calvito.leiot.sdk.blelemesh.gwacion.HeartbeatAction;
import cn.calvito.leiot.sdk.blelemesh.gwacion.IdleAction;
import cn.calvito.leiot.sdk.blelemesh.gwacion.NoopAction;
import cn.calvito.leiot.sdk.blelemesh.gwacion.OldHeartbeatAction;
import cn.calvito.leiot.sdk.blelemesh.gwacion.PingAction;
import cn.calvito.leiot.sdk.blelemesh.gwacion.UploadAction;
import cn.calvito.leiot.sdk.blelemesh.security.ByteXorCipher;
import cn.calvito.leiot.sdk.blelemesh.security.GwDeviceFactory;
import cn.calvito.leiot.sdk.blelemesh.security.ScrambleCipher;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.sdk.utils.LeLogUtil;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.event.DeviceStatusEventModel;
import cn.calvito.leiot.smart.task.LeIoTExecutor;
import cn.calvito.leiot.smart.utils.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeMeshPacketManager {
    private static LeMeshPacketManager instance;
    /**
     * 重发次数
     */
    private int reSendTime;
    private IDataManger dataManager;
    /**
     * 广播队列索引的上限（不含）
     */
    private int maxSendIndex;
    private ArrayList<GwAction> actions;

    /**
     * MACs announced by broadcast during pairing and accepted by the callback. An entry is removed
     * once that device sends a packet addressed to the gateway.
     */
    public static List<String> foundSubDevMacs = new ArrayList<>();

    /**
     * Seconds, because it is multiplied by 1000 and compared with millisecond differences;
     * defaults to 120.
     */
    private int heartBeatInterval;
    public static int protocolVersion = 1;

    /**
     * Maps srcMac to the last packageId seen, so an immediately repeated packet from the same
     * source is dropped.
     */
    private static HashMap<String, String> lastPackageIds = new HashMap<>();

    public static LeMeshPacketManager getInstance() {
        if (instance == null) {
            instance = new LeMeshPacketManager();
        }
        return instance;
    }

    private LeMeshPacketManager() {
        heartBeatInterval = LeIoTSdk.getInstance().getSdkKV().getInt("blemesh#heartBeatSceTime", 120);
        actions = new ArrayList<>();
    }

    private LeBleLeMeshManger meshManager;

    /**
     * Must run before the sender thread or onReceive use meshManager and dataManager. Calling it
     * again starts another sender thread.
     */
    public void init(LeBleLeMeshManger meshManager) {
        this.meshManager = meshManager;
        this.dataManager = PluginManager.service(IDataManger.class);
        reSendTime = meshManager.getReSendTime();
        // reSendTime has to be read first, because the queue range depends on it.
        maxSendIndex = reSendTime + 2;
        startAdvertThread();
        if (meshManager.isEnableGwFun()) {
            // Only the offline check reads the heartbeat time, and that check runs only with
            // gateway functions enabled.
            sendHeartBeats();//void checkDeviceOnline()时会利用上次的HeartBeatTime，所以有网关功能才需要hearbeat
        }
        // The list is rebuilt after the thread starts, so packets handled before this point find
        // no action. The first action whose code matches wins.
        actions = new ArrayList<>();
        actions.add(new PingAction());
        actions.add(new HeartbeatAction());
        actions.add(new OldHeartbeatAction());
        actions.add(new UploadAction());
        actions.add(new IdleAction());
        actions.add(new NoopAction());
    }

    public void removeCurrentAdvertQueue() {
        // Drops the highest queue, reSendTime + 1, for example queue 4 when reSendTime is 3.
        getAdvertQueues().remove(reSendTime + 1);
    }

    public void clearAdvertQueues() {
        advertQueues.clear();
    }

    public List<String> getFoundSubDevMacs() {
        return foundSubDevMacs;
    }


    /**
     * key=index value: beans in one index
     */
    protected final HashMap<Integer, ArrayList<AdverBean>> advertQueues = new HashMap<>();

    private void startAdvertThread() {
        Thread thread = new Thread() {
            // Counts loop iterations. Each iteration sleeps at least 100 ms, so 10 ticks last at
            // least one second.
            long queueTimer = 0;

            @Override
            public void run() {
                while (true) {
                    AdverBean adverBean = null;
                    try {
                        if (meshManager.getAdvertiser() != null) {
                            // Lower indexes are served first and index 0 is never read, so queue 1
                            // always has priority.
                            for (int i = 1; i < maxSendIndex; i++) {
                                ArrayList<AdverBean> beans = advertQueues.get(i);
                                if (beans != null && beans.size() > 0) {
                                    adverBean = beans.get(0);
                                    beans.remove(adverBean);
                                    advertQueues.put(i, beans);
                                    break;
                                }
                            }
                            if (adverBean != null) {
                                // The sleep lasts the advertising time plus 50 ms before stop, so
                                // the full broadcast goes out before the advertiser is halted.
                                meshManager.getAdvertiser().sendAdv(adverBean.getSendTime(), adverBean.getBytes());
                                Thread.sleep(adverBean.getSendTime() + 50);
                                meshManager.getAdvertiser().stop();
                                for (int i = 1; i < maxSendIndex; i++) {
                                    ArrayList<AdverBean> beans = advertQueues.get(i);
                                }
                                // Fixed gap between packets, and idle pacing when no advertiser or
                                // packet is present.
                                Thread.sleep(100);
                            } else {
                                Thread.sleep(100);
                            }
                        } else {
                            Thread.sleep(100);
                        }

                        queueTimer++;
                        // Resets well before overflow so the modulo checks keep working.
                        if (queueTimer == Long.MAX_VALUE - 1000) {
                            queueTimer = 0;
                        }
                        if (meshManager.isEnableGwFun()) {// 开启判断在离线
                            // 检测离线
                            if (queueTimer % 10 == 0) {
                                // Runs every 10th tick, about once a second when idle.
                                checkDeviceOnline();
                            }
                            // 检测需要重新扫描
                            if (queueTimer % (meshManager.getCheckScanSubDevTime() * 10L) == 0) {
                                // Runs every getCheckScanSubDevTime() * 10 ticks, for example
                                // every 300 ticks when that value is 30. A value of 0 makes the
                                // modulo throw, and the catch below absorbs it.
                                rescanSubDevices();
                            }
                        }
                    } catch (Exception e) {
                        // Catching everything keeps the endless loop alive after any failure in a
                        // tick.
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    private void rescanSubDevices() {
        IBleLeMeshManger bleLeMeshAPI = PluginManager.service(IBleLeMeshManger.class);
        if (bleLeMeshAPI != null) {
            LeLogUtil.i("lemesh timeup scan again");
            bleLeMeshAPI.startScanLeMeshSubDevice();
        } else {
            LeLogUtil.i("lemesh timeup scan again fail");
        }
    }


    public HashMap<Integer, ArrayList<AdverBean>> getAdvertQueues() {
        return advertQueues;
    }

    /**
     * Keyed by desMac plus the id as two uppercase hex digits; for example desMac "0A0B0C0D" with
     * id 5 gives "0A0B0C0D05". Each value is the params string that was sent.
     */
    private HashMap<String, String> sentPackets = new HashMap<>();


    public HashMap<String, String> getSentPackets() {
        return sentPackets;
    }

    private void checkDeviceOnline() {
        // In pairing mode the current queue is cleared on every tick, and no offline or heartbeat
        // work is done.
        if (meshManager.isAddSudDeviceMode()) {//配网模式，不要发心跳等包
            removeCurrentAdvertQueue();//清掉最后一个队列
            return;
        }
        //只要离线检测
        List<DeviceBean> ledDevices = dataManager.getDevicesByModuleType(ModuleType.BLE_LE_MESH);
        for (DeviceBean device : ledDevices) {
            if (!(device instanceof BleLeMeshBaseDeviceBean)
                    || ((BleLeMeshBaseDeviceBean) device).isLowPowerSubDev()) {
                // Only BleLeMeshBaseDeviceBean devices that are not low-power are checked.
                continue;//低功耗的设备，一直置为在线,不用检测
            }
            long lastRecTime = device.getLastRecTime();
            //计算离线间隔
            if ((System.currentTimeMillis() - lastRecTime) <= 1000 * heartBeatInterval) {
                // A device heard from within the interval counts as alive, so both the offline
                // marking and the heartbeat are skipped.
                continue;
            }
            //没有收到过回复，大于等于2，那就是离线了
            if (device.getHeartBeatTime() >= 2) {
                //设置device为离线状态
                if (device.isOnline()) {
                    LeLogUtil.i("lemesh " + device.getMac() + " offline");
                    device.setOnline(false);
                    // With no foreground activity, the update and event happen on the sender
                    // thread; otherwise they are posted to the UI thread.
                    if (AppManager.getAppManager().getTopActivity() == null) {
                        dataManager.addDeviceBean(device);
                        LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(22, device));
                    } else {
                        AppManager.getAppManager().getTopActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dataManager.addDeviceBean(device);
                                LeIoTSdk.getEventBus().post(new DeviceStatusEventModel(22, device));
                            }
                        });
                    }
                }
            }

            // 间隔时间执行一次，不能持续计数
            if ((System.currentTimeMillis() - device.getLastHearBeatTime()) > 1000 * heartBeatInterval) {
                // Example with an interval of 120 s: a device silent for 130 s whose last
                // heartbeat was 125 s ago gets one heartbeat here.
                device.heartBeat();
                // The break limits each check to one heartbeat, which spreads heartbeats across
                // ticks.
                break;
            }
        }
    }


    /**
     * 依次给所有设备发心跳包
     */
    private void sendHeartBeats() {
        // The single-thread executor runs heartbeats one at a time, one second apart per device.
        LeIoTExecutor.getInstance().getSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                List<DeviceBean> ledDevices = dataManager.getDevicesByModuleType(ModuleType.BLE_LE_MESH);
                for (DeviceBean device : ledDevices) {
                    device.heartBeat();
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void setHeartBeatInterval(int heartBeatInterval) {
        // Negative values are ignored; zero is accepted, and then every device not heard in the
        // current millisecond is checked.
        if (heartBeatInterval < 0) {
            return;
        }
        LeIoTSdk.getInstance().getSdkKV().putInt("blemesh#heartBeatSceTime", heartBeatInterval);
        this.heartBeatInterval = heartBeatInterval;
    }

    /**
     * Starts at a random value from 0 to 15; buildAdvert advances it.
     */
    private static int sequence = (int) (Math.random() * 16);

    public byte[] buildAdvert(int action, String srcMac, int srcType, int opt, String desMac, int deviceType, int id, String params) {
        // The params string is recorded before encoding, under the key described on sentPackets.
        sentPackets.put(desMac + String.format("%02x", id).toUpperCase(), params);
        byte[] advertPayload = new byte[27];
        advertPayload[0] = (byte) 0;
        advertPayload[1] = (byte) opt;
        // Only the first four bytes of each MAC go into the packet, so hexToBytes must return at
        // least four bytes.
        byte[] desmacuid = Arrays.hexToBytes(desMac);
        advertPayload[2] = desmacuid[0];
        advertPayload[3] = desmacuid[1];
        advertPayload[4] = desmacuid[2];
        advertPayload[5] = desmacuid[3];
        advertPayload[6] = (byte) deviceType;
        advertPayload[7] = (byte) action;
        byte[] srcMacUid = Arrays.hexToBytes(srcMac);
        advertPayload[8] = srcMacUid[0];
        advertPayload[9] = srcMacUid[1];
        advertPayload[10] = srcMacUid[2];
        advertPayload[11] = srcMacUid[3];
        advertPayload[12] = (byte) srcType;
        advertPayload[13] = (byte) id;
        // Params fill bytes 14 to 24, so at most 11 bytes survive. Bytes 25 and 26 are then
        // overwritten, and more than 13 bytes overflows the array.
        byte[] paramBytes = Arrays.hexToBytes(params);
        for (int i = 0; i < paramBytes.length; i++) {
            advertPayload[14 + i] = paramBytes[i];
        }
        byte[] temp = new byte[25];
        // The checksum covers bytes 0 to 24.
        System.arraycopy(advertPayload, 0, temp, 0, 25);
        advertPayload[25] = ByteXorCipher.checksumNot(temp);
        // Wraps from 15 to 0 and sits in the upper nibble of byte 26; for example a sequence of 3
        // gives 0x30.
        if (++sequence >= 16) {
            sequence = 0;
        }
        advertPayload[26] = (byte) (sequence << 4);

        // Keyed by the first destination byte and applied from offset 6. Bytes 0 to 5 stay plain,
        // which lets a receiver read the destination before unscrambling.
        byte[] xor = ScrambleCipher.xorWithKeyV1(advertPayload[2], advertPayload, 6);
        return xor;
    }

    public void removeCurrentAdverts(String mac) {
        // Clears this MAC's packets from the current queue only.
        removeAdvertsByMac(mac, reSendTime + 1);
    }

    public void onReceive(LeBleLeMeshManger leBleLeMeshManger, String srcGwMac, byte[] resolve) {
        // Data packets only accept broadcasts with a length of 27
        if (resolve.length == 27) {
            // first get the receiver bytes
            byte st = resolve[2];
            // The destination bytes are read before unscrambling because they are never scrambled.
            byte[] desDeviceMac = new byte[4];
            desDeviceMac[0] = resolve[2];
            desDeviceMac[1] = resolve[3];
            desDeviceMac[2] = resolve[4];
            desDeviceMac[3] = resolve[5];
            String desMac = Arrays.bytesToHexString(desDeviceMac, "");

            String brdMac = "FFFFFFFF";
            // A packet is kept when it is broadcast during pairing, or when the gateway MAC
            // contains desMac as a substring.
            if (!(desMac.toUpperCase().equals(brdMac) && leBleLeMeshManger.isAddSudDeviceMode())
                    && !leBleLeMeshManger.getDeviceMac().toUpperCase().contains(desMac.toUpperCase())) {//只要包含就可以了
                return;
            }

            // Reverses the send-side scrambling, using the same key byte and offset.
            byte[] xor = ByteXorCipher.xorWithKeyV1(st, resolve, 6);
            String packageHex = Arrays.bytesToHexString(xor, "");
            // Read as unsigned so that codes above 127 match getActionCode.
            int actionCode = xor[13] & 0xFF;
            LeGwPackageBean packageBean = new LeGwPackageBean(packageHex);
            // Only a repeat of the last id from the same source is dropped; an older id that
            // arrives again passes.
            if (lastPackageIds.containsKey(packageBean.srcMac) && packageBean.packageId.equals(lastPackageIds.get(packageBean.srcMac))) {
                //不是新包
                return;
            }
            lastPackageIds.put(packageBean.srcMac, packageBean.packageId);
            if (meshManager.isAddSudDeviceMode()) {
                LeLogUtil.d("lemesh found " + packageBean.srcMac + " type " + packageBean.srcType);
            } else {
                LeLogUtil.d("lemesh received " + packageBean.srcMac + " msg");
            }
            LeMeshDeviceManager lemeshDeviceManager = LeMeshDeviceManager.getInstance();
            if (leBleLeMeshManger.isAddSudDeviceMode()) { //配网逻辑
                LeMeshAddDeviceCallback leMeshAddDeviceCallback = leBleLeMeshManger.getLeMeshAddDeviceCallback();
                // A broadcast announcement. A new MAC is offered to foundNewSubDevice and
                // registered only if accepted; a MAC already found is registered again without
                // asking. Params starting with "FF" go the V2 way, all others the V1 way.
                if (packageBean.desMac.equalsIgnoreCase("FFFFFFFF")) {
                    if (leMeshAddDeviceCallback != null) {
                        DeviceBean gwDevice = GwDeviceFactory.createGwDevice(packageBean);
                        if (!foundSubDevMacs.contains(gwDevice.getMac())) {
                            if (leMeshAddDeviceCallback.foundNewSubDevice(gwDevice)) {
                                foundSubDevMacs.add(gwDevice.getMac());
                                if (packageBean.params.startsWith("FF")) {
                                    //是协议2.0的设备
                                    leBleLeMeshManger.addV2SubDevice(packageBean);
                                } else {
                                    leBleLeMeshManger.addV1SubDevice(packageBean);
                                }
                            }
                        } else {
                            if (packageBean.params.startsWith("FF")) {
                                //是协议2.0的设备
                                leBleLeMeshManger.addV2SubDevice(packageBean);
                            } else {
                                leBleLeMeshManger.addV1SubDevice(packageBean);
                            }
                        }
                    }
                } else if (packageBean.desMac.equalsIgnoreCase(leBleLeMeshManger.getDeviceMac())) {// 说明目标为 网关
                    // Only devices announced earlier in this pairing session are accepted. The
                    // first gateway MAC recorded for a device is kept.
                    if (foundSubDevMacs.contains(packageBean.srcMac)) {
                        String devId = "blemesh#mac:" + packageBean.srcMac;
                        if (!LeIoTSdk.getInstance().getSdkKV().contains(devId)) {
                            LeIoTSdk.getInstance().getSdkKV().putString(devId, srcGwMac);
                        }
                        // This bean is built separately from the one addOrUpdateDevice stores, so
                        // the callback receives a different object.
                        BleLeMeshBaseDeviceBean deviceBean = DeviceBeanFactory.createDeviceBean(packageBean);
                        foundSubDevMacs.remove(packageBean.srcMac);
                        lemeshDeviceManager.addOrUpdateDevice(packageBean, false);
                        LeLogUtil.i("lemesh add subdev success " + packageBean.srcMac);
                        if (leMeshAddDeviceCallback != null) {
                            leMeshAddDeviceCallback.onAddSudDeviceSuccess(deviceBean);
                        }
                    }
                }
            } else {
                // A known source is handled unless the packet is broadcast; an unknown source is
                // handled only when addressed to the gateway MAC. For example, a known device
                // sending to "FFFFFFFF" is ignored.
                if ((!lemeshDeviceManager.containsDevice(packageBean.srcMac)
                        || !packageBean.desMac.equals(brdMac))
                        && (lemeshDeviceManager.containsDevice(packageBean.srcMac)
                        || packageBean.desMac.equals(leBleLeMeshManger.getDeviceMac()))) {
                    String devId = "blemesh#mac:" + packageBean.srcMac;
                    // The first gateway to record a device keeps the entry that loadVerInfo later
                    // reads.
                    if (!LeIoTSdk.getInstance().getSdkKV().contains(devId)) {
                        LeIoTSdk.getInstance().getSdkKV().putString(devId, srcGwMac);
                    }
                    GwAction action = null;
                    for (GwAction gwAction : actions) {
                        if (gwAction.getActionCode() == actionCode) {
                            action = gwAction;
                            break;
                        }
                    }
                    if (action != null) {
                        action.handle(packageBean);
                    } else {
                        // No registered action has this code; the packet is only logged.
                        LeLogUtil.i("lemesh received " + packageBean.srcMac + ",action fail:" + packageBean.op);
                    }
                }
            }
        }
    }

    /**
     * 移除此mac所有的包
     */
    public void removeAdvertsByMac(String mac) {
        // Applies the per-queue removal to every queue id currently present.
        for (Integer id : getAdvertQueues().keySet()) {
            removeAdvertsByMac(mac, id);
        }
    }

    /**
     * 从队列id里，清除指定mac的包
     */
    public void removeAdvertsByMac(String mac, int id) {
        // Repeatedly finds and removes the first packet for this MAC until none is left; a missing
        // queue is a no-op.
        ArrayList<AdverBean> adverBeans = getAdvertQueues().get(id);
        if (adverBeans != null) {
            boolean isRemoveAll = false;
            while (!isRemoveAll) {
                int foundIndex = -1;
                for (int i = 0; i < adverBeans.size(); i++) {
                    AdverBean adverBean = adverBeans.get(i);
                    if (mac.equals(adverBean.getTargetMac())) {
                        foundIndex = i;
                        break;
                    }
                }
                if (foundIndex == -1) {
                    isRemoveAll = true;
                } else {
                    adverBeans.remove(foundIndex);
                    getAdvertQueues().put(id, adverBeans);
                }
            }
        }
    }
}
