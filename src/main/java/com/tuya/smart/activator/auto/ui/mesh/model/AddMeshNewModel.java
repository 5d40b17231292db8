/*
 * Extends the mesh pairing model with single-device retries and with restoring progress from an
 * earlier run. retryAddMeshDevice re-runs pairing for one scanned device while retryDevice holds
 * its MAC, taking the device out of the failure sets for that time; the callbacks then put it back
 * into failDevice or add it to addDevice. The other methods turn the MAC sets back into scanned
 * beans from foundDeviceTemp and work out which scanned devices have no result yet.
 */
package com.tuya.smart.activator.auto.ui.mesh.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AddMeshNewModel extends AddMeshDeviceModel {

    /**
     * MAC of the device being retried; retryAddMeshDevice clears the set first, so it holds at
     * most one entry, and the callbacks remove it once a result arrives.
     */
    protected Set<String> retryDevice = new HashSet<>();

    public AddMeshNewModel(Context context, SafeHandler mHandler, ArrayList<SearchDeviceBean> foundDevice) {
        super(context, mHandler, foundDevice);
    }

    /**
     * Restores the tallies of an earlier run in place of the empty ones the base constructor set
     * up; a null list makes addAll throw NullPointerException.
     */
    public AddMeshNewModel(Context context, SafeHandler mHandler, ArrayList<SearchDeviceBean> foundDevice,
                           ArrayList<DeviceBean> devices,
                           ArrayList<String> failDevices,
                           ArrayList<String> failTryDevices) {
        super(context, mHandler, foundDevice);
        addDevice.clear();
        failDevice.clear();
        failTryDevice.clear();
        addDevice.addAll(devices);
        failDevice.addAll(failDevices);
        failTryDevice.addAll(failTryDevices);
    }


    public void retryAddMeshDevice(SearchDeviceBean searchDeviceBean, BlueMeshBean meshAddBean) {
        L.d(TAG, "retryAddMeshDevice :" + meshAddBean.getCode() + "  pw:" + meshAddBean.getMeshId());
        ArrayList<SearchDeviceBean> tempList = new ArrayList<>();
        tempList.add(searchDeviceBean);
        // Moving the MAC out of both failure sets and into retryDevice keeps getConfigProgress() +
        // retryDevice.size() unchanged, which filterNoConfigDevcie relies on: 2 paired, 1 failed
        // and 0 retrying become 2 paired, 0 failed and 1 retrying, still 3.
        failTryDevice.remove(searchDeviceBean.getMacAdress());
        failDevice.remove(searchDeviceBean.getMacAdress());
        retryDevice.clear();
        retryDevice.add(searchDeviceBean.getMacAdress());
        // A single-device run uses a fixed timeout of 50 instead of the size-based one.
        TuyaBlueMeshActivatorBuilder builder = new TuyaBlueMeshActivatorBuilder()
                .setSearchDeviceBeans(tempList).setVersion("1.0")
                .setBlueMeshBean(meshAddBean).setTimeOut(50)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onError(String mac, String errorCode, String errorMsg) {
                        // 错误码和错误消息可用于反馈给用户
                        L.d(TAG, "config mesh error" + errorCode + " " + errorMsg);
                        // Any error ends the retry state of the reported MAC before the code is
                        // examined.
                        retryDevice.remove(mac);
                        if (errorCode.equals("103")) {
                            //蓝牙网关绑定时宿主网络环境错误，stopConfig，尽快配网，换网post错误
                            String failMac = TextUtils.isEmpty(mac) ? searchDeviceBean.getMacAdress() : mac;
                            retryDevice.remove(failMac);
                            failDevice.add(failMac);
                            iTuyaBlueMeshActivator.stopActivator();
                            resultError(WHAT_MESH_ADD_NETWORK_ERROR, errorCode, errorMsg);
                            return;
                        }
                        if (TextUtils.isEmpty(mac)) {
                            return;
                        }
                        // These three codes mark the device for one more attempt while it is still
                        // counted in failDevice.
                        if (errorCode.equals("20019") || errorCode.equals("20011")
                                || errorCode.equals("20013")) {
                            failTryDevice.add(mac);//需要一次递补
                        }

                        failDevice.add(mac);
                        resultSuccess(WHAT_MESH_ADD_DEVICE_FAIL, mac);
                    }

                    // A retried device that got no callback stays in retryDevice after finish, so
                    // filterNoConfigDevcie keeps counting it.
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
                        failDevice.remove(mac);
                        retryDevice.remove(mac);
                        resultSuccess(WHAT_MESH_ADD_DEVICE_SUCC, subDevBean.getDevId() + "|" + mac);
                    }
                });


        configTime = System.currentTimeMillis();
        iTuyaBlueMeshActivator = TyActivatorDeviceCoreKit.INSTANCE.getBlueMeshConfig().newActivator(builder);
        iTuyaBlueMeshActivator.startActivator();
    }

    /**
     * Maps each failed MAC to scanned beans: the order follows HashSet iteration, not scan order,
     * a MAC missing from foundDeviceTemp yields nothing, and a MAC scanned twice yields two beans.
     */
    public List<SearchDeviceBean> getAddFailDevice() {
        List<SearchDeviceBean> failBean = new ArrayList<>();
        Iterator<String> macs = failDevice.iterator();
        while (macs.hasNext()) {
            String mac = macs.next();
            for (SearchDeviceBean searchDeviceBean : foundDeviceTemp) {
                if (searchDeviceBean.getMacAdress().equals(mac)) {
                    failBean.add(searchDeviceBean);
                }
            }
        }
        return failBean;
    }

    /**
     * Same lookup over retryDevice, so it returns the one device being retried, or none.
     */
    public List<SearchDeviceBean> getRetryDevice() {
        List<SearchDeviceBean> failBean = new ArrayList<>();
        Iterator<String> macs = retryDevice.iterator();
        while (macs.hasNext()) {
            String mac = macs.next();
            for (SearchDeviceBean searchDeviceBean : foundDeviceTemp) {
                if (searchDeviceBean.getMacAdress().equals(mac)) {
                    failBean.add(searchDeviceBean);
                }
            }
        }
        return failBean;
    }

    /**
     * Same lookup over failTryDevice, giving the devices marked for one more attempt.
     */
    public List<SearchDeviceBean> getAddFailTryDevice() {
        List<SearchDeviceBean> failBean = new ArrayList<>();
        Iterator<String> macs = failTryDevice.iterator();
        while (macs.hasNext()) {
            String mac = macs.next();
            for (SearchDeviceBean searchDeviceBean : foundDeviceTemp) {
                if (searchDeviceBean.getMacAdress().equals(mac)) {
                    failBean.add(searchDeviceBean);
                }
            }
        }
        return failBean;
    }

    /**
     * TextUtils.equals treats two nulls as equal and a null against a value as different.
     */
    public boolean isTryFailDevice(SearchDeviceBean searchDeviceBean) {
        for (String mac : failTryDevice) {
            if (TextUtils.equals(mac, searchDeviceBean.getMacAdress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assumes results arrive in scan order and skips as many leading entries as have a result or
     * are being retried: 6 scanned, 2 paired, 1 failed and 1 retrying give start index 4 and
     * return entries 4 and 5, while an index at or past the size returns an empty list.
     */
    public List<SearchDeviceBean> filterNoConfigDevcie() {
        List<SearchDeviceBean> tempList = new ArrayList<>();
        int sindex = getConfigProgress() + retryDevice.size();
        for (int i = sindex; i < foundDeviceTemp.size(); i++) {
            tempList.add(foundDeviceTemp.get(i));
        }
        return tempList;
    }

    /**
     * Returns the first scanned bean with that MAC, or null when none matches.
     */
    public SearchDeviceBean getFailBeanByMac(String mac) {
        for (SearchDeviceBean searchDeviceBean : foundDeviceTemp) {
            if (TextUtils.equals(mac, searchDeviceBean.getMacAdress())) {
                return searchDeviceBean;
            }
        }
        return null;
    }

}
