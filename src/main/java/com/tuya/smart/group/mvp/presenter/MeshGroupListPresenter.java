/*
 * Drives the mesh group screen, for both creating a group and editing one. It reads the launch
 * extras into a GroupBuilder and picks create or edit mode from whether a group id was supplied.
 * It then asks a group model for devices and hands the view a list of added devices and a list of
 * devices not added. On confirm, create mode first asks for a name, while edit mode saves at once.
 * Both paths copy the view's added devices into the builder and run the model with a callback from
 * operateGroup, which shows a progress dialog and routes the final result to success handling or a
 * failure dialog.
 */
package com.tuya.smart.group.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.group.R;
import com.tuya.smart.group.action.GroupServiceManager;
import com.tuya.smart.group.activity.GroupListActivity;
import com.tuya.smart.group.mvp.contract.present.IGroupListPresenter;
import com.tuya.smart.group.mvp.contract.view.IGroupListView;
import com.tuya.smart.group.utils.DialogUtils;
import com.tuya.smart.group.utils.ParseMeshUtils;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Subclasses can swap the group model by overriding initModel, while loading, saving and result
 * handling stay shared.
 */
public class MeshGroupListPresenter extends BasePresenter implements IGroupListPresenter {
    protected static final int MODE_CREATE = 1;
    protected static final int MODE_EDIT = 2;
    /**
     * Starts at 0 and is set to MODE_CREATE or MODE_EDIT by initData before anything reads it;
     * getData and doConfirm treat any value other than MODE_CREATE as edit.
     */
    protected int MODE = 0;

    protected Activity mActivity;
    protected IGroupListView mView;
    protected GroupBuilder mGroupBuilder;
    protected IGroupModel mGroupModel;


    /**
     * The order matters: initData fills mGroupBuilder and MODE, initModel needs the builder, and
     * getData needs both the model and the mode. Because initModel is called from this
     * constructor, an override in a subclass runs before that subclass's own field initialisers.
     */
    public MeshGroupListPresenter(GroupListActivity activity, IGroupListView view) {
        this.mActivity = activity;
        this.mView = view;
        initData();
        initModel();
        getData();
    }

    public void getData() {
        if (MODE == MODE_CREATE) {//mesh创建，分组。分组内设备头部展示“新建”
            queryMeshDevices();
        } else {//Mesh分组列表
            queryDevicesByGroupId();
        }
    }

    protected void initModel() {
        // Builds a MESH model around the builder that initData has already filled.
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.MESH, mGroupBuilder);
    }

    protected void queryMeshDevices() {
        // Paired with loadFinish, which is called either from updateDeviceList on success or from
        // showTipError on failure.
        mView.loadStart();
        mGroupModel.queryDevices(new ITuyaDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceDetailBean> result) {
                ArrayList<GroupDeviceDetailBean> allUnaddDevicesList = new ArrayList<>();
                ArrayList<GroupDeviceDetailBean> addDeviceList = new ArrayList<>();
                for (GroupDeviceDetailBean deviceDetailBean : result) {
                    //判断最初连接是否为当前设备，通过连接的设备devId添加到入组设备中
                    if (TextUtils.equals(mGroupBuilder.getDevId(), deviceDetailBean.getDeviceBean().devId) && deviceDetailBean.getDeviceBean().getIsOnline()) {
                        deviceDetailBean.setChecked(true);
                        addDeviceList.add(deviceDetailBean);
                    } else {
                        allUnaddDevicesList.add(deviceDetailBean);
                    }
                }

                // Both lists reach the view on the UI thread through updateDeviceList.
                updateDeviceList(addDeviceList, allUnaddDevicesList);
            }

            @Override
            public void onError(String t, String errorMsg) {
                showTipError(t, errorMsg);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the model's own resources along with the presenter.
        if (mGroupModel != null) {
            mGroupModel.onDestroy();
        }
    }

    private void initData() {
        Bundle bundle = mActivity.getIntent().getExtras();
        String devId = bundle.getString("devId");
        // A missing "groupId" extra gives -1, which means no group; the "extra_group_id" key is
        // tried next, and if it is missing too the id stays -1.
        long groupId = bundle.getLong("groupId", -1);
        //新建时groupId为-1，走创建逻辑；编辑时携带groupId，走编辑逻辑
        if (groupId == -1) {
            groupId = bundle.getLong("extra_group_id", -1);
        }
        String vendorId;
        String meshId;
        // An existing group supplies its mesh id and uses its category as the vendor id; when no
        // group bean is found, both values come from the launch extras instead.
        GroupBean groupBean = TyGroupCoreKit.INSTANCE.getGroupBean(groupId);
        if (groupBean != null) {
            meshId = groupBean.getMeshId();
            vendorId = groupBean.getCategory();
        } else {
            // 创建时先拿到mesh/SigMesh的vendorId/meshId
            vendorId = bundle.getString("vendorId");
            meshId = bundle.getString("meshId");
        }
        // Only a non-empty vendor id is reduced to its main vendor id; null or empty values are
        // passed to the builder unchanged.
        if (!TextUtils.isEmpty(vendorId)) {
            vendorId = ParseMeshUtils.getDeviceMainVenderId(vendorId);
        }
        // The mode depends only on the final group id: any id other than -1 opens the edit screen,
        // and -1 opens the create screen.
        if (groupId != -1) {
            MODE = MODE_EDIT;
            mView.setGroupTitle(mActivity.getString(R.string.group_edit_title));
        } else {
            MODE = MODE_CREATE;
            mView.setGroupTitle(mActivity.getString(R.string.group_create));
        }

        mGroupBuilder = new GroupBuilder.Builder().setDevId(devId)
                .setGroupId(groupId)
                .setVendorId(vendorId)
                .setMeshId(meshId)
                .build();
    }

    @Override
    public void doConfirm() {
        if (MODE == MODE_CREATE) {
            showInputNameDialog();
        } else {
            editGroup();
        }
    }

    private void editGroup() {
        // The current selection is stored on the builder before isDataEmpty is asked. When the
        // model reports nothing to save, the screen simply closes without a dialog.
        mGroupBuilder.setAllSelectedBeans(getAddedDevices());
        if (((IProxyGroupModel) mGroupModel).isDataEmpty()) {
            mView.finishActivity();
        } else {
            // A null callback means the progress dialog could not be shown, and in that case
            // nothing is saved.
            ITuyaDataCallback<IGroupResult> callback = operateGroup();
            if (callback != null) {
                mGroupModel.saveGroup(callback);
            }
        }
    }

    private void createGroup(final String groupName) {
        mGroupBuilder.setGroupName(groupName);
        // The name is set before the dialog opens, but the selection is copied only once the
        // callback exists, just before the model creates the group.
        ITuyaDataCallback<IGroupResult> callback = operateGroup();
        if (callback != null) {
            mGroupBuilder.setAllSelectedBeans(getAddedDevices());
            mGroupModel.createGroup(callback);
        }
    }

    private ArrayList<DeviceBean> getAddedDevices() {
        ArrayList<DeviceBean> list = new ArrayList<>();
        // Unwraps each detail bean into its DeviceBean, keeping the order of the view's added
        // list.
        List<GroupDeviceDetailBean> addList = mView.getAddedDeviceList();
        for (GroupDeviceDetailBean bean : addList) {
            list.add(bean.getDeviceBean());
        }
        return list;
    }

    private ITuyaDataCallback<IGroupResult> operateGroup() {
        final Dialog dialog = new Dialog(mActivity, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        // Without a window the dialog cannot be shown, so null is returned and callers skip the
        // operation.
        if (dialog.getWindow() == null) {
            return null;
        }
        dialog.setContentView(R.layout.bluemesh_dialog_progress);
        final TextView tvMsg = (TextView) dialog.findViewById(R.id.tvProgressTitle);
        // Shows "0/0" until the first progress result arrives.
        tvMsg.setText(String.format("%s/%s", 0, 0));
        // Blocks back presses and outside taps so the dialog stays up for the whole operation.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return new ITuyaDataCallback<IGroupResult>() {
            @Override
            public void onError(final String errorCode, final String errorMessage) {
                // Posted to the UI thread because it dismisses the dialog and shows a tip.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                        // A ProcessGroupResult only updates the counter: for example, process 3 of
                        // size 10 shows "3/10" and the dialog stays open. A MeshGroupResult ends
                        // the operation, and any other result type leaves the dialog as it is.
                        if (result instanceof ProcessGroupResult) {
                            tvMsg.setText(String.format("%s/%s", ((ProcessGroupResult) result).getProcess(),
                                    ((ProcessGroupResult) result).getSize()));
                        } else if (result instanceof MeshGroupResult) {
                            dialog.dismiss();
                            ArrayList<MeshGroupFailBean> meshGroupFailList = ((MeshGroupResult) result).getMeshGroupFailList();
                            // A null or empty failure list counts as full success.
                            if (meshGroupFailList == null || meshGroupFailList.isEmpty()) {
                                operateGroupSuccess(true);
                            } else {
                                // The failure dialog is given the total number of devices changed:
                                // for example, 2 added and 1 removed gives 3. The Boolean it
                                // passes back becomes isUpdateAll.
                                DialogUtils.INSTANCE.operateGroupFail(mActivity, meshGroupFailList, mGroupBuilder.getAddBeans().size() + mGroupBuilder.getRemoveBeans().size(), new Function1<Boolean, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean aBoolean) {
                                        operateGroupSuccess(aBoolean);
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

    /**
     * When isUpdateAll is true, shows a success toast and notifies the group change; in create
     * mode it also closes the earlier page and jumps to the group's page. When it is false, it
     * notifies and closes the earlier page without a toast or a jump. In both cases the screen
     * finishes.
     */
    private void operateGroupSuccess(boolean isUpdateAll) {
        long currentGroupId = mGroupBuilder.getGroupId();
        if (isUpdateAll) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));

            //分组改变的时候触发通知
            GroupServiceManager.onGroupAdd(currentGroupId);

            if (MODE == MODE_CREATE) {
                //关闭之前的页面，新建分组后跳转到分组页面
                EventSender.closeBeforeActivity();

                EventSender.sendJumpToGroupPage(currentGroupId);
            }
        } else {
            GroupServiceManager.onGroupAdd(currentGroupId);
            EventSender.closeBeforeActivity();
        }
        mView.finishActivity();
    }

    /**
     * Kept so that a second name dialog is not stacked on one that is still showing.
     */
    private Dialog inputNameDialog;

    private void showInputNameDialog() {
        // Repeated confirm taps while the name dialog is up are ignored.
        if (null != inputNameDialog && inputNameDialog.isShowing()) {
            return;
        }
        // The default name is built from the first added device's name, or from an empty string
        // when nothing is added.
        String deviceName = "";
        if (mView.getAddedDeviceList().size() > 0) {
            deviceName = mView.getAddedDeviceList().get(0).getDeviceBean().getName();
        }
        String name = mActivity.getString(com.syteno.stencil.R.string.group_add_default_name,  deviceName);
        inputNameDialog = FamilyDialogUtils.showInputNotEmptyDialog(mActivity,
                mActivity.getString(R.string.group_rename_dialog_title), "", "", name,
                mActivity.getString(R.string.save), mActivity.getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String content) {
                        // Empty input is rejected with a toast and no group is created.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.shortToast(mActivity, R.string.group_add_name_empty);
                            return false;
                        }
                        createGroup(content);
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showTipError(final String errorCode, final String errorMsg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The "NO_AVAILABLE_LOCAL_ID" code gets the group-full tip; every other code goes
                // to the generic network error handler. In both cases loading ends.
                if (TextUtils.equals(errorCode, "NO_AVAILABLE_LOCAL_ID")) {
                    ToastUtil.showToast(mActivity, MicroContext.getApplication()
                            .getString(R.string.mesh_group_full_tip));
                } else {
                    NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMsg);
                }
                mView.loadFinish();
            }
        });

    }

    /**
     * Called from model callbacks, so the view update is posted to the UI thread.
     */
    private void updateDeviceList(final ArrayList<GroupDeviceDetailBean> mAddDeviceBean, final ArrayList<GroupDeviceDetailBean> mFoundDeviceBean) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.updateAddDeviceList(mAddDeviceBean, mFoundDeviceBean);
                mView.loadFinish();
            }
        });
    }


    public void queryDevicesByGroupId() {
        mView.loadStart();

        mGroupModel.queryDevicesByGroup(new ITuyaDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceDetailBean> result) {
                ArrayList<GroupDeviceDetailBean> unaddedDevices = new ArrayList<GroupDeviceDetailBean>();
                ArrayList<GroupDeviceDetailBean> addedDevices = new ArrayList<GroupDeviceDetailBean>();

                // Group membership comes only from the checked flag the model sets on each bean.
                for (GroupDeviceDetailBean bean : result) {
                    if (bean.isChecked()) {
                        addedDevices.add(bean);
                    } else {
                        unaddedDevices.add(bean);
                    }
                }
                updateDeviceList(addedDevices, unaddedDevices);
            }

            @Override
            public void onError(final String errorCode, final String errorMessage) {
                showTipError(errorCode, errorMessage);
            }
        });
    }

}
