/*
 * Runs an automatic firmware check. autoCheck fetches OTA info only when the device declares OTA
 * upgrade modes. It then passes list and status to the caller's IOTACheckResult or, without one,
 * shows an upgrade dialog for READY or opens the update page for UPDATING and WAIT_FOR_WAKING. The
 * dialog is stored in the dialog field and closed from an OTANormalModel listener once that model
 * reports status 3. Unlike the mesh checker, this checker passes isNightTheme on to the update
 * page.
 */
package com.tuya.smart.panel.newota.check;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.firmware.utils.FirmwareUtils;
import com.tuya.smart.panel.newota.activity.OTAUpdateActivity;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.panel.newota.model.OTANormalModel;
import com.tuya.smart.panel.newota.utils.OTACheckUtils;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.ota.api.IOTACheckResult;
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaOtaPlugin;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.syteno.stencil.R;

import java.util.Iterator;
import java.util.List;

public class WifiOtaChecker implements IOtaChecker {
    public static final String TAG = "WifiOtaChecker";

    /**
     * Holds the last dialog created by newVersion. Each READY result replaces it, and
     * handleUpdating receives its own reference to close.
     */
    private Dialog dialog;

    private DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            return null;
        }
        DeviceBean deviceBean = plugin.getDevListCacheManager().getDev(devId);
        return deviceBean;
    }

    /**
     * Returns null when either plugin is missing. Every call creates a new OTA instance that must
     * be destroyed after use.
     */
    private ITuyaOta getTuyaOta(String devId) {
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if(devicePlugin == null) return null;


        ITuyaOtaPlugin otaPlugin = PluginManager.service(ITuyaOtaPlugin.class);
        if (otaPlugin == null) {
            return null;
        }
        ITuyaOta ota = otaPlugin.newOTAInstance(devId);
        return ota;
    }

    private void gotoOTAActivity(Context mContext, String devId, boolean isNightTheme) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putBoolean("isNight", isNightTheme);
        UrlBuilder builder = new UrlBuilder(mContext, "update_firmware");
        builder.putExtras(bundle);
        UrlRouter.execute(builder);
    }

    /**
     * Starts a separate OTANormalModel for the device. While the upgrade dialog is showing, a
     * status change to 3 dismisses the dialog and destroys the model. If the host Activity is
     * finishing, the listener returns before dismissing, and both are left as they are.
     */
    private void handleUpdating(Context mContext, final Dialog dialog, String devId) {
        final OTANormalModel otaModel = new OTANormalModel(mContext, devId);
        otaModel.initListener();
        otaModel.checkOTAInfo(null);
        otaModel.setListener(new IOTAView.IOTAControlModel() {
            @Override
            public void onStatusChanged(int currentStatus, int status, String des, Object args) {
                if (currentStatus == 3) {
                    if (dialog != null && dialog.isShowing()) {
                        if (mContext instanceof Activity) {
                            if (((Activity) mContext).isFinishing()) {
                                return;
                            }
                            dialog.dismiss();
                            otaModel.onDestroy();
                        } else {
                            dialog.dismiss();
                            otaModel.onDestroy();
                        }
                    }
                }
            }
        });
    }

    /**
     * The dialog appears only when some entry is a hardware remind or forced update and the cached
     * device is cloud-online. A missing or offline device gets no dialog.
     */
    private void newVersion(Context mContext, String devId, List<UpgradeInfoBean> dataBeans, boolean isNightTheme) {
        // 当前存在新版本并且是硬件类型的新版本
        if(FirmwareUtils.isHardwareRemindByList(dataBeans) || FirmwareUtils.isHardwareForceByList(dataBeans)) {
            DeviceBean dev = getDeviceBean(devId);
            if (dev == null) {
                return;
            }
            if (dev.isCloudOnline()) {
                // Any exception from this block is caught and only printed, so the check ends
                // without a dialog.
                try {
                    if (!((Activity) mContext).isFinishing()) {
                        dialog = getShowUpgradeInfoDialog(mContext, devId, dataBeans, null, isNightTheme);
                        handleUpdating(mContext, dialog, devId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens the update page only when isControl is false or some entry is hardware-forced;
     * otherwise an upgrade in progress is left alone.
     */
    private void onUpgrading(Context mContext, String devId, List<UpgradeInfoBean> dataBeans, boolean isNightTheme) {
        if (!isControl(dataBeans) || isForceUpdate(dataBeans)) {
            gotoOTAActivity(mContext, devId, isNightTheme);
        }
    }

    @Override
    public void autoCheck(final Context context, final String devId, final IOTACheckResult iResultCallback, final boolean isNightTheme) {
        DeviceBean deviceBean = getDeviceBean(devId);
        if (deviceBean == null) {
            return;
        }
        // Devices whose OTA upgrade modes are null or empty are skipped without calling
        // iResultCallback.
        if (deviceBean.getOtaUpgradeModes() != null && !deviceBean.getOtaUpgradeModes().isEmpty()) {
            final ITuyaOta tuyaOta = getTuyaOta(devId);
            tuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
                @Override
                public void onFailure(String code, String msg) {
                    if(iResultCallback != null) {
                        iResultCallback.onError(code, msg);
                    }
                    tuyaOta.onDestroy();
                }

                @Override
                public void onSuccess(List<UpgradeInfoBean> list) {
                    // The caller's callback receives the raw status, including null or CHECKING;
                    // only the built-in handling stops on null.
                    OTACheckStatusEnum otaStatus = OTACheckUtils.getOTACheck(list);
                    if (iResultCallback != null) {
                        iResultCallback.onSuccess(list, otaStatus);
                    } else {
                        if (otaStatus == null) {
                            return;
                        }
                        // CHECKING, NOT_SUPPORT and any unlisted status do nothing.
                        switch (otaStatus) {
                            case CHECKING:
                            case NOT_SUPPORT:
                            default:
                                break;
                            case READY:
                                //存在更新
                                newVersion(context, devId, list, isNightTheme);
                                break;
                            case WAIT_FOR_WAKING:
                            case UPDATING:
                                onUpgrading(context, devId, list, isNightTheme);
                                break;
                        }
                    }
                    // Reached after any handling, except when a null status returned early above.
                    tuyaOta.onDestroy();
                }
            });
        }
    }

    /**
     * Builds the message from entries with upgrade status 1, each as its type description plus
     * ":", then its description, one per line. Example: one status-1 entry with type "MCU" and
     * desc "fix" gives "MCU:\nfix\n". Returns null for a null context, otherwise whatever
     * FamilyDialogUtils returns.
     */
    public Dialog getShowUpgradeInfoDialog(final Context mContext, final String mDevId, final List<UpgradeInfoBean> upgradeInfoBeans, final OTABaseCheckManager.ICheckResult iResultCallback, final boolean isNightTheme) {
        if (mContext == null) {
            return null;
        }

        final StringBuilder builder = new StringBuilder();
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
            if (upgradeInfoBean.getUpgradeStatus() == 1) {
                builder.append(upgradeInfoBean.getTypeDesc()).append(":").append("\n").append(upgradeInfoBean.getDesc()).append("\n");
            }
        }

        final Dialog showConfirmAndCancelDialog = FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.firmware_has_upgrade_title), builder.toString(), mContext.getString(R.string.firmware_upgrade_now), mContext.getString(R.string.cancel), false, true, new BooleanConfirmAndCancelListener() {
            // With a result callback, confirm reports NEW_VERSION_DIALOG with a null list. Without
            // one it opens OTAUpdateActivity directly, which requires mContext to be an Activity.
            @Override
            public boolean onConfirm(Object o) {
                if (iResultCallback != null) {
                    iResultCallback.onSuccess(null, OTABaseCheckManager.CheckStatusEnum.NEW_VERSION_DIALOG);
                } else {
                    OTAUpdateActivity.gotoOTAActivity((Activity)mContext, mDevId, isNightTheme);
                }
                return true;
            }

            // Cancelling finishes the host Activity when any entry is forced, so the user cannot
            // skip a forced upgrade and stay on this screen.
            @Override
            public boolean onCancel(Object o) {
                if(isForceUpdate(upgradeInfoBeans)){
                    ((Activity) mContext).finish();
                }
                return true;
            }
        });

        if (showConfirmAndCancelDialog != null) {
            showConfirmAndCancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // On the first press of the back key (repeat count 0), the same forced-update
                    // rule as cancel applies. Returning false leaves normal back handling to run
                    // as well.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if(isForceUpdate(upgradeInfoBeans)){
                            ((Activity) mContext).finish();
                        }
                    }
                    return false;
                }
            });
        }

        return showConfirmAndCancelDialog;
    }

    /**
     * Same rule as in the mesh checker: returns false as soon as an entry has upgrade status 2 and
     * control type 0, and true for an empty list. Example: [status 2/control 1, status 2/control
     * 0] gives false at the second entry.
     */
    public boolean isControl( List<UpgradeInfoBean> dataBeans){
        boolean isControl = true;
        Iterator<UpgradeInfoBean> iterator = dataBeans.iterator();
        while(iterator.hasNext()) {
            UpgradeInfoBean upgradeInfoBean = iterator.next();
            if (upgradeInfoBean.getUpgradeStatus() == 2 && upgradeInfoBean.getControlType() == 0) {
                isControl = false;
                break;
            }
        }
        return isControl;
    }

    /**
     * Returns true at the first entry FirmwareUtils reports as hardware-forced, and false once the
     * iterator runs out, so an empty list gives false.
     */
    public boolean isForceUpdate(List<UpgradeInfoBean> dataBeans){
        Iterator<UpgradeInfoBean> iterator = dataBeans.iterator();
        UpgradeInfoBean upgradeInfoBean;
        do {
            if(!iterator.hasNext()) {
                return false;
            }
            upgradeInfoBean = iterator.next();
        } while(!FirmwareUtils.isHardwareForced(upgradeInfoBean));

        return true;
    }
}
