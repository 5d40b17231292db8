/*
 * Backs the extra-settings screen of a single mesh sub-device. updateDataTool reads the cached
 * DeviceBean, fills the mesh, category and product fields, and picks either a MiveRen or a blue
 * mesh device object for the mesh id; a listener on that object rebuilds the menu when the device
 * info changes. Rename, unbind and firmware-check actions go through that object or the SDK device
 * instance, report results by toast and pass follow-up work to the inherited mHandler as numbered
 * messages. The presenter registers on the SDK event bus when it is built and unregisters in
 * onDestroy, where the mesh listener is also released; a PageCloseEventModel on that bus closes
 * the screen.
 */
package com.tuya.smart.bluemesh.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.group_ui_api.TuyaGroupManager;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.presenter.DevPanelMorePresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.newota.activity.OTAUpdateActivity;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.R;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class MeshDevPanelMorePresenter extends DevPanelMorePresenter implements PageCloseEvent {
    /**
     * Chosen in updateDataTool and null until that runs, which is why onDestroy checks it before
     * releasing it.
     */
    private ITuyaBlueMeshDevice mTuyaBlueMeshDevice;

    /**
     * Copied from the device bean in updateDataTool and protected so subclasses can read it;
     * checkUpdate passes it to the firmware screen.
     */
    protected String mMeshId;
    private String mVendorId;
    private String mProductId;
    /**
     * Cached bean for mDevId, reloaded by each updateDataTool call; null when the data cache has
     * no such device.
     */
    private DeviceBean mDevBean;

    public MeshDevPanelMorePresenter(Context context, Intent intent, IPanelMoreView iPanelMoreView) {
        super(context, intent, iPanelMoreView);
        // Pairs with the unregister in onDestroy; between the two calls, any PageCloseEventModel
        // posted on the SDK bus reaches onEvent.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    protected void checkUpdate() {
        // Runs the OTA check for mDevId; an update screen opens only on a successful check, and
        // which screen opens depends on the device bean.
        OTABaseCheckManager.check(mContext, mDevId, new OTABaseCheckManager.ICheckResult() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoList, OTABaseCheckManager.CheckStatusEnum checkStatusEnum) {
                //主子设备分流
                if (mDevBean != null && mDevBean.isMiveRenWifi()){
                    // This casts mContext to Activity, so on this path the presenter must have
                    // been created with an Activity context.
                    OTAUpdateActivity.gotoOTAActivity((Activity) mContext,mDevId,false);
                }else {
                    // Devices that are not isMiveRenWifi are routed through the "update_firmware"
                    // URL with devId, meshId and isNight=false as extras; mMeshId stays null if
                    // updateDataTool found no bean.
                    Bundle bundle = new Bundle();
                    bundle.putString("devId", mDevId);
                    bundle.putString("meshId", mMeshId);
                    bundle.putBoolean("isNight", false);
                    UrlBuilder urlBuilder = new UrlBuilder(mContext, "update_firmware");
                    urlBuilder.putExtras(bundle);
                    UrlRouter.execute(urlBuilder);
                }
            }

            // A failed check is dropped: no toast and no navigation.
            @Override
            public void onError(String code, String error) {

            }
        });
    }

    /**
     * Reports whether a new mesh group can still get a local id. There are eight fixed candidates,
     * and each one already used as an existing group's local id is struck out. Example: groups
     * with local ids 8001 and 8003 leave six candidates, so the result is true; if all eight are
     * taken the list empties and the result is false. A null or empty group list returns true at
     * once.
     */
    public boolean getEnableGroupId(String meshId) {
        List<GroupBean> list = TuyaHomeSdk.getDataInstance().getMeshGroupList(meshId);
        if (list == null || list.size() == 0){
            return true;
        }

        String[] allMeshId = new String[]{"8001", "8002", "8003", "8004", "8005", "8006", "8007", "8008",};
        List<String> groupList = new ArrayList<>();
        int allMeshIdLen = allMeshId.length;
        for (int i = 0;i < allMeshIdLen;i++){
            groupList.add(allMeshId[i]);
        }

        // remove drops one matching entry, so a local id shared by several groups still strikes
        // out only its one candidate.
        for (GroupBean groupBean: list) {
            if (groupList.contains(groupBean.getLocalId())){
                groupList.remove(groupBean.getLocalId());
            }
        }

        if (groupList.size() == 0){
            return false;
        } else {
            return true;
        }

    }

    @Override
    protected void gotoAddGroup() {
        // Group creation needs an Activity; with any other context the call is skipped without
        // feedback.
        if (mContext instanceof Activity) {
            TuyaGroupManager.getInstance().createGroup((Activity) mContext, mDevId);
        }
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the mesh listener and device object are released, then the
        // bus registration from the constructor is undone.
        super.onDestroy();
        if (mTuyaBlueMeshDevice != null) {
            mTuyaBlueMeshDevice.unRegisterMeshDevListener();
            mTuyaBlueMeshDevice.onDestroy();
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(PageCloseEventModel pageCloseEventModel) {
        // The event's content is ignored, so any page-close event closes this screen.
        mView.finishActivity();
    }

    @Override
    protected void renameTitle(final String titleName) {
        // Needs updateDataTool to have set both mTuyaBlueMeshDevice and mDevBean. On success the
        // new name goes to DeviceServiceManager and, wrapped in a Result, to mHandler as message
        // 1012.
        mTuyaBlueMeshDevice.renameMeshSubDev(mDevBean.getDevId(), titleName, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + s1);
            }

            @Override
            public void onSuccess() {
                ToastUtil.shortToast(mContext, mContext.getString(R.string.success));
                Result result = new Result(titleName);
                DeviceServiceManager.onDeviceNameChanged(mDevId, titleName);
                mHandler.sendMessage(MessageUtil.getMessage(1012, result));

            }
        });
    }

    @Override
    protected void showRenameDialog() {
        FamilyDialogUtils.simpleInputDialog((Activity) mContext,
                mContext.getString(com.tuya.smart.bluemesh.R.string.rename),
                "",
                mPanelName,
                mContext.getString(com.tuya.smart.bluemesh.R.string.cancel),
                mContext.getString(com.tuya.smart.bluemesh.R.string.save),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String s) {
                        // Checks run in this order: too long first, then empty. Each sends message
                        // 1011 with a string resource id and returns false to reject the input.
                        // Example: with a limit of 20, a 21-character name gets the length message
                        // and an empty name gets the null-name message. true is returned once
                        // renameTitle has started, before its result is known.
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
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext,
                mContext.getResources().getString(com.tuya.smart.bluemesh.R.string.ty_panel_confirm_unbind_device),
                mContext.getResources().getString(com.tuya.smart.bluemesh.R.string.device_confirm_remove),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Cancelling does nothing; only confirming starts removal.
                        unBindDevice();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    protected void showUnBindShareDeviceDialog() {

        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext,
                mContext.getString(com.tuya.smart.bluemesh.R.string.ty_simple_confirm_title), mContext.getString(com.tuya.smart.bluemesh.R.string.device_confirm_removeshare),
                mContext.getString(com.tuya.smart.bluemesh.R.string.ty_confirm), mContext.getString(com.tuya.smart.bluemesh.R.string.ty_cancel),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // Calls unBindShareDevice from the base presenter; cancelling does
                        // nothing.
                        unBindShareDevice();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    protected void unBindDevice() {
        // SelfRemove is posted on the bus before the removal request is sent, so listeners receive
        // it whether or not the removal later succeeds.
        mView.showLoading();
        TuyaSdk.getEventBus().post(new SelfRemove());
        // Both callback paths post to mHandler before touching the view, so the loading and toast
        // work runs on the handler's thread.
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, final String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.fail) + " " + error);
                    }
                });
            }

            @Override
            public void onSuccess() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                        ToastUtil.shortToast(mContext, R.string.device_has_unbinded);
                        // The device is reported as removed to DeviceServiceManager before message
                        // 1013 is sent.
                        DeviceServiceManager.onDeviceRemoved(mDevId);
                        mHandler.sendEmptyMessage(1013);
                    }
                });
            }
        };
        // Virtual devices are removed through the plain device instance; all others are removed
        // from the mesh by the mesh device object.
        if (mDevBean.isVirtual()) {
            TuyaHomeSdk.newDeviceInstance(mDevId).removeDevice(callback);
        } else {
            mTuyaBlueMeshDevice.removeMeshSubDev(mDevBean.getDevId(), callback);
        }
    }


    @Override
    public void updateDataTool() {
        mDevBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        mDevice = TuyaHomeSdk.newDeviceInstance(mDevId);

        // When no bean is found, the mesh, category and product fields keep whatever values they
        // had before.
        if (mDevBean != null) {
            mMeshId = mDevBean.getMeshId();
            mVendorId = mDevBean.getCategory();
            mProductId = mDevBean.getProductId();
        }

        // A MiveRen bean gets a MiveRen device object; every other case, including a missing bean,
        // gets a blue mesh device object for mMeshId.
        if (mDevBean != null && mDevBean.isMiveRen()){
            mTuyaBlueMeshDevice = TuyaHomeSdk.newMiveRenDeviceInstance(mMeshId);
        } else {
            mTuyaBlueMeshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(mMeshId);
        }

        // Of these callbacks, only onDevInfoUpdate has a body.
        mTuyaBlueMeshDevice.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String s, String s1, boolean b) {
            }

            @Override
            public void onDevInfoUpdate(String s) {
                // Acts only for this device's id. It reloads room info before rebuilding the menu
                // with the fresh name and currentRoomName; a missing bean skips the refresh.
                if (TextUtils.equals(s, mDevId)) {
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(s);
                    if (deviceBean != null) {
                        getRoomBaseInfo();
                        loadMenuData(deviceBean.getName(), currentRoomName);
                    }
                }
            }

            @Override
            public void onStatusChanged(List<String> onlineId, List<String> offlineId, String meshId) {

            }

            @Override
            public void onNetworkStatusChanged(String s, boolean b) {
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onRawDataUpdate(byte[] bytes) {
            }
        });
    }
}
