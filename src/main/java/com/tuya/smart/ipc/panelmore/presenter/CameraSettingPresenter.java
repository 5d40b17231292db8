/*
 * Runs the settings screen for one camera device. It builds a model bound to the device id and the
 * base class's Handler, draws the model's list in the view, and passes the user's taps and switch
 * changes to the model. The model replies by posting Messages. handleMessage routes their `what`
 * codes to screens or dialogs, and also to list redraws, toasts or loading changes. Every item tap
 * first goes through an action interceptor. onResume syncs position and version data and marks the
 * screen as in the foreground, which exposure reporting for the cloud-storage row depends on;
 * onDestroy releases the network and reporter objects.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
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
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.RXClickUtils;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.activity.CameraCollisionAlertActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraIPCGateWayActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraIPCPIRActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMsgPushActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraOnVifActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraParkingModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSingleRecordingTimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraStationDetectionActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraStationDoorbellSetActivity;
import com.tuya.smart.ipc.panelmore.activity.RingToneSettingActivity;
import com.tuya.smart.ipc.panelmore.activity.ScreenSettingActivity;
import com.tuya.smart.ipc.panelmore.func.FuncTuyaMall;
import com.tuya.smart.ipc.panelmore.model.CameraSettingModel;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingModel;
import com.tuya.smart.ipc.panelmore.utils.AddShortcutUtils;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingView;
import com.tuya.smart.panel.base.presenter.PanelMorePresenter;
import com.tuya.smart.panel.base.utils.LoginUtil;
import com.tuya.smart.panel.usecase.panelmore.business.PanelMoreBusiness;
import com.tuya.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.widget.exposure.api.AbsItemViewReporterService;
import com.tuya.smart.widget.exposure.api.ItemViewReporterApi;
import com.tuya.smart.widget.exposure.api.OnExposeCallback;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CameraSettingPresenter extends BasePanelMorePresenter {

    private static final String TAG = "CameraSettingPresenter";

    /**
     * Request code shared by the motion-detection screen (message 1211) and the ONVIF screen
     * (message 1410), so results from both come back under the same code.
     */
    public static final int BACK_COD_FOR_MONITOR = 30001;
    /**
     * Request code for the sound-check screen opened on message 1211's neighbour 1218; its result
     * can be told apart from the monitor screens by this value.
     */
    public static final int BACK_CODE_FOR_SOUND_CHECK = 30002;
    /**
     * Bundle keys used when the help center is opened on message 1214.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HDMSG = "hdMsg";
    public static final String EXTRA_KEY = "key";
    private ICameraSettingModel mModel;
    private ICameraSettingView mView;
    private Context mContext;
    private String mDevId;
    /**
     * Base address of the cloud-storage web page, taken from the "ipc" entry of the cloud URL
     * list. While no such entry has arrived it stays empty, and the route then gets only the query
     * string.
     */
    private String ipcUrl = "";
    /**
     * Sent back to the caller in exitNormal's result intent under "extra_has_formart_sdcard".
     */
    private boolean mHasFormatSdcard = false;
    private StatService statService;
    /**
     * Product UI name, sent as "position" with every tracking event; stays null when the device,
     * its product or its UI info is not in the cache.
     */
    private String panelPosition;
    /**
     * Created fresh on each cloud-storage click and held here so onDestroy can destroy the latest
     * one.
     */
    HBusiness hBusiness = null;
    /**
     * Exposure reporter bound to the settings RecyclerView; replaced on each successful
     * startRVExposure registration and released on destroy.
     */
    private ItemViewReporterApi itemViewReporterApi;
    private AbsItemViewReporterService absItemViewReporterService;
    /**
     * Set when this screen starts a rename, so the success toast on message 2070 appears only for
     * renames started here; message 2070 and message 1205 clear it.
     */
    private boolean localRequest;
    private IPanelActionIntercept mPanelActionIntercept;
    /**
     * True between onResume and onPause; startRVExposure only wires the exposure callback while
     * this is true.
     */
    private boolean isForeBackground;
    /**
     * Sensitivity levels taken by setPIRValue: 3 maps to HIGH and 2 to MID.
     */
    private static final int CASE_VALUE_2 = 2;
    private static final int CASE_VALUE_3 = 3;
    /**
     * Created lazily on the first share check and reused afterwards; cancelled and destroyed in
     * onDestroy.
     */
    private PanelMoreBusiness mPanelBusiness;

    public CameraSettingPresenter(Context context, ICameraSettingView iCameraSettingView, String devId) {
        super(context);
        mDevId = devId;
        // A null id finishes the camera screens through ActivityUtils.
        if (mDevId == null) {
            ActivityUtils.finishCamera();
        }
        mContext = context;
        mView = iCameraSettingView;
        mPanelActionIntercept = new PanelActionIntercept();
        // The model gets the base class's mHandler, so everything it reports comes back through
        // handleMessage below.
        mModel = new CameraSettingModel(context, mHandler, mDevId);
        setmModel(mModel);
        // Draws the list once right away from whatever data the model holds at construction.
        mView.updateSettingList(mModel.getListShowData());
        // May come back null; trackEvent then does nothing.
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            if (deviceBean.getProductBean() != null) {
                if (deviceBean.getProductBean().getUiInfo() != null) {
                    panelPosition = deviceBean.getProductBean().getUiInfo().getName();
                }
            }
        }
        // May be null, in which case startRVExposure never gets a reporter and stops at its final
        // else branch.
        absItemViewReporterService = (AbsItemViewReporterService) MicroServiceManager.getInstance().findServiceByInterface(AbsItemViewReporterService.class.getName());
    }

    /**
     * Creates a home-screen shortcut for the device; reached through message 1236.
     */
    private void add2Desktop(String devId, Context mContext) {
        AddShortcutUtils.generateShortcut(mContext, devId);
    }

    /**
     * Opens the IR night-vision screen; reached through message 1230.
     */
    private void chooseNightMode() {
        UrlRouterUtils.gotoIRNightVision(mContext, mDevId);
    }

    /**
     * Opens the night-vision mode route; reached through message 1234.
     */
    private void chooseNightVisionMode() {
        UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_night_version_mode");
    }

    /**
     * Runs the lookup inside RXClickUtils.clickView's callback. On success it picks the "ipc"
     * domain, builds a query with the device's uuid, the cloud device id, the language and the
     * home id, opens the result in the hybrid web page, and logs a tracking event. A failure or a
     * null list shows the no-network toast.
     */
    private void getCloudStorageUrl() {

        RXClickUtils.clickView(new RXClickUtils.IViewClick() {
            @Override
            public void onClick() {
                hBusiness = new HBusiness();
                hBusiness.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                    @Override
                    public void onFailure(BusinessResponse businessResponse,
                                          ArrayList<CloudUrlBean> cloudStorageResult, String apiName) {
                        L.d(TAG, "Url get failure");
                        ToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
                    }

                    @Override
                    public void onSuccess(BusinessResponse businessResponse,
                                          ArrayList<CloudUrlBean> cloudStorageResult, String apiName) {
                        if (cloudStorageResult == null) {
                            ToastUtil.shortToast(mContext, mContext.getString(R.string.voice_nonetwork));
                            L.d(TAG, "jsonObject get failure");
                        } else {
                            for (CloudUrlBean ss : cloudStorageResult) {
                                if ("ipc".equals(ss.getKey())) {
                                    ipcUrl = "https://" + ss.getAppDomain();
                                }
                            }
                            // For an NVR/DVR sub-device, both instanceId and deviceId refer to the
                            // parent recorder rather than the camera itself.
                            String params = "?instanceId=" + getUUID() + "&deviceId=" + getDevIdForCloudUrl() + "&lang=" + Locale.getDefault().getLanguage() + "&homeId=" + FamilyManagerUtils.getCurrentHomeId();
                            String url = ipcUrl + params;
                            UrlRouterUtils.gotoCloudHybridActivity(url);
                            trackEvent("ty_sv04kqrqmmbe68wgkmsk0pchamk49fpg");
                        }
                    }
                });
            }
        });
    }

    private void handleGoToCloudStorge() {
        getCloudStorageUrl();
    }

    /**
     * arg1 of 0 means the request went through. A non-null result whose status is true shows its
     * warning text in a dialog; a status of false shows nothing. A null result, or any non-zero
     * arg1, shows the failure toast.
     */
    private void handleOfflineSet(Message msg) {
        if (msg.arg1 == 0) {
            UpdateOffLineBean data = (UpdateOffLineBean) msg.obj;
            if (data != null) {
                if (data.isStatus()) {
                    String tipMsg = data.getWarnText();
                    FamilyDialogUtils.showConfirmAndCancelDialog(mContext, null, tipMsg);
                }
            } else {
                ToastUtil.shortToast(mContext
                        , R.string.ty_activator_status_change_failure);
            }
        } else {
            ToastUtil.shortToast(mContext
                    , R.string.ty_activator_status_change_failure);
        }
    }

    /**
     * The mesh id names the parent device. The result is true only when that parent is in the home
     * cache and its product category is exactly "nvr" or "dvr". For example, a parent with
     * category "nvr" gives true; a parent missing from the cache gives false.
     */
    private boolean isNvrSubDevice(DeviceBean deviceBean) {
        if (deviceBean.getMeshId() == null) {
            return false;
        }
        DeviceBean deviceBean1 = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceBean.getMeshId());
        if (deviceBean1 == null) {
            return false;
        }
        String category = deviceBean1.getProductBean().getCategory();
        if (category.equals("nvr") || category.equals("dvr")) {
            return true;
        }
        return false;
    }

    /**
     * Joins the error code and error text with no separator, so code "E1" with text "x" shows
     * "E1x". With no Result, a generic failure toast is shown instead.
     */
    private void removeDevFail(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null) {
            ToastUtil.shortToast(mContext, result.getErrorCode() + result.getError());

        } else {
            ToastUtil.shortToast(mContext, R.string.fail);
        }
    }

    /**
     * The flag is set after the request is sent; the reply comes back through handleMessage, where
     * message 2070 shows the toast and clears it.
     */
    private void renameTitle(String title) {
        mView.showLoading();
        mModel.renameTitle(title);
        localRequest = true;
    }

    /**
     * Type 0 sends an ordinary restart and any other value restarts a station device. The view
     * exits with code 11103 right after the call, without waiting for a reply.
     */
    private void restartDevice(int type) {
        if (type == 0) {
            mModel.restartDevice();
        } else {
            mModel.restartStationDevice();
        }

        mView.exit(11103);
    }

    private void setOfflineNotice(boolean status) {
        mModel.setOfflineNotice(status);
    }

    /**
     * The context is cast to Activity, so this screen must be hosted by one. The input is
     * prefilled with the current device name.
     */
    private void showRenameDialog() {
        FamilyDialogUtils.simpleInputDialog((Activity) mContext
                , mContext.getString(R.string.rename)
                , ""
                , mModel.getDeviceName()
                , mContext.getString(R.string.ty_cancel)
                , mContext.getString(R.string.ty_confirm)
                , new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        int maxLength = mContext.getResources().getInteger(R.integer.change_device_name_limit);
                        int modifyNameError = R.string.ty_modify_device_name_length_limit;
                        // The limit comes from resources. For example, with a limit of 20, a
                        // 21-character name is rejected. Both the too-long case and the empty case
                        // post message 1000001 carrying a string resource, which handleMessage
                        // shows as a toast.
                        if (text.length() > maxLength) {
                            mHandler.sendMessage(MessageUtil.getMessage(1000001, modifyNameError));
                        } else if (text.length() == 0) {
                            int deviceNameIsNull = R.string.device_name_is_null;
                            mHandler.sendMessage(MessageUtil.getMessage(1000001, deviceNameIsNull));
                        } else {
                            renameTitle(text);
                        }
                        return false;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * type is passed through unchanged to restartDevice: 0 from message 1225 and 1 from message
     * 1310.
     */
    private void showRestartDialog(final int type) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext
                , mContext.getString(R.string.ipc_restart_device_comfirm),
                "",
                mContext.getString(R.string.ty_confirm),
                mContext.getString(R.string.ty_cancel),
                true,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object params) {
                        restartDevice(type);
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object params) {
                        return true;
                    }
                });
    }

    /**
     * Confirming removes the device. Success arrives as message 1200, which exits the view, and
     * failure as message 1201, which shows the error.
     */
    private void showUnBindDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.cancel_connect), mContext.getString(R.string.device_confirm_remove), mContext.getString(R.string.ty_confirm), mContext.getString(R.string.ty_cancel), true, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                unBindDevice();
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }

    /**
     * Same confirm flow as showUnBindDialog, but it removes only this user's share of the device.
     */
    private void showUnBindShareDeviceDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.device_confirm_removeshare), "", mContext.getString(R.string.ty_confirm), mContext.getString(R.string.ty_cancel), true, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object o) {
                unBindShareDevice();
                return true;
            }

            @Override
            public boolean onCancel(Object o) {
                return true;
            }
        });
    }

    /**
     * Does nothing when the stat service was not found; otherwise it sends the event with the
     * panel position attached.
     */
    private void trackEvent(String event) {
        if (statService != null) {
            Map<String, String> map = new HashMap();
            map.put("position", panelPosition);
            statService.event(event, map);
        }
    }

    /**
     * Shows no loading state, unlike unBindShareDevice.
     */
    private void unBindDevice() {
        mModel.removeDevice();
    }

    private void unBindShareDevice() {
        mView.showLoading();
        mModel.removeShareDevice();
    }
    //检测到新版本
    private void versionCheckSuccCallback(Message msg) {
        // Reached through message 1402; it only redraws from the model's data.
        mView.updateSettingList(mModel.getListShowData());
    }

    //从普通模式退出摄像头panel
    public void exitNormal(Activity activity) {
        // Only sets the result; finishing the activity is left to the caller.
        Intent intent = new Intent();
        intent.putExtra("extra_has_formart_sdcard", mHasFormatSdcard);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    public String getDevId() {
        return mDevId;
    }

    /**
     * Returns the parent recorder's id for an NVR/DVR sub-device, and the model's own id
     * otherwise. A device missing from the cache also yields its own id.
     */
    public String getDevIdForCloudUrl() {
        String devId = mModel.getDevId();
        String realDevId = "";
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (deviceBean != null && isNvrSubDevice(deviceBean)) {
            realDevId = deviceBean.getMeshId();
        } else {
            realDevId = devId;
        }
        return realDevId;
    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    public int getPIRValue() {
        return mModel.getPIRValue();
    }

    /**
     * Returns null when the device is not in the cache. For an NVR/DVR sub-device it returns the
     * parent's uuid, read from the cache by the mesh id.
     */
    public String getUUID() {
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mModel.getDevId());
        String uuid = null;
        String realDevId = null;
        if (deviceBean != null) {
            if (isNvrSubDevice(deviceBean)) {
                realDevId = deviceBean.getMeshId();
                uuid = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(realDevId).getUuid();
            } else {
                uuid = deviceBean.getUuid();
            }
        }
        return uuid;
    }

    /**
     * Guests are sent to the guest info screen with no request made. Otherwise a full-page loader
     * covers the share-support check and is hidden in both callbacks. A positive share type opens
     * the share editor with that type, and zero or less opens the no-share help page.
     */
    protected void gotoDevShareUserActivity() {
        if (LoginUtil.isGuest()) {
            LoginUtil.gotoGuestInfo(mContext);
            return;
        }
        ProgressUtils.showLoadingViewFullPage(mContext);
        // Built once and reused, so onDestroy can cancel anything still pending on it.
        if(mPanelBusiness == null){
            mPanelBusiness = new PanelMoreBusiness();
        }
        mPanelBusiness.checkDeviceSupportShare(getDevId(), new Business.ResultListener<Integer>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Integer integer, String s) {
                ProgressUtils.hideLoadingViewFullPage();
                ToastUtil.shortToast(mContext, businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Integer integer, String s) {
                ProgressUtils.hideLoadingViewFullPage();
                if (integer > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_devid", getDevId());
                    bundle.putString("intent_mode", "dev");
                    bundle.putInt("device_share_type", integer);
                    bundle.putBoolean(PanelMorePresenter.NOT_FINISH_BEFORE_ACTIVITY, true);
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "dev_share_edit").putExtras(bundle));
                } else {
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "not_share_support_help"));
                }
            }
        });
    }

    /**
     * Hides loading before the switch for every message, so a call that showed loading ends at the
     * model's next reply, whatever that reply is. The base handler always runs afterwards and
     * supplies the return value.
     */
    @Override
    public boolean handleMessage(Message msg) {
        mView.hideLoading();
        switch (msg.what) {
            case 1200:
                // Device removal succeeded: the view exits with 11102, which differs from the
                // 11103 used after a restart.
                mView.exit(11102);
                break;
            case 1201:
                removeDevFail(msg);
                break;
            case 1225:
                showRestartDialog(0);
                break;
            case 1310:
                showRestartDialog(1);
                break;
            case 1226:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_bell_settings");
                break;
            case 1413:
                UrlRouterUtils.gotoCameraTimeZoneSettingActivity(mContext, mDevId);
                break;
            case 1414:
                UrlRouterUtils.gotoDoorbellRemoteUnlockActivity(mContext, mDevId);
                break;
            // Rename succeeded: the toast shows only for a rename started here, and then the model
            // reloads the device name.
            case 2070:
                if (localRequest) {
                    ToastUtil.shortToast(mContext, R.string.success);
                    localRequest = false;
                }
                mModel.updateDeviceName();
                break;
            case 2071:
            case 1203:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1025:
                UrlRouterUtils.gotoOTAPanel(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1030:
                handleOfflineSet(msg);
                break;
            case 1205:
                // Clears the rename flag so a later 2070 not started here gives no toast.
                localRequest = false;
                break;
            case 1206:
                UrlRouterUtils.gotoDeviceRename(mContext, getDevId(), getDeviceName());
                break;
            case 1207:
                gotoDevShareUserActivity();
                break;
            case 1208:
                UrlRouterUtils.gotoDeviceInfo(mContext, mModel.getDevId());
                break;
            case 1209:
                PersonalService personalService = (PersonalService) MicroServiceManager.getInstance()
                        .findServiceByInterface(PersonalService.class.getName());
                if (personalService != null) {
                    UrlRouter.execute(mContext, personalService.getEchoUrl(mContext.getString(R.string.menu_title_echo)));
                }
                break;
            case 1210:
                UrlRouterUtils.gotoBaseSetting(mContext, mModel.getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1211:
                UrlRouterUtils.gotoCameraMotionActivity(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId(), BACK_COD_FOR_MONITOR);
                break;
            case 1212:
                UrlRouterUtils.gotoOldCameraMotionActivity(mContext, mModel.getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1213:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_storage");
                break;
            case 1214:
                Bundle mBundle = new Bundle();
                mBundle.putString("hdId", mModel.getDevId());
                mBundle.putString(EXTRA_TITLE, mModel.getDeviceName());
                mBundle.putString("extra_from", "choose_feedback");
                mBundle.putInt("hdType", 2);
                mBundle.putString(EXTRA_KEY, "categorieLast");
                mBundle.putString(EXTRA_HDMSG, "");
                UrlRouterUtils.gotoActivity(mContext, mBundle, "helpCenter");
                break;
            case 1215:
                UrlRouterUtils.gotoCameraApPanel(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1216:
                showUnBindDialog();
                break;
            case 1217:
                showUnBindShareDeviceDialog();
                break;
            case 1218:
                mView.gotoActivity(CameraSoundCheckActivity.getGotoSoundCheckActivityIntent(mDevId, mContext), BACK_CODE_FOR_SOUND_CHECK);
                break;
            case 1219:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_electric");
                break;
            case 1220:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_pir");
                break;
            case 1223:
                handleGoToCloudStorge();
                break;
            case 1302:
                UrlRouterUtils.gotoCameraStationStorageActivity(mContext, mDevId);
                break;
            case 1421:
                mView.gotoActivity(CameraIPCPIRActivity.getGotoIPCPIRActivityIntent(mDevId, mContext));
                break;
            case 1000001:
                // Shared toast path; the rename check posts its error text here.
                ToastUtil.shortToast(mContext, msg.arg1);
                break;
            case 1111:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_display_adjust");
                break;
            case 1112:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_siren_adjust");
                break;
            case 1113:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_video_layout");
                break;
            case 1114:
                UrlRouterUtils.gotoCameraPresetPointActivity(mContext, mDevId);
                break;
            case 1229:
                UrlRouterUtils.gotoFaceRecogition(mContext, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1230:
                chooseNightMode();
                break;
            case 1231:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_work_mode");
                break;
            case 1232:
                UrlRouterUtils.gotoSceneManual(mContext, mModel.getDevId());
                break;
            case 1233:
                UrlRouterUtils.gotoWifiSwitch(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1234:
                chooseNightVisionMode();
                break;
            case 1235:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mModel.getDevId(),
                        "camera_volume_adjust");
                break;
            case 1236:
                add2Desktop(mDevId, mContext);
                break;
            case 1237:
                UrlRouterUtils.gotoActivityWithDevId(mContext, mDevId, "camera_private_zone");
                break;
            case 1238:
                mView.gotoActivity(CameraSingleRecordingTimeActivity.getCameraSingleRecordingTimeActivityIntent(mDevId, mContext));
                break;
            case 1239:
                mView.gotoActivity(CameraParkingModeActivity.getGotoCameraParkingModeActivityIntent(mDevId, mContext));
                break;
            case 1240:
                mView.gotoActivity(CameraCollisionAlertActivity.getGotoCameraCollisionAlertActivityIntent(mDevId, mContext));
                break;
            case 1241:
                mView.gotoActivity(CameraMsgPushActivity.getGotoCameraMsgPushActivityIntent(mModel.getDevId(), mContext));
                break;
            case 1320:
                mView.gotoActivity(CameraStationDetectionActivity.getCameraStationDetectionIntent(mDevId, mContext));
                break;
            case 1321:
                mView.gotoActivity(CameraStationDoorbellSetActivity.getCameraStationDoorbellSetIntent(mDevId, mContext));
                break;
            case 1322:
                mView.gotoActivity(ScreenSettingActivity.gotoScreenSettingActivityIntent(mDevId, mContext));
                break;
            case 1323:
                mView.gotoActivity(RingToneSettingActivity.gotoRingToneSettingActivityIntent(mDevId, mContext));
                break;
            case 1324:
                // Opens the web page only for a non-empty string URI. The red-dot marker is
                // cleared only after the page has been opened.
                if (msg.obj instanceof String) {
                    String uri = (String) msg.obj;
                    if (!TextUtils.isEmpty(uri)) {
                        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb")
                                .putString("Uri", uri)
                                .putString("Title", " "));

                        FuncTuyaMall.changeRedDotInStorage(mDevId);
                    }
                }
                break;
            case 1325:
            case 1326:
                // The hideLoading at the top ran first, so these codes leave the loader showing.
                mView.showLoading();
                break;
            case 1327:
            case 1328:
                mView.hideLoading();
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1401:
                // obj carries the new offline-notice state as a Boolean, passed on to the model.
                setOfflineNotice((Boolean) msg.obj);
                break;
            case 1402:
                versionCheckSuccCallback(msg);
                break;
            case 1403:
                mView.showToast(R.string.ty_network_error);
                break;
            case 1404:
                mView.showToast(R.string.fail);
                break;
            case 1405:
            case 1407:
                // Same redraw as updateSettingData.
                updateSettingData();
                break;
            case 1408:
                mView.gotoActivity(CameraIPCGateWayActivity.getGotoCameraIPCGateWayActivityIntent(mDevId, mContext));
                break;
            case 1409:
                UrlRouterUtils.gotoCameraCloudDiskActivity(mContext, getDevId(), CameraUIThemeUtils.getCurrentThemeId());
                break;
            case 1410:
                mView.gotoActivity(CameraOnVifActivity.cameraOnVifActivityIntent(mModel.getDevId(), mContext), BACK_COD_FOR_MONITOR);
                break;
            default:
                break;

        }
        return super.handleMessage(msg);
    }

    /**
     * The interceptor decides whether the tap goes ahead; the model receives the id only when
     * onContinue is called.
     */
    public void onClick(final String id) {
        mPanelActionIntercept.isInterceptClick(id, new InterceptCallback() {
            @Override
            public void onContinue() {
                mModel.onOperateClickItem(id);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Destroys the latest cloud-storage request object and clears the field.
        if (hBusiness != null) {
            hBusiness.onDestroy();
            hBusiness = null;
        }
        if (mPanelBusiness != null) {
            mPanelBusiness.cancelAll();
            mPanelBusiness.onDestroy();
        }

        // Resets before releasing, the same order startRVExposure uses when it replaces a
        // reporter.
        if (itemViewReporterApi != null) {
            itemViewReporterApi.reset();
            itemViewReporterApi.release();
            itemViewReporterApi = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeBackground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the model calls, so a startRVExposure triggered by their replies sees the
        // screen as foreground.
        isForeBackground = true;
        if (mModel != null) {
            //1.同步位置信息
            mModel.updateDevicePosition();
            //2.检测版本信息.
            mModel.checkVersion();
        }
    }

    /**
     * Switch changes skip the action interceptor and go straight to the model.
     */
    public void onSwitch(String id, boolean status) {
        mModel.onOperateSwitchItem(id, status);
    }

    public void onThirdSupportClick(final String url) {
        // Uses the fixed key "onThirdSupportClick" for the interceptor, not the URL.
        mPanelActionIntercept.isInterceptClick("onThirdSupportClick", new InterceptCallback() {
            @Override
            public void onContinue() {
                UrlRouter.execute(mContext, url);
            }
        });
    }

    public void publishPIR() {
        // The loader stays up until the model's next message reaches handleMessage.
        mView.showLoading();
        mModel.publishPIR();
    }

    /**
     * Maps 3 to HIGH, 2 to MID, 1 to LOW and 0 to CLOSE; any other value leaves the model
     * unchanged.
     */
    public void setPIRValue(int arg) {
        switch (arg) {
            case CASE_VALUE_3:
                mModel.setPIRValue(PIRMode.HIGH);
                break;
            case CASE_VALUE_2:
                mModel.setPIRValue(PIRMode.MID);
                break;
            case 1:
                mModel.setPIRValue(PIRMode.LOW);
                break;
            case 0:
                mModel.setPIRValue(PIRMode.CLOSE);
                break;
        }
    }

    // rv来注册滑动停止曝光事件
    public void startRVExposure(final RecyclerView rvSetting) {
        // Synchronized on the presenter, so two calls cannot interleave the release of one
        // reporter with the creation of another. It does nothing unless the adapter's items
        // include the "FuncVideoCloudStore" row.
        synchronized (this) {
            RecyclerView.Adapter adapter = rvSetting.getAdapter();
            // Items can only be read from a delegation adapter. Any other adapter, or a null one,
            // gives null here, and the method returns without registering exposure tracking.
            final List<IDisplayableItem> items = adapter instanceof AbsDelegationAdapter
                    ? (List<IDisplayableItem>) ((AbsDelegationAdapter) adapter).getItems() : null;
            if (items == null || items.size() == 0) {
                return;
            }
            boolean hasCloudItem = false;
            // Stops at the first cloud-storage row; only its presence matters here.
            for (int i = 0; i < items.size(); i++) {
                IDisplayableItem item = items.get(i);
                if (TextUtils.equals(item.getId(), "FuncVideoCloudStore")) {
                    hasCloudItem = true;
                    break;
                }
            }
            if (!hasCloudItem) {
                return;
            }
            com.tuya.smart.android.common.utils.L.d(TAG, "startRVExposure:" + items);
            // Drops the previous reporter before binding a new one to the same RecyclerView.
            if (itemViewReporterApi != null) {
                itemViewReporterApi.reset();
                itemViewReporterApi.release();
                itemViewReporterApi = null;
            }
            if (absItemViewReporterService != null) {
                itemViewReporterApi = absItemViewReporterService.getItemReporter(rvSetting);
            }

            if (itemViewReporterApi != null) {
                // Outside the foreground a reporter is created but gets no intervals and no
                // callback.
                if (isForeBackground) {
                    itemViewReporterApi.onResume();
                    itemViewReporterApi.setResumeInterval(1000);//(单位ms)配置onResume后作用计算间隔;
                    itemViewReporterApi.setTouchInterval(2000);//(单位ms)配置用户滑动后作用曝光间隔;
                    //进行曝光回调监听
                    itemViewReporterApi.setOnExposeCallback(new OnExposeCallback() {
                        @Override
                        public void onExpose(List<Integer> exposeList, List<View> viewList) {
                            com.tuya.smart.android.common.utils.L.d(TAG, "onExpose" + exposeList.size());
                            for (Integer position : exposeList) {
                                // Positions are checked against the item list captured at
                                // registration, because the reporter may report positions outside
                                // that list.
                                if (items != null && position >= 0 && position < items.size()) {
                                    IDisplayableItem item = items.get(position);
                                    if (TextUtils.equals(item.getId(), "FuncVideoCloudStore")) {
                                        //对曝光位置进行跟踪
                                        if (itemViewReporterApi.getViewPositionExposeCount(position) > 1) {
                                            return;
                                        }
                                        trackEvent("ty_p7uu0q1l6h7ws9x4zi8fjqvmvlcub2oh");
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                return;
            }
        }
    }

    /**
     * Redraws the list from the model's current data; reached through messages 1405 and 1407.
     */
    public void updateSettingData() {
        mView.updateSettingList(mModel.getListShowData());
    }
}
