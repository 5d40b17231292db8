/*
 * Runs the same pairing flow for SIG mesh. The cloud query yields a SigMeshBean, and both the
 * batch run and the single-device retry build a TuyaSigMeshActivatorBuilder and start it through
 * newSigActivator. Failures are tracked in the parent's sets, but neither error callback here adds
 * to failTryDevice. Unlike the parent, both finish callbacks also record as failed any device that
 * got no result, sending those failure messages before WHAT_MESH_ADD_DEVICE_FINISH.
 */
package com.tuya.smart.activator.auto.ui.mesh.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.relation.api.callback.IDataCallBack;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.TuyaSigMeshActivatorBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;

public class AddMiveRenNewModel extends AddMeshNewModel {

    public AddMiveRenNewModel(Context context, SafeHandler mHandler, ArrayList<SearchDeviceBean> foundDevice) {
        super(context, mHandler, foundDevice);
    }

    public AddMiveRenNewModel(Context context, SafeHandler mHandler, ArrayList<SearchDeviceBean> foundDevice,
                              ArrayList<DeviceBean> devices,
                              ArrayList<String> failDevices,
                              ArrayList<String> failTryDevices) {
        super(context, mHandler, foundDevice, devices, failDevices, failTryDevices);
    }

    @Override
    public void addMeshDevice(BlueMeshBean meshAddBean) {
        L.d(TAG, "addMeshDevice :" + meshAddBean.getCode() + "  pw:" + meshAddBean.getMeshId());
        // The timeout rises by 30 for each device beyond three: 5 devices give 100 + 2 * 30 = 160,
        // and three or fewer keep 100.
        int timeout = 100;
        if (foundDevice.size() > 3) {
            timeout = timeout + (foundDevice.size() - 3) * 30;
        }
        // The cast requires a SigMeshBean, such as the one queryAndCreateMeshList reports here;
        // any other BlueMeshBean throws ClassCastException.
        SigMeshBean bean = (SigMeshBean) meshAddBean;
        TuyaSigMeshActivatorBuilder builder = new TuyaSigMeshActivatorBuilder()
                .setSearchDeviceBeans(foundDevice)
                .setMiveRenBean(bean)
                .setTimeOut(timeout)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onError(String mac, String errorCode, String errorMsg) {
                        L.d(TAG, "config mesh error" + errorCode + " " + errorMsg);
                        // Code "103" stops the activator and reports the network error without
                        // marking any MAC.
                        if (errorCode.equals("103")) {
                            //蓝牙网关绑定时宿主网络环境错误，stopConfig，尽快配网，换网post错误
                            iTuyaBlueMeshActivator.stopActivator();
                            resultError(WHAT_MESH_ADD_NETWORK_ERROR, errorCode, errorMsg);
                            return;
                        }
                        // An error without a MAC changes no tally and sends no message.
                        if (TextUtils.isEmpty(mac)) {
                            return;
                        }
                        // Errors here only add to failDevice; no code marks a device for a further
                        // attempt.
                        failDevice.add(mac);
                        resultSuccess(WHAT_MESH_ADD_DEVICE_FAIL, mac);
                    }

                    @Override
                    public void onFinish() {
                        configTime = System.currentTimeMillis() - configTime;
                        L.d(TAG, "mesh config cost:" + configTime);
                        // 将此时还未配网的剩余设备算为失败
                        List<SearchDeviceBean> tempList = filterNoConfigDevcie();
                        for (SearchDeviceBean searchDeviceBean : tempList) {
                            failDevice.add(searchDeviceBean.getMacAdress());
                            resultSuccess(WHAT_MESH_ADD_DEVICE_FAIL, searchDeviceBean.getMacAdress());
                        }
                        resultSuccess(WHAT_MESH_ADD_DEVICE_FINISH, null);
                    }

                    @Override
                    public void onSuccess(String mac, DeviceBean subDevBean) {
                        L.d(TAG, "subDevBean onSuccess mac: " + mac);
                        addDevice.add(subDevBean);
                        failDevice.remove(mac);
                        resultSuccess(WHAT_MESH_ADD_DEVICE_SUCC, subDevBean.getDevId() + "|" + mac);
                    }


                });

        configTime = System.currentTimeMillis();
        // The field keeps the SIG activator so that the "103" path, finish and onDestroy can stop
        // it.
        iTuyaBlueMeshActivator = TyActivatorDeviceCoreKit.INSTANCE.getBlueMeshConfig().newSigActivator(builder);
        iTuyaBlueMeshActivator.startActivator();
    }

    /**
     * Same routing as the parent against the SIG mesh query: success sends
     * WHAT_MESH_CREATE_MESH_SUCC with the SigMeshBean, "103" sends WHAT_MESH_ADD_NETWORK_ERROR,
     * and other errors send WHAT_MESH_CREATE_MESH_FAIL.
     */
    @Override
    public void queryAndCreateMeshList(String meshName) {
        TyActivatorRelationKit.INSTANCE.getRelation()
                .getMiveRenDeviceListFromCloud(new IDataCallBack<SigMeshBean>() {
                    @Override
                    public void onSuccess(SigMeshBean blueMesh) {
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
    public void retryAddMeshDevice(SearchDeviceBean searchDeviceBean, BlueMeshBean meshAddBean) {
        L.d(TAG, "retryAddMeshDevice :" + meshAddBean.getCode() + "  pw:" + meshAddBean.getMeshId());
        ArrayList<SearchDeviceBean> tempList = new ArrayList<>();
        tempList.add(searchDeviceBean);
        // As in the parent, the MAC leaves both failure sets and becomes the only retryDevice
        // entry, which keeps filterNoConfigDevcie's start index steady during the retry.
        failTryDevice.remove(searchDeviceBean.getMacAdress());
        failDevice.remove(searchDeviceBean.getMacAdress());
        retryDevice.clear();
        retryDevice.add(searchDeviceBean.getMacAdress());
        // Same SigMeshBean requirement as addMeshDevice.
        SigMeshBean bean = (SigMeshBean) meshAddBean;
        TuyaSigMeshActivatorBuilder builder = new TuyaSigMeshActivatorBuilder()
                .setSearchDeviceBeans(tempList)
                .setMiveRenBean(bean)
                .setTimeOut(50)
                .setTuyaBlueMeshActivatorListener(new ITuyaBlueMeshActivatorListener() {
                    @Override
                    public void onError(String mac, String errorCode, String errorMsg) {
                        // 错误码和错误消息可用于反馈给用户
                        L.d(TAG, "config mesh error" + errorCode + " " + errorMsg);
                        // Removing the MAC here stops onFinish from treating this device as still
                        // unanswered.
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
                        failDevice.add(mac);
                        resultSuccess(WHAT_MESH_ADD_DEVICE_FAIL, mac);
                    }

                    @Override
                    public void onFinish() {
                        configTime = System.currentTimeMillis() - configTime;
                        L.d(TAG, "config cost:" + configTime);
                        // A MAC still in retryDevice and absent from failDevice got neither
                        // callback before the run ended, so it is recorded as failed here; the
                        // failDevice check prevents a second failure message.
                        if (searchDeviceBean != null && retryDevice.contains(searchDeviceBean.getMacAdress())
                                && !failDevice.contains(searchDeviceBean.getMacAdress())) {
                            failDevice.add(searchDeviceBean.getMacAdress());
                            retryDevice.remove(searchDeviceBean.getMacAdress());
                            // 到此时还没有配网结果的，直接判断为失败
                            resultSuccess(WHAT_MESH_ADD_DEVICE_FAIL, searchDeviceBean.getMacAdress());
                        }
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
        iTuyaBlueMeshActivator = TyActivatorDeviceCoreKit.INSTANCE.getBlueMeshConfig().newSigActivator(builder);
        iTuyaBlueMeshActivator.startActivator();
    }

    /**
     * Same first-match lookup by MAC as the parent, returning null when no scanned bean matches.
     */
    @Override
    public SearchDeviceBean getFailBeanByMac(String mac) {
        for (SearchDeviceBean searchDeviceBean : foundDeviceTemp) {
            if (TextUtils.equals(mac, searchDeviceBean.getMacAdress())) {
                return searchDeviceBean;
            }
        }
        return null;
    }

    @Override
    public void createMesh(String meshName) {
        L.d("AddMeshDeviceModel huohuo", "createMesh:" + meshName);
    }
}
