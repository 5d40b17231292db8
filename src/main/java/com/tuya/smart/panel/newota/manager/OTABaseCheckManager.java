package com.tuya.smart.panel.newota.manager;

import android.app.Dialog;
import android.content.Context;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.newota.check.IOtaChecker;
import com.tuya.smart.panel.newota.check.OtaCheckManager;
import com.tuya.smart.panel.newota.check.WifiOtaChecker;
import com.tuya.smart.panel.ota.api.IOTACheckResult;
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum;

import java.util.List;

/**
 * A panel's firmware check: runs the device's checker (OtaCheckManager) and hands its answer on,
 * or lets the checker offer the upgrade itself.
 */
public class OTABaseCheckManager {

    public enum CheckStatusEnum {
        CHECKING, NOT_SUPPORT, NO_NEW_VERSION, READY, UPDATING, WAIT_FOR_WAKING,
        /** The user confirmed the new version's dialog. */
        NEW_VERSION_DIALOG
    }

    public interface ICheckResult {
        void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, CheckStatusEnum status);

        void onError(String code, String error);
    }

    /** Checks and, when there is something to do, offers the upgrade. */
    public static void autoCheck(Context context, String devId) {
        IOtaChecker checker = OtaCheckManager.getInstance().obtainOtaChecker(devId);
        if (checker != null) {
            checker.autoCheck(context, devId, null, false);
        }
    }

    public static void autoCheck(Context context, String devId, ICheckResult result) {
        check(context, devId, result);
    }

    /** Checks and hands the answer to the result. */
    public static void check(Context context, String devId, final ICheckResult result) {
        IOtaChecker checker = OtaCheckManager.getInstance().obtainOtaChecker(devId);
        if (checker == null) {
            return;
        }
        checker.autoCheck(context, devId, new IOTACheckResult() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, OTACheckStatusEnum status) {
                if (result != null) {
                    result.onSuccess(upgradeInfoBeans, status == null ? null : CheckStatusEnum.valueOf(status.name()));
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (result != null) {
                    result.onError(errorCode, errorMsg);
                }
            }
        }, false);
    }

    /** The dialog that lists the new firmware; confirming it reports NEW_VERSION_DIALOG to the result. */
    public static Dialog showUpgradeInfoDialog(Context context, String devId, List<UpgradeInfoBean> upgradeInfoBeans, ICheckResult result) {
        return new WifiOtaChecker().getShowUpgradeInfoDialog(context, devId, upgradeInfoBeans, result, false);
    }
}
