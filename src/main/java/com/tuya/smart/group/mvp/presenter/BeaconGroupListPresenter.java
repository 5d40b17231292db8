/*
 * Drives a device-picker screen for a beacon group, either creating a new group or editing an
 * existing one. The constructor runs init, which reads the launch intent to choose the mode and
 * build the group builder and model, then runs getData, which loads devices and splits them into
 * selected and available lists for the view. doConfirm copies the view's selection into the
 * builder, then either asks for a name and creates the group or saves the edit. Both paths use
 * operateGroup, whose progress dialog and callback report progress, errors and per-device failures
 * on the UI thread. MODE, mGroupBuilder and mGroupModel are set by init and read by every later
 * step.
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
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.group.R;
import com.tuya.smart.group.action.GroupServiceManager;
import com.tuya.smart.group.activity.GroupListActivity;
import com.tuya.smart.group.mvp.contract.present.IGroupListPresenter;
import com.tuya.smart.group.mvp.contract.view.IGroupListView;
import com.tuya.smart.group.utils.DialogUtils;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BeaconGroupListPresenter extends BasePresenter implements IGroupListPresenter {

    protected static final int MODE_CREATE = 1;
    protected static final int MODE_EDIT = 2;

    /**
     * Stays 0 until init sets it to MODE_CREATE or MODE_EDIT. doConfirm and getData treat any
     * value other than MODE_CREATE as edit.
     */
    protected int MODE = 0;


    protected Activity mActivity;
    protected IGroupListView mView;

    private GroupBuilder mGroupBuilder;

    private IGroupModel mGroupModel;

    /**
     * init must run before getData, because getData branches on MODE and uses mGroupModel. The
     * view must already accept setGroupTitle and loadStart calls during construction.
     */
    public BeaconGroupListPresenter(GroupListActivity activity, IGroupListView view) {
        this.mActivity = activity;
        this.mView = view;
        init();
        getData();
    }

    private static final String TAG = "BeaconGroupDeviceListPresenter";

    /**
     * 编辑界面点击创建，编辑蓝牙群组
     *
     */
    private void editGroup() {
        // The cast assumes the BEACON model implements IProxyGroupModel. When the model reports
        // empty data, the screen closes without saving.
        if (((IProxyGroupModel) mGroupModel).isDataEmpty()) {
            mView.finishActivity();
        } else {
            ITuyaDataCallback<IGroupResult> callback = operateGroup();
            // A null callback means the progress dialog had no window, so nothing is saved.
            if (callback != null)
                mGroupModel.saveGroup(callback);
        }
    }

    /**
     * 上报到云端的列表
     *
     */
    private ArrayList<DeviceBean> getAddedDevices() {
        // Unwraps each selected detail bean to its DeviceBean, in the view's order. An empty
        // selection gives an empty list.
        ArrayList<DeviceBean> deviceBeans = new ArrayList<>();
        for (GroupDeviceDetailBean bean : mView.getAddedDeviceList()) {
            deviceBeans.add(bean.getDeviceBean());
        }
        return deviceBeans;
    }

    /**
     * Shows a progress dialog and returns the callback that drives it, or returns null without
     * showing anything when the dialog has no window. The callback can fire several times: each
     * ProcessGroupResult updates the counter, and a MeshGroupResult closes the dialog and ends the
     * operation.
     */
    private ITuyaDataCallback<IGroupResult> operateGroup() {
        Dialog progressDialog = new Dialog(mActivity, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        if (progressDialog.getWindow() == null) {
            return null;
        }
        progressDialog.setContentView(R.layout.bluemesh_dialog_progress);
        final TextView tvMsg = (TextView) progressDialog.findViewById(R.id.tvProgressTitle);
        // 初始时
        tvMsg.setText(String.format("%s/%s", 0, 0));
        // With both set to false, neither back nor an outside touch closes the dialog while the
        // group change runs.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        return new ITuyaDataCallback<IGroupResult>() {
            @Override
            public void onError(final String errorCode, final String errorMessage) {
                // 变更群组失败
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // 添加群组的错误提示
                        showTipError(errorCode, errorMessage);
                    }
                });
            }

            @Override
            public void onSuccess(final IGroupResult result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any result type other than these two is ignored.
                        if (result instanceof ProcessGroupResult) {
                            ProcessGroupResult processGroupResult = (ProcessGroupResult) result;
                            tvMsg.setText(String.format("%s/%s", processGroupResult.getProcess(), processGroupResult.getSize()));
                        } else if (result instanceof MeshGroupResult) {
                            progressDialog.dismiss();

                            mView.loadFinish();

                            ArrayList<MeshGroupFailBean> meshGroupFailBeans = ((MeshGroupResult) result).getMeshGroupFailList();
                            // A null or empty failure list counts as full success.
                            if (meshGroupFailBeans == null || meshGroupFailBeans.isEmpty()) {
                                operateGroupSuccess(true); //添加群组返回成功
                            } else {
                                // The failure dialog gets the failed devices and the attempted
                                // count, which is additions plus removals; for example, 2 added
                                // and 1 removed gives 3. The Boolean it passes back becomes
                                // operateGroupSuccess's isEdit.
                                DialogUtils.INSTANCE.operateGroupFail(mActivity, meshGroupFailBeans,
                                        mGroupBuilder.getAddBeans().size() + mGroupBuilder.getRemoveBeans().size(),
                                        new Function1<Boolean, Unit>() {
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
     * Both branches register the group id with GroupServiceManager and close this screen. With
     * true, a success toast is also shown, and in create mode (MODE 1) the previous screen closes
     * and the group page opens. With false, only the previous screen is closed.
     */
    private void operateGroupSuccess(boolean isEdit) {
        long groupId = mGroupBuilder.getGroupId();
        if (isEdit) {
            ToastUtil.showToast(mActivity, mActivity.getString(R.string.success));
            GroupServiceManager.onGroupAdd(groupId);
            mView.finishActivity();
            if (MODE == 1) {
                //创建群组后关闭之前的页面并跳转到群组页面
                EventSender.closeBeforeActivity();
                EventSender.sendJumpToGroupPage(groupId);
            }
        } else {
            GroupServiceManager.onGroupAdd(groupId);
            mView.finishActivity();
            EventSender.closeBeforeActivity();
        }
    }

    /**
     * 错误提示
     *
     */
    private void showTipError(final String errorCode, final String errorMessage) {
        // Posts to the UI thread, so it can be called from any callback thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This error code gets a dedicated "group full" message; every other code goes to
                // the generic network error tip.
                if (TextUtils.equals(errorCode, "NO_AVAILABLE_LOCAL_ID")) {
                    ToastUtil.showToast(mActivity, MicroContext.getApplication().getString(R.string.mesh_group_full_tip));
                } else {
                    NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * Hands both lists to the view and ends the loading state, on the UI thread.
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

    /**
     * Called from the name dialog. The name is stored before the dialog starts, and the selection
     * is stored and creation started only when operateGroup returned a callback.
     */
    public void createBeaconGroup(String groupName) {
        mGroupBuilder.setGroupName(groupName);
        ITuyaDataCallback<IGroupResult> callback = operateGroup();
        if (callback != null) {
            // 云端信息
            mGroupBuilder.setAllSelectedBeans(getAddedDevices());
            // 群组上报
            mGroupModel.createGroup(callback);
        }
    }

    @Override
    public void doConfirm() {
        // The selection is copied first, so the create and edit paths both work with the view's
        // current list.
        mGroupBuilder.setAllSelectedBeans(getAddedDevices());
        if (MODE == MODE_CREATE) {
            showInputNameDialog();
        } else {
            editGroup();
        }
    }

    public void getData() {
        // On success, loadFinish is called through updateDeviceList. On a query error, only the
        // error tip is shown.
        mView.loadStart();
        if (MODE == MODE_CREATE) {
            queryMeshDevices();
        } else {
            queryDevicesByGroupId();
        }
    }

    //透传的id是字符串
    protected void init() {
        // The id is read first from the long extra "extra_group_id", then from the string extra
        // "groupId", with -1 meaning no group. For example, if the long extra is absent and
        // "groupId" is "42", the id is 42 and the mode is edit; if both are absent, "-1" parses to
        // -1 and the mode is create.
        Bundle bundle = mActivity.getIntent().getExtras();
        long groupId = bundle.getLong("extra_group_id", -1);
        if (groupId == -1) {
            String groupIdStr = bundle.getString("groupId", "-1");
            if (!TextUtils.isEmpty(groupIdStr))
                groupId = Long.parseLong(bundle.getString("groupId", "-1"));
        }
        String meshId = bundle.getString("extra_product_id");
        String devId = bundle.getString("extra_dev_id");

        // Any id other than -1 selects edit mode.
        if (groupId != -1) {
            MODE = MODE_EDIT;
            mView.setGroupTitle(mActivity.getString(R.string.group_edit_title));
        } else {
            MODE = MODE_CREATE;
            mView.setGroupTitle(mActivity.getString(R.string.group_create));
        }

        // The builder carries the group id (-1 in create mode), the product id and the launching
        // device id. queryMeshDevices uses that device id for preselection.
        mGroupBuilder = new GroupBuilder.Builder()
                .setGroupId(groupId)
                .setProductId(meshId)
                .setDevId(devId)
                .build();

        // One BEACON model is created per presenter, and every query and save goes through it.
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.BEACON, mGroupBuilder);
    }

    @Override
    public void onDestroy() {
        // Releases the group model after the base cleanup.
        super.onDestroy();
        if (mGroupModel != null)
            mGroupModel.onDestroy();
    }


    /**
     * 查询已存在群组中的device，并显示
     */
    public synchronized void queryDevicesByGroupId() {
        mGroupModel.queryDevicesByGroup(new ITuyaDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // 请求数据失败
                showTipError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(List<GroupDeviceDetailBean> groupDeviceDetailBeens) {
                ArrayList<GroupDeviceDetailBean> mFoundDeviceBean = new ArrayList<>();
                ArrayList<GroupDeviceDetailBean> mAddDeviceBean = new ArrayList<>();
                for (GroupDeviceDetailBean bean : groupDeviceDetailBeens) {
                    if (bean.isChecked()) {
                        bean.setChecked(true);
                        mAddDeviceBean.add(bean);
                    } else {
                        mFoundDeviceBean.add(bean);
                    }
                }
                updateDeviceList(mAddDeviceBean, mFoundDeviceBean);
            }
        });
    }

    /**
     * Create mode: only the launching device is preselected, and only when it is online. For
     * example, with devId "A", an online "A" goes to the added list, while an offline "A" and
     * every other device go to the available list.
     */
    protected void queryMeshDevices() {
        mGroupModel.queryDevices(new ITuyaDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showTipError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(List<GroupDeviceDetailBean> groupDeviceDetailBeens) {
                ArrayList<GroupDeviceDetailBean> mFoundDeviceBean = new ArrayList<>();
                ArrayList<GroupDeviceDetailBean> mAddDeviceBean = new ArrayList<>();
                for (GroupDeviceDetailBean bean : groupDeviceDetailBeens) {
                    //当前设备在线时默认加入群组列表并选中
                    if (TextUtils.equals(mGroupBuilder.getDevId(), bean.getDeviceBean().devId) && bean.getDeviceBean().getIsOnline()) {
                        bean.setChecked(true);
                        mAddDeviceBean.add(bean);
                    } else {
                        mFoundDeviceBean.add(bean);
                    }
                }
                updateDeviceList(mAddDeviceBean, mFoundDeviceBean);
            }
        });
    }

    public void showInputNameDialog() {
        // Stays empty if reading the first selected device throws, for example on an empty
        // selection.
        String deviceName = "";
        try {
            //创建群组时使用
            deviceName = mView.getAddedDeviceList().get(0).getDeviceBean().getName();
        } catch (Exception e) {

        }
        // The default group name is formatted from the first selected device's name.
        String defaultGroupName = mActivity.getString(com.syteno.stencil.R.string.group_add_default_name, deviceName);

        FamilyDialogUtils.simpleInputDialog(mActivity, mActivity.getString(R.string.group_rename_dialog_title), "",
                defaultGroupName, mActivity.getString(R.string.ty_cancel),
                mActivity.getString(R.string.save), new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String groupName) {
                        // An empty name is rejected with a toast. A non-empty name starts
                        // creation, and onCancel leaves the screen unchanged.
                        if (TextUtils.isEmpty(groupName)) {
                            ToastUtil.shortToast(mActivity, R.string.group_add_name_empty);
                            return false;
                        }
                        createBeaconGroup(groupName);
                        return true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
