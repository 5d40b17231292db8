/*
 * Drives Bluetooth mesh pairing of devices that were already scanned. checkBluetooth gates the
 * flow, and queryAndCreateMeshList reads the mesh from the cloud and reports it as
 * WHAT_MESH_CREATE_MESH_SUCC. addMeshDevice takes a mesh bean and starts one SDK activator over
 * the scanned list. Each activator callback updates the shared tallies addDevice, failDevice and
 * failTryDevice and reports through resultSuccess or resultError with a WHAT_ code, and the run
 * ends with WHAT_MESH_ADD_DEVICE_FINISH. getConfigProgress and getAddDevice read those tallies,
 * while finish and onDestroy stop the activator and the mesh client.
 */
package com.tuya.smart.activator.auto.ui.mesh.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.activator.ui.kit.utils.BluetoothUtils;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AddMeshDeviceModel extends BaseModel implements IAddMeshModel {
    public static final String TAG = "AddMeshDeviceModel huohuo";
    public static final int MESH_BLUETOOTH_NULL = -1;//不支持蓝牙
    public static final int MESH_BLUETOOTH_OPEN = 1;//蓝牙开启
    public static final int MESH_BLUETOOTH_CLOSE = 2;//蓝牙未开启
    /**
     * Message codes passed to resultSuccess and resultError; receivers tell outcomes apart only by
     * these values.
     */
    public static final int WHAT_MESH_FOUND_DEVICE = 16;//mesh 搜索到设备
    public static final int WHAT_MESH_CREATE_MESH_SUCC = 17;//mesh 创建mesh 成功，可以配网
    public static final int WHAT_MESH_CREATE_MESH_FAIL = 18;//mesh 创建mesh 失败
    public static final int WHAT_MESH_ADD_DEVICE_SUCC = 19;//mesh 添加子设备成功
    public static final int WHAT_MESH_ADD_DEVICE_FAIL = 20;//mesh 添加子设备失败
    public static final int WHAT_MESH_FOUND_DEVICE_NULL = 21;//mesh 未搜索到设备
    public static final int WHAT_MESH_ADD_DEVICE_FINISH = 22;//mesh 添加子设备结束
    public static final int WHAT_MESH_ADD_NETWORK_ERROR = 23;//蓝牙网关配网时宿主网络环境异常

    /**
     * Sub-devices the activator reported as paired, in callback order; getConfigProgress counts
     * them together with failDevice.
     */
    protected ArrayList<DeviceBean> addDevice = new ArrayList<>();
    /**
     * MACs of devices that failed; being a set, repeated errors for one MAC count once, and a
     * later success removes the MAC again.
     */
    protected Set<String> failDevice = new HashSet<>();
    /**
     * MACs marked for one further attempt; every entry added here is also added to failDevice.
     */
    protected Set<String> failTryDevice = new HashSet<>();//mesh add devie fail once
    /**
     * foundDevice is the list handed to the activator; foundDeviceTemp holds the same scanned
     * beans in the same order and is what getFoundDevice returns and what the lookups by MAC
     * search.
     */
    protected ArrayList<SearchDeviceBean> foundDevice = new ArrayList<>();
    protected ArrayList<SearchDeviceBean> foundDeviceTemp = new ArrayList<>();
    protected ITuyaBlueMeshActivator iTuyaBlueMeshActivator;
    /**
     * Holds the start time in milliseconds while pairing runs and is overwritten with the elapsed
     * time in onFinish, so it is a duration only after the finish callback.
     */
    long configTime;//配网耗时统计

    /**
     * Copies the scanned list into two separate lists, so later changes to the caller's list do
     * not reach them, though the beans themselves are shared.
     */
    public AddMeshDeviceModel(Context context, SafeHandler mHandler, ArrayList<SearchDeviceBean> foundDevice) {
        super(context, mHandler);
        this.foundDevice.addAll(foundDevice);
        this.foundDeviceTemp.addAll(foundDevice);
    }


    /**
     * Returns 0 when there is no context, a value distinct from the three MESH_BLUETOOTH_ codes;
     * BLE support is checked before whether Bluetooth is switched on.
     */
    @Override
    public int checkBluetooth() {
        if (mContext == null) {
            return 0;
        }
        if (!BluetoothUtils.isBleSupported(mContext)) {
            return MESH_BLUETOOTH_NULL;
        } else if (BluetoothUtils.isBluetoothEnabled()) {
            return MESH_BLUETOOTH_OPEN;
        } else {
            return MESH_BLUETOOTH_CLOSE;
        }
    }

    /**
     * Success is reported as WHAT_MESH_CREATE_MESH_SUCC with the BlueMeshBean, error code "103" as
     * WHAT_MESH_ADD_NETWORK_ERROR, and every other error as WHAT_MESH_CREATE_MESH_FAIL.
     */
    @Override
    public void queryAndCreateMeshList(String meshName) {
        TyActivatorRelationKit.INSTANCE.getRelation()
                .getMeshDeviceListFromCloud(new IDataCallBack<BlueMeshBean>() {
                    @Override
                    public void onSuccess(BlueMeshBean blueMesh) {
                        resultSuccess(WHAT_MESH_CREATE_MESH_SUCC, blueMesh);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (errorCode.equals("103")) {
                            resultError(WHAT_MESH_ADD_NETWORK_ERROR, errorCode, errorMessage);
                        } else {
                            resultError(WHAT_MESH_CREATE_MESH_FAIL, errorCode, errorMessage);
                        }

                    }
                });
    }

    @Override
    public void createMesh(String meshName) {
        L.d("AddMeshDeviceModel huohuo", "createMesh:" + meshName);
    }


    /**
     * Uses the bean's code as the mesh name.
     */
    public String getMeshName(BlueMeshBean bean) {
        L.d(TAG, "code:" + bean.getCode());
        return bean.getCode();
    }


    /**
     * Starts one activator over all scanned devices; each onSuccess, and each onError that carries
     * a MAC, sends one message, and onFinish sends WHAT_MESH_ADD_DEVICE_FINISH.
     */
    @Override
    public void addMeshDevice(BlueMeshBean meshAddBean) {
        L.d(TAG, "addMeshDevice :" + meshAddBean.getCode() + "  pw:" + meshAddBean.getMeshId());
        // The timeout grows by 15 for each device beyond five: 8 devices give 100 + 3 * 15 = 145,
        // and five or fewer keep 100.
        int timeout = 100;
        if (foundDevice.size() > 5) {
            timeout = timeout + (foundDevice.size() - 5) * 15;
        }
        TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder()
                .setSearchDeviceBeans(foundDevice)
                .setVersion("1.0")
                .setBlueMeshBean(meshAddBean)
                .setTimeOut(timeout)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onError(String mac, String errorCode, String errorMsg) {
                        // 错误码和错误消息可用于反馈给用户
                        L.d(TAG, "config mesh error" + errorCode + " " + errorMsg);
                        // Code "103" stops the whole activator and reports
                        // WHAT_MESH_ADD_NETWORK_ERROR without recording any MAC as failed.
                        if (errorCode.equals("103")) {
                            //蓝牙网关绑定时宿主网络环境错误，stopConfig，尽快配网，换网post错误
                            iTuyaBlueMeshActivator.stopActivator();
                            resultError(WHAT_MESH_ADD_NETWORK_ERROR, errorCode, errorMsg);
                            return;
                        }
                        // An error without a MAC cannot be tied to a device, so it changes no
                        // tally and sends no message.
                        if (TextUtils.isEmpty(mac)) {
                            return;
                        }
                        // Code 20019 puts the MAC in failTryDevice as well as failDevice, so the
                        // device is both failed and eligible for one more attempt.
                        if (errorCode.equals("20019")) {
                            failTryDevice.add(mac);//20019 需要一次递补
                        }
                        failDevice.add(mac);
                        resultSuccess(WHAT_MESH_ADD_DEVICE_FAIL, mac);
                    }

                    @Override
                    public void onFinish() {
                        configTime = System.currentTimeMillis() - configTime;
                        L.d(TAG, "mesh config cost:" + configTime);
                        resultSuccess(WHAT_MESH_ADD_DEVICE_FINISH, null);
                    }

                    @Override
                    public void onSuccess(String mac, DeviceBean subDevBean) {
                        L.d(TAG, "subDevBean onSuccess mac: " + mac + "   " + subDevBean.getName());
                        addDevice.add(subDevBean);
                        // Removing the MAC keeps a device that first failed and then succeeded
                        // from being counted twice by getConfigProgress.
                        failDevice.remove(mac);
                        resultSuccess(WHAT_MESH_ADD_DEVICE_SUCC, subDevBean.getDevId() + "|" + mac);
                    }
                });


        // The start time is taken just before the activator is created and started, so onFinish
        // can turn it into the elapsed time.
        configTime = System.currentTimeMillis();
        // The field is assigned before startActivator so that the error callback can stop this
        // same activator on code "103".
        iTuyaBlueMeshActivator = TyActivatorDeviceCoreKit.INSTANCE.getBlueMeshConfig().newActivator(builder);
        iTuyaBlueMeshActivator.startActivator();
    }

    @Override
    public void onDestroy() {
        // Clears the paired list and stops the mesh client and the activator if one was created;
        // unlike finish, the field keeps its reference.
        addDevice.clear();
        if (iTuyaBlueMeshActivator != null) {
            TyActivatorDeviceCoreKit.INSTANCE.getBlueMeshClient().stopClient();
            iTuyaBlueMeshActivator.stopActivator();
        }
    }

    @Override
    public int getConfigProgress() {
        // Counts the devices that have a result so far: 3 paired and 2 failed give 5.
        int progress = addDevice.size() + failDevice.size();
        L.e(TAG, "getConfigProgress addsize:" + addDevice.size() + "    progress:" + progress);
        return progress;
    }

    /**
     * Refreshes each paired bean's name in place from the SDK's device cache, keeping the reported
     * name when the cache has no entry, then returns the model's own list rather than a copy.
     */
    @Override
    public synchronized ArrayList<DeviceBean> getAddDevice() {
        for (DeviceBean devBean : addDevice) {
            DeviceBean sysDev = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(devBean.getDevId());
            if (sysDev != null) {
                devBean.setName(sysDev.getName());
            }
        }
        return addDevice;
    }

    /**
     * Stops the mesh client and the activator and drops the reference, so a second call does
     * nothing.
     */
    public void finish() {
        if (iTuyaBlueMeshActivator != null) {
            TyActivatorDeviceCoreKit.INSTANCE.getBlueMeshClient().stopClient();
            iTuyaBlueMeshActivator.stopActivator();
            iTuyaBlueMeshActivator = null;
        }
    }

    public ArrayList<SearchDeviceBean> getFoundDevice() {
        return foundDeviceTemp;
    }


}
