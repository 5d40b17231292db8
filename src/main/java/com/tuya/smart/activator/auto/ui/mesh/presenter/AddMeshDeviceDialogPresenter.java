/*
 * Drives the dialog that provisions scanned Bluetooth mesh devices and reports the outcome for
 * each one. The model is built with mHandler and reports its results as messages. handleMessage
 * turns those messages into MeshAddDeviceBean rows in mCompleteData, one row per MAC, and updateUi
 * pushes the rows and a count title to the view. doLocalConfig and retryConfig only provision once
 * checkMesh or a creation result has set mBlueMeshBean. mConfigStatus moves from not configured to
 * configuring to finished. finish packs every row, plus devices that were never configured, into
 * the result Intent.
 */
package com.tuya.smart.activator.auto.ui.mesh.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.mesh.adatper.MeshNewAddDeviceAdapter;
import com.tuya.smart.activator.auto.ui.mesh.bean.MeshAddDeviceBean;
import com.tuya.smart.activator.auto.ui.mesh.model.AddMeshNewModel;
import com.tuya.smart.activator.auto.ui.mesh.util.ByteUtils;
import com.tuya.smart.activator.auto.ui.mesh.view.IAddMeshDeviceDialogView;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.relation.api.TyActivatorRelationKit;
import com.tuya.smart.activator.ui.kit.utils.UrlUtil;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.StringUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddMeshDeviceDialogPresenter extends BasePresenter {
    private static final String TAG = "AddMeshDeviceDialogPresenter";

    protected IAddMeshDeviceDialogView mView;

    protected Activity mContext;

    protected AddMeshNewModel mModel;

    /**
     * Rows shown by the view. addSuccessDevice and addFailDevice reuse an existing row with the
     * same MAC id instead of appending a duplicate. setCompleteData replaces the whole list.
     */
    protected ArrayList<MeshAddDeviceBean> mCompleteData = new ArrayList<>();

    public static int NOT_CONFIG_STATUS = 0;//没有配网
    public static int CONFIGING_STAUTS = 1; //正在配网
    public static int CONFIG_FINISH_STAUTS = 2;//配网完成

    /**
     * Callers read this through getConfigStatus. It becomes configuring when provisioning or a
     * retry starts, and finished on the completion message or when the presenter is rebuilt from
     * earlier results.
     */
    protected int mConfigStatus = NOT_CONFIG_STATUS;// 0没有配网 1 正在配网 2 配网完成

    /**
     * The mesh that devices are added to. It stays null until checkMesh finds a cached mesh or a
     * creation result arrives, and no provisioning call is made while it is null.
     */
    protected BlueMeshBean mBlueMeshBean;

    /**
     * Starts a fresh session: the model gets only the scanned devices, and the status stays not
     * configured.
     */
    public AddMeshDeviceDialogPresenter(Activity context, IAddMeshDeviceDialogView view, ArrayList<SearchDeviceBean> dataList) {
        mView = view;
        mContext = context;
        initMode(dataList);
    }

    /**
     * Rebuilds a session from earlier added, retry and failed lists, so the status starts as
     * finished instead of not configured.
     */
    public AddMeshDeviceDialogPresenter(Activity context, IAddMeshDeviceDialogView view,
                                        ArrayList<SearchDeviceBean> dataList,
                                        ArrayList<DeviceBean> addDeviceList,
                                        ArrayList<String> retryDeviceList,
                                        ArrayList<String> addFailDeviceList) {
        mView = view;
        mContext = context;
        initMode(dataList, addDeviceList, retryDeviceList, addFailDeviceList);
        mConfigStatus = CONFIG_FINISH_STAUTS;
    }

    /**
     * 添加成功的设备
     *
     * @param devId
     * @param macAdress
     */
    private void addSuccessDevice(String devId, String macAdress) {
        // The row is looked up by MAC first, so a device retried from a failed row updates that
        // same row instead of getting a second one.
        MeshAddDeviceBean bean = getCompleteBeanById(macAdress);
        DeviceBean deviceBean = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(devId);
        if (bean == null) {
            bean = new MeshAddDeviceBean();
            mCompleteData.add(bean);
        }
        // Name and icon come from the device cache, so the row fields are only filled when devId
        // is known there.
        if (deviceBean == null) {
            return;
        }
        bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_SUCC);
        bean.setName(deviceBean.getName());
        bean.setIconUrl(deviceBean.getIconUrl());
        // Success rows keep the device id as data, while failure rows keep serialized scan JSON.
        bean.setData(devId);
        bean.setId(macAdress);
    }

    /**
     * 添加失败的设备
     *
     * @param macAdress
     */
    private void addFailDevice(String macAdress) {
        MeshAddDeviceBean bean = getCompleteBeanById(macAdress);
        if (bean == null) {
            bean = new MeshAddDeviceBean();
            mCompleteData.add(bean);
        }
        // Failure details come from the model's record of the failed scan bean for this MAC.
        SearchDeviceBean searchDeviceBean = mModel.getFailBeanByMac(macAdress);
        if (searchDeviceBean == null) {
            return;
        }
        // The model decides whether this device may still be retried: if so it gets the retry
        // state, otherwise the tip state.
        if (mModel.isTryFailDevice(searchDeviceBean)) {
            bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_FAIL_TRY);
        } else {
            bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_FAIL_TIP);
        }
        bean.setProductId(ByteUtils.byteToAsciiString(searchDeviceBean.getProductId()));
        // For SIG beans, the scan record, element, capabilities, both node fields and the beacon
        // are cleared on the bean before serialization, so they are left out of the stored JSON.
        if (searchDeviceBean instanceof SigMeshSearchDeviceBean) {
            //sig bean 特殊处理
            SigMeshSearchDeviceBean miveRenSearchDeviceBean = (SigMeshSearchDeviceBean) searchDeviceBean;
            miveRenSearchDeviceBean.setScanRecordBean(null);
            miveRenSearchDeviceBean.setElement(null);
            miveRenSearchDeviceBean.setCapabilities(null);
            miveRenSearchDeviceBean.setProvisionedMeshNode(null);
            miveRenSearchDeviceBean.setUnprovisionedMeshNode(null);
            miveRenSearchDeviceBean.setMeshBeacon(null);
        }
        // retryConfig later parses this JSON back into a SearchDeviceBean, so the data must stay
        // in that form for failure rows.
        bean.setData(JSON.toJSONString(searchDeviceBean));
        bean.setId(macAdress);
    }

    /**
     * Returns the code of the first cached mesh and remembers that mesh. If the cache is empty, it
     * asks the model to query and create a mesh and returns an empty string; the created mesh
     * arrives later through handleMessage.
     */
    public String checkMesh() {
        List<BlueMeshBean> blueMeshBeans = TyActivatorRelationKit.INSTANCE.getRelation().getMeshDeviceListFromCache();
        if (blueMeshBeans.isEmpty()) {
            mModel.queryAndCreateMeshList(getMeshName());
            return "";
        } else {
            mBlueMeshBean = blueMeshBeans.get(0);
            return mBlueMeshBean.getCode();
        }
    }

    /**
     * Builds the name for a new mesh from whole seconds: at 12345678 ms the result is tymesh12345.
     */
    protected String getMeshName() {
        return "tymesh" + System.currentTimeMillis() / 1000;
    }

    public void doLocalConfig() {
        // Before provisioning starts, the list is cleared and the title is formatted with the
        // found count and zero added.
        String title = StringUtils.format(mContext, R.string.ty_mesh_ble_add_complete, String.valueOf(mModel.getFoundDevice().size()), String.valueOf(0));
        mView.updateView(new ArrayList<>(), title);
        // Without a mesh, nothing is provisioned and the status stays unchanged.
        if (mBlueMeshBean != null) {
            mView.openAnimationView(true);
            mConfigStatus = CONFIGING_STAUTS;
            mModel.addMeshDevice(mBlueMeshBean);
        }
    }

    public void finish() {


        Intent intent = new Intent();


        List<DeviceBean> addDevice = mModel.getAddDevice();
        // Works on a copy, so the retry rows appended below and the state changes on the list do
        // not change what the view holds in mCompleteData.
        ArrayList<MeshAddDeviceBean> completeData = new ArrayList<>();

        completeData.addAll(mCompleteData);

        // Each device the model reports as never configured gets a retryable row. SIG beans are
        // stripped as in addFailDevice and named SIG Mesh; other beans keep no name.
        List<SearchDeviceBean> noConfigDevcie = mModel.filterNoConfigDevcie();
        for (SearchDeviceBean searchDeviceBean : noConfigDevcie) {
            MeshAddDeviceBean bean = new MeshAddDeviceBean();
            if (searchDeviceBean instanceof SigMeshSearchDeviceBean) {
                //sig bean 特殊处理
                SigMeshSearchDeviceBean miveRenSearchDeviceBean = (SigMeshSearchDeviceBean) searchDeviceBean;
                miveRenSearchDeviceBean.setScanRecordBean(null);
                miveRenSearchDeviceBean.setElement(null);
                miveRenSearchDeviceBean.setCapabilities(null);
                miveRenSearchDeviceBean.setProvisionedMeshNode(null);
                miveRenSearchDeviceBean.setUnprovisionedMeshNode(null);
                miveRenSearchDeviceBean.setMeshBeacon(null);
                bean.setName("SIG Mesh");
            }
            bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_FAIL_TRY);
            bean.setData(JSON.toJSONString(searchDeviceBean));
            bean.setProductId(ByteUtils.byteToAsciiString(searchDeviceBean.getProductId()));
            bean.setId(searchDeviceBean.getMacAdress());
            completeData.add(bean);
        }

        // A row still trying when the dialog closes is reported as a retryable failure.
        for (MeshAddDeviceBean meshAddDeviceBean : completeData) {
            if (meshAddDeviceBean.getStatus() == MeshNewAddDeviceAdapter.ADD_DEVICE_TRYING) {
                meshAddDeviceBean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_FAIL_TRY);
            }
        }

        // Success only when every found device was added: 3 found and 3 added gives true, while 3
        // found and 2 added gives false.
        boolean state = addDevice.size() == mModel.getFoundDevice().size();
        String configData = null;
        String succData = null;
        // If serialization throws, the matching extra is put as null.
        try {
            configData = JSON.toJSONString(completeData);
            succData = JSON.toJSONString(toDeviceIdList(addDevice));
        } catch (Exception e) {

        }
        intent.putExtra("config_data", configData);
        intent.putExtra("success_data", succData);
        // config_id from the launching Intent is passed back unchanged.
        intent.putExtra("config_id", mContext.getIntent().getStringExtra("config_id"));
        mView.finishActivity(intent, state);

    }

    /**
     * Case 17 stores the created mesh and tells the view. Cases 19 and 20 update the row for a MAC
     * and refresh the view. Case 22 marks the session finished and stops the animation. Case 23
     * shows a dialog whose confirm button finishes with the current results. Every message is
     * still handed to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        L.d(TAG, "msg what:" + msg.what);
        switch (msg.what) {
            case 17://创建mesh成功
                Result result = (Result) msg.obj;
                if (result != null) {
                    mBlueMeshBean = (BlueMeshBean) result.obj;
                    mView.createMeshResult(true);
                }
                break;
            case 18://创建mesh失败
                Result result1 = (Result) msg.obj;
                if (result1 != null) {
                    ToastUtil.shortToast(mContext, result1.errorCode + "  " + result1.getError());
                }
                mView.createMeshResult(false);
                break;
            case 19://添加设备成功
                Result res = (Result) msg.obj;
                // The payload is a device id and a MAC joined by a pipe: dev1|mac1 splits into
                // dev1 and mac1. Any other part count is ignored by the delayed task.
                final String s = (String) res.obj;
                //延迟给用户直观的感觉
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (s.split("\\|").length == 2) {
                            addSuccessDevice(s.split("\\|")[0], s.split("\\|")[1]);
                            updateUi();
                        }
                    }
                }, 500);
                // The result animation runs at once, before the delayed row update lands.
                mView.showSearchResultAnim();
                break;
            case 20://单个设备失败
                Result res1 = (Result) msg.obj;
                // For a single failure, the payload is the MAC alone.
                addFailDevice((String) res1.obj);
                updateUi();
                mView.showSearchResultAnim();
                break;
            case 22://配网完成
                mConfigStatus = CONFIG_FINISH_STAUTS;
                mView.openAnimationView(false);
                updateUi();
                mView.showSearchResultAnim();
                break;
            case 23:
                showNetWorkErrorDialog();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Confirming ends the dialog through finish with whatever rows exist; cancelling only closes
     * the dialog.
     */
    private void showNetWorkErrorDialog() {
        FamilyDialogUtils.simpleTipDialog(mContext, mContext.getString(R.string.network_error),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        finish();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    /**
     * The title uses the model's found and added counts: 5 found and 2 added formats the string
     * with 5 and 2.
     */
    protected void updateUi() {
        String title = StringUtils.format(mContext, R.string.ty_mesh_ble_add_complete, String.valueOf(mModel.getFoundDevice().size()), String.valueOf(mModel.getAddDevice().size()));
        mView.updateView(mCompleteData, title);
    }

    /**
     * Retries one failed row, whose data must be scan-bean JSON as stored by addFailDevice or
     * finish. The status is set to configuring before the mesh check. If checkMesh finds no cached
     * mesh, it only starts creation, and no retry is sent.
     */
    public void retryConfig(MeshAddDeviceBean bean) {
        mConfigStatus = CONFIGING_STAUTS;
        SearchDeviceBean data = JSON.parseObject(bean.getData(), SearchDeviceBean.class);
        checkMesh();
        if (mBlueMeshBean != null) {
            mConfigStatus = CONFIGING_STAUTS;
            mView.openAnimationView(true);
            mModel.retryAddMeshDevice(data, mBlueMeshBean);
            // The row is marked trying in place. A later success or failure message for its MAC
            // overwrites that state.
            bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_TRYING);
            updateUi();
        }
    }

    /**
     * The model is released after the base cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    /**
     * Both initMode variants hand mHandler to the model, and the messages handleMessage reads are
     * delivered on that handler.
     */
    protected void initMode(ArrayList<SearchDeviceBean> dataList) {
        mModel = new AddMeshNewModel(mContext, mHandler, dataList);
    }

    protected void initMode(ArrayList<SearchDeviceBean> dataList, ArrayList<DeviceBean> addDeviceList, ArrayList<String> retryDeviceList, ArrayList<String> addFailDeviceList) {
        mModel = new AddMeshNewModel(mContext, mHandler, dataList, addDeviceList, retryDeviceList, addFailDeviceList);
    }

    public int getConfigStatus() {
        return mConfigStatus;
    }


    /**
     * Linear search by id. TextUtils.equals treats two nulls as equal, so a row without an id
     * matches a null MAC.
     */
    private MeshAddDeviceBean getCompleteBeanById(String id) {
        for (MeshAddDeviceBean bean : mCompleteData) {
            if (TextUtils.equals(bean.getId(), id)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Builds rows directly from the model's added, failed and retry lists, in that order. Unlike
     * addSuccessDevice and addFailDevice, these rows get no id.
     */
    private ArrayList<MeshAddDeviceBean> getCompleteData() {
        ArrayList<MeshAddDeviceBean> completeData = new ArrayList<>();
        for (DeviceBean deviceBean : mModel.getAddDevice()) {
            MeshAddDeviceBean bean = new MeshAddDeviceBean();
            DeviceBean deviceBean1 = TyActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(deviceBean.devId);
            bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_SUCC);
            bean.setName(deviceBean1.getName());
            bean.setIconUrl(deviceBean1.getIconUrl());
            bean.setData(deviceBean.getDevId());
            completeData.add(bean);
        }

        for (SearchDeviceBean searchDeviceBean : mModel.getAddFailDevice()) {
            MeshAddDeviceBean bean = new MeshAddDeviceBean();
            if (mModel.isTryFailDevice(searchDeviceBean)) {
                bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_FAIL_TRY);
            } else {
                bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_FAIL_TIP);
            }
            bean.setData(JSON.toJSONString(searchDeviceBean));
            bean.setProductId(ByteUtils.byteToAsciiString(searchDeviceBean.getProductId()));
            completeData.add(bean);
        }

        for (SearchDeviceBean searchDeviceBean : mModel.getRetryDevice()) {
            MeshAddDeviceBean bean = new MeshAddDeviceBean();
            bean.setStatus(MeshNewAddDeviceAdapter.ADD_DEVICE_TRYING);
            bean.setData(JSON.toJSONString(searchDeviceBean));
            bean.setProductId(ByteUtils.byteToAsciiString(searchDeviceBean.getProductId()));
            completeData.add(bean);
        }
        return completeData;
    }

    /**
     * Keeps the order of the added list.
     */
    private List<String> toDeviceIdList(List<DeviceBean> foundDevice) {
        List<String> deviceIdList = new ArrayList<>();
        for (DeviceBean deviceBean : foundDevice) {
            deviceIdList.add(deviceBean.getDevId());
        }
        return deviceIdList;
    }

    /**
     * Later success and failure messages update these rows by matching their id against the MAC.
     */
    public void setCompleteData(List<MeshAddDeviceBean> data) {
        mCompleteData.clear();
        mCompleteData.addAll(data);
    }

    /**
     * Looks up the help address for biz code faq and key mesh4 behind a full-page loader, which
     * both callbacks hide. On success the address opens as a help page; on error the message is
     * shown as a toast.
     */
    public void goForHelp() {
        ProgressUtils.showLoadingViewFullPage(mContext);
        TyActivatorDeviceCoreKit.INSTANCE.queryDomainByBizCodeAndKey("faq", "mesh4", new IQurryDomainCallback() {
            @Override
            public void onError(String errCode, String errorMsg) {
                ProgressUtils.hideLoadingViewFullPage();
                ToastUtil.shortToast(mContext, errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                ProgressUtils.hideLoadingViewFullPage();
                UrlUtil.gotoHelpUrl(mContext, result, mContext.getString(R.string.ty_mesh_ble_user_help_title));
            }
        });
    }
}
