/*
 * Resolves a group to a single member device and passes it on, or tells the user why the group
 * cannot be opened. onDeal reads the group's device list from the core cache. dealGroup then
 * either builds a device from the group or picks one from that list, and forwards it to mEnvCheck
 * or to the next deal, or returns 3. When no device is found, admins get dialogs to manage or
 * dismiss the group, with a separate bottom-sheet flow for mesh groups; other users get a toast.
 * Dismissal goes through a confirmation dialog, a request, and a home-page notification on
 * success.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.R;
import com.tuya.smart.panelcaller.utils.DevUtils;
import com.tuya.smart.panelcaller.utils.DeviceCoreProxy;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

public class GroupCheck extends BaseClickDeal<GroupBean> {

    private static final String TAG = "GroupCheck";
    /**
     * Set through setEnvCheck. When present, it takes precedence over getNextDeal() as the
     * receiver of the resolved device.
     */
    private EnvCheck mEnvCheck;
    protected Activity mActivity;
    /**
     * Decides whether the no-device paths show admin dialogs or only a toast.
     */
    private boolean mIsAdmin = false;

    public GroupCheck(Activity activity, boolean isAdmin) {
        mActivity = activity;
        mIsAdmin = isAdmin;
    }

    @Override
    public void onCancel() {

    }

    private int dealGroup(GroupBean group, List<DeviceBean> devices) {
        DeviceBean device = null;
        // Types 0, 2 and 4 and standard type-3 groups use a device built from the group itself
        // through DevUtils. Type 1 and non-standard type-3 groups pick a real member from the
        // cached list. Any other type logs an error and leaves device null, which leads to the
        // no-device dialog.
        if (group.getGroupType() == 0 || group.getGroupType() == 2
                || group.getGroupType() == 4
                || isMiveRenStandardGroup(group)) {
            device = DevUtils.getDeviceBeanIntance(group);
        } else if (group.getGroupType() == 1 || isMiveRenLegacyGroup(group)) {
            // A null list leaves device null, and so does an empty list, since getOnlineDev then
            // finds nothing.
            if (devices != null) {
                device = getOnlineDev(devices);
            }
        } else {
            L.e(TAG, String.format(Locale.ENGLISH, "Not support groupType: %d yet!", group != null ? group.getGroupType() : -1));
        }

        int result;
        if (device != null) {
            // 3 is returned only when neither mEnvCheck nor a next deal is set.
            if (mEnvCheck != null) {
                result = mEnvCheck.deal(device);
            } else if (getNextDeal() != null) {
                result = getNextDeal().deal(device);
            } else {
                result = 3;
            }
        } else {
            // The result is 4 right after the dialog is shown, whatever the user later picks in
            // it.
            showNoDeviceInGroupDialog(group, mActivity.getString(R.string.group_no_device));
            result = 4;
        }

        return result;
    }

    /**
     * Returns the first non-null online device, otherwise the last non-null device, or null if
     * there is none. Example: [A offline, null, B online, C] gives B; [A offline, C offline] gives
     * C.
     */
    private static DeviceBean getOnlineDev(List<DeviceBean> devices) {
        DeviceBean device = null;
        for (DeviceBean deviceBean : devices) {
            if (deviceBean == null) continue;
            device = deviceBean;
            if (deviceBean.getIsOnline()) {
                break;
            }
        }
        return device;
    }

    private void gotoEditGroupActivity(long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("extra_group_id", groupId);

        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "group").putExtras(bundle));
    }

    /**
     * Lets the home page drop the dissolved group; nothing happens when AbsDeviceService is not
     * registered.
     */
    private void notifyHomepageUpdateWhenDissolved(long groupId) {
        AbsDeviceService service = (AbsDeviceService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsDeviceService.class.getName());
        if (service != null) {
            service.onGroupDissolved(groupId);
        }
    }

    private void showConfirmDismissDialog(final long groupId) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title), mActivity.getString(R.string.group_dismiss_dialog_title), new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                // On success a toast is shown and the home page is notified; on error only
                // NetworkErrorHandler's tip is shown.
                DeviceCoreProxy.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        NetworkErrorHandler.showErrorTip(mActivity, code, error);
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(mActivity, mActivity.getString(R.string.group_dismiss_success));
                        notifyHomepageUpdateWhenDissolved(groupId);
                    }
                });
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    private void showMeshConfirmDismissDialog(final GroupBean meshGroupBean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, mActivity.getString(R.string.ty_simple_confirm_title),
                mActivity.getString(R.string.group_dismiss_dialog_title),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // If BlueMeshService is not registered, confirming does nothing: no
                        // loading view and no request.
                        BlueMeshService service = (BlueMeshService) MicroContext.getServiceManager().
                                findServiceByInterface(BlueMeshService.class.getName());
                        if (service != null) {
                            // The full-page loading view is hidden in both onSuccess and onError
                            // of the mesh dismiss call.
                            ProgressUtils.showLoadingViewFullPage(mActivity);
                            service.getBlueMeshMoreManager().dismissMeshGroup(meshGroupBean, new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                    ProgressUtils.hideLoadingViewFullPage();
                                    notifyHomepageUpdateWhenDissolved(meshGroupBean.getId());
                                    ToastUtil.showToast(mActivity, mActivity.getString(R.string.group_dismiss_success));
                                }

                                @Override
                                public void onError(String code, String error) {
                                    ProgressUtils.hideLoadingViewFullPage();
                                    NetworkErrorHandler.showErrorTip(mActivity, code, error);
                                }
                            });
                        }

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private void showNoDeviceInGroupDialog(final GroupBean groupBean, String message) {
        // A null group shows nothing at all.
        if (groupBean == null) {
            return;
        }

        if (mIsAdmin) {
            // Admins of a shared group see only the message. For a group that is not shared,
            // onConfirm leads to the dismiss confirmation and onCancel opens the group edit page,
            // and both handlers return true.
            if (groupBean.isShare()) {
                FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, message, "", new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {

                    }
                });
            } else {
                FamilyDialogUtils.showConfirmAndCancelDialog(mActivity, "", message,
                        mActivity.getString(R.string.group_no_device_dismiss),
                        mActivity.getString(R.string.group_no_device_manage), true, new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onCancel(Object t) {
                                gotoEditGroupActivity(groupBean.getId());
                                return true;
                            }

                            @Override
                            public boolean onConfirm(Object t) {
                                showConfirmDismissDialog(groupBean.getId());
                                return true;
                            }
                        });
            }

        } else {
            ToastUtil.showToast(mActivity, R.string.group_no_device);
        }
    }

    private void showNoMeshDeviceInGroupDialog(final GroupBean groupBean, String message) {
        if (mIsAdmin) {
            FamilyDialogUtils.showBottomChooseDialog(mActivity, null,
                    message, new String[]{
                            mActivity.getString(R.string.group_no_device_manage),
                            mActivity.getString(R.string.group_no_device_dismiss)
                    }, mActivity.getString(R.string.action_cancel), new FamilyDialogUtils.SingleChooseListener() {
                        @Override
                        public void onChoose(int chooseIndex) {
                            // Index 0 is the manage entry and index 1 the dismiss entry, matching
                            // the order of the options array; any other index does nothing.
                            if (chooseIndex == 0) {
                                gotoEditGroupActivity(groupBean.getId());
                            } else if (chooseIndex == 1) {
                                showMeshConfirmDismissDialog(groupBean);
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
        } else {
            ToastUtil.showToast(mActivity, R.string.group_no_device);
        }
    }

    /**
     * Type 3 marks these groups, and isStandard splits them between the two device-resolution
     * paths in dealGroup.
     */
    protected boolean isMiveRenGroup(GroupBean group) {
        return group != null && group.getGroupType() == 3;
    }

    protected boolean isMiveRenLegacyGroup(GroupBean group) {
        return isMiveRenGroup(group) && !group.isStandard();
    }

    protected boolean isMiveRenStandardGroup(GroupBean group) {
        return isMiveRenGroup(group) && group.isStandard();
    }

    /**
     * Returns the EnvCheck passed in, not this object, so chained setNextDeal calls build the rest
     * of the chain after the EnvCheck.
     */
    public EnvCheck setEnvCheck(EnvCheck envCheck) {
        this.mEnvCheck = envCheck;
        return envCheck;
    }

    @Override
    public int onDeal(GroupBean group) {
        // group must be non-null, since its id is read before any check.
        List<DeviceBean> devices = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(group.getId());
        int result;
        // A cached list counts as usable if it has members or if the group reports a non-zero
        // device count. For example, an empty list with getDeviceNum() of 2 still goes to
        // dealGroup, while a null list always goes to the no-device branch.
        if (devices != null && (devices.size() >= 1 || group.getDeviceNum() != 0)) {
            result = dealGroup(group, devices);
        } else {
            //无设备提示
            if (TextUtils.isEmpty(group.getMeshId()) || (group.getGroupType() != 1 && group.getGroupType() != 3)) {
                showNoDeviceInGroupDialog(group, mActivity.getString(R.string.group_no_device));
            } else {
                //mesh群组
                showNoMeshDeviceInGroupDialog(group, mActivity.getString(R.string.group_no_device));
            }

            result = 4;
        }
        return result;
    }
}
