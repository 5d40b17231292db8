/*
 * Decides what to show when a group operation on a data point cannot run. onDeal asks the model to
 * perform the operation; the model's result code picks the dialog message.
 * showNoDeviceInGroupDialog then branches on the caller's admin flag and whether the group is
 * shared. For an owned group, the dialog leads either to the group editing page or to a second
 * confirmation that dissolves the group through TuyaHomeSdk. After a successful dissolve, the
 * device service is notified so the home page can update.
 */
package com.tuya.smart.homepage.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.service.R;
import com.tuya.smart.homepage.model.IDpStatusModel;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

public class GroupDpsDeal {
    /**
     * Receives the operation request; when null, onDeal does nothing and reports -1.
     */
    private IDpStatusModel mModel;
    /**
     * The data-point payload and UI id, passed unchanged to requestDpGroupOperate.
     */
    private String mDps;
    private String mUiId;
    private Context mContext;
    /**
     * Decides whether the user gets a toast only, or a dialog with actions.
     */
    private boolean mIsAdmin;

    public GroupDpsDeal(Context context, IDpStatusModel model, String dpsStr, String dpsUIId, boolean isAdmin) {

        this.mModel = model;
        this.mDps = dpsStr;
        this.mUiId = dpsUIId;
        this.mContext = context;
        this.mIsAdmin = isAdmin;
    }

    /**
     * Returns -1 only when there is no model, otherwise 0 whatever the model returned, so the
     * caller cannot see the -2 or -3 cases. For example, a model result of -3 opens the
     * no-online-device dialog and still yields 0.
     */
    public int onDeal(final GroupBean groupBean) {


        if (mModel != null) {
            int ret = mModel.requestDpGroupOperate(mUiId, mDps);
            // -2 means the group has no devices and -3 means none are online; every other code is
            // left to the model and shows nothing here.
            switch (ret) {
                case -2:
                    showNoDeviceInGroupDialog(groupBean, mContext.getString(R.string.group_no_device));
                    break;
                case -3:
                    showNoDeviceInGroupDialog(groupBean, mContext.getString(R.string.group_no_online_device));
                    break;
                default:
                    break;
            }

        } else {
            return -1;
        }


        return 0;
    }

    protected void showNoDeviceInGroupDialog(final GroupBean groupBean, String content) {

        // Without a group there is no id for the edit or dismiss actions, so nothing is shown.
        if (groupBean == null) {
            return;
        }

        if (!mIsAdmin) {
            // The toast always uses the group_no_device text, even when content carries the
            // no-online-device message.
            ToastUtil.showToast(mContext, R.string.group_no_device);
            return;
        }

        // A shared group gets an informational dialog whose buttons do nothing, so its receiver
        // cannot dismiss or edit it from here.
        if (groupBean.isShare()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                    content, "", mNoneDealListener);
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, "",
                    content, mContext.getString(R.string.group_no_device_dismiss),
                    mContext.getString(R.string.group_no_device_manage),
                    true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            // The confirm side does not dissolve directly; it opens a second
                            // confirmation first.
                            showConfirmDismissDialog(groupBean.getId());
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object o) {
                            gotoEditGroupActivity(groupBean.getId());
                            return true;

                        }

                    });
        }

    }

    private void gotoEditGroupActivity(long groupId) {
        Bundle bundle = new Bundle();
        // The edit page reads the group id under the key extra_group_id, so the key must match on
        // both sides.
        bundle.putLong("extra_group_id", groupId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "group").putExtras(bundle)
        );

    }

    private void notifyHomepageUpdateWhenDissolved(long groupId) {
        // The service is looked up at call time and used as an OnDeviceServiceListener; when no
        // implementation is registered, the home page gets no notice.
        AbsDeviceService mAbsDeviceService = MicroServiceManager.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        OnDeviceServiceListener uiUpdateListener;
        if ((uiUpdateListener = mAbsDeviceService) != null) {
            uiUpdateListener.onGroupDissolved(groupId);
        }
    }

    /**
     * Second step of the dissolve flow; cancelling it leaves the group untouched.
     */
    private void showConfirmDismissDialog(final long groupId) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.ty_simple_confirm_title),
                mContext.getString(R.string.group_dismiss_dialog_title),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    public void onConfirmClick() {
                        // The SDK request is asynchronous, so the callbacks run after this dialog
                        // has closed.
                        TuyaHomeSdk.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
                            @Override
                            public void onError(String s, String s1) {
                                // Shows the server's error code and message; no notification is
                                // sent on failure.
                                NetworkErrorHandler.showErrorTip(mContext, s, s1);
                            }

                            @Override
                            public void onSuccess() {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.group_dismiss_success));
                                // Runs only after the server confirms the dissolve, so the home
                                // page never drops a group that still exists.
                                notifyHomepageUpdateWhenDissolved(groupId);
                            }

                        });
                    }

                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Does-nothing listener for the shared-group dialog, where closing it is the only outcome.
     */
    private FamilyDialogUtils.ConfirmAndCancelListener mNoneDealListener = new FamilyDialogUtils.ConfirmAndCancelListener() {
        @Override
        public void onConfirmClick() {

        }

        @Override
        public void onCancelClick() {

        }

    };
}
