/*
 * Runs the screen that chooses which devices join a Zigbee remote-control group. initData reads
 * the device id, local id, category code and comma-separated codes from the intent into a
 * GroupBuilder and creates a REMOTE_CONTROL_ZIGBEE model. The constructor then queries devices and
 * splits them by their checked flag into added and found lists. On confirm, the view's added
 * devices go into the builder, and saveGroup runs unless the model reports no data. A
 * ZigbeeGroupResult with no add or delete failures closes the screen and posts ZigbeeConfigData;
 * otherwise a dialog lists the devices that failed.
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
import com.tuya.group_usecase_api.core.result.IGroupResult;
import com.tuya.group_usecase_api.core.result.ZigbeeGroupResult;
import com.tuya.group_usecase_api.relation.TyGroupCoreKit;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.group.action.GroupServiceManager;
import com.tuya.smart.group.mvp.contract.present.IGroupListPresenter;
import com.tuya.smart.group.mvp.contract.view.IGroupListView;
import com.tuya.smart.group.utils.DialogUtils;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.base.event.ZigbeeConfigData;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.syteno.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ZigbeeControllerGroupPresenter extends BasePresenter implements IGroupListPresenter {
    IGroupModel mGroupModel;
    GroupBuilder mGroupBuilder;
    private Activity mContext;
    private IGroupListView mView;

    /**
     * initData must run before queryGroupDevice, because the query uses the model that initData
     * creates.
     */
    public ZigbeeControllerGroupPresenter(Activity activity, IGroupListView iGroupListView) {
        mContext = activity;
        mView = iGroupListView;
        initData();
        queryGroupDevice();
    }

    /**
     * Non-cancellable loading dialog shown while a save request is pending.
     */
    private Dialog generateGroupEditDialog() {
        Dialog dialog = new Dialog(mContext, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        dialog.setContentView(com.tuya.smart.group.R.layout.bluemesh_dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private ArrayList<DeviceBean> getAddedDevices() {
        ArrayList<DeviceBean> deviceBeans = new ArrayList<>();
        List<GroupDeviceDetailBean> list = mView.getAddedDeviceList();
        for (GroupDeviceDetailBean detailBean : list) {
            deviceBeans.add(detailBean.getDeviceBean());
        }
        return deviceBeans;
    }

    /**
     * Sends the builder's selection through saveGroup behind the loading dialog. Results go to
     * saveSuccess and errors go to showErrorTip.
     */
    private void operateGroup() {
        final Dialog dialog = generateGroupEditDialog();
        dialog.show();
        mGroupModel.saveGroup(new ITuyaDataCallback<IGroupResult>() {
            @Override
            public void onSuccess(IGroupResult result) {
                dialog.dismiss();
                saveSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                dialog.dismiss();
                showErrorTip(errorCode, errorMessage);
            }
        });
    }

    /**
     * Receives the failure dialog's boolean. false reports the builder's group id as added and
     * closes the previous screen; true posts ZigbeeConfigData. Either way this screen closes.
     */
    private void operateGroupSuccess(boolean isZb) {
        long gid = mGroupBuilder.getGroupId();
        if (!isZb) {
            GroupServiceManager.onGroupAdd(gid);
            EventSender.closeBeforeActivity();
        } else {
            TuyaSmartSdk.getEventBus().post(new ZigbeeConfigData());
        }
        mView.finishActivity();
    }

    /**
     * Starts the loading state, which updateDeviceList or showErrorTip ends.
     */
    private void queryGroupDevice() {
        mView.loadStart();
        mGroupModel.queryDevices(new ITuyaDataCallback<List<GroupDeviceDetailBean>>() {
            @Override
            public void onSuccess(final List<GroupDeviceDetailBean> result) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateDeviceListGroupView(result);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showErrorTip(errorCode, errorMessage);
            }
        });
    }

    /**
     * Only a ZigbeeGroupResult is handled. When both failure lists are empty the save counts as
     * complete; otherwise the failed devices are shown.
     */
    private void saveSuccess(final IGroupResult iGroupResult) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iGroupResult instanceof ZigbeeGroupResult) {
                    final ZigbeeGroupResult zigbeeGroupResult = (ZigbeeGroupResult) iGroupResult;
                    if (zigbeeGroupResult.getAddFailList().isEmpty()
                            && zigbeeGroupResult.getDelFailLst().isEmpty()) {
                        mView.finishActivity();
                        TuyaSmartSdk.getEventBus().post(new ZigbeeConfigData());
                    } else {
                        showEditGroupFailDialog(zigbeeGroupResult);
                    }
                }

            }
        });
    }

    /**
     * Builds one failure row per failed device id, delete failures first and then add failures.
     * Each row uses the device's name and icon with the abnormal-state text. The casts require
     * both result lists to be ArrayLists.
     */
    private void showEditGroupFailDialog(ZigbeeGroupResult result) {
        ArrayList<String> list = (ArrayList<String>) result.getAddFailList();
        ArrayList<String> delList = (ArrayList<String>) result.getDelFailLst();
        ArrayList<MeshGroupFailBean> failBeans = new ArrayList<>();
        for (String id : delList) {
            DeviceBean deviceBean = TyGroupCoreKit.INSTANCE.getDeviceBean(id);
            failBeans.add(new MeshGroupFailBean(deviceBean.getName(), mContext.getString(com.syteno.stencil.R.string.state_abnormal), deviceBean.getIconUrl(), ""));
        }
        for (String id : list) {
            DeviceBean deviceBean = TyGroupCoreKit.INSTANCE.getDeviceBean(id);
            failBeans.add(new MeshGroupFailBean(deviceBean.getName(), mContext.getString(com.syteno.stencil.R.string.state_abnormal), deviceBean.getIconUrl(), ""));
        }

        // If the device this screen was opened for failed to be added, only a save-failed dialog
        // appears, and its confirm does nothing here. Otherwise the dialog gets the count of
        // attempted changes, and its answer goes to operateGroupSuccess. For example, 2 added plus
        // 1 removed gives 3.
        if (list.contains(mGroupBuilder.getDevId())) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "", mContext.getString(com.tuya.smart.group.R.string.group_save_fail), new FamilyDialogUtils.ConfirmListener() {

                @Override
                public void onConfirmClick() {

                }
            });
        } else {
            DialogUtils.INSTANCE.operateGroupFail(mContext, failBeans, mGroupBuilder.getAddBeans().size() + mGroupBuilder.getRemoveBeans().size(), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean) {
                    operateGroupSuccess(aBoolean);
                    return Unit.INSTANCE;
                }
            });

        }

    }


    /**
     * Shared error path for querying and saving: shows the network error tip and ends loading on
     * the UI thread.
     */
    private void showErrorTip(final String code, final String error) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NetworkErrorHandler.showErrorTip(mContext, code, error);
                mView.loadFinish();
            }
        });

    }

    /**
     * Called on the UI thread from queryGroupDevice; hands both lists to the view and ends
     * loading.
     */
    private void updateDeviceList(List<GroupDeviceDetailBean> added, List<GroupDeviceDetailBean> found) {
        mView.updateAddDeviceList(added, found);
        mView.loadFinish();
    }

    /**
     * Only each bean's checked flag decides its list; beans are not otherwise changed, and an
     * empty result gives two empty lists.
     */
    private void updateDeviceListGroupView(List<GroupDeviceDetailBean> result) {
        final ArrayList<GroupDeviceDetailBean> mFoundDeviceBean = new ArrayList<>();
        final ArrayList<GroupDeviceDetailBean> mAddDeviceBean = new ArrayList<>();
        for (GroupDeviceDetailBean bean : result) {
            if (bean.isChecked()) {
                mAddDeviceBean.add(bean);
            } else {
                mFoundDeviceBean.add(bean);
            }
        }
        updateDeviceList(mAddDeviceBean, mFoundDeviceBean);
    }

    /**
     * The selection is copied into the builder before isDataEmpty is asked. When there is nothing
     * to save, the screen just closes.
     */
    @Override
    public void doConfirm() {
        mGroupBuilder.setAllSelectedBeans(getAddedDevices());
        if (((IProxyGroupModel) mGroupModel).isDataEmpty()) {
            mView.finishActivity();
            return;
        }
        operateGroup();
    }

    /**
     * Codes arrive as one comma-separated string, so "a,b" becomes the list [a, b]. A missing or
     * empty string leaves the code list unset. The builder is filled before it is handed to
     * newGroupInstance.
     */
    public void initData() {
        Bundle bundle = mContext.getIntent().getExtras();
        String devId = bundle.getString("devId");
        String localId = bundle.getString("localId");
        String categoryCode = bundle.getString("categoryCode");
        String codes = bundle.getString("codes");
        mGroupBuilder = new GroupBuilder.Builder().setDevId(devId).setLocalId(localId).setCategoryCode(categoryCode).build();
        if (!TextUtils.isEmpty(codes)) {
            mGroupBuilder.setCodeList(Arrays.asList(codes.split(",")));
        }
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.REMOTE_CONTROL_ZIGBEE, mGroupBuilder);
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


}
