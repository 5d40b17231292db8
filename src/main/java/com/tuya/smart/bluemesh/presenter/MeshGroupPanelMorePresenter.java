/*
 * Backs the extra-settings screen of a mesh group. The constructor reads the mesh, category and
 * product from the device bean for mDevId, then initGroup picks a MiveRen or blue mesh group
 * object for mGroupId, depending on whether a MiveRen bean exists for that mesh id. Rename and
 * dismiss go through that group object, report by toast, notify DeviceServiceManager and hand
 * follow-up work to mHandler as numbered messages. handleMessage adds a tip dialog for message
 * 1007 before deferring to the base class. The bus registration made in the constructor is undone
 * in onDestroy, and a PageCloseEventModel closes the screen.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.group_ui_api.TuyaGroupManager;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.presenter.GroupPanelMorePresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.R;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.tuya.smart.activator.result.success.interfaces.ISuccessCallback;
import com.syteno.stencil.utils.MessageUtil;

public class MeshGroupPanelMorePresenter extends GroupPanelMorePresenter implements PageCloseEvent {

    /**
     * Message id that handleMessage answers with the unbind tip dialog; this class only handles it
     * and does not send it.
     */
    private static final int WHAT_BLE_REMOVE_SUCCESS = 1007;
    private String mMeshId;
    private String mVendorId;
    private String mProductId;
    /**
     * Null when initGroup finds no group bean; rename and dismiss both check for this and show a
     * failure toast.
     */
    private ITuyaBlueMeshGroup mGroup;
    private GroupBean groupBean;

    public MeshGroupPanelMorePresenter(Context context, Intent intent, IPanelMoreView iPanelMoreView) {
        super(context, intent, iPanelMoreView);
        // A missing bean leaves mMeshId null, and initGroup then passes that null to
        // getMiveRenBean.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        if (deviceBean != null) {
            mMeshId = deviceBean.getMeshId();
            mVendorId = deviceBean.getCategory();
            mProductId = deviceBean.getProductId();
        }

        // initGroup must run after the mesh fields are set, because it needs mMeshId to choose the
        // group type.
        initGroup();
        TuyaSdk.getEventBus().register(this);
    }

    private void initGroup() {
        // With no group bean the user sees a toast and mGroup stays null.
        groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        if (groupBean != null) {
            // A MiveRen bean for this mesh selects a MiveRen group object; otherwise a blue mesh
            // group object is used.
            if (TuyaHomeSdk.getMiveRenInstance().getMiveRenBean(mMeshId) != null) {
                mGroup = TuyaHomeSdk.newMiveRenGroupInstance(mGroupId);
            } else {
                mGroup = TuyaHomeSdk.newBlueMeshGroupInstance(mGroupId);
            }
        } else {
            ToastUtil.shortToast(mContext, "group init fail");
        }
    }

    @Override
    protected void editGroup() {
        L.e(TAG, "gotoEditGroup");
        // Editing needs an Activity context; with any other context nothing happens.
        if (mContext instanceof Activity) {
            TuyaGroupManager.getInstance().editGroup((Activity) mContext, mGroupId);
        }
    }

    private void renameTitle(final String titleName) {
        // If initGroup could not find the group bean, mGroup stays null and nothing is renamed.
        if (mGroup == null) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.fail));
            return;
        }
        // On success the name change goes to EventSender and DeviceServiceManager, then to
        // mHandler as message 1012 with the name in Result.obj.
        mGroup.renameGroup(titleName, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                L.e(TAG, "renameGroup onError " + s + "  " + s1);
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + s1);
            }

            @Override
            public void onSuccess() {
                L.e(TAG, "renameGroup success");
                EventSender.groupNameEdit();
                DeviceServiceManager.onGroupNameChanged(mGroupId, titleName);

                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
                Result result = new Result();
                result.obj = titleName;
                mHandler.sendMessage(MessageUtil.getMessage(1012, result));
            }
        });
    }


    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case WHAT_BLE_REMOVE_SUCCESS:
                // The tip dialog waits for the user: only its confirm sends message 1013, and
                // cancelling leaves the screen as it is.
                FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(com.tuya.smart.bluemesh.R.string.device_has_unbinded), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        mHandler.sendEmptyMessage(1013);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                break;
        }
        // Every message, 1007 included, also reaches the base handler, and the base handler's
        // return value is what this method returns.
        return super.handleMessage(message);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(PageCloseEventModel pageCloseEventModel) {
        // The event's content is ignored, so any page-close event closes this screen.
        mView.finishActivity();
    }

    @Override
    protected void showRenameDialog(ISuccessCallback callback) {
        FamilyDialogUtils.simpleInputDialog((Activity) mContext,
                mContext.getString(com.tuya.smart.bluemesh.R.string.rename),
                "",
                mPanelName,
                mContext.getString(com.tuya.smart.bluemesh.R.string.cancel),
                mContext.getString(com.tuya.smart.bluemesh.R.string.save),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String s) {
                        // A name over the change_device_name_limit length, or an empty name, sends
                        // message 1011 with a string resource and returns false. Otherwise
                        // renameTitle starts and true is returned before its result is known.
                        int maxXLength = mContext.getResources().getInteger(com.tuya.smart.bluemesh.R.integer.change_device_name_limit);
                        int msg = R.string.ty_modify_device_name_length_limit;
                        if (s.length() > maxXLength) {
                            mHandler.sendMessage(MessageUtil.getMessage(1011, msg));
                            return false;
                        }
                        if (s.length() == 0) {
                            mHandler.sendMessage(MessageUtil.getMessage(1011,
                                    (com.tuya.smart.bluemesh.R.string.device_name_is_null)));
                            return false;
                        }
                        renameTitle(s);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void showUnBindDialog() {
                // Confirming dismisses the whole group through mGroup. On success the dissolved
                // group is reported to DeviceServiceManager and message 1013 is sent; on error the
                // raw code and message are logged and shown in a toast.
                FamilyDialogUtils.showDefaultConfirmAndCancelDialog((Activity) mContext,
                        com.tuya.smart.bluemesh.R.string.ty_simple_confirm_title,
                        com.tuya.smart.bluemesh.R.string.group_dismiss_dialog_title,
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                if (mGroup == null) {
                                    ToastUtil.shortToast(mContext, mContext.getString(R.string.fail));
                                    return;
                                }
                                mGroup.dismissGroup(new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        L.e(TAG, "dismissGroup fail " + code + "  " + error);
                                        ToastUtil.shortToast(mContext, "dismissGroup fail " + code + "  " + error);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.showToast(mContext, mContext.getString(R.string.group_dismiss_success));
                                        DeviceServiceManager.onGroupDissolved(mGroupId);
                                        mHandler.sendEmptyMessage(1013);
                                    }
                                });
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
    }
}
