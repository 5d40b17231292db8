/*
 * Runs a Bluetooth firmware upgrade screen. check() asks the model for upgrade info, and the model
 * replies with handler messages that handleMessage dispatches. checkVersionSuccess puts the
 * pending firmwares in order: the first type 9 entry, then the other types in ascending type
 * order, then the first type 1 entry. It keeps the first firmware in currentBean and queues the
 * rest in beanList. downloadUpgradePackage checks Bluetooth and device reachability, may connect
 * first, then has the model download the package; the download result starts the upgrade with
 * mListener. Each success takes the next queued firmware, and once the queue is empty the device
 * is reconnected and the screen closes.
 */
package com.tuya.smart.bleota.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.bleota.R;
import com.tuya.smart.bleota.model.FirmwareUpgradeBLEModel;
import com.tuya.smart.bleota.model.IFirmwareUpgradeBLEModel;
import com.tuya.smart.bleota.utils.CUtils;
import com.tuya.smart.interior.api.ITuyaBlePlugin;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.newota.model.OTABaseModel;
import com.tuya.smart.panel.newota.model.OTANormalModel;
import com.tuya.smart.panel.newota.presenter.OTAPresenter;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.panel.ota.api.IBleOtaUseCase;
import com.tuya.smart.panel.ota.listener.OnlineCheckCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ProgressUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The presenter hold the whole process of the Ble Ota process,
 * including checking and downloading.
 */
public class NewFirmwareUpgradeBLEPresenter extends OTAPresenter {

    private static final String TAG = "NewFirmwareUpgradeBLEPresenter";
    /**
     * Device id used for the device cache lookup, the Bluetooth online checks and the model calls.
     */
    private final String mDevId;
    private IFirmwareUpgradeBLEModel iFirmwareUpgradeBLEModel;
    /**
     * Firmwares still waiting after currentBean, in upgrade order; each successful upgrade removes
     * index 0. It stays null until a check finds at least one new version.
     */
    private List<BLEUpgradeBean> beanList;
    /**
     * Firmware being upgraded or about to be; null until a check finds at least one new version.
     */
    private BLEUpgradeBean currentBean;
    /**
     * Last percent pushed to the view, so repeated progress callbacks with the same value are
     * dropped.
     */
    private int currentProgress = 0;

    private IOtaUpdateView mView;

    /**
     * Set by check() and cleared only when message 1001 or 1002 is handled, so a second check()
     * while one is in flight returns at once. This matters because the dialogs here call check()
     * from both confirm and dismiss.
     */
    private AtomicBoolean isChecking = new AtomicBoolean(false);

    /**
     * Posted 300 ms after otaSuccess so the screen closes after the success state is shown.
     */
    public final static int MSG_OTA_FINISH = 1007;
    /**
     * Posted when the connect attempt before an upgrade reports failure.
     */
    public final static int MSG_FIRMWARE_UPGRADE_CONN_TIMEOUT = 1008;

    /**
     * Passed to startUpgrade. Failure and success are posted as 1005 and 1006 so their handling
     * runs in handleMessage, while progress goes straight to the view.
     */
    private OnBleUpgradeListener mListener = new OnBleUpgradeListener() {
        @Override
        public void onFail(String code, String reason) {
            L.d(TAG, "FirmwareUpgradeBLEPresenter onFail..." + reason);
            mHandler.sendEmptyMessage(1005);
        }

        @Override
        public void onSuccess() {
            L.d(TAG, "FirmwareUpgradeBLEPresenter onSuccess...");
            mHandler.sendEmptyMessage(1006);

        }

        @Override
        public void onUpgrade(int percent) {
            L.d(TAG, "onUpgrade percent " + percent);
            // Only changed values reach the view: callbacks of 40, 40, 41 update it twice.
            if (currentProgress != percent) {
                currentProgress = percent;
                mView.setCurrentProgress(percent);
                mView.setOTAStatus(1);//OTA_STATUS_MESH_OTA_ING
            }
        }
    };

    /**
     * The model gets mHandler so its check and download results arrive as messages 1001 to 1004 in
     * handleMessage.
     */
    public NewFirmwareUpgradeBLEPresenter(Context context, String deviceId, IOtaUpdateView view) {
        super(context, deviceId, view);
        mDevId = deviceId;
        iFirmwareUpgradeBLEModel = new FirmwareUpgradeBLEModel(context, mDevId, mHandler);
        this.mView = view;
    }

    @Override
    public boolean moduleCheckSupport() {
        return false;
    }

    @Override
    public OTABaseModel getModel(Context context, String deviceId, IOtaUpdateView view) {
        return new OTANormalModel(context, mHandler, deviceId, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // After the switch every message is also passed to super.handleMessage, and its return
        // value is the result, so the superclass sees these codes too.
        switch (msg.what) {
            case 1001: // upgrade info received
                // Clearing the flag lets the next check() run; the loading shown by check() is
                // hidden here.
                isChecking.set(false);
                ProgressUtil.hideLoading();
                checkVersionSuccess(msg);
                break;
            case 1002: // upgrade info check failed
                isChecking.set(false);
                ProgressUtil.hideLoading();
                ToastUtil.shortToast(mContext, mContext.getString(R.string.ty_no_net_info));
                checkErrorUpdateUI();
                break;
            case 1003: // download failed
                // The dialog shown next re-runs check() on confirm or dismiss.
                checkErrorUpdateUI();
                showDownloadFailDialog();

                break;
            case 1004: // download finished
                downloadOverRequestFirmwareUpgrade(msg);
                break;
            case 1005: // ota failed
                otaFailed(-1, mDevId, null);
                break;
            case 1006: // ota succeeded
                // With A, B and C pending, A becomes currentBean at check time. After A succeeds,
                // B is taken and beanList is [C]; after C succeeds the list is empty, so the else
                // branch reconnects and reports success.
                if (beanList != null && beanList.size() > 0) {
                    currentBean = beanList.remove(0);
                    L.d(TAG, "start next firmware upgrading: " + JSON.toJSONString(currentBean));

                    mView.setOTAStatus(3);

                    downloadUpgradePackage();
                } else {
                    L.d(TAG, "all firmwares upgraded");
                    reconnect();
                    otaSuccess(-1, mDevId, null);
                }
                break;
            case MSG_OTA_FINISH:
                mView.finishActivity();
                break;
            case MSG_FIRMWARE_UPGRADE_CONN_TIMEOUT:
                // Status 2 is the failed state, as used in otaFailed.
                mView.setOTAStatus(2);

                showFailDialog(mContext.getString(R.string.ty_ota_ble_device_connect_timeout_tip));
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Hides the progress bar and button, clears their texts and shows the failure description and
     * no-network text.
     */
    private void checkErrorUpdateUI() {
        mView.hideProgressBar();
        mView.hideOperationButton();
        mView.setSubTitle("");
        mView.setOperationButtonText("");
        mView.setProgressBarLeftText(false, "");
        mView.setProgressBarRightText(false, "");
        mView.setDescription(mContext.getString(R.string.firmware_upgrade_failure));
        mView.setBottomText(mContext.getString(R.string.ty_no_net_info));
    }

    /**
     * Status -1 clears any in-progress or failed state before a Bluetooth dialog is shown.
     */
    private void resetOtaStatus() {
        mView.setOTAStatus(-1);
    }

    /**
     * The download result must be a string with exactly one "#": "x#y" gives "x" and "y", passed
     * in that order to startUpgrade. A string with no "#" or two of them, a null currentBean or a
     * device missing from the cache all send 1003, the download-failed path.
     */
    private void downloadOverRequestFirmwareUpgrade(Message msg) {

        L.d(TAG, "downloadOverRequestFirmwareUpgrade() called with: msg = [" + msg + "]");
        Result result = (Result) msg.obj;
        String upgradePart = (String) result.getObj();
        String[] split = upgradePart.split("#");
        if (split.length != 2 || currentBean == null) {
            mHandler.sendEmptyMessage(1003);
            return;
        }
        DeviceBean deviceBean = getDeviceBean(mDevId);
        if (deviceBean == null) {
            mHandler.sendEmptyMessage(1003);
            return;
        }
        String deviceUUID = deviceBean.getUuid();
        // The use case gets the mapped type, not the raw bean type.
        int type = obtainOtaType();
        IBleOtaUseCase bleOtaUseCase = iFirmwareUpgradeBLEModel.obtainBleOtaUseCase();
        if (bleOtaUseCase != null) {
            bleOtaUseCase.startUpgrade(deviceUUID, type, split[0], split[1], mListener);
        }
    }

    /**
     * Maps bean type 9 to 1 and type 1 to 0; any other type is passed through unchanged, so type 5
     * stays 5.
     */
    private int obtainOtaType() {
        if (currentBean.getType() == 9) {
            return 1;
        } else if (currentBean.getType() == 1) {
            return 0;
        } else {
            return currentBean.getType();
        }
    }

    /**
     * Confirm and dismiss both call check(). When both fire, isChecking makes the second call
     * return early while the first check is still running.
     */
    private void showDownloadFailDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, null,
                mContext.getString(R.string.bluetooth_firmware_downloadfailure),
                mContext.getResources().getString(R.string.ty_confirm), "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        check();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }
                }
        ).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                check();
            }
        });
    }

    /**
     * Upgrade status 1 or 2 counts as pending. For example, entries of types [1, 5, 9, 3], all
     * pending, become [9, 3, 5, 1]: type 9 first, then the others sorted by type, then type 1.
     */
    private void checkVersionSuccess(Message msg) {
        Result result = (Result) msg.obj;
        List<BLEUpgradeBean> list = (ArrayList<BLEUpgradeBean>) result.getObj();
        // A null result is treated as an empty list, which leads to the latest-version UI with
        // empty tips.
        if (list == null) {
            list = new ArrayList<>();
        }
        List<BLEUpgradeBean> newVersionList = new ArrayList<>();

        for (BLEUpgradeBean bean : list) {
            if (bean.getType() == 9) {
                // Whether or not this first type 9 entry is pending, the loop stops, so a later
                // pending type 9 entry is never added.
                if (bean.getUpgradeStatus() == 1
                        || bean.getUpgradeStatus() == 2) {
                    newVersionList.add(bean);
                }
                // 只处理第一个该类型的固件
                break;
            }
        }

        List<BLEUpgradeBean> accessoryReadyUpgradeList = getAccessoryReadyUpgradeList(list);
        if (accessoryReadyUpgradeList.size() != 0) {
            List<BLEUpgradeBean> sortAccessoryFirmwares = sortAccessoryFirmwares(accessoryReadyUpgradeList);
            newVersionList.addAll(sortAccessoryFirmwares);
        }

        for (BLEUpgradeBean bean : list) {
            if (bean.getType() == 1) {
                if (bean.getUpgradeStatus() == 1
                        || bean.getUpgradeStatus() == 2) {
                    newVersionList.add(bean);
                }
                // 只处理第一个该类型的固件
                break;
            }
        }

        printNewVersionList(newVersionList);

        // With nothing pending, the latest-version UI lists the current versions of every entry
        // returned by the check.
        if (newVersionList.size() == 0) {
            L.d(TAG, "checkVersionSuccess: no new versions left");
            mView.hideUpdatingUI();
            mView.showLatestVersionUI(getLatestVersionTips(list));
        } else {
            L.d(TAG, "checkVersionSuccess: has new versions");
            mView.hideLatestVersionUI();
            newVersionUpdate(newVersionList, list);
        }
    }

    /**
     * Collects every entry whose type is neither 9 nor 1 and whose status is 1 or 2, in list
     * order. Unlike types 9 and 1, several entries of one type can be collected.
     */
    private List<BLEUpgradeBean> getAccessoryReadyUpgradeList(List<BLEUpgradeBean> list) {

        List<BLEUpgradeBean> accessoryReadyUpgradeList = new ArrayList<>();
        for (BLEUpgradeBean bean : list) {
            if (bean.getType() == 9 ||
                    bean.getType() == 1) {
                continue;
            }
            if (bean.getUpgradeStatus() == 1
                    || bean.getUpgradeStatus() == 2) {
                accessoryReadyUpgradeList.add(bean);
            }
        }
        return accessoryReadyUpgradeList;
    }

    /**
     * Sorts the given list in place by ascending type and returns that same list. Collections.sort
     * is stable, so types 7, 3, 7 become 3, 7, 7 with the two 7s in their original order.
     */
    private List<BLEUpgradeBean> sortAccessoryFirmwares(List<BLEUpgradeBean> accessoryReadyUpgradeList) {
        Collections.sort(accessoryReadyUpgradeList, new Comparator<UpgradeInfoBean>() {
            @Override
            public int compare(UpgradeInfoBean o1, UpgradeInfoBean o2) {
                return o1.getType() - o2.getType();
            }
        });
        return accessoryReadyUpgradeList;
    }

    /**
     * Called only with a non-empty list, which the remove(0) at the end relies on. Fills the
     * ready-to-upgrade UI, then scans the full list: any entry with canUpgrade false disables the
     * button, and the first such entry with a non-empty remind text shows that text and ends the
     * scan.
     */
    private void newVersionUpdate(List<BLEUpgradeBean> newVersionList, List<BLEUpgradeBean> list) {
        L.d(TAG, "newVersionUpdate");
        // 设置textView提示
        mView.hideProgressBar();
        mView.showUpdatingUI();
        mView.showOperationButton();
        mView.setOperationButtonText(mContext.getString(R.string.ota_upgrade));
        mView.setProgressBarLeftText(false, "");
        mView.setProgressBarRightText(false, "");
        mView.setDescription(mContext.getString(R.string.ty_ota_ble_content));
        // A single pending firmware shows its version in the subtitle, such as ": V1.2"; several
        // show only the label.
        if (newVersionList.size() == 1) {
            BLEUpgradeBean bean = newVersionList.get(0);
            mView.setSubTitle(mContext.getString(R.string.ota_has_new_version) + ": V" + bean.getVersion());
        } else {
            mView.setSubTitle(mContext.getString(R.string.ota_has_new_version));
        }
        mView.setBottomText(getUpdateTips(newVersionList));
        for (BLEUpgradeBean info : list) {
            // A null canUpgrade counts as allowed.
            if (info.getCanUpgrade() == null || info.getCanUpgrade()) {
                continue;
            }

            mView.setUpdateBtnUnClick();
            mView.setAutoUpgradeDescText(mContext.getResources().getString(com.tuya.ota.R.string.ty_firmware_auto_upgrade_switch_desc_when_possible));
            String remind = info.getRemind();
            if (!TextUtils.isEmpty(remind)) {
                mView.setShowNotUpdateTip();
                mView.setNotUpdateTipText(remind);
                break;
            }
        }

        // The first pending firmware becomes current; the rest of the same list becomes the queue,
        // so the order built in checkVersionSuccess is the upgrade order.
        currentBean = newVersionList.remove(0);
        beanList = newVersionList;
    }

    /**
     * One entry gets its type and description; several get one block per entry with versions.
     */
    private String getUpdateTips(List<BLEUpgradeBean> newVersionList) {
        if (newVersionList.size() == 1) {
            return getSingleVersionTips(newVersionList.get(0));
        } else {
            return getMultiVersionTips(newVersionList);
        }
    }

    /**
     * Bottom text while upgrading: "typeDesc:\n" followed by the description and a newline.
     */
    private String getSingleUpdatingTips(BLEUpgradeBean bean) {
        StringBuilder result = new StringBuilder();
        result.append(bean.getTypeDesc())
                .append(":\n")
                .append(bean.getDesc()).append("\n");
        return result.toString();
    }

    /**
     * Returns an empty string for a null bean.
     */
    private String getSingleVersionTips(BLEUpgradeBean bean) {

        if (bean == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();

        result.append(bean.getTypeDesc()).append(" ")
                .append(mContext.getString(R.string.ota_new_version))
                .append(":\n")
                .append(bean.getDesc());

        return result.toString();
    }

    /**
     * Filters again on status 1 or 2, so only pending entries appear; entries built by
     * checkVersionSuccess are type 9, type 1 or accessory entries that were added only when
     * pending.
     */
    private String getMultiVersionTips(List<BLEUpgradeBean> newVersionList) {
        StringBuilder result = new StringBuilder();
        for (BLEUpgradeBean bean : newVersionList) {
            if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                result.append(bean.getTypeDesc())
                        .append(" ")
                        .append(mContext.getString(R.string.ota_new_version))
                        .append(": ")
                        .append(" V")
                        .append(bean.getVersion())
                        .append("\n")
                        .append(bean.getDesc()).append("\n");
            }

        }
        return result.toString();
    }

    /**
     * With two entries at 1.0 and 2.1 the result is "A: V1.0\nB: V2.1\n" using each typeDesc. A
     * single entry gives just "V1.0\n", and an empty list gives "".
     */
    private String getLatestVersionTips(List<BLEUpgradeBean> list) {
        int size = list.size();

        StringBuilder result = new StringBuilder();
        if (size > 1) {
            for (BLEUpgradeBean bean : list) {
                result.append(bean.getTypeDesc())
                        .append(":")
                        .append(" ")
                        .append("V")
                        .append(bean.getCurrentVersion())
                        .append("\n");

            }
        } else if (size == 1) {
            BLEUpgradeBean bean = list.get(0);
            result.append("V")
                    .append(bean.getCurrentVersion())
                    .append("\n");
        }
        return result.toString();
    }

    /**
     * Logging only; each entry is written as JSON followed by ", ".
     */
    private void printNewVersionList(List<BLEUpgradeBean> newVersionList) {
        StringBuilder sb = new StringBuilder();
        for (BLEUpgradeBean bean : newVersionList) {
            sb.append(JSON.toJSONString(bean)).append(", ");
        }

        L.d(TAG, "printNewVersionList: " + sb.toString());
    }

    /**
     * Synchronized together with getAndSet, so only one check runs at a time. If the device is not
     * in the cache, 1002 is sent at once, which hides the loading and clears the flag.
     */
    public synchronized void check() {
        if (isChecking.getAndSet(true)) {
            return;
        }

        ProgressUtil.showLoading(mContext, mContext.getString(R.string.upgrade_get_infoing));
        DeviceBean deviceBean = getDeviceBean(mDevId);
        if (deviceBean != null) {
            iFirmwareUpgradeBLEModel.bleFirmwareUpgradeCheck(mDevId);
        } else {
            mHandler.sendEmptyMessage(1002);
        }
    }

    /**
     * 全部固件升级完成后重新连接设备
     */
    private void reconnect() {
        // Does nothing when the model has no OTA use case.
        if (iFirmwareUpgradeBLEModel.obtainBleOtaUseCase() != null) {
            iFirmwareUpgradeBLEModel.obtainBleOtaUseCase().reconnect();

        }
    }


    /**
     * Returns null when the device plugin service is absent or the device is not in the cached
     * list.
     */
    private DeviceBean getDeviceBean(String mDevId) {
        ITuyaDevicePlugin provider = PluginManager.service(ITuyaDevicePlugin.class);
        if (provider == null) {
            return null;
        }
        return provider.getDevListCacheManager().getDev(mDevId);
    }

    /**
     * Returns null when the Bluetooth plugin service is absent.
     */
    private ITuyaBleManager getBleManager() {
        ITuyaBlePlugin provider = PluginManager.service(ITuyaBlePlugin.class);
        if (provider == null) {
            return null;
        }
        return provider.getTuyaBleManager();
    }

    @Override
    public void otaStart(int mode, String devId, Object data) {

    }

    @Override
    public void otaWaitWaking(int mode, String devId, Object data) {

    }

    /**
     * Shows the failure dialog, whose confirm or dismiss re-runs check(), and sets the failed
     * status.
     */
    @Override
    public void otaFailed(int mode, String devId, Object data) {

        showFailDialog(mContext.getString(R.string.bluetooth_firmware_upgradefailure));
        mView.setOTAStatus(2); //OTA_STATUS_MESH_OTA_FAILED

    }

    @Override
    public void otaProgress(int mode, String devId, Object data) {

    }

    /**
     * Marks the upgrade done at 100 percent and posts MSG_OTA_FINISH after 300 ms, which closes
     * the screen.
     */
    @Override
    public void otaSuccess(int mode, String devId, Object data) {

        mView.showStatusToast(mContext.getString(R.string.firmware_upgrade_success));
        mView.setOTAStatus(3);
        mView.setCurrentProgress(100);
        mHandler.sendEmptyMessageDelayed(MSG_OTA_FINISH, 300);
    }

    /**
     * 检查蓝牙是否已经被打开，以及连接是否已经FINISH了
     */
    public boolean checkIfBleReady() {

        // True only when Bluetooth is enabled and the device is reported locally online; false
        // when the Bluetooth plugin is absent.
        return CUtils.isBluetoothEnabled() && checkBleOnlineStatus(mDevId);
    }

    /**
     * Returns false when no Bluetooth manager can be obtained.
     */
    private boolean checkBleOnlineStatus(String devId) {
        ITuyaBleManager manager = getBleManager();
        return manager != null && manager.isBleLocalOnline(devId);
    }

    /**
     * 蓝牙未打开或设备蓝牙不在线时，弹窗提示
     */
    public void showBleConnectionTip() {

        // Bluetooth being off is checked first, then device reachability, and the matching dialog
        // is shown. The cast requires mContext to be an Activity, or it throws ClassCastException.
        // Confirming either dialog runs a new check.
        if (!CUtils.isBluetoothEnabled()) {
            resetOtaStatus();

            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext, null,
                    mContext.getString(R.string.bluemesh_please_open_bluetooth), mContext.getString(R.string.cancel_tip), "",
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            check();
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {

                            return true;
                        }
                    }
            );
        } else if (!checkBleOnlineStatus(mDevId)) {
            resetOtaStatus();
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext, null,
                    mContext.getString(R.string.ty_ota_ble_device_connect_timeout_tip), mContext.getString(R.string.cancel_tip), "",
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            check();
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {

                            return true;
                        }
                    }
            );

        }
    }

    /**
     * Confirm and dismiss both call check(); the isChecking flag stops the second call while the
     * first is in flight.
     */
    public void showFailDialog(String title) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext, null,
                title, mContext.getString(R.string.cancel_tip), "", false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        check();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        return true;
                    }
                }
        ).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                check();
            }
        });
    }

    /**
     * Uses the same two Bluetooth dialogs as showBleConnectionTip. Otherwise it needs a
     * currentBean, switches the UI to upgrading and starts the download, connecting first when the
     * device is locally online. It is also called from handleMessage for each queued firmware
     * after the previous one succeeds.
     */
    public void downloadUpgradePackage() {

        if (!CUtils.isBluetoothEnabled()) {
            resetOtaStatus();

            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext, null,
                    mContext.getString(R.string.bluemesh_please_open_bluetooth), mContext.getString(R.string.cancel_tip), "",
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            check();
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {

                            return true;
                        }
                    }
            );
        } else if (!checkBleOnlineStatus(mDevId)) {
            resetOtaStatus();
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) mContext, null,
                    mContext.getString(R.string.ty_ota_ble_device_connect_timeout_tip), mContext.getString(R.string.cancel_tip), "",
                    true,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            check();
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {

                            return true;
                        }
                    }
            );
        } else {

            // Nothing happens before a check has produced a current firmware.
            if (currentBean == null) {
                return;
            }
            updatingCurrentUI(currentBean);
            iView.setOTAStatus(1);//OTA_STATUS_MESH_OTA_ING
            // 设备网络是否可用，此处为局域网可用则开始升级
            ITuyaBleManager manager = getBleManager();
            if (manager != null && manager.isBleLocalOnline(mDevId)) {
                // 局域网可用，则先建立连接，然后升级
                if (iFirmwareUpgradeBLEModel.obtainBleOtaUseCase() != null) {
                    // A successful connect starts the download. A failure posts
                    // MSG_FIRMWARE_UPGRADE_CONN_TIMEOUT, which sets the failed status and shows a
                    // dialog that re-runs check().
                    iFirmwareUpgradeBLEModel.obtainBleOtaUseCase().connect(new OnlineCheckCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                startOta();
                            } else {
                                mHandler.sendEmptyMessage(MSG_FIRMWARE_UPGRADE_CONN_TIMEOUT);
                            }
                        }
                    });
                }
            } else {
                // 局域网不可用，直接升级
                startOta();
            }
        }
    }

    /**
     * The model downloads the package; it replies with 1004, which starts the upgrade, or 1003,
     * which shows the download-failed path.
     */
    private void startOta() {
        if (currentBean == null) {
            return;
        }
        updatingCurrentUI(currentBean);
        iFirmwareUpgradeBLEModel.downloadUpgradePackage(currentBean);
    }

    /**
     * Resets the progress to 0 for the firmware being installed. The right-hand text shows how
     * many firmwares remain after this one, taken from beanList: with two queued the format gets
     * 2, and with none queued a plain label is shown.
     */
    private void updatingCurrentUI(BLEUpgradeBean currentBean) {
        L.d(TAG, "updatingCurrentUI");
        mView.showProgressBar();
        mView.hideOperationButton();
        mView.setSubTitle(mContext.getString(R.string.ota_upgrading_to) + ": V" + currentBean.getVersion());
        mView.setProgressBarLeftText(true, mContext.getString(R.string.ota_upgrading_firmware));
        if (beanList != null && beanList.size() > 0) {
            String format = String.format(mContext.getString(R.string.ota_need_upgrade_count), beanList.size());
            mView.setProgressBarRightText(true, format);
        } else {
            mView.setProgressBarRightText(true, mContext.getString(R.string.bluetooth_firmware_upgrade));
        }
        mView.setDescription(currentBean.getUpgradingDesc());
        mView.setBottomText(getSingleUpdatingTips(currentBean));
        mView.setCurrentProgress(0);
    }

    public boolean isForceUpdate() {
        if (currentBean == null) {
            return false;
        }
        // Returns true only when the current firmware's upgrade type is 2; it returns false when
        // no firmware is current.
        return currentBean.getUpgradeType() == 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
