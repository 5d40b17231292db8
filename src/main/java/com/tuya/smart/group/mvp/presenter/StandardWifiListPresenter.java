/*
 * Runs the group editing screen for standard Wi-Fi groups, in either a create mode or an edit mode
 * chosen from the launching intent's extras. The constructor reads the extras, builds a
 * GroupBuilder and a STANDARD_WIFI group model, and asks the model for devices. The result is
 * split into added and found lists for the view. On confirm, the view's added devices are copied
 * into the builder; create mode then asks for a name and calls createGroup, while edit mode calls
 * saveGroup. Model callbacks move to the UI thread before touching the view, and onDestroy
 * releases the model.
 */
package com.tuya.smart.group.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean;
import com.tuya.group_usecase_api.builder.GroupBuilder;
import com.tuya.group_usecase_api.core.GroupCoreManager;
import com.tuya.group_usecase_api.core.GroupType;
import com.tuya.group_usecase_api.core.model.IGroupModel;
import com.tuya.group_usecase_api.core.model.IProxyGroupModel;
import com.tuya.group_usecase_api.core.result.CommonGroupResult;
import com.tuya.group_usecase_api.core.result.IGroupResult;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.base.R;
import com.tuya.smart.group.action.GroupServiceManager;
import com.tuya.smart.group.mvp.contract.present.IGroupListPresenter;
import com.tuya.smart.group.mvp.contract.view.IGroupListView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.base.event.GroupDataChangeEventModel;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.List;

public class StandardWifiListPresenter extends BasePresenter implements IGroupListPresenter {
    /**
     * Created in initGroupModel and shared by the query, create and save calls; stays null if the
     * core manager returns no instance.
     */
    IGroupModel mGroupModel;
    /**
     * Built from the starting device id or group id; later receives the selected devices and the
     * group name, and isChecked reads its device id.
     */
    GroupBuilder groupBuilder;
    private Activity mContext;

    private IGroupListView mView;
    private Dialog inputNameDialog;
    /**
     * Set once in initData to MODE_CREATE or MODE_EDIT; it decides how devices are pre-checked and
     * which branch doConfirm takes.
     */
    private int mMode;
    protected static final int MODE_CREATE = 1;
    protected static final int MODE_EDIT = 2;

    /**
     * Loading starts inside the constructor, so the activity must already carry its intent extras
     * when the presenter is built.
     */
    public StandardWifiListPresenter(Activity activity, IGroupListView iGroupListView) {
        mContext = activity;
        mView = iGroupListView;
        initData();
    }


    /**
     * On the UI thread this ends loading, closes this screen, reports the new group id, closes the
     * previous screen and jumps to the page for that id.
     */
    private void createGroupWifiSuccess(final long gid) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.loadFinish();
                mView.finishActivity();
                GroupServiceManager.onGroupAdd(gid);
                EventSender.closeBeforeActivity();
                EventSender.sendJumpToGroupPage(gid);
            }
        });
    }

    /**
     * Modal loading dialog shown while a create or save request is pending; neither back nor an
     * outside touch cancels it.
     */
    private Dialog generateGroupEditDialog() {
        Dialog dialog = new Dialog(mContext, R.style.TY_Progress_Dialog);
        dialog.setContentView(com.tuya.smart.group.R.layout.bluemesh_dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Unwraps the view's current added detail beans into plain DeviceBeans, keeping the view's
     * order, for the builder's selection.
     */
    private ArrayList<DeviceBean> getAddedDevices() {
        ArrayList<DeviceBean> deviceBeans = new ArrayList<>();
        for (GroupDeviceDetailBean detailBean : mView.getAddedDeviceList()) {
            deviceBeans.add(detailBean.getDeviceBean());
        }
        return deviceBeans;
    }

    /**
     * A group id extra other than -1 means editing that group; otherwise a device id means
     * creating a group around that device. With neither, the activity is finished, but the title
     * and create mode are still set.
     */
    private void initData() {
        Bundle bundle = mContext.getIntent().getExtras();
        Long groupId = bundle.getLong("extra_group_id", -1);
        String devId = bundle.getString("extra_dev_id");

        if (groupId == -1) {
            if (!TextUtils.isEmpty(devId)) {
                initData(devId);
            } else {
                mContext.finish();
            }
            mView.setGroupTitle(mContext.getString(com.tuya.smart.group.R.string.group_create));
            mMode = MODE_CREATE;
        } else {
            initData(groupId);
            mView.setGroupTitle(mContext.getString(com.tuya.smart.group.R.string.group_edit_title));
            mMode = MODE_EDIT;
        }
    }

    /**
     * isCreate picks queryDevices or queryDevicesByGroup. The loading state started here is ended
     * by queryDeviceSuccess or showErrorTipDialog.
     */
    private void initGroupModel(boolean isCreate, final String devId, long groupId) {
        mView.loadStart();
        groupBuilder = new GroupBuilder.Builder().setDevId(devId).setGroupId(groupId).build();
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.STANDARD_WIFI, groupBuilder);
        ITuyaDataCallback<List<GroupDeviceDetailBean>> callback = new ITuyaDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(List<GroupDeviceDetailBean> result) {
                queryDeviceSuccess(devId, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showErrorTipDialog(errorCode, errorMessage);
            }
        };
        if (mGroupModel != null) {
            if (isCreate) {
                mGroupModel.queryDevices(callback);
            } else {
                mGroupModel.queryDevicesByGroup(callback);
            }
        }
    }

    /**
     * In create mode, only the starting device counts as added. Starting from device "d1", only
     * the bean whose devId is "d1" lands in the added list. In edit mode, the bean's own checked
     * flag decides.
     */
    private boolean isChecked(GroupDeviceDetailBean bean) {
        if (mMode == MODE_CREATE) {
            return TextUtils.equals(groupBuilder.getDevId(), bean.getDeviceBean().devId);
        }
        return bean.isChecked();
    }

    /**
     * Every bean is marked online. Checked beans are flagged and go to the added list, and the
     * rest go to the found list. Both lists reach the view on the UI thread; an empty result gives
     * two empty lists.
     */
    private void queryDeviceSuccess(String devId, List<GroupDeviceDetailBean> result) {
        final ArrayList<GroupDeviceDetailBean> mFoundDeviceBean = new ArrayList<>();
        final ArrayList<GroupDeviceDetailBean> mAddDeviceBean = new ArrayList<>();
        for (GroupDeviceDetailBean bean : result) {
            bean.setOnline(true);
            if (isChecked(bean)) {
                bean.setChecked(true);
                mAddDeviceBean.add(bean);
            } else {
                mFoundDeviceBean.add(bean);
            }
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.updateAddDeviceList(mAddDeviceBean, mFoundDeviceBean);
                mView.loadFinish();
            }
        });
    }

    /**
     * Posts GroupDataChangeEventModel on the SDK event bus after closing the screen, so
     * subscribers to that event learn the group changed.
     */
    private void saveGroupDeviceSuccess() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.loadFinish();
                mView.finishActivity();
                TuyaSmartSdk.getEventBus().post(new GroupDataChangeEventModel());
            }
        });
    }

    /**
     * Shared error path for querying, creating and saving: shows the network error tip and ends
     * loading on the UI thread.
     */
    private void showErrorTipDialog(final String code, final String error) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetworkErrorHandler.showErrorTip(mContext, code, error);
                mView.loadFinish();
            }
        });
    }

    private void showInputNameDialog() {
        // A second confirm while the name dialog is still showing is ignored.
        if (inputNameDialog != null && inputNameDialog.isShowing()) {
            return;
        }

        // The default name is formatted from the first added device's name. If reading it throws,
        // for example on an empty added list, the placeholder gets an empty string.
        String deviceName = "";
        try {
            deviceName = mView.getAddedDeviceList().get(0).getDeviceBean().getName();
        } catch (Exception e) {
            // no added device: keep the default name empty
        }
        inputNameDialog = FamilyDialogUtils.showInputNotEmptyDialog(mContext,
                mContext.getString(com.syteno.stencil.R.string.group_rename_dialog_title),
                "",
                "",
                mContext.getString(com.syteno.stencil.R.string.group_add_default_name, deviceName),
                mContext.getString(com.tuya.smart.group.R.string.save),
                mContext.getString(com.tuya.smart.group.R.string.cancel),
                new FamilyDialogUtils.SaveListener() {

                    @Override
                    public boolean onConfirm(String string) {
                        // An empty name shows a toast and returns true. A non-empty name starts
                        // createGroup and returns false. The boolean goes back to
                        // FamilyDialogUtils.
                        if (TextUtils.isEmpty(string)) {
                            ToastUtil.shortToast(mContext, com.tuya.smart.group.R.string.group_add_name_empty);
                            return true;
                        } else {
                            createGroup(string);
                        }
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * The selection is copied into the builder before either branch, because the model was created
     * with this same builder.
     */
    @Override
    public void doConfirm() {
        groupBuilder.setAllSelectedBeans(getAddedDevices());
        if (mMode == MODE_CREATE) {
            showInputNameDialog();
        } else {
            saveGroup();
        }


    }

    /**
     * Only a CommonGroupResult carries the new group id. Any other result type just dismisses the
     * loading dialog, with no further step.
     */
    public void createGroup(String groupName) {
        final Dialog dialog = generateGroupEditDialog();
        dialog.show();
        groupBuilder.setGroupName(groupName);
        mGroupModel.createGroup(new ITuyaDataCallback<IGroupResult>() {
            @Override
            public void onSuccess(IGroupResult result) {
                dialog.dismiss();
                if (result instanceof CommonGroupResult) {
                    CommonGroupResult r = (CommonGroupResult) result;
                    createGroupWifiSuccess(r.getGroupId());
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
     * Releases the model, if one was created, after the base presenter's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGroupModel != null) {
            mGroupModel.onDestroy();
        }
    }

    /**
     * When the model reports isDataEmpty, the screen closes without sending a request. The cast
     * requires the model to implement IProxyGroupModel.
     */
    public void saveGroup() {
        if (((IProxyGroupModel) mGroupModel).isDataEmpty()) {
            mView.finishActivity();
            return;
        }

        final Dialog dialog = generateGroupEditDialog();
        dialog.show();
        mGroupModel.saveGroup(new ITuyaDataCallback<IGroupResult>() {
            @Override
            public void onSuccess(IGroupResult result) {
                dialog.dismiss();
                saveGroupDeviceSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dialog.dismiss();
                showErrorTipDialog(errorCode, errorMessage);
            }
        });
    }

    /**
     * Create-mode entry: there is no group id yet, so -1 is passed.
     */
    public void initData(final String devId) {
        initGroupModel(true, devId, -1);
    }

    /**
     * Edit-mode entry: the device id is null and devices are listed by group id.
     */
    public void initData(final long groupId) {
        initGroupModel(false, null, groupId);
    }
}
