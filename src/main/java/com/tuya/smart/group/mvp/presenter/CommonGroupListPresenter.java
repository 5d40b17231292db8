/*
 * Drives a screen that picks devices for a new group or edits an existing group's members, then
 * creates or saves the group through a common-type group model. The constructor reads intent
 * extras to choose create or edit mode and builds one GroupBuilder that the model and later steps
 * share, then loads the device list straight away. Loaded devices are split into selected and
 * unselected lists for the view. On confirm, the view's selected devices go into the builder:
 * create mode asks for a name and then calls createGroup, while edit mode calls saveGroup. A
 * Zigbee result with non-empty add or remove failure lists opens a failure dialog; otherwise the
 * activity finishes.
 */
package com.tuya.smart.group.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean;
import com.tuya.group_usecase_api.bean.MeshGroupFailBean;
import com.tuya.group_usecase_api.builder.GroupBuilder;
import com.tuya.group_usecase_api.core.GroupCoreManager;
import com.tuya.group_usecase_api.core.GroupType;
import com.tuya.group_usecase_api.core.model.IGroupModel;
import com.tuya.group_usecase_api.core.model.IProxyGroupModel;
import com.tuya.group_usecase_api.core.result.CommonGroupResult;
import com.tuya.group_usecase_api.core.result.IGroupResult;
import com.tuya.group_usecase_api.core.result.ZigbeeGroupResult;
import com.tuya.group_usecase_api.relation.TyGroupCoreKit;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.group.action.GroupServiceManager;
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

public class CommonGroupListPresenter extends BasePresenter implements IGroupListPresenter {

    /**
     * Mode values. MODE is 0 only until initMode runs in the constructor, and getData queries
     * nothing for any other value.
     */
    private static final int MODE_CREATE = 1;
    private static final int MODE_EDIT   = 2;

    /**
     * Set once in initMode. getData, isChecked, doConfirm, saveResult and operateGroupSuccess all
     * branch on it.
     */
    private int MODE = 0;

    private Activity mActivity;

    /**
     * Shared state. It holds the device, product and group ids from the intent and is handed to
     * the group model when that model is built. Later setters (selected beans, group name) write
     * to this same object.
     */
    private GroupBuilder   mGroupBuilder;
    private IGroupListView mView;
    private IGroupModel    mGroupModel;

    private Dialog inputNameDialog;

    /**
     * Order matters here. initMode must run before getData, because getData picks its query by
     * MODE and calls the mGroupModel built in initMode.
     */
    public CommonGroupListPresenter(Activity activity, IGroupListView groupListView) {
        mActivity = activity;
        mView = groupListView;
        initMode();
        getData();
    }

    private void initMode() {
        Bundle bundle = mActivity.getIntent().getExtras();
        // -1 means no group. A missing extra yields -1 and so create mode, while any other id,
        // such as 42, selects edit mode.
        long groupId = bundle.getLong("extra_group_id", -1);
        if (groupId != -1) {
            MODE = MODE_EDIT;
            mView.setGroupTitle(mActivity.getString(com.tuya.smart.group.R.string.group_edit_title));
        } else {
            MODE = MODE_CREATE;
            mView.setGroupTitle(mActivity.getString(com.tuya.smart.group.R.string.group_create));
        }
        String productId = bundle.getString("extra_product_id");
        String devId = bundle.getString("extra_dev_id");
        // In create mode the builder carries groupId -1.
        mGroupBuilder = new GroupBuilder.Builder().setDevId(devId).setProductId(productId).setGroupId(groupId).build();
        mGroupModel =  GroupCoreManager.INSTANCE.newGroupInstance(GroupType.COMMON, mGroupBuilder);
    }


    /**
     * Create mode queries candidate devices, and edit mode queries devices by group. Both result
     * paths post their view updates to the UI thread.
     */
    public void getData() {
        mView.loadStart();
        ITuyaDataCallback<List<GroupDeviceDetailBean>> callback = new ITuyaDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceDetailBean> result) {
                updateGroupDeviceList(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showErrorTipDialog(errorCode, errorMessage);
            }
        };
        if (MODE == MODE_CREATE) {
            mGroupModel.queryDevices(callback);
        } else if (MODE == MODE_EDIT) {
            mGroupModel.queryDevicesByGroup(callback);
        }
    }

    private void updateGroupDeviceList(List<GroupDeviceDetailBean> deviceList) {
        final ArrayList<GroupDeviceDetailBean> foundDeviceBean = new ArrayList<>();
        final ArrayList<GroupDeviceDetailBean> mAddDeviceBean = new ArrayList<>();
        for (GroupDeviceDetailBean item : deviceList) {
            DeviceBean deviceBean = item.getDeviceBean();
            // Devices that are neither 433 nor Zigbee sub-devices are forced online. 433 and
            // Zigbee sub-devices keep the online state they came with, and that state matters
            // because isChecked requires online in create mode.
            if (!(deviceBean.is433SubDev() || deviceBean.isZigBeeSubDev())) {
                item.setOnline(true);
            }

            // Each item's checked flag is rewritten so it agrees with the list it lands in:
            // checked items go to the added list and the rest to the found list.
            if (isChecked(item)) {
                item.setChecked(true);
                mAddDeviceBean.add(item);
            } else {
                item.setChecked(false);
                foundDeviceBean.add(item);
            }
        }
        // The lists are built on the callback's thread, and only the view calls are posted to the
        // UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.loadFinish();
                mView.updateAddDeviceList(mAddDeviceBean, foundDeviceBean);
            }
        });
    }

    /**
     * In create mode, only the device the screen was opened from is preselected, and only when it
     * is online. For example, if that device is offline, it lands in the unselected list. In edit
     * mode the flag from the model is kept.
     */
    private boolean isChecked(GroupDeviceDetailBean bean) {
        if (MODE == MODE_CREATE) {
            return bean.getDeviceBean().getDevId().equals(mGroupBuilder.getDevId()) && bean.isOnline();
        } else {
            return bean.isChecked();
        }
    }

    //创建完成或者编辑完成
    @Override
    public void doConfirm() {
        //保存结果  是新建就弹起命名dialog
        ArrayList<DeviceBean> selectList = getSelectedDeviceIds();
        // The selection is read from the view at confirm time, so changes the user made after
        // loading are what get saved.
        mGroupBuilder.setAllSelectedBeans(selectList);
        if (MODE == MODE_CREATE) {
            showInputNameDialog();
        } else {
            editGroup();
        }
    }

    private void showInputNameDialog() {
        // Returns early while a name dialog is already showing, so repeated confirms do not stack
        // dialogs.
        if (inputNameDialog != null && inputNameDialog.isShowing()) {
            return;
        }
        // The suggested default name is built from the first selected device's name.
        String firstName = getFirstSelectedName();
        inputNameDialog = FamilyDialogUtils.showInputNotEmptyDialog(mActivity,
                mActivity.getString(com.syteno.stencil.R.string.group_rename_dialog_title),
                "",
                "",
                mActivity.getString(com.syteno.stencil.R.string.group_add_default_name, firstName),
                mActivity.getString(com.syteno.stencil.R.string.save),
                mActivity.getString(com.syteno.stencil.R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String name) {
                        // An empty name only shows a toast. addGroup runs only for a non-empty
                        // name.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.shortToast(mActivity, com.syteno.stencil.R.string.group_add_name_empty);
                            return true;
                        }
                        addGroup(name);
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * The loading dialog is shown before the request and dismissed on both outcomes. The name must
     * be on the builder before createGroup is called.
     */
    private void addGroup(String name) {
        final Dialog dialog = generateGroupEditDialog();
        dialog.show();
        mGroupBuilder.setGroupName(name);
        mGroupModel.createGroup(new ITuyaDataCallback<IGroupResult>() {
            @Override
            public void onSuccess(IGroupResult result) {
                dialog.dismiss();
                // A CommonGroupResult counts as plain success. A ZigbeeGroupResult may carry
                // per-device failures. For any other result type, only the dialog is dismissed.
                if (result instanceof CommonGroupResult) {
                    createGroupSuccess();
                } else if (result instanceof ZigbeeGroupResult) {
                    ZigbeeGroupResult createdResult = (ZigbeeGroupResult) result;
                    //表示有失败的添加和删除
                    if (!createdResult.getAddFailList().isEmpty() || !createdResult.getDelFailLst().isEmpty()) {
                        showEditGroupFailDialog(createdResult);
                    } else {
                        createGroupSuccess();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dialog.dismiss();
                showErrorTipDialog(errorCode, errorMessage);
            }
        });
    }

    /**
     * Calls GroupServiceManager.onGroupAdd and the jump event with the group id read from the
     * builder at this point.
     */
    private void createGroupSuccess() {
        mView.finishActivity();
        GroupServiceManager.onGroupAdd(mGroupBuilder.getGroupId());
        EventSender.closeBeforeActivity();
        EventSender.sendJumpToGroupPage(mGroupBuilder.getGroupId());
    }

    private void editGroup() {
        // The model is treated as an IProxyGroupModel here. When it reports no data, the screen
        // closes without sending a save request.
        if (((IProxyGroupModel) mGroupModel).isDataEmpty()) {
            mView.finishActivity();
            return;
        }
        final Dialog dialog = generateGroupEditDialog();
        dialog.show();
        // Results are handled as in addGroup, except that success only finishes the activity, with
        // no add notification or page jump.
        mGroupModel.saveGroup(new ITuyaDataCallback<IGroupResult>() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                dialog.dismiss();
                showErrorTipDialog(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(IGroupResult result) {
                dialog.dismiss();
                if (result instanceof CommonGroupResult) {
                    mView.finishActivity();
                } else if (result instanceof ZigbeeGroupResult) {
                    ZigbeeGroupResult createdResult = (ZigbeeGroupResult) result;
                    if (!createdResult.getAddFailList().isEmpty() || !createdResult.getDelFailLst().isEmpty()) {
                        showEditGroupFailDialog(createdResult);
                    } else {
                        mView.finishActivity();
                    }
                }
            }
        });
    }

    /**
     * Called from saveResult. It builds the same name dialog as the no-argument version and also
     * passes a non-empty name to addGroup.
     */
    private void showInputNameDialog(ArrayList<DeviceBean> selectedList) {
        if (inputNameDialog != null && inputNameDialog.isShowing())
            return;
        String firstName = getFirstSelectedName();
        inputNameDialog = FamilyDialogUtils.showInputNotEmptyDialog(mActivity,
                mActivity.getString(com.syteno.stencil.R.string.group_rename_dialog_title),
                "",
                "",
                mActivity.getString(com.syteno.stencil.R.string.group_add_default_name, firstName),
                mActivity.getString(com.syteno.stencil.R.string.save),
                mActivity.getString(com.syteno.stencil.R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String name) {
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.shortToast(mActivity, com.syteno.stencil.R.string.group_add_name_empty);
                            return true;
                        }
                        addGroup(name);
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showEditGroupFailDialog(ZigbeeGroupResult result) {
        ArrayList<String> addFailLst = (ArrayList<String>) result.getAddFailList();
        ArrayList<String> delFailList = (ArrayList<String>) result.getDelFailLst();

        ArrayList<MeshGroupFailBean> allFailBeans = new ArrayList<>();
        // Failed removals are listed before failed additions. Each entry shows the device's name
        // and icon with an abnormal-state label and an empty last field.
        for (String id : delFailList) {
            DeviceBean deviceBean = TyGroupCoreKit.INSTANCE.getDeviceBean(id);
            allFailBeans.add(new MeshGroupFailBean(deviceBean.getName(), mActivity.getString(com.syteno.stencil.R.string.state_abnormal), deviceBean.getIconUrl(), ""));
        }
        for (String id : addFailLst) {
            DeviceBean deviceBean = TyGroupCoreKit.INSTANCE.getDeviceBean(id);
            allFailBeans.add(new MeshGroupFailBean(deviceBean.getName(), mActivity.getString(com.syteno.stencil.R.string.state_abnormal), deviceBean.getIconUrl(), ""));
        }

        // The count passed is the total number of attempted changes. For example, 3 additions plus
        // 2 removals gives 5, alongside the failure entries.
        DialogUtils.INSTANCE.operateGroupFail(
                mActivity,
                allFailBeans,
                mGroupBuilder.getAddBeans().size() + mGroupBuilder.getRemoveBeans().size(),
                new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean aBoolean) {
                        // The Boolean the dialog reports selects the branch taken in
                        // operateGroupSuccess.
                        operateGroupSuccess(aBoolean);
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Every path calls onGroupAdd and finishes the activity.
     */
    private void operateGroupSuccess(boolean isCompletedSelected) {
        long finalGroupId = mGroupBuilder.getGroupId();
        // True shows a success toast and, in create mode, also closes the previous screen and
        // jumps to the group page. False closes the previous screen without a jump.
        if (isCompletedSelected) {
            ToastUtil.showToast(mActivity, mActivity.getString(com.tuya.smart.group.R.string.success));
            GroupServiceManager.onGroupAdd(finalGroupId);
            if (MODE == MODE_CREATE) {
                EventSender.closeBeforeActivity();
                EventSender.sendJumpToGroupPage(finalGroupId);
            }
        } else {
            GroupServiceManager.onGroupAdd(finalGroupId);
            EventSender.closeBeforeActivity();
        }
        mView.finishActivity();
    }

    /**
     * Mirrors doConfirm but takes a caller-supplied list. In edit mode the selection is written to
     * the builder before the isDataEmpty check, then either the screen closes or editGroup runs.
     */
    private void saveResult(ArrayList<DeviceBean> selectedList) {
        if (MODE == MODE_CREATE) {
            showInputNameDialog(selectedList);
        } else if (MODE == MODE_EDIT) {
            IProxyGroupModel proxyGroupModel = (IProxyGroupModel) mGroupModel;
            mGroupBuilder.setAllSelectedBeans(selectedList);
            if (proxyGroupModel.isDataEmpty()) {
                mView.finishActivity();
            } else {
                editGroup();
            }
        }
    }


    /**
     * Error callbacks may arrive off the main thread. This posts to the UI thread, stops the
     * loading state and shows the network error tip.
     */
    private void showErrorTipDialog(final String errorCode, final String errorMessage) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.loadFinish();
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, errorMessage);
            }
        });
    }


    /**
     * Collects the DeviceBean of each entry the view currently lists as added, in the view's
     * order.
     */
    private ArrayList<DeviceBean> getSelectedDeviceIds() {
        ArrayList<DeviceBean> result = new ArrayList<>();
        for (GroupDeviceDetailBean bean : mView.getAddedDeviceList()) {
            result.add(bean.getDeviceBean());
        }
        return result;
    }

    private String getFirstSelectedName() {
        String firstName = "";
        // Any exception here leaves the default, for example when no device is selected and get(0)
        // throws.
        try {
            firstName = mView.getAddedDeviceList().get(0).getDeviceBean().getName();
        } catch (Exception e) {
        }
        return firstName;
    }

    /**
     * Base teardown runs first, then the group model is told to release its work if it was
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGroupModel != null) {
            mGroupModel.onDestroy();
        }
    }

    /**
     * Builds a new non-cancelable progress dialog for each request, so a touch outside or the back
     * key cannot dismiss it while an operation is running.
     */
    private Dialog generateGroupEditDialog() {
        Dialog mLoadingGroupDialog = new Dialog(mActivity, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        // Returns null when the dialog has no window.
        if (mLoadingGroupDialog.getWindow() == null) return null;
        mLoadingGroupDialog.setContentView(com.tuya.smart.group.R.layout.bluemesh_dialog_loading);
        mLoadingGroupDialog.setCancelable(false);
        mLoadingGroupDialog.setCanceledOnTouchOutside(false);
        return mLoadingGroupDialog;
    }

}
