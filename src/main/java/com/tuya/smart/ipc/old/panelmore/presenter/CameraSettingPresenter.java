/*
 * Runs a camera's settings screen. The constructor builds a CameraSettingModel that holds the
 * presenter's handler, and then fills the view with the model's list data straight away. A tap
 * goes through onClick, where the panel action interceptor decides whether the model may act on
 * the item id. The model's replies come back as message codes, and handleMessage turns them into
 * list redraws, loading and toast changes, confirmation or input dialogs, or moves to other
 * settings screens and routed pages. A confirmed dialog calls a private helper that shows loading
 * and starts the model operation, and the outcome of that operation arrives again as a message.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.intercept.IPanelActionIntercept;
import com.tuya.smart.camera.base.intercept.InterceptCallback;
import com.tuya.smart.camera.base.intercept.PanelActionIntercept;
import com.tuya.smart.camera.base.utils.CameraUIThemeUtils;
import com.tuya.smart.camera.base.utils.FamilyManagerUtils;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.old.panelmore.activity.CameraDoorBellRingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraInfoActivity;
import com.tuya.smart.ipc.old.panelmore.activity.MotionMonitorActivity;
import com.tuya.smart.ipc.old.panelmore.activity.SettingBellChimeActivity;
import com.tuya.smart.ipc.old.panelmore.activity.SoundCheckActivity;
import com.tuya.smart.ipc.old.panelmore.activity.StorageCardActivity;
import com.tuya.smart.ipc.old.panelmore.model.CameraSettingModel;
import com.tuya.smart.ipc.old.panelmore.model.ICameraSettingModel;
import com.tuya.smart.ipc.old.panelmore.view.ICameraSettingView;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.utils.DialogUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 相机设置预览P层
 */
public class CameraSettingPresenter extends BasePresenter {

    /**
     * Log tag used by the cloud storage URL callbacks.
     */
    private static final String TAG = "CameraSettingPresenter";

    /**
     * Extra keys and the mode value placed in the bundle that gotoDevShareUserActivity sends to
     * the share edit route.
     */
    public static final String INTENT_DEVID = "intent_devid";
    public static final String INTENT_MODE = "intent_mode";
    public static final String INTENT_MODE_DEV = "dev";
    /**
     * Private code that showRenameDialog posts to the handler with a string resource in arg1;
     * handleMessage shows that resource as a short toast.
     */
    private static final int MSG_TOASTE = 2034;
    /**
     * Route names handed to UrlBuilder for the share edit and feedback pages.
     */
    public static final String ACTIVITY_DEV_SHARE_EDIT = "dev_share_edit";
    public static final String ACTIVITY_ADD_FEEDBACK = "add_feedback";
    /**
     * Request code used when MotionMonitorActivity is opened, so its result comes back under this
     * value.
     */
    public static final int BACK_COD_FOR_MONITOR = 30001;

    /**
     * Request code used when SoundCheckActivity is opened, so its result comes back under this
     * value.
     */
    public static final int BACK_CODE_FOR_SOUND_CHECK = 30002;

    /**
     * Hides loading and opens the firmware update panel for this device, using the current theme.
     */
    public static final int MSG_CLICK_FIRM_WARE_NIFO = 1025;
    private ICameraSettingView mView;
    private ICameraSettingModel mModel;
    private Context mContext;
    private String mDevId;
    /**
     * Consulted on every onClick before the model is allowed to act on the item.
     */
    private IPanelActionIntercept mPanelActionIntercept;
    private boolean mHasFormatSdcard = false;
    /**
     * Named option positions 2 and 3 matched by setPIRValue.
     */
    private static final int CASE_VALUE_2 = 2;
    private static final int CASE_VALUE_3 = 3;

    /**
     * Base URL of the cloud storage page; it starts empty and is set from the "ipc" entry of the
     * fetched URL list.
     */
    private String ipcUrl = "";

    public CameraSettingPresenter(Context context, ICameraSettingView view, String devId) {
        super(context);
        mDevId = devId;
        // When devId is null, ActivityUtils.finishCamera is called, and the rest of the setup
        // still runs.
        if (devId == null) {
            ActivityUtils.finishCamera();
        }
        mContext = context;
        mView = view;
        // The model is given the presenter's handler, and that is how its results reach
        // handleMessage.
        mModel = new CameraSettingModel(context, mHandler, devId);
        // Shows the settings before any message has arrived.
        mView.updateSettingList(mModel.getListShowData());
        mPanelActionIntercept = new PanelActionIntercept();
    }

    public void enableMontionTracking(boolean enable) {
        // Loading stays visible until handleMessage gets one of the codes that hides it.
        mView.showLoading();
        mModel.enableMotionTracking(enable);
    }

    /**
     * Only sets RESULT_OK with the SD card format flag on the activity; finishing the activity is
     * left to the caller.
     */
    public void exitNormal(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("extra_has_formart_sdcard", mHasFormatSdcard);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    public String getDevId() {
        return mDevId;
    }

    public int getPIRValue() {
        return mModel.getPIRValue();
    }

    public String getUuid() {
        return mModel.getUUID();
    }

    /**
     * Routes to the share edit page with this device's id and the "dev" mode.
     */
    protected void gotoDevShareUserActivity() {
        Bundle bundles = new Bundle();
        bundles.putString(INTENT_DEVID, mModel.getDevId());
        bundles.putString(INTENT_MODE, INTENT_MODE_DEV);

        UrlRouter.execute(new UrlBuilder(mContext, ACTIVITY_DEV_SHARE_EDIT).putExtras(bundles));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every case ends in break, so after the switch the message always goes on to the base
        // presenter, and its return value is returned.
        switch (msg.what) {

            // Hides loading and redraws the list from the model.
            case 2090:
            case 2092:
                mView.hideLoading();
                updateSettingData();
                break;
            // Redraws the list only and leaves the loading state as it is.
            case 1203:
            case 1224:
                mView.updateSettingList(mModel.getListShowData());
                break;

            case 1222:
                handleMotionTrackingClick();
                break;

            case 2089:
                mView.hideLoading();
                mView.showToast(R.string.fail);
                break;
            case 1202:
            case 1205:
                mView.hideLoading();
                break;
            // Hides loading and passes 11102 to the view's exit.
            case 1200:
                mView.hideLoading();
                mView.exit(11102);
                break;
            case 1201:
                removeDevFail(msg);
                break;
            // Shows a success toast, has the model update its device name, then hides loading.
            case 2070:
                ToastUtil.shortToast(mContext, R.string.success);
                mModel.updateDeviceName();
                mView.hideLoading();
                break;
            case 2081:
                versionCheckSuccCallback(msg);
                break;
            case 2088:
                mView.showToast(R.string.ty_network_error);
                break;
            // These two codes open confirmation dialogs, one for removing the device and one for
            // removing a shared device.
            case 1216:
                showUnBindDialog();
                break;

            case 1217:
                showUnBindShareDeviceDialog();
                break;

            case 1206:
                showRenameDialog();
                break;
            case 1207:
                gotoDevShareUserActivity();
                break;
            case 1211:
                // Opened for a result so the monitor screen reports back under
                // BACK_COD_FOR_MONITOR.
                mView.gotoActivity(MotionMonitorActivity.getGotoMovementCheckActivityIntent(mModel.getDevId(), mContext), BACK_COD_FOR_MONITOR);
                break;
            case 1210:
                mView.gotoActivity(CameraFunctionActivity.getGotoFunctionActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1209:
                // The personal service is looked up at run time; if none is registered, this code
                // does nothing.
                PersonalService personalService = (PersonalService) MicroServiceManager.getInstance().findServiceByInterface(PersonalService.class.getName());
                if (personalService != null) {
                    UrlRouter.execute(mContext, personalService.getEchoUrl(mContext.getString(R.string.menu_title_echo)));
                }
                break;
            case 1208:
                mView.gotoActivity(CameraInfoActivity.getGotoCameraInfoActivityIntent(mModel.getDevId(), mContext));

                break;
            case MSG_CLICK_FIRM_WARE_NIFO:
                mView.hideLoading();
                UrlRouterUtils.gotoOTAPanel(mContext, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            // arg1 carries the string resource id to show.
            case MSG_TOASTE:
                ToastUtil.shortToast(mContext, msg.arg1);
                break;
            case 1218: {
                mView.gotoActivity(SoundCheckActivity.getGotoSoundCheckActivityIntent(mDevId, mContext), BACK_CODE_FOR_SOUND_CHECK);
                break;
            }
            case 1219:
                mView.gotoActivity(CameraElectricActivity.getCameraElectricActivityIntent(mDevId, mContext));

                break;

            case 1221: {
                mView.gotoActivity(CameraDoorBellRingActivity.gotoCameraDoorBellRingActivity(mDevId, mContext));
                break;
            }
            case 1220:
                mView.showPIRDialog();
                break;

            case 1225:
                showRestartDialog();
                break;
            case 1226:
                mView.gotoActivity(SettingBellChimeActivity.gotoSettingBellChimeActivity(mDevId, mContext));
                break;
            case 1214:
                // The feedback route gets the device id as hdId, type 2 and the source
                // "choose_feedback".
                Bundle bundle = new Bundle();
                bundle.putString("hdId", mModel.getDevId());
                bundle.putString("extra_from", "choose_feedback");
                bundle.putInt("hdType", 2);
                UrlRouter.execute(new UrlBuilder(mContext, ACTIVITY_ADD_FEEDBACK).putExtras(bundle));
                break;
            case 1227: {
                UrlRouterUtils.gotoFaceRecogition(mContext, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            }
            case 1213:
                mView.gotoActivity(StorageCardActivity.getStorageCardActivityIntent(mDevId, mContext));
                break;
            case 1223: {
                // Starts the asynchronous URL fetch; the page opens later, from the fetch
                // callback.
                handleGoToCloudStorge();
                break;
            }
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Asks HBusiness for the list of cloud URL entries. On success it builds the storage page URL
     * and routes to it. On failure, or when the data is null, it shows the no-network toast
     * instead.
     */
    private void getCloudStorageUrl() {
        HBusiness business = new HBusiness();
        business.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> data, String errorMsg) {
                L.d(TAG, "Url get failure");
                ToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> data, String errorMsg) {
                if (data == null) {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
                    L.d(TAG, "jsonObject get failure");
                } else {
                    // If several entries have the key "ipc", the last one wins; if none does,
                    // ipcUrl keeps its earlier value.
                    for (CloudUrlBean cloudUrlBean : data) {
                        if ("ipc".equals(cloudUrlBean.getKey())) {
                            ipcUrl = "https://" + cloudUrlBean.getAppDomain();
                        }
                    }

                    String langStr = Locale.getDefault().getLanguage();
                    // For example, with uuid U, device D, language "en" and home 5 this gives
                    // "?instanceId=U&deviceId=D&lang=en&homeId=5", which is appended to ipcUrl.
                    String fixedUrl = "?instanceId=" + getUuid() + "&deviceId=" + getDevId() + "&lang=" + langStr + "&homeId=" + FamilyManagerUtils.getCurrentHomeId();
                    UrlRouter.execute(AppUtils.getContext(), ipcUrl + fixedUrl);
                }
            }
        });
    }

    private void handleGoToCloudStorge() {
        getCloudStorageUrl();
    }

    public void handleMotionTrackingClick() {
        mView.showMotionTrackingDialog();
    }

    private void removeDevFail(Message msg) {
        // msg.obj is cast to Result. When it is present, its error code and error text are joined
        // into the toast; otherwise the generic fail string is shown.
        Result result = (Result) msg.obj;
        if (result != null) {
            ToastUtil.shortToast(mContext, result.getErrorCode() + result.getError());
        } else {
            ToastUtil.shortToast(mContext, R.string.fail);
        }
    }

    private void renameTitle(String title) {
        mView.showLoading();
        mModel.renameTitle(title);
    }

    private void restartDevice() {
        // The screen exits with 11103 straight after the model call, without waiting for a reply
        // message.
        mModel.restartDevice();
        mView.exit(11103);
    }

    private void showRenameDialog() {
        // The input is pre-filled with the model's current device name.
        DialogUtil.simpleInputDialog(mContext, mContext.getString(R.string.rename), mModel.getDeviceName(), false, new DialogUtil.SimpleInputDialogInterface() {
            @Override
            public void onPositive(DialogInterface dialog, String inputContent) {
                // The length limit comes from an integer resource, and only a name of 1 to limit
                // characters reaches the model. With a limit of 20, a 21-character name gets the
                // length toast, an empty one gets the empty-name toast, and 20 characters are
                // accepted.
                int nameLen = mContext.getResources().getInteger(R.integer.change_device_name_limit);
                if (inputContent.length() > nameLen) {
                    // The toast is posted through the handler as MSG_TOASTE rather than shown here
                    // directly.
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_TOASTE, R.string.ty_modify_device_name_length_limit));
                } else if (inputContent.length() == 0) {
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_TOASTE, R.string.device_name_is_null));
                } else {
                    renameTitle(inputContent);
                }
            }

            @Override
            public void onNegative(DialogInterface dialog) {

            }
        });
    }

    private void showRestartDialog() {
        DialogUtil.simpleConfirmDialog(mContext, mContext.getString(R.string.ipc_restart_device_comfirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button restarts the device; any other button does nothing
                // here.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    restartDevice();
                }
            }
        });
    }

    private void showUnBindDialog() {
        DialogUtil.simpleConfirmDialog(mContext, mContext.getString(R.string.device_confirm_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button removes the device.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    unBindDevice();
                }
            }
        });
    }

    private void showUnBindShareDeviceDialog() {
        DialogUtil.simpleConfirmDialog(mContext, mContext.getString(R.string.device_confirm_removeshare), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button removes the shared device.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    unBindShareDevice();
                }
            }
        });
    }

    private void unBindDevice() {
        mView.showLoading();
        mModel.removeDevice();
    }

    private void unBindShareDevice() {
        mView.showLoading();
        mModel.removeShareDevice();
    }

    /**
     * The message is not read; the list is simply redrawn from the model.
     */
    private void versionCheckSuccCallback(Message msg) {

        mView.updateSettingList(mModel.getListShowData());
    }

    public void onClick(final String id) {
        // The model acts on the id only if the interceptor calls onContinue; otherwise the tap has
        // no effect here.
        mPanelActionIntercept.isInterceptClick(id, new InterceptCallback() {
            @Override
            public void onContinue() {
                mModel.onOperateClickItem(id);
            }
        });
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    public void onPause() {
        mModel.onPause();
    }

    public void onResume() {
        mModel.onResume();
        // Every resume also starts a version check on the model.
        mModel.checkVersion();
    }

    public void publishPIR() {
        // Shows loading and asks the model to publish its PIR value, which setPIRValue picks.
        mView.showLoading();
        mModel.publishPIR();
    }

    /**
     * Maps an option index to a PIRMode: 0 is close, 1 low, 2 mid and 3 high. Any other index
     * leaves the model unchanged.
     */
    public void setPIRValue(int id) {
        switch (id) {
            case 0:
                mModel.setPIRValue(PIRMode.CLOSE);
                break;

            case 1:
                mModel.setPIRValue(PIRMode.LOW);
                break;

            case CASE_VALUE_2:
                mModel.setPIRValue(PIRMode.MID);
                break;

            case CASE_VALUE_3:
                mModel.setPIRValue(PIRMode.HIGH);
                break;

        }
    }

    public void updateSettingData() {
        // Same redraw that several message codes trigger; it is public so callers can force it.
        mView.updateSettingList(mModel.getListShowData());
    }
}
