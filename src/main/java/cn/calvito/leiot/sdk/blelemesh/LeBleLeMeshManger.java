/*
 * Entry point for BLE mesh control: init(Application) wires in the data and BLE managers, loads
 * keys and registers room/group control handlers, then one of the initPlugin variants sets up an
 * advertiser, opens the Room store and hands this object to LeMeshPacketManager. Outgoing commands
 * run sendCmd → sendCmdWithLayer → LeMeshPacketManager.buildAdvert → sendAdvertBytes → advertiser,
 * while incoming FF bytes, whether from the scan callback or from receivedBleFFBytes, go to
 * LeMeshPacketManager.onReceive. init must run before any initPlugin call, because initStorage
 * reads dataManager. The initialized flag, deviceMac and the add-sub-device mode and callback are
 * shared by these paths.
 */
package cn.calvito.leiot.sdk.blelemesh;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.room.Room;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.bean.GroupBean;
import cn.calvito.leiot.data.bean.RoomBean;
import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.data.leenum.ModuleType;
import cn.calvito.leiot.data.leenum.dps.LightDp;
import cn.calvito.leiot.sdk.api.IBleLeMeshManger;
import cn.calvito.leiot.sdk.api.IBleManger;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.callback.IBleScanBleInfoCallback;
import cn.calvito.leiot.sdk.api.callback.IResultCallback;
import cn.calvito.leiot.sdk.api.callback.IRoomOrGroupControlCallback;
import cn.calvito.leiot.sdk.api.callback.lemesh.IBleLeMeshRemoteManger;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshAddDeviceCallback;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshBytesCallback;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshInitCallback;
import cn.calvito.leiot.sdk.blelemesh.adverter.BaseAdverter;
import cn.calvito.leiot.sdk.blelemesh.adverter.NullAdverter;
import cn.calvito.leiot.sdk.blelemesh.adverter.SystemBleAdverter;
import cn.calvito.leiot.sdk.blelemesh.bean.AdverBean;
import cn.calvito.leiot.sdk.blelemesh.dao.LeGwPackageBeanDb;
import cn.calvito.leiot.sdk.blelemesh.security.PacketEncoder;
import cn.calvito.leiot.sdk.core.AbstractComponentService;
import cn.calvito.leiot.sdk.utils.Arrays;
import cn.calvito.leiot.sdk.utils.LeLogUtil;
import cn.calvito.leiot.sdk.utils.PhoneMacUtils;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.task.LeIoTExecutor;
import cn.calvito.leiot.smart.utils.AppManager;
import cn.calvito.leiot.smart.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 入口管理类
 */
public class LeBleLeMeshManger extends AbstractComponentService implements IBleLeMeshManger {

    /**
     * Both managers are set by dependencies(), which init(Application) calls first, so they stay
     * null until then.
     */
    private IDataManger dataManager;
    private IBleManger bleManager;
    /**
     * True between startAddSudDevice and stopAddSudDevice, and read from outside through
     * isAddSudDeviceMode.
     */
    private boolean addSubDeviceMode = false;
    /**
     * Starts at 120; setCheckScanSubDevTime never lets it go below 90.
     */
    private int checkScanSubDevTime = 120;
    /**
     * Holds a SystemBleAdverter or a NullAdverter depending on the initPlugin variant used, and
     * stays null before either one; sendAdvertBytes and startAdvFFBytes skip sending while it is
     * null.
     */
    private BaseAdverter advertiser;
    private LeMeshDeviceManager configStore;
    /**
     * Holds the last 8 characters of the local mac, or hex built from phone info, and is filled by
     * initStorage or lazily by getDeviceMac; sendCmdWithLayer drops every command while it is
     * empty.
     */
    private String deviceMac;

    private LeMeshAddDeviceCallback addDeviceCallback;

    /**
     * Set only by notifyInitSuccess, after storage loads; every initPlugin variant then answers 0
     * at once.
     */
    private boolean initialized = false;

    /**
     * When true, light room/group control also sends the dp to each device one by one after the
     * broadcast.
     */
    private boolean groupControlEachAgain = false;
    private boolean gwFunEnabled = true;

    /**
     * Encodes with encodeSimple using this phone's deviceMac and passes
     * LeMeshPacketManager.protocolVersion as the priority value, with the sub-device mac as
     * target.
     */
    public void addV1SubDevice(LeGwPackageBean deviceBean) {
        byte[] bytes = PacketEncoder.encodeSimple(deviceBean, deviceMac);
        LeLogUtil.i("lemesh start add v1 sub:" + deviceBean.srcMac + " type:" + deviceBean.srcType);
        sendAdvertBytes(LeMeshPacketManager.protocolVersion, deviceBean.srcMac, bytes);
    }

    public void addV2SubDevice(LeGwPackageBean deviceBean) {
        //1.加密
        byte[] bytes = PacketEncoder.encodeVerified(deviceBean, deviceMac);
        if (bytes != null) {
            LeLogUtil.i("lemesh start add v2 sub:" + deviceBean.srcMac + " type:" + deviceBean.srcType);
            sendAdvertBytes(LeMeshPacketManager.protocolVersion, deviceBean.srcMac, bytes);
        }
    }

    @Override
    public void delDeviceBean(DeviceBean deviceBean) {
        configStore.removeDevice(deviceBean);
    }

    @Override
    public void dependencies() {
        dataManager = dependsOn(IDataManger.class);
        bleManager = dependsOn(IBleManger.class);
    }

    public int getCheckScanSubDevTime() {
        return checkScanSubDevTime;
    }

    @Override
    public String getDeviceMac() {
        // Computed lazily: for example "AABBCCDDEEFF" gives "CCDDEEFF"; a local mac of 8
        // characters or fewer leaves deviceMac null, so the next call tries again.
        if (deviceMac == null) {
            String localMac = dataManager.getLocalMac();
            if (localMac.length() > 8) {
                deviceMac = localMac.substring(localMac.length() - 8);
            }
        }
        return deviceMac;
    }

    public LeMeshAddDeviceCallback getLeMeshAddDeviceCallback() {
        return addDeviceCallback;
    }

    @Override
    public IBleLeMeshRemoteManger getLeMeshRemoteManger() {
        // The singleton is re-initialized with the current managers on every call, so it reflects
        // whatever dependencies() last assigned.
        BleLeMeshRemoteManager remoteManager = BleLeMeshRemoteManager.getInstance();
        remoteManager.init(dataManager, bleManager, this);
        return remoteManager;
    }

    @Override
    public int getReSendTime() {
        return LeMeshDeviceManager.getInstance().getResendTime();
    }

    @Override
    public IBleLeMeshManger gwFunEnable(boolean enable) {
        gwFunEnabled = enable;
        return this;
    }

    @Override
    public void init(Application application) {
        dependencies();
        // Missing KV entries fall back to empty strings for the key1, key2 and key3 settings.
        configStore = LeMeshDeviceManager.getInstance();
        //初始化秘钥
        CommonUtil.initKeyV1(LeIoTSdk.getInstance().getSdkKV()
                .getString("key1", ""));
        CommonUtil.initKeyV2(LeIoTSdk.getInstance().getSdkKV()
                .getString("key2", ""));
        CommonUtil.initPids(LeIoTSdk.getInstance().getSdkKV()
                .getString("key3", ""));
        // Groups are mapped to control type 2 with the mesh group id and rooms to type 1 with the
        // mesh room id; controlDevices branches on that number.
        dataManager.addRoomGroupControlCallback(ModuleType.BLE_LE_MESH.getType(), new IRoomOrGroupControlCallback() {
            @Override
            public void controlGroup(GroupBean groupBean, List<DeviceBean> devices, DeviceType type, DpBean dpBean) {
                //组使用组id
                controlDevices(2, groupBean.getBleMeshGroupId(), devices, type, dpBean);
            }

            @Override
            public void controlRoom(RoomBean roomBean, List<DeviceBean> devices, DeviceType type, DpBean dpBean) {
                //房间使用房间id
                controlDevices(1, roomBean.getBleMeshRoomId(), devices, type, dpBean);
            }
        });

    }

    @Override
    public IBleLeMeshManger initPlugin(Context context, LeMeshInitCallback initCallback) {
        // An earlier successful init is reported as 0 without a second setup; otherwise setup is
        // delegated, and scanning starts after success only if gwFunEnabled.
        if (initialized) {
            if (initCallback != null) {
                initCallback.onResult(0);
            }
            return this;
        }
        initPluginNotAutoScan(context, new LeMeshInitCallback() {
            @Override
            public void onResult(int code) {
                if (code == 0) {
                    if (gwFunEnabled) {
                        startScanLeMeshSubDevice();
                    }
                } else {
                    LeLogUtil.i("lemesh init fail:" + code);
                }
                if (initCallback != null) {
                    initCallback.onResult(code);
                }
            }
        });
        return this;
    }

    @SuppressLint("ServiceCast")
    @Override
    public IBleLeMeshManger initPluginNotAutoScan(Context context, LeMeshInitCallback initCallback) {
        // Result codes: 1 no adapter, 2 Bluetooth off, 3 no LE advertiser or API level below
        // Lollipop; a storage failure passes its own code through, and 0 comes from
        // notifyInitSuccess.
        if (initialized) {
            if (initCallback != null) {
                initCallback.onResult(0);
            }
            return this;
        }
        //初始化，需要先初始化，才能执行后面的方法
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            // Fallback lookup when the default adapter is null; any exception is printed and
            // leaves the adapter null, which then reports code 1.
            try {
                bluetoothAdapter = (BluetoothAdapter) context.getSystemService(Context.BLUETOOTH_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bluetoothAdapter == null) {
            if (initCallback != null) {
                initCallback.onResult(1);
            }
            return this;
        }
        if (!bluetoothAdapter.isEnabled()) {
            if (initCallback != null) {
                initCallback.onResult(2);
            }
            return this;
        }
        BluetoothLeAdvertiser bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        if (bluetoothLeAdvertiser == null) {
            if (initCallback != null) {
                initCallback.onResult(3);
            }
            return this;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            advertiser = new SystemBleAdverter(bluetoothLeAdvertiser);
            //初始化数据存储
            initStorage(context, new IResultCallback() {
                @Override
                public void success() {
                    notifyInitSuccess(initCallback);
                }

                @Override
                public void fail(int code, String msg) {
                    if (initCallback != null) {
                        initCallback.onResult(code);
                    }
                }
            });
        } else {
            if (initCallback != null) {
                initCallback.onResult(3);
            }
        }
        return this;
    }

    public boolean isAddSudDeviceMode() {
        return addSubDeviceMode;
    }

    public boolean isEnableGwFun() {
        return gwFunEnabled;
    }

    @Override
    public void receivedBleFFBytes(byte[] data1) {
        handleFFBytes(null, data1);
    }

    @Override
    @Deprecated
    public void sendBleByMyself(LeMeshBytesCallback leMeshBytesCallback) {
        // Replaces the advertiser's byte callback; the advertiser must already exist, so an
        // initPlugin call has to come first.
        advertiser.setCallback(leMeshBytesCallback);
    }

    public void sendCmd(int priority, int cmd5, String targetMac, int attr, int value, String data1) {
        sendCmdWithLayer(priority, 0, cmd5, targetMac, attr, value, data1);
    }

    public void sendCmdWithLayer(int priority, int layer, int cmd5, String targetMac, int attr, int value, String data1) {
        // Commands are dropped silently until deviceMac is known, which happens in initStorage or
        // after a getDeviceMac call returns non-null.
        if (TextUtils.isEmpty(deviceMac)) {
            return;
        }
        // The first buildAdvert argument is fixed at 0 and the local deviceMac is the sender;
        // priority goes only to the advertiser queue entry.
        byte[] bytes = LeMeshPacketManager.getInstance().buildAdvert(0, deviceMac, layer, cmd5, targetMac, attr, value, data1);
        sendAdvertBytes(priority, targetMac, bytes);
    }

    @Override
    public void sendGwMsg(String mac, int modelId, int attr, int value1, String msg) {
        // Uses protocolVersion as the priority and layer 0 through sendCmd.
        sendCmd(LeMeshPacketManager.protocolVersion, modelId, mac, attr, value1, msg);
    }

    @Override
    public void sendGwMsgYxd(int priority, String mac, int modelId, int attr, int value1, String msg) {
        // Same as sendGwMsg, but the caller chooses the priority.
        sendCmd(priority, modelId, mac, attr, value1, msg);
    }

    @Override
    public IBleLeMeshManger setCheckScanSubDevTime(int checkScanSubDevTime) {
        // Lower bound of 90: for example 60 becomes 90 and 200 stays 200.
        this.checkScanSubDevTime = Math.max(checkScanSubDevTime, 30 * 3);
        return this;
    }

    @Override
    public IBleLeMeshManger setGroupControlEachAgain(boolean groupControlEachAgain) {
        this.groupControlEachAgain = groupControlEachAgain;
        return this;
    }

    @Override
    public void setReSendTime(int reSendTime) {
        LeMeshDeviceManager.getInstance().setResendTime(reSendTime);
    }

    @Override
    public IBleLeMeshManger setSubDevHeartbeatTime(int intervalHeartTime) {
        LeMeshPacketManager.getInstance().setHeartBeatInterval(intervalHeartTime);
        return this;
    }

    @Override
    public void startAddSudDevice(LeMeshAddDeviceCallback leMeshAddDeviceCallback) {
        addDeviceCallback = leMeshAddDeviceCallback;
        addSubDeviceMode = true;
        // Empties the found sub-device mac collection kept by LeMeshPacketManager when a new add
        // session starts.
        LeMeshPacketManager.getInstance().getFoundSubDevMacs().clear();
    }

    @Override
    public void startAdvFFBytes(byte[] bytes) {
        // clear() and stop() run first, and then the raw bytes are advertised in a new AdverBean
        // with no target mac or priority set.
        if (advertiser != null && bytes != null) {
            advertiser.clear();
            advertiser.stop();
            advertiser.advertise(new AdverBean(bytes));
        }
    }

    @Override
    public void startScanLeMeshSubDevice() {
        LeLogUtil.i("lemesh start scan sub device");
        // Only onReciveFFdata does work, forwarding each payload with the sender mac into
        // handleFFBytes; the device-list and timeout callbacks are ignored.
        bleManager.getBleScanManger().startScanBleInfo(-1, new IBleScanBleInfoCallback() {

            @Override
            public void onReciveFFdata(String mac, int rssi, byte[] data1) {
                handleFFBytes(mac, data1);
            }

            @Override
            public void scanDeviceNotify(HashMap<String, BluetoothDevice> devices) {
            }

            @Override
            public void scanFail(String err) {
                LeLogUtil.i("lemesh start scan subdevice fail " + err);

            }

            @Override
            public void scanTimeOutResult(HashMap<String, BluetoothDevice> devices) {
            }
        });
    }

    @Override
    public void stopAddSudDevice() {
        // Leaves add mode and drops the callback, so later discoveries have nowhere to report; the
        // advertiser queue is cleared if an advertiser exists.
        addSubDeviceMode = false;
        addDeviceCallback = null;

        if (advertiser != null) {
            advertiser.clear();
        }
    }

    @Override
    public void stopScan() {
        LeLogUtil.i("lemesh stopScan");
        bleManager.getBleScanManger().stopScan();
    }

    @Override
    public void sendGwMsg(int priority, String mac, int modelId, int attr, int value1, String msg) {
        // The caller's priority argument goes into the layer slot of sendCmdWithLayer, while
        // protocolVersion is used as the advertiser priority.
        sendCmdWithLayer(LeMeshPacketManager.protocolVersion, priority, modelId, mac, attr, value1, msg);
    }

    @Override
    public IBleLeMeshManger initPlugin(Context context, LeMeshBytesCallback leMeshBytesCallback, LeMeshInitCallback initCallback) {
        if (initialized) {
            if (initCallback != null) {
                initCallback.onResult(0);
            }
            return this;
        }
        //初始化，需要先初始化，才能执行后面的方法
        advertiser = new NullAdverter();
        advertiser.setCallback(leMeshBytesCallback);
        //初始化数据存储
        initStorage(context, new IResultCallback() {
            @Override
            public void success() {
                notifyInitSuccess(initCallback);
            }

            @Override
            public void fail(int code, String msg) {
                if (initCallback != null) {
                    initCallback.onResult(code);
                }
            }
        });
        return this;
    }

    private void notifyInitSuccess(LeMeshInitCallback initCallback) {
        LeLogUtil.i("lemesh init Success");
        // The flag is set before the callback runs, so a nested initPlugin call from inside
        // onResult returns 0 at once.
        initialized = true;
        // With a foreground activity, both the callback and LeMeshPacketManager.init run on its UI
        // thread; otherwise they run on the calling thread, and in both cases the callback comes
        // before the packet manager init.
        if (AppManager.getAppManager().getTopActivity() != null) {
            AppManager.getAppManager().getTopActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (initCallback != null) {
                        initCallback.onResult(0);
                    }
                    //初始化消息接收和监听
                    LeMeshPacketManager.getInstance().init(LeBleLeMeshManger.this);
                }
            });
        } else {
            if (initCallback != null) {
                initCallback.onResult(0);
            }
            //初始化消息接收和监听
            LeMeshPacketManager.getInstance().init(this);
        }
    }

    private void initStorage(Context context, IResultCallback resultCallback) {
        // Opens the Room database named "lemesh-data-device" and hands it to the device manager
        // before loadData reads from it.
        LeGwPackageBeanDb leGwPackageBeanDb = Room.databaseBuilder(context
                , LeGwPackageBeanDb.class, "lemesh-data-device").build();

        LeMeshDeviceManager.getInstance().setPackageDb(leGwPackageBeanDb);

        // The result callback is passed into loadData, so success or failure of init is decided
        // there.
        LeMeshDeviceManager.getInstance().loadData(dataManager.getLocalMac(), resultCallback);

        String deviceMacStr = dataManager.getLocalMac();
        // For example "AABBCCDDEEFF" gives "CCDDEEFF"; a null or shorter local mac uses hex from
        // PhoneMacUtils instead.
        if (deviceMacStr == null || deviceMacStr.length() < 8) {
            deviceMac = Arrays.bytesToHexString(PhoneMacUtils.getMacBytesByPhoneInfo(context), "");
        } else {
            deviceMac = deviceMacStr.substring(deviceMacStr.length() - 8);
        }
    }


    @Override
    public String getVersion() {
        return "0.1.1";
    }

    protected BaseAdverter getAdvertiser() {
        return advertiser;
    }

    private void handleFFBytes(String callerMac, byte[] bytes) {
        // callerMac is null when bytes arrive through receivedBleFFBytes rather than from the
        // scan.
        LeMeshPacketManager.getInstance().onReceive(this, callerMac, bytes);
    }


    private void sendAdvertBytes(int priority, String mac, byte[] bytes) {
        if (advertiser != null) {
            // Each send wraps the bytes with their target mac and priority so the advertiser can
            // queue them.
            AdverBean adverBean = new AdverBean(bytes);
            adverBean.setTargetMac(mac);
            adverBean.setPriority(priority);
            advertiser.advertise(adverBean);
        }
    }

    /**
     * senceId：房间或组ID
     */
    private void controlDevices(int type, int senceId, final List<DeviceBean> devices, DeviceType deviceType, DpBean dpBean) {
        // Room id 255 becomes attr 255 with model 0, any other room id becomes attr 1 with the
        // room id as model, and a group becomes attr equal to its group id with model 254.
        int attr = 0;
        int modelId;
        if (type == 1) {
            if (senceId != 255) {
                attr = 1;
                modelId = senceId;
            } else {
                attr = 255;
                modelId = 0;
            }
        } else {
            attr = senceId;
            modelId = 254;
        }
        // Only light devices are handled; other device types send nothing.
        if (deviceType.equals(DeviceType.Light)) {
            try {
                if (dpBean.getDpId() == LightDp.POWER.getDpId()) {
                    boolean power = (boolean) dpBean.getValue();
                    String extraData = "03E88080";
                    // Broadcast to "FFFFFFFF" with cmd5 255 and modelId in the layer slot; power
                    // on sends "02" and off sends "01", each followed by the fixed suffix.
                    sendCmdWithLayer(LeMeshPacketManager.protocolVersion, modelId, 255, "FFFFFFFF", attr, 0xED, (power ? "02" : "01") + extraData);
                } else if (dpBean.getDpId() == LightDp.BRIGHT.getDpId()) {
                    int bright = (int) dpBean.getValue();
                    // Brightness is written as 4 lowercase hex digits: for example 1000 gives
                    // "03e8", so the data is "0203e88080".
                    String xy = String.format("%04x", bright);
                    sendCmdWithLayer(LeMeshPacketManager.protocolVersion, modelId, 255, "FFFFFFFF", attr, 0xEE, "02" + xy + "8080");
                } else if (dpBean.getDpId() == LightDp.CCT.getDpId()) {
                    int value = (int) dpBean.getValue();
                    int whiteLight = 0;
                    String color = "8080";
                    // For example 250 gives (250/500)*128 = 64 and color "4080"; 750 gives
                    // (250/500)*128 = 64 and color "8040"; 500 keeps "8080".
                    if (value != 500 && value < 500) {
                        whiteLight = (int) (value * 1.0f / 500 * 128);
                        color = String.format("%02x", whiteLight) + "80";
                    } else if (value != 500) {
                        whiteLight = (int) ((1000 - value) * 1.0f / 500 * 128);
                        color = "80" + String.format("%02x", whiteLight);
                    }
                    sendCmdWithLayer(LeMeshPacketManager.protocolVersion, modelId, 255, "FFFFFFFF", attr, 0xEF, "0203E8" + color);
                }
            } catch (Exception e) {
                // A dp value of the wrong type makes the cast throw, which is only printed, so no
                // broadcast goes out, though the per-device resend below still runs.
                e.printStackTrace();
            }
            //组控制也是多条指令
            if (groupControlEachAgain) {
                // Runs on the shared single-thread executor so that the per-device sends stay in
                // order, 100 ms apart, without blocking the caller.
                LeIoTExecutor.getInstance().getSingleThreadExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        for (DeviceBean deviceBean : devices) {
                            deviceBean.sendDp(dpBean, null);
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

}
