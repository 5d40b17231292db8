/*
 * Handles the local group screen for a remote-control mesh device. initData builds a GroupBuilder
 * from the launch extras and the device's mesh id and creates a REMOTE_CONTROL_MESH group model;
 * the constructor then loads the group's devices. Devices the model marks as checked go to the
 * added list, and the title reads create when none are checked and edit otherwise. Confirm copies
 * the view's added devices into the builder and saves them through a progress-dialog callback,
 * closing the screen on success or after the failure dialog.
 */
package com.tuya.smart.group.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean;
import com.tuya.group_usecase_api.bean.MeshGroupFailBean;
import com.tuya.group_usecase_api.builder.GroupBuilder;
import com.tuya.group_usecase_api.core.GroupCoreManager;
import com.tuya.group_usecase_api.core.GroupType;
import com.tuya.group_usecase_api.core.model.IGroupModel;
import com.tuya.group_usecase_api.core.model.IProxyGroupModel;
import com.tuya.group_usecase_api.core.result.IGroupResult;
import com.tuya.group_usecase_api.core.result.MeshGroupResult;
import com.tuya.group_usecase_api.core.result.ProcessGroupResult;
import com.tuya.group_usecase_api.relation.TyGroupCoreKit;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.group.R;
import com.tuya.smart.group.activity.GroupListActivity;
import com.tuya.smart.group.mvp.contract.present.IGroupListPresenter;
import com.tuya.smart.group.mvp.contract.view.IGroupListView;
import com.tuya.smart.group.utils.DialogUtils;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 蓝牙mesh本地分组处理逻辑
 *
 */
public class MeshLocalGroupListPresenter extends BasePresenter implements IGroupListPresenter {
    private static final String TAG = "MeshLocalGroupListPresenter";

    public static final String EXTAR_PCC = "pcc";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_CATEGORY_CODE = "categoryCode";
    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_LOCAL_GROUP_ID = "extra_local_group_id";

    public static final int ADD_ACTION = 1;
    public static final int FOUND_ACTION = 2;

    protected Activity mActivity;

    protected IGroupListView mView;
    GroupBuilder mGroupBuilder;

    IGroupModel mGroupModel;


    /**
     * initData must run first, because it creates the mGroupModel that queryGroupDevice uses.
     */
    public MeshLocalGroupListPresenter(GroupListActivity activity, IGroupListView view) {
        this.mActivity = activity;
        this.mView = view;
        initData();
        queryGroupDevice();
    }

    private void initData() {
        Bundle bundle = mActivity.getIntent().getExtras();
        String localId = bundle.getString("localId");  // 本地分组id
        String devId = bundle.getString(EXTRA_DEV_ID);
        // The mesh id is taken from the device bean looked up by devId rather than from the
        // extras, so devId must resolve to a known device.
        String meshId = TyGroupCoreKit.INSTANCE.getDeviceBean(devId).getMeshId();
        // Read from the "vendorIds" key and passed on as is, with no main-vendor reduction as in
        // the mesh presenter.
        String vendorId = bundle.getString("vendorIds");
        String categoryCode = bundle.getString(EXTRA_CATEGORY_CODE);
        String meshType = bundle.getString(EXTRA_TYPE);
        // The "pccs" and "codes" lists go straight into the builder.
        ArrayList<String> unicastCodeList = bundle.getStringArrayList("pccs");
        ArrayList<String>  codeList = bundle.getStringArrayList("codes");

        mGroupBuilder = new GroupBuilder.Builder().setDevId(devId)
                .setCategoryCode(categoryCode)
                .setLocalId(localId)
                .setMeshId(meshId)
                .setVendorId(vendorId)
                .setMeshType(meshType)
                .setPccList(unicastCodeList)
                .setCodeList(codeList)
                .build();
        // Created only after the builder is complete, since the model is built around it.
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.REMOTE_CONTROL_MESH, mGroupBuilder);
    }

    /**
     * 更新列表
     */
    private void updateDeviceList(List<GroupDeviceDetailBean> mAddDeviceBean, List<GroupDeviceDetailBean> mFoundDeviceBean) {

        // There is no thread hop here; the only caller, updateDeviceListGroupView, already runs on
        // the UI thread.
        mView.updateAddDeviceList(mAddDeviceBean, mFoundDeviceBean);
        mView.loadFinish();
    }

    @Override
    public void doConfirm() {
        // The selection is stored on the builder before isDataEmpty is asked; when there is
        // nothing to save, the screen just closes.
        mGroupBuilder.setAllSelectedBeans(getAddedDevices());
        if (((IProxyGroupModel) mGroupModel).isDataEmpty()) {
            mView.finishActivity();
        } else {
            // A null callback means the progress dialog had no window, and then nothing is saved.
            ITuyaDataCallback<IGroupResult> callback = operateGroup();
            if (callback != null) {
                mGroupModel.saveGroup(callback);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGroupModel != null) {
            mGroupModel.onDestroy();
        }
    }

    private ArrayList<DeviceBean> getAddedDevices() {
        ArrayList<DeviceBean> list = new ArrayList<>();
        List<GroupDeviceDetailBean> addList = mView.getAddedDeviceList();
        for (GroupDeviceDetailBean bean : addList) {
            list.add(bean.getDeviceBean());
        }
        return list;
    }

    private ITuyaDataCallback<IGroupResult> operateGroup() {
        final Dialog dialog = new Dialog(mActivity, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        // Returns null when the dialog cannot be shown, and the caller then skips saving.
        if (dialog.getWindow() == null) {
            return null;
        }
        dialog.setContentView(R.layout.bluemesh_dialog_progress);
        final TextView tvMsg = (TextView) dialog.findViewById(R.id.tvProgressTitle);
        // Shows "0/0" until progress arrives; the dialog cannot be cancelled while the save runs.
        tvMsg.setText(String.format("%s/%s", 0, 0));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return new ITuyaDataCallback<IGroupResult>() {
            @Override
            public void onError(final String errorCode, final String errorMessage) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.loadFinish();
                        dialog.dismiss();
                        showTipError(errorCode, errorMessage);
                    }
                });
            }

            @Override
            public void onSuccess(final IGroupResult result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress results update the counter, for example "4/9". Only a
                        // MeshGroupResult dismisses the dialog.
                        if (result instanceof ProcessGroupResult) {
                            tvMsg.setText(String.format("%s/%s", ((ProcessGroupResult) result).getProcess(),
                                    ((ProcessGroupResult) result).getSize()));
                        } else if (result instanceof MeshGroupResult) {
                            dialog.dismiss();
                            ArrayList<MeshGroupFailBean> meshGroupFailList = ((MeshGroupResult) result).getMeshGroupFailList();
                            // On full success this shows a toast and closes the screen, without
                            // the group notification or navigation the mesh presenter does.
                            if (meshGroupFailList == null || meshGroupFailList.isEmpty()) {
                                ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));
                                mView.finishActivity();
                            } else {
                                // The count passed is adds plus removes, for example 1 + 2 = 3.
                                // The Boolean returned by the failure dialog is ignored and the
                                // screen closes either way.
                                DialogUtils.INSTANCE.operateGroupFail(mActivity, meshGroupFailList, mGroupBuilder.getAddBeans().size() + mGroupBuilder.getRemoveBeans().size(), new Function1<Boolean, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean aBoolean) {
                                        mView.finishActivity();
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                        }
                    }
                });
            }
        };
    }


    private void showTipError(final String errorCode, final String errorMsg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every error code goes to the generic handler; there is no special group-full tip
                // here.
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg);
                mView.loadFinish();
            }
        });
    }


    private void queryGroupDevice() {
        // Loading ends in updateDeviceList on success or in showTipError on failure.
        mView.loadStart();

        mGroupModel.queryDevicesByGroup(new ITuyaDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(final List<GroupDeviceDetailBean> result) {
                // Posted to the UI thread because the result changes the title and the lists.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceListGroupView(result);
                    }
                });
            }

            @Override
            public void onError(final String errorCode, final String errorMessage) {
                showTipError(errorCode, errorMessage);
            }
        });
    }

    private void updateDeviceListGroupView(List<GroupDeviceDetailBean> result) {
        List<GroupDeviceDetailBean> unaddedDevices = new ArrayList<GroupDeviceDetailBean>();
        List<GroupDeviceDetailBean> addedDevices = new ArrayList<GroupDeviceDetailBean>();

        for (GroupDeviceDetailBean bean : result) {
            if (bean.isChecked()) {
                addedDevices.add(bean);
            } else {
                unaddedDevices.add(bean);
            }
        }
        // The title follows the checked count: 0 checked out of 5 shows the create title, while 1
        // or more shows the edit title.
        if (addedDevices.size() == 0) {
            mView.setGroupTitle(mActivity.getString(R.string.group_create));
        } else {
            mView.setGroupTitle(mActivity.getString(R.string.group_edit_title));
        }

        updateDeviceList(addedDevices, unaddedDevices);
    }


}
