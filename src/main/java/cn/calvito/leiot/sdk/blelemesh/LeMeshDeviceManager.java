/*
 * Keeps an in-memory map of mesh sub-devices, mirrors it to a package database through background
 * tasks, and stores a resend count that persists across restarts. addOrUpdateDevice turns a
 * received gateway package into a device bean the first time it is seen; after that it re-parses
 * the parameters of the existing bean, and either way it rewrites the stored package row.
 * removeDevice drops the device from both the map and the database. loadData reads the stored
 * packages for a parent MAC on the executor and replays them through addOrUpdateDevice before it
 * reports success. Until setPackageDb is called, only the map changes and loadData does nothing.
 */
package cn.calvito.leiot.sdk.blelemesh;

import android.text.TextUtils;

import cn.calvito.leiot.data.LeDataCenter;
import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.ble.LeRemoteBean;
import cn.calvito.leiot.data.ble.LeVerInfo;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.sdk.api.IDataManger;
import cn.calvito.leiot.sdk.api.callback.IResultCallback;
import cn.calvito.leiot.sdk.api.callback.lemesh.LeMeshInitCallback;
import cn.calvito.leiot.sdk.blelemesh.bean.BleLeMeshBaseDeviceBean;
import cn.calvito.leiot.sdk.blelemesh.dao.LeGwPackageBeanDb;
import cn.calvito.leiot.sdk.core.PluginManager;
import cn.calvito.leiot.sdk.utils.LeLogUtil;
import cn.calvito.leiot.smart.LeIoTSdk;
import cn.calvito.leiot.smart.task.LeIoTExecutor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeMeshDeviceManager {
    /**
     * Defaults to 3, but the constructor replaces it with the persisted value.
     */
    private int resendTime = 3;
    private final Gson gson;

    /**
     * Returned by reference, so callers of getRemoteBeans share and modify this same list.
     */
    private List<LeRemoteBean> remoteBeans = new ArrayList<>();


    public void removeDevice(DeviceBean device) {
        // The map entry goes at once, but the row delete runs later on the executor, so a database
        // read made right after this call may still find the row.
        subDevices.remove(device.getDevId());
        if (packageDb != null) {
            LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    // This bean only carries srcMac and belongMac for the delete; no package
                    // contents are parsed into it.
                    LeGwPackageBean leGwPackageBean = new LeGwPackageBean("");
                    leGwPackageBean.srcMac = device.getMac();
                    leGwPackageBean.setBelongMac(LeDataCenter.getInstance().getMacStr());
                    packageDb.getLeGwPackageBeanDao().delete(leGwPackageBean);
                }
            });
        }
    }


    public int getResendTime() {
        return resendTime;
    }

    private static LeMeshDeviceManager instance;

    private LeMeshDeviceManager() {
        // Reads the same key that setResendTime writes, with 3 as the default when nothing is
        // stored.
        resendTime = LeIoTSdk.getInstance().getSdkKV().getInt("blemesh#resendTime", 3);
        gson = new Gson();
    }

    /**
     * Lazy singleton with no synchronization; the first call builds the instance and reads the KV
     * store.
     */
    public static LeMeshDeviceManager getInstance() {
        if (instance == null) {
            instance = new LeMeshDeviceManager();
        }
        return instance;
    }

    /**
     * Entries are put under getDevId(), but containsDevice and addOrUpdateDevice look them up by
     * srcMac, so a device is found again only when the two are equal.
     */
    private final HashMap<String, BleLeMeshBaseDeviceBean> subDevices = new HashMap<>();


    public List<LeRemoteBean> getRemoteBeans() {
        return remoteBeans;
    }

    public void setResendTime(int resendTime) {
        // Written to the KV store before the field is set, so the value survives a restart.
        LeIoTSdk.getInstance().getSdkKV().putInt("blemesh#resendTime", resendTime);
        this.resendTime = resendTime;
    }


    public boolean containsDevice(String srcMac) {
        return subDevices.containsKey(srcMac);
    }

    private LeGwPackageBeanDb packageDb;

    public void addOrUpdateDevice(final LeGwPackageBean leGwPackageBean, boolean checkOnline) {
        // Set first so that the stored row carries the current gateway MAC.
        leGwPackageBean.setBelongMac(LeDataCenter.getInstance().getMacStr());
        BleLeMeshBaseDeviceBean exist = subDevices.get(leGwPackageBean.srcMac);
        if (exist == null) {
            BleLeMeshBaseDeviceBean deviceBean = DeviceBeanFactory.createDeviceBean(leGwPackageBean);
            // loadData passes true, so restored devices start offline unless they are low-power.
            // The pairing path passes false and keeps the online state that the factory gives.
            if (checkOnline) {
                if (deviceBean.isLowPowerSubDev()) {
                    deviceBean.setOnline(true);//低功耗都置为在线状态
                } else {
                    deviceBean.setOnline(false);
                }
            }
            // Version info is attached before the bean becomes visible in the map.
            loadVerInfo(deviceBean);
            subDevices.put(deviceBean.getDevId(), deviceBean);
            if (packageDb != null) {
                LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        packageDb.getLeGwPackageBeanDao().insert(leGwPackageBean);
                    }
                });
            }
            return;
        } else {
            loadVerInfo(exist);
            // The existing bean keeps its identity; only its parameters are re-parsed, so holders
            // of the old reference see the update.
            exist.parasDataStr(leGwPackageBean.params);
            subDevices.put(exist.getDevId(), exist);
            if (packageDb != null) {
                LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
                    @Override
                    public void run() {
                        // Delete followed by insert replaces any stored row with the latest
                        // package.
                        packageDb.getLeGwPackageBeanDao().delete(leGwPackageBean);
                        packageDb.getLeGwPackageBeanDao().insert(leGwPackageBean);
                    }
                });
            }
        }
    }

    private void loadVerInfo(DeviceBean deviceBean) {
        // The gateway MAC is recorded under this key by the packet manager when the device is
        // first heard. Without it, or without an IDataManger service, no version is set.
        String srcGwMac = LeIoTSdk.getInstance().getSdkKV().getString("blemesh#mac:" + deviceBean.getDevId(), "");
        if (!TextUtils.isEmpty(srcGwMac)) {
            IDataManger ldm = PluginManager.service(IDataManger.class);
            if (ldm != null) {
                LeVerInfo verInfo = ldm.getLeVerInfo(srcGwMac);
                if (verInfo != null) {
                    deviceBean.setLeVerInfo(verInfo);
                } else {
                    // Fallback: version JSON cached under "ver:"+gateway MAC. A parse failure is
                    // printed and leaves the bean's version unchanged.
                    try {
                        String verKey = "ver:" + srcGwMac;
                        String veStr = LeIoTSdk.getInstance().getSdkKV().getString(verKey, "");
                        if (!TextUtils.isEmpty(veStr)) {
                            LeVerInfo verInfo2 = gson.fromJson(veStr, LeVerInfo.class);
                            deviceBean.setLeVerInfo(verInfo2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void loadData(final String mac, final IResultCallback resultCallback) {
        // When no database is set, the callback is never called.
        if (packageDb != null) {
            LeIoTExecutor.getInstance().getLeIotExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    List<LeGwPackageBean> leGwPackageBeans;
                    try {
                        // A storage failure on this read goes to fail and skips success.
                        leGwPackageBeans = packageDb.getLeGwPackageBeanDao().getByParentMac(mac);
                    } catch (RuntimeException e) {
                        // A storage failure is reported, so the init that waits for it ends.
                        if (resultCallback != null) {
                            resultCallback.fail(LeMeshInitCallback.OTHER_ERROR, e.getMessage());
                        }
                        return;
                    }
                    for (LeGwPackageBean leGwPackageBean : leGwPackageBeans) {
                        // Each stored package goes through the same path as a live one, with
                        // checkOnline on.
                        addOrUpdateDevice(leGwPackageBean, true);
                    }
                    if (resultCallback != null) {
                        resultCallback.success();
                    }
                }
            });
        }
        // Logged as soon as the task is queued, before the background read has finished.
        LeLogUtil.i("lemesh load data success");
    }

    public void setPackageDb(LeGwPackageBeanDb packageDb) {
        this.packageDb = packageDb;
    }



}
