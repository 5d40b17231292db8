/*
 * Drives the firmware update screen for one device. checkOTAInfo asks the model for a list of
 * UpgradeInfoBean and, from the entries' statuses, shows one of four states: an update in
 * progress, waiting for wake-up, a new version, or already up to date. After that, the model's
 * callbacks (otaStart, otaProgress, otaWaitWaking, otaSuccess, otaFailed) move the progress bar,
 * set view status codes and write logs. otaSuccess drops the finished entry and either starts on
 * the next pending module or posts OTA_FINISH, which handleMessage turns into closing the view.
 * upgradeInfoBeanList, currentOTAType, currentProgress and isUpdating are shared by all of these,
 * and most helpers iterate the list without a null check, so checkOTAInfo must have delivered a
 * list first.
 */
package com.tuya.smart.panel.newota.presenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.firmware.utils.FirmwareUtils;
import com.tuya.smart.panel.newota.model.OTABaseModel;
import com.tuya.smart.panel.newota.model.OTANormalModel;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.panel.ota.bean.OTAProgressBean;
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

import java.util.Iterator;
import java.util.List;

public class OTANormalPresenter extends OTAPresenter {
    private static final String TAG = "OTANormalPresenter";
    /**
     * Posted by checkUpdate with a 100 ms delay once no module has a pending update; handleMessage
     * closes the view when it arrives.
     */
    public static final int OTA_FINISH = 0x000c;
    /**
     * Holds the list from the last checkOTAInfo result; otaSuccess removes each finished module's
     * entry, so it shrinks as the update goes on.
     */
    protected List<UpgradeInfoBean> upgradeInfoBeanList;
    /**
     * Zero means no progress is known yet. updatingUI and showWaitForWakingUI only query the model
     * while it is zero, and a query result is only applied if it is still zero.
     */
    protected volatile int currentProgress = 0;
    /**
     * Stays false until the first otaProgress after a start, success, failure or timeout, so only
     * that first callback redraws the full updating UI.
     */
    protected boolean isUpdating = false;
    /**
     * Module type the UI currently describes; -1 when the lookup helpers find no matching entry.
     */
    protected int currentOTAType = 0;
    /**
     * Set by startElectionOta and never cleared here; it makes otaStart switch to status 7 and the
     * preparation text.
     */
    private boolean isInElection = false;
    protected OTALogRecorder otaLogRecorder;

    public OTANormalPresenter(Context context, String devId, IOtaUpdateView updateView) {
        super(context,devId,updateView);
        this.iView = updateView;
        // Each model gets initListener right after it is built, the same pairing createModel
        // repeats.
        mModel = getModel(context, devId, updateView);
        mModel.initListener();
        this.mDevId = devId;
        otaLogRecorder = OTALogRecorder.getInstance();
    }

    /**
     * Marks every entry of this type as WAIT_FOR_WAKING, unless the first such entry already has
     * that status; does nothing if the list is null or the type is absent.
     */
    private void checkIfNeedChangeToWaitingStatus(int otaType){
        UpgradeInfoBean firstInfo = upgradeInfoBeanList == null ? null : getInfoByType(otaType);
        if (firstInfo != null && firstInfo.getUpgradeStatus() != OTACheckStatusEnum.WAIT_FOR_WAKING.getType()) {
            for (UpgradeInfoBean infoBean : upgradeInfoBeanList) {
                if (infoBean.getType() == otaType) {
                    infoBean.setUpgradeStatus(OTACheckStatusEnum.WAIT_FOR_WAKING.getType());
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // OTA_FINISH closes the view, but the message is still handed to the superclass.
        if (msg.what == OTA_FINISH) {
            iView.finishActivity();
        }
        return super.handleMessage(msg);
    }

    /**
     * Resets the screen to the idle "upgrade" state and summarises every entry with status 1.
     * Example: two such entries of 3 MB and 2 MB give itemNum 2, a subtitle without a version and
     * a 5 MB description; with one entry, ":V" plus that entry's version is appended.
     */
    public void newVersionUpdate(List<UpgradeInfoBean> upgradeInfoBeanList) {
        L.d(TAG, "newVersionUpdate");
        iView.hideProgressBar();
        iView.showOperationButton();
        iView.setOperationButtonText(mContext.getString(R.string.ota_upgrade));
        iView.setProgressBarLeftText(false, "");
        iView.setProgressBarRightText(false, "");

        long totalSize = 0;
        int itemNum = 0;
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getUpgradeStatus() == 1) {
                totalSize += upgradeInfoBean.getFileSize();
                itemNum++;
            }
        }
        // itemNum 0 also takes the else branch; getVersion then returns "" and the subtitle ends
        // in ":V".
        if (itemNum > 1) {
            iView.setSubTitle(mContext.getString(R.string.ota_has_new_version));
        } else {
            String version = getVersion(upgradeInfoBeanList, false);
            iView.setSubTitle(mContext.getString(R.string.ota_has_new_version) + ":V" + version);
        }

        iView.setDescription(getFileSizeMB(totalSize));
        iView.setBottomText(getUpdateTips(itemNum, upgradeInfoBeanList));
        // An explicit false in canUpgrade disables the button, while null counts as allowed. The
        // loop only stops at the first blocked entry that has a non-empty remind text, which
        // becomes the tip.
        for(UpgradeInfoBean upgradeInfoBean:upgradeInfoBeanList){
            if(upgradeInfoBean.getCanUpgrade() != null && !upgradeInfoBean.getCanUpgrade()){
                iView.setUpdateBtnUnClick();
                iView.setAutoUpgradeDescText(mContext.getResources().getString(R.string.ty_firmware_auto_upgrade_switch_desc_when_possible));
                if(!TextUtils.isEmpty(upgradeInfoBean.getRemind())){
                    iView.setShowNotUpdateTip();
                    iView.setNotUpdateTipText(upgradeInfoBean.getRemind());
                    break;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // mModel is null after this, so confirm, checkOTAInfo and cancel calls must not follow
        // onDestroy.
        super.onDestroy();
        destroyModel();
    }

    @Override
    public void onStatusChanged(int status, int code, String devId, Object obj) {
        super.onStatusChanged(status, code, devId, obj);
        switch (status) {
            // Status 10 always carries a Result, as passed by the error paths of checkOTAInfo and
            // queryProgress; it restores the upgrade button and shows the error with a single
            // acknowledge button.
            case 10:
                Result checkResult = (Result) obj;
                iView.showOperationButton();
                iView.setOperationButtonText(mContext.getString(R.string.ota_upgrade));
                iView.showDialog("", checkResult.error, "",
                        mContext.getString(R.string.ota_I_know), new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onCancel(Object data) {
                                return true;
                            }

                            @Override
                            public boolean onConfirm(Object data) {
                                return true;
                            }
                        });
                break;
            // Status 11 is routed to the timeout handling.
            case 11:
                otaTimeOut();
                break;
        }
    }

    /**
     * Logs status 16 for the current module and tears down the model without nulling or rebuilding
     * it. Confirming the dialog either routes home, for a forced update, or closes the view.
     */
    public void otaTimeOut() {
        L.d(TAG, "time out :  devId:" + mDevId);
        isUpdating = false;
        handleLogs(16, mDevId);
        iView.stopProgressAnim();
        // Both branches call onDestroy on the same object; the cast only selects OTANormalModel's
        // method.
        if (mModel instanceof OTANormalModel) {
            ((OTANormalModel) mModel).onDestroy();
        } else {
            mModel.onDestroy();
        }
        iView.showDialog(null, mContext.getString(R.string.ota_upgrade_timeout), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
                if (isForceUpdate()) {
                    UrlRouter.execute(mContext, "syteNo://home");
                } else {
                    iView.finishActivity();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object data) {
                return false;
            }
        });
    }

    public void checkOTAInfo() {
        checkOTAInfo(false);
    }

    /**
     * isUpdated true skips the new-version branch, so a device that has just updated goes straight
     * to the latest-version UI. The branches are checked in order: updating, then waiting, then
     * new version.
     */
    public void checkOTAInfo(final boolean isUpdated) {
        mModel.checkOTAInfo(new IUpdateInfoParse() {
            @Override
            public void onError(String code, String error) {
                L.d(TAG, "error:" + error);
                onStatusChanged(10, -1, mDevId,
                        new Result(code, error));
            }

            @Override
            public void onReceivedInfo(List<UpgradeInfoBean> list) {
                // Stored before the branches because getUpdatingType, getWaitForWaringType and the
                // UI helpers read the field, not the parameter.
                upgradeInfoBeanList = list;
                if (FirmwareUtils.isHardwareUpdatingByList(list)) {
                    // 升级中
                    L.d(TAG, "is updating or nb state");
                    // getUpdatingType gives the first status-2 type or -1; passing it on lets
                    // updatingUI query the live progress.
                    currentOTAType = getUpdatingType();
                    iView.hideLatestVersionUI();
                    iView.showUpdatingUI();
                    updatingUI(list, currentOTAType);
                } else if (FirmwareUtils.hasHardwareWaitForWaking(list)) {
                    // 等待唤醒
                    L.d(TAG, "is waiting to be waked");
                    // getWaitForWaringType gives the first status-5 type or -1.
                    currentOTAType = getWaitForWaringType();
                    iView.hideLatestVersionUI();
                    iView.showUpdatingUI();
                    showWaitForWakingUI(currentOTAType);

                } else if (FirmwareUtils.hasHardwareUpdateByList(list) && !isUpdated) {
                    // 有新版本
                    L.d(TAG, "new version");
                    iView.hideLatestVersionUI();
                    iView.showUpdatingUI();
                    newVersionUpdate(list);
                } else {
                    // 无新版本
                    L.d(TAG, "no new version ,finish");
                    iView.hideUpdatingUI();
                    iView.showLatestVersionUI(getLatestVersionTips(upgradeInfoBeanList));
                }
            }
        });
    }

    public void startElectionOta() {
        if (mModel instanceof OTANormalModel) {
            ((OTANormalModel) mModel).sendElectionOtaNotification();
        }
        // The flag is set even when the model cannot send the notification.
        isInElection = true;
    }


    @Override
    public void confirm() {
        // Only starts the model; the UI changes arrive later through otaStart and otaProgress.
        mModel.startOTA();
    }

    @Override
    public OTABaseModel getModel(Context context, String devId, IOtaUpdateView view) {
        // The model receives the shared handler and this presenter, and the constructor and
        // createModel both build models through here.
        return new OTANormalModel(context, mHandler, devId, this);
    }

    /**
     * Safe to call twice, because the second call finds mModel null.
     */
    protected void destroyModel() {
        if (mModel != null) {
            if (mModel instanceof OTANormalModel) {
                ((OTANormalModel) mModel).onDestroy();
            } else {
                mModel.onDestroy();
            }
            mModel = null;
        }
    }

    /**
     * Used after a failure, so a retry goes through a fresh model whose listener is registered
     * again.
     */
    private void createModel() {
        destroyModel();
        mModel = getModel(mContext, mDevId, iView);
        mModel.initListener();
    }

    public void updatingUI(List<UpgradeInfoBean> upgradeInfoBeanList) {
        L.d(TAG, "updatingUI");
        // -1 tells the overload not to query progress.
        updatingUI(upgradeInfoBeanList, -1);
    }

    public void updatingUI(List<UpgradeInfoBean> upgradeInfoBeanList, int otaType) {
        showBaseUpdatingUI();
        // Counts entries with status 1, 2 or 5, minus the module now running. Example: three
        // pending gives 2 in the right-hand text, and one pending hides the text.
        int needUpdateNum = getNeedUpdateNum(upgradeInfoBeanList) - 1;
        if (needUpdateNum == 0) {
            iView.setProgressBarRightText(false, "");
        } else {
            iView.setProgressBarRightText(true, String.format(mContext.getString(R.string.ota_need_upgrade_count), needUpdateNum));
        }

        // getSingleVerion returns the version of the first entry with status 1, 2 or 5.
        iView.setSubTitle(mContext.getString(R.string.ota_upgrading_to) + ":V" + getSingleVerion());
        iView.setProgressBarLeftText(true, mContext.getString(R.string.ota_upgrading_firmware));

        // Looks up the currentOTAType field, not otaType, so callers set that field before
        // calling.
        UpgradeInfoBean infoBean = getInfoByType(currentOTAType);
        if (infoBean != null) {
            String tips = getTips(1, infoBean);
            iView.setBottomText(tips);
        }

        // The bar is reset to 0 first; a progress query only follows for a real type while no
        // progress is known.
        iView.setCurrentProgress(0);
        if (otaType != -1 && currentProgress == 0) {
            queryProgress(otaType);
        }
    }

    protected boolean isSingleModuleUpdate(int otaType) {
        // True only for type 0.
        return otaType == 0;
    }

    protected int getUpdatingType() {
        // Returns the first entry with status 2, else -1; the list must be non-null.
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getUpgradeStatus() == 2) {
                return upgradeInfoBean.getType();
            }
        }

        return -1;
    }

    private int getWaitForWaringType() {
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getUpgradeStatus() == 5) {
                return upgradeInfoBean.getType();
            }
        }

        return -1;
    }

    /**
     * First entry of the type or null; the list must be non-null.
     */
    protected UpgradeInfoBean getInfoByType(int otaType) {
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getType() == otaType) {
                return upgradeInfoBean;
            }
        }
        return null;
    }

    protected void showBaseUpdatingUI() {
        iView.showProgressBar();
        iView.hideOperationButton();
        String updatingDesc = "";
        // Uses the first entry of currentOTAType; the description stays empty if none matches.
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getType() == currentOTAType) {
                updatingDesc = upgradeInfoBean.getUpgradingDesc();
                break;
            }
        }
        iView.setDescription(updatingDesc);
        iView.setOTAStatus(1);
    }

    @Override
    public void otaSuccess(int otaType, String devId, Object obj) {
        // handleLogs runs before removeHasUpdated so that, when the finished type is
        // currentOTAType, its timeout can still be read from the list. checkUpdate then picks the
        // next module.
        L.d(TAG, "otaSuccess  otaType:" + otaType + "  devId:" + devId);
        iView.showStatusToast(mContext.getString(R.string.firmware_upgrade_success));
        iView.setOTAStatus(3);
        iView.updateElectionState();
        iView.setCurrentProgress(100);
        isUpdating = false;
        handleLogs(3, devId);
        removeHasUpdated(otaType);
        checkUpdate();
    }

    private void checkUpdate() {
        // A remaining entry with status 1 becomes the next module, and its UI is redrawn without a
        // progress query; otherwise the close message is posted.
        if (FirmwareUtils.hasHardwareUpdateByList(upgradeInfoBeanList)) {
            L.e(TAG, "next module start");
            currentOTAType = getFirstNewVersionType(upgradeInfoBeanList);
            updatingUI(upgradeInfoBeanList);
        } else {
            L.e(TAG, "no new version ,finish");
            mHandler.sendEmptyMessageDelayed(OTA_FINISH, 100);
        }
    }

    @Override
    public void otaFailed(int otaType, String devId, Object obj) {
        // A null obj shows the generic failure text, a Result with an empty code shows only its
        // message, and any other Result shows code and message. The model is then rebuilt.
        L.d(TAG, "otaFailed  otaType:" + otaType + "  devId:" + devId);
        isUpdating = false;
        iView.stopProgressAnim();
        Result result = (Result) obj;
        if (result != null) {
            if (TextUtils.isEmpty(result.getErrorCode())) {
                showFailDialog(result.getError());
            } else {
                showFailDialog(result.getErrorCode(), result.getError());
            }
        } else {
            showFailDialog(mContext.getString(R.string.firmware_upgrade_failure));
        }
        iView.setOTAStatus(2);
        iView.updateElectionState();
        handleLogs(2, devId);
        createModel();
    }

    @Override
    public void otaStart(int otaType, String devId, Object obj) {
        L.d(TAG, "onStart");
        currentOTAType = getFirstNewVersionType(upgradeInfoBeanList);
        updatingUI(upgradeInfoBeanList);
        iView.setOTAStatus(5);
        L.d(TAG, " timer start");
        otaLogRecorder.setOtaStartTime(System.currentTimeMillis());
        if (isInElection) {
            iView.setOTAStatus(7);
            iView.setProgressBarLeftText(true, mContext.getString(R.string.galaxy_link_ota_upgrading_firmware_preparation));
            iView.updateElectionState();
        }
    }

    @Override
    public void otaProgress(int otaType, String devId, Object obj) {
        int progress = (int) obj;
        L.d(TAG, "progress:" + progress + "  otaType:" + otaType + "  devId:" + devId);
        if (currentProgress != progress) {
            currentProgress = progress;
        }
        this.currentOTAType = otaType;
        if (!isUpdating && upgradeInfoBeanList != null) {
            updatingUI(upgradeInfoBeanList, otaType);
        }
        isUpdating = true;
        iView.setOTAStatus(1);
        iView.updateElectionState();
        iView.setCurrentProgress(currentProgress);
        iView.onStatusChanged(1);
    }

    @Override
    public void otaWaitWaking(int otaType, String devId, Object obj) {
        L.d(TAG, "ota wait for waking  otaType:" + otaType + "  devId:" + devId);
        this.currentOTAType = otaType;
        checkIfNeedChangeToWaitingStatus(otaType);
        iView.setOTAStatus(5);
        if (!canKeepAlive() && upgradeInfoBeanList != null) {
            showWaitForWakingUI(otaType);
        }
        iView.onStatusChanged(5);
        iView.updateElectionState();
    }

    /**
     * The button reads "cancel" here. The description and tips come from currentOTAType, while the
     * otaType parameter only gates the progress query.
     */
    private void showWaitForWakingUI(int otaType) {
        iView.showProgressBar();
        iView.showOperationButton();
        iView.setOperationButtonText(mContext.getString(R.string.cancel));
        iView.setSubTitle(mContext.getString(R.string.ota_update_waiting_for_upgrading) + ":V" + getSingleVerion());
        String updatingDesc = "";
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getType() == currentOTAType) {
                updatingDesc = upgradeInfoBean.getWaitingDesc();
                break;
            }
        }
        iView.setDescription(updatingDesc);

        iView.setProgressBarLeftText(true, mContext.getString(R.string.ota_update_waiting_wake_up));
        iView.setOTAStatus(5);
        UpgradeInfoBean infoBean = getInfoByType(currentOTAType);
        if (infoBean != null) {
            String tips = getTips(1, infoBean);
            iView.setBottomText(tips);
        }
        iView.setCurrentProgress(0);
        if (otaType != -1 && currentProgress == 0) {
            queryProgress(otaType);
        }
    }

    /**
     * The type comes from the first status-5 entry and is -1 if there is none; only an
     * OTANormalModel gets the request.
     */
    public void cancelUpgrade() {
        if (mModel instanceof OTANormalModel) {
            int otaType = getWaitForWaringType();
            L.d(TAG, "cancelUpgrade: otaType is: " + otaType);
            ((OTANormalModel) mModel).cancelFirmwareUpgrade(otaType);
        }
    }

    /**
     * The result is applied only while currentProgress is 0, so a value already set by otaProgress
     * is not replaced by the query. On error, status 10 first shows the button and then it is
     * hidden again.
     */
    protected void queryProgress(int otaType) {
        if (mModel instanceof OTANormalModel) {
            ((OTANormalModel) mModel).queryOTAProgress(otaType, new ITuyaResultCallback<OTAProgressBean>() {
                @Override
                public void onSuccess(OTAProgressBean result) {
                    if (currentProgress == 0) {
                        iView.setCurrentProgress(result.getProgress());
                        currentProgress = result.getProgress();
                        L.d(TAG, "query progress:" + result.getProgress());
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    onStatusChanged(10, -1, mDevId,
                            new Result(errorCode, errorMsg));
                    iView.hideOperationButton();
                }
            });
        }
    }

    public void showFailDialog(String errorMsg) {
        iView.showDialog(null, errorMsg);
    }

    public void showFailDialog(String errorCode, String errorMsg) {
        iView.showDialog(errorCode, errorMsg);
    }

    /**
     * -1 for a null or empty list or when no entry has status 1.
     */
    public int getFirstNewVersionType(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return -1;
        }

        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (upgradeInfoBean.getUpgradeStatus() == 1) {
                return upgradeInfoBean.getType();
            }
        }

        return -1;
    }

    public boolean isForceUpdate() {
        // Without a list nothing counts as forced.
        if (upgradeInfoBeanList == null) {
            return false;
        }
        return FirmwareUtils.isHardwareForceByList(upgradeInfoBeanList);

    }

    /**
     * First entry with status 1, 2 or 5 wins, and "" is returned if none matches; the list must be
     * non-null.
     */
    protected String getSingleVerion() {
        String version = "";
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getUpgradeStatus() == 1
                    || upgradeInfoBean.getUpgradeStatus() == 2
                    || upgradeInfoBean.getUpgradeStatus() == 5) {
                version = upgradeInfoBean.getVersion();
                return version;
            }
        }
        return version;
    }

    /**
     * The last match wins. Example: entries with status 1 at versions 1.1 and 2.0, with isUpdating
     * false, give "2.0".
     */
    protected String getVersion(List<UpgradeInfoBean> list, boolean isUpdating) {
        String version = "";
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (upgradeInfoBean.getUpgradeStatus() == 1 && !isUpdating) {
                version = upgradeInfoBean.getVersion();
            } else if (upgradeInfoBean.getUpgradeStatus() == 2 && isUpdating) {
                version = upgradeInfoBean.getVersion();
            }
        }
        return version;
    }

    /**
     * Tips for only the first entry with status 1 or 2; null when there is none.
     */
    protected String getUpdatingTips(int itemCount, List<UpgradeInfoBean> list) {

        StringBuilder builder = new StringBuilder();
        for (UpgradeInfoBean infoBean : list) {
            if (infoBean.getUpgradeStatus() == 2
                    || infoBean.getUpgradeStatus() == 1) {
                builder.append(getTips(itemCount, infoBean));
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * Concatenates the tips of every entry with status 1 or 2; an empty string when there is none.
     */
    protected String getUpdateTips(int itemCount, List<UpgradeInfoBean> list) {
        StringBuilder builder = new StringBuilder();
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (upgradeInfoBean.getUpgradeStatus() == 2
                    || upgradeInfoBean.getUpgradeStatus() == 1) {

                builder.append(getTips(itemCount, upgradeInfoBean));
            }
        }
        return builder.toString();
    }

    protected int getNeedUpdateNum(List<UpgradeInfoBean> list) {
        int itemCount = 0;
        // A null or empty list counts as 0.
        if (list != null && list.size() > 0) {
            for (UpgradeInfoBean infoBean : list) {
                if (infoBean.getUpgradeStatus() == 2
                        || infoBean.getUpgradeStatus() == 1
                        || infoBean.getUpgradeStatus() == 5) {
                    itemCount++;
                }
            }
        }
        return itemCount;
    }

    /**
     * Builds "typeDesc newVersion:", adds "V" plus the version only when itemCount exceeds 1, then
     * a newline, the entry's desc and another newline. updatingUI and showWaitForWakingUI pass 1,
     * so no version appears there.
     */
    protected String getTips(int itemCount, UpgradeInfoBean infoBean) {
        StringBuilder builder = new StringBuilder();
        builder.append(infoBean.getTypeDesc() + " ");

        builder.append(mContext.getString(R.string.ota_new_version));
        builder.append(":");

        if (itemCount > 1) {
            builder.append("V" + infoBean.getVersion());
        }

        builder.append("\n");
        builder.append(infoBean.getDesc());
        builder.append("\n");

        return builder.toString();
    }

    /**
     * Removes only the first entry of the type; any duplicates stay in the list.
     */
    private void removeHasUpdated(int otaType) {
        if (upgradeInfoBeanList == null || upgradeInfoBeanList.size() == 0) {
            return;
        }
        Iterator<UpgradeInfoBean> iterator = upgradeInfoBeanList.iterator();
        while (iterator.hasNext()) {
            UpgradeInfoBean infoBean = iterator.next();
            if (infoBean.getType() == otaType) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Passes the timeout of the currentOTAType entry to the recorder; it does nothing if the list
     * is empty or no entry matches. Callers pass 2 on failure, 3 on success and 16 on timeout.
     */
    protected void handleLogs(int status , String devId){
        if(upgradeInfoBeanList == null || upgradeInfoBeanList.size() == 0){
            return ;
        }
        UpgradeInfoBean infoBean = getInfoByType(currentOTAType);
        if(infoBean == null){
            return ;
        }else {
            int timeout = infoBean.getTimeout();
            otaLogRecorder.handleLog(status , timeout , devId);
        }
    }

    public boolean canControl() {
        if (upgradeInfoBeanList == null) {
            return false;
        }

        // Only the first entry decides the result: control type 0 gives false, and an empty list
        // gives false.
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getControlType() == 0) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    public boolean canKeepAlive() {
        if (upgradeInfoBeanList == null) {
            return false;
        }

        // Only the first entry decides the result: devType 1 gives false, and an empty list gives
        // false.
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getDevType() == 1) {
                return false;
            } else {
                return true;
            }
        }
        return false;

    }

    /**
     * With several modules, each gets a line "typeDesc: V" plus its current version; a single
     * module gets just "V" plus the version; an empty list gives "".
     */
    private String getLatestVersionTips(List<UpgradeInfoBean> infoBeans) {
        int itemCount = infoBeans.size();
        StringBuilder builder = new StringBuilder();
        if(itemCount > 1) {
            for (UpgradeInfoBean infoBean : infoBeans) {
                builder.append(infoBean.getTypeDesc());
                builder.append(":");
                builder.append(" ");
                builder.append("V");
                builder.append(infoBean.getCurrentVersion());
                builder.append("\n");
            }
        }else if(itemCount == 1){
            builder.append("V");
            builder.append(infoBeans.get(0).getCurrentVersion());
            builder.append("\n");
        }
        return builder.toString();
    }

}
