package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.group_ui_api.TuyaGroupManager;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.utils.LoginUtil;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.base.view.plug.header.HeaderUIDelegate;
import com.tuya.smart.panel.base.view.plug.horizontalList.HorizontalUIDelegate;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.panel.usecase.panelmore.bean.RemoveEnum;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.plug.empty.EmptyDelegate;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.TextBean;
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingDelegate;
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableUIDelegate;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" screen of one device (extra_panel_dev_id): the header opens the device's base information (name, icon,
 * room), and the rows check the firmware, make a group with the device, open feedback and scenes, and remove the
 * device (the owner's removal, or leaving a device shared with the user). The mesh presenter overrides the hooks.
 */
public class DevPanelMorePresenter extends PanelMorePresenter implements OnTextItemClickListener {
    protected ITuyaDevice mDevice;

    public DevPanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context, intent, view);
        updateDataTool();
    }

    /** The device's handle, whose reports of a new name or of its removal reach the screen. */
    public void updateDataTool() {
        mDevice = TuyaHomeSdk.newDeviceInstance(mDevId);
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
            }

            @Override
            public void onRemoved(String devId) {
                mHandler.sendEmptyMessage(MSG_EXIT_PANEL);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (bean != null) {
                    mPanelName = bean.getName();
                    mView.updateTitle(mPanelName);
                    updateData();
                }
            }
        });
    }

    @Override
    public List<BaseUIDelegate<?, ?>> generateDelegateList() {
        List<BaseUIDelegate<?, ?>> delegates = new ArrayList<>();
        ClickableTextUIDelegate clickable = new ClickableTextUIDelegate(mContext);
        clickable.setOnTextItemClickListener(this);
        delegates.add(clickable);
        SubTitleClickableUIDelegate subTitle = new SubTitleClickableUIDelegate(mContext);
        subTitle.setOnTextItemClickListener(this);
        delegates.add(subTitle);
        HeaderUIDelegate header = new HeaderUIDelegate(mContext);
        header.setOnTextItemClickListener(this);
        delegates.add(header);
        delegates.add(new SubHeadingDelegate(mContext));
        delegates.add(new HorizontalUIDelegate(mContext, mDevId));
        ButtonTextUIDelegate button = new ButtonTextUIDelegate(mContext);
        button.setOnTextItemClickListener(this);
        delegates.add(button);
        delegates.add(new EmptyDelegate(mContext));
        return delegates;
    }

    @Override
    public void onItemClick(TextBean textBean) {
        int id = textBean.getId();
        if (id == R.id.rl_panel_edit_device_rl || id == R.id.action_dev_info) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_devid", mDevId);
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "dev_base_info").putExtras(bundle));
        } else if (id == R.id.action_check_update) {
            checkUpdate();
        } else if (id == R.id.action_add_group) {
            gotoAddGroup();
        } else if (id == R.id.action_unconnect) {
            if (RemoveEnum.to(textBean.getTag()) == RemoveEnum.REMOVE_SHARE) {
                showUnBindShareDeviceDialog();
            } else {
                showUnBindDialog();
            }
        } else if (id == R.id.action_feedback) {
            if (LoginUtil.isGuest()) {
                LoginUtil.gotoGuestInfo(mContext);
                return;
            }
            PanelUtils.gotoFeedbackActivity2(mContext, mDevId, mPanelName);
        } else if (id == R.id.action_smart_and_auto) {
            UrlRouter.execute(mContext, "syteNo://devManualAndSmart?devId=" + mDevId);
        } else if (id == R.id.action_goto_web && textBean.getBundle() != null
                && !TextUtils.isEmpty(textBean.getBundle().getString("url"))) {
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb")
                    .putString("Uri", textBean.getBundle().getString("url")).putString("Title", " "));
        }
    }

    /** The cloud's firmware for the device; a new one is offered in the upgrade dialog. */
    protected void checkUpdate() {
        OTABaseCheckManager.autoCheck(mContext, mDevId);
    }

    protected void gotoAddGroup() {
        if (mContext instanceof Activity) {
            TuyaGroupManager.getInstance().createGroup((Activity) mContext, mDevId);
        }
    }

    protected void showRenameDialog() {
        FamilyDialogUtils.showInputNotEmptyDialog((Activity) mContext, mContext.getString(R.string.rename), "", "",
                mPanelName, mContext.getString(R.string.save), mContext.getString(R.string.cancel),
                new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        if (text.trim().isEmpty()) {
                            mHandler.sendMessage(MessageUtil.getMessage(MSG_TOASTE, com.syteno.stencil.R.string.device_name_is_null));
                            return false;
                        }
                        renameTitle(text);
                        return true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    protected void renameTitle(final String titleName) {
        mDevice.renameDevice(titleName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                DeviceServiceManager.onDeviceNameChanged(mDevId, titleName);
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TITLE_CHANGE_SUCC, new Result(titleName)));
            }
        });
    }

    protected void showUnBindDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext,
                mContext.getString(R.string.ty_panel_confirm_unbind_device), mContext.getString(R.string.device_confirm_remove),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        unBindDevice();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    protected void showUnBindShareDeviceDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext,
                mContext.getString(R.string.ty_simple_confirm_title), mContext.getString(R.string.device_confirm_removeshare),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        unBindShareDevice();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    protected void unBindDevice() {
        mView.showLoading();
        mDevice.removeDevice(removedCallback());
    }

    /** Leaves a device that another user shares with this one. */
    protected void unBindShareDevice() {
        mView.showLoading();
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(mDevId, removedCallback());
    }

    private IResultCallback removedCallback() {
        return new IResultCallback() {
            @Override
            public void onError(String code, final String error) {
                mHandler.post(() -> {
                    mView.hideLoading();
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error);
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(() -> {
                    mView.hideLoading();
                    DeviceServiceManager.onDeviceRemoved(mDevId);
                    mHandler.sendEmptyMessage(MSG_EXIT_PANEL);
                });
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
            mDevice.onDestroy();
        }
    }
}
