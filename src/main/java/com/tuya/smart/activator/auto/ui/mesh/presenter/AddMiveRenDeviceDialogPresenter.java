/*
 * Prepares sig-mesh scan results for the mesh add-device dialog and hands them to
 * AddMiveRenNewModel. The three-argument initMode override first parses each bean's raw scan
 * record into a ScanRecord and attaches it, then builds the model. The longer constructor's
 * initMode builds the model with the configured-device, address and added lists and does no
 * parsing. retryConfig rebuilds one device from its stored JSON, resolves a mesh through
 * checkMesh, and retries only when mBlueMeshBean is set. mModel, mHandler, mBlueMeshBean and
 * mConfigStatus come from AddMeshDeviceDialogPresenter.
 */
package com.tuya.smart.activator.auto.ui.mesh.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.sigmesh.bean.ScanRecord;
import com.tuya.smart.activator.auto.ui.mesh.adatper.MeshNewAddDeviceAdapter;
import com.tuya.smart.activator.auto.ui.mesh.bean.MeshAddDeviceBean;
import com.tuya.smart.activator.auto.ui.mesh.model.AddMiveRenNewModel;
import com.tuya.smart.activator.auto.ui.mesh.view.IAddMeshDeviceDialogView;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;

public class AddMiveRenDeviceDialogPresenter extends AddMeshDeviceDialogPresenter {


    public AddMiveRenDeviceDialogPresenter(Activity context, IAddMeshDeviceDialogView deviceDialogView, ArrayList<SearchDeviceBean> deviceBeans) {
        super(context, deviceDialogView, deviceBeans);

    }

    @Override
    protected void initMode(ArrayList<SearchDeviceBean> deviceBeans) {
        // Runs before the model is created, so the list handed to AddMiveRenNewModel already has a
        // ScanRecord set on every bean.
        initMiveRenData(deviceBeans);
        mModel = new AddMiveRenNewModel(mContext,mHandler, deviceBeans);
    }

    public void initMiveRenData(ArrayList<SearchDeviceBean> deviceBeans){
        for (SearchDeviceBean bean:deviceBeans){
            ScanRecord scanRecordBean = ScanRecord.parseFromBytes(bean.getScanRecord());
            // The cast assumes every element is a SigMeshSearchDeviceBean; any other
            // SearchDeviceBean subtype throws ClassCastException here.
            SigMeshSearchDeviceBean meshSearchDeviceBean = (SigMeshSearchDeviceBean) bean;
            meshSearchDeviceBean.setScanRecordBean(scanRecordBean);
        }
    }

    public AddMiveRenDeviceDialogPresenter(Activity context, IAddMeshDeviceDialogView deviceDialogView, ArrayList<SearchDeviceBean> deviceBeans, ArrayList<DeviceBean> distributionSuccessDevice, ArrayList<String> macList, ArrayList<String> addDeviceList) {
        super(context, deviceDialogView, deviceBeans, distributionSuccessDevice, macList, addDeviceList);
    }

    @Override
    protected void initMode(ArrayList<SearchDeviceBean> deviceBeans, ArrayList<DeviceBean> distributionSuccessDevice, ArrayList<String> macList, ArrayList<String> addList) {
        mModel = new AddMiveRenNewModel(mContext,mHandler, deviceBeans, distributionSuccessDevice, macList, addList);

    }

    @Override
    public void retryConfig(MeshAddDeviceBean meshAddDeviceBean) {
        mConfigStatus = CONFIGING_STAUTS;
        // The adapter row keeps the device as JSON in getData(), so the bean is deserialized and
        // its scan record is parsed again from the raw bytes before use.
        SigMeshSearchDeviceBean deviceBean = JSON.parseObject(meshAddDeviceBean.getData(),SigMeshSearchDeviceBean.class);
        ScanRecord scanRecordBean = ScanRecord.parseFromBytes(deviceBean.getScanRecord());
        deviceBean.setScanRecordBean(scanRecordBean);
        // checkMesh fills mBlueMeshBean from the cache; with an empty cache it only asks the model
        // to query or create a mesh, so the retry below runs only if a mesh bean is already set.
        checkMesh();
        if (mBlueMeshBean != null){
            mConfigStatus = CONFIGING_STAUTS;
            mView.openAnimationView(true);
            mModel.retryAddMeshDevice(deviceBean, mBlueMeshBean);
            // Once the retry is issued, the row is marked as trying and the list is refreshed.
            meshAddDeviceBean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_TRYING);
            updateUi();
        }
    }

    @Override
    public String checkMesh() {
       // Takes the first cached mesh and returns its code. With an empty cache it starts
       // mModel.queryAndCreateMeshList with getMeshName() and returns an empty string, leaving
       // mBlueMeshBean unchanged.
       List<SigMeshBean> bleMeshBeans =  TyActivatorRelationKit.INSTANCE.getRelation().getMiveRenDeviceListFromCache();
       if (bleMeshBeans.isEmpty()){
           mModel.queryAndCreateMeshList(getMeshName());
           return "";
       } else {
           mBlueMeshBean = bleMeshBeans.get(0);
       }

        return mBlueMeshBean.getCode();
    }
}
