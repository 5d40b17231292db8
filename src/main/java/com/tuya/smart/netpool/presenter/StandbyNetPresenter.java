/*
 * Backs a screen that edits a device's list of backup Wi-Fi networks: the list is kept locally,
 * edited, then uploaded as a whole. getStandbyNetData loads the stored list and its size limit,
 * and getCurrentNetData loads the network in use. addNet opens an input dialog, and
 * addNetCheckExist compares the entry by hash against both. pushBackupList and removeBackupWifi
 * change backupWifiBeans and set hasChange, which saveBackupList reads to decide whether to
 * upload. An upload starts a 10-second timeout on handler, and the upload callback and the timeout
 * runnable each remove the loading and input dialogs.
 */
package com.tuya.smart.netpool.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SHA256Util;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.netpool.R;
import com.tuya.smart.netpool.view.AddWifiDialog;
import com.tuya.smart.netpool.view.IStandbyNetView;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiBackup;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiListInfo;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiResultBean;
import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StandbyNetPresenter extends BasePresenter {
    private final String TAG = "StandbyNetPresenter";
    private Context context;
    private IStandbyNetView standbyNetView;
    private DeviceBean dev;
    private String devId;
    private ITuyaWifiBackup wifiBackup;
    /**
     * Local working copy of the backup list; adds and removes only touch this list, and
     * saveBackupWifiList sends all of it at once.
     */
    private List<BackupWifiBean> backupWifiBeans = new ArrayList<>();
    private AddWifiDialog addWifiDialog;
    /**
     * Upper bound on backup entries checked by addNet; starts at 3 and is replaced by the server's
     * maxNum when that parses as an integer.
     */
    private int max = 3;
    /**
     * Set by pushBackupList and removeBackupWifi; when still false, saveBackupList closes the
     * screen without uploading.
     */
    private boolean hasChange = false;
    /**
     * Holds only ssid and hash of the network in use; stays null until getCurrentWifiInfo
     * succeeds, and addNet does nothing while it is null.
     */
    private BackupWifiBean currentWifiInfoBean;

    private ITuyaDataCallback callback;
    private ITuyaDataCallback<CurrentWifiInfoBean> currentCallback;
    private Dialog loadingDialog;

    public StandbyNetPresenter(Context context, IStandbyNetView standbyNetView, Intent intent) {
        super(context);
        this.context = context;
        this.standbyNetView = standbyNetView;
        devId = intent.getStringExtra("devId");
        dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        wifiBackup = TuyaHomeSdk.getWifiBackupManager(devId);
        // Result of the whole-list upload; both branches first remove the pending timeout runnable
        // so its failure dialog cannot follow this result.
        callback = new ITuyaDataCallback<BackupWifiResultBean>() {
            @Override
            public void onSuccess(BackupWifiResultBean result) {
                handler.removeCallbacks(runnable);
                L.i(TAG,"setBackupWifiList onSuccess: "+result);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(context,context.getString(R.string.ty_net_pool_upload_standby_success_tip));
                ((Activity) context).finish();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.i(TAG,"setBackupWifiList onError: "+errorCode);
                handler.removeCallbacks(runnable);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (addWifiDialog != null && addWifiDialog.isShowing()) {
                    addWifiDialog.dismiss();
                }
                // On failure the user can confirm, which closes the screen, or cancel, which only
                // returns true and leaves the screen open with the unsaved edits.
                FamilyDialogUtils.showConfirmAndCancelDialog(context, "",
                        context.getString(R.string.ty_net_pool_upload_standby_fail_tip),
                        context.getString(R.string.ty_net_pool_confirm),
                        context.getString(R.string.ty_net_pool_cancel),
                        new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onConfirm(Object o) {

                                ((Activity)context).finish();
                                return true;
                            }
                            @Override
                            public boolean onCancel(Object o) {
                                return true;
                            }
                        });
                return;
            }
        };

        currentCallback = new ITuyaDataCallback<CurrentWifiInfoBean>() {

            @Override
            public void onSuccess(CurrentWifiInfoBean result) {
                // Wraps the current network in a BackupWifiBean so isSameCurrentWIFI can compare
                // its hash the same way as the backup entries.
                currentWifiInfoBean = new BackupWifiBean();
                currentWifiInfoBean.hash = result.hash;
                currentWifiInfoBean.ssid = result.ssid;
                standbyNetView.setCurrentNet(currentWifiInfoBean);
                return;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Errors are ignored, so currentWifiInfoBean stays null and addNet keeps refusing
                // to open the dialog.
                return;
            }
        };

        // Runs when saving the backup list gets no answer in time
        runnable = new Runnable() {
            @Override
            public void run() {
                // Same cleanup and failure dialog as the upload error path, run when the 10-second
                // delay from saveBackupWifiList passes first.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (addWifiDialog != null && addWifiDialog.isShowing()) {
                    addWifiDialog.dismiss();
                }
                FamilyDialogUtils.showConfirmAndCancelDialog(context, "",
                        context.getString(R.string.ty_net_pool_upload_standby_fail_tip),
                        context.getString(R.string.ty_net_pool_confirm),
                        context.getString(R.string.ty_net_pool_cancel),
                        new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onConfirm(Object o) {

                                ((Activity)context).finish();
                                return true;
                            }
                            @Override
                            public boolean onCancel(Object o) {
                                return true;
                            }
                        });
            }
        };
    }

    /**
     * Created during field initialization, which runs before the constructor body assigns
     * runnable; with no Looper given it posts to the constructing thread's looper.
     */
    private Handler handler = new Handler();
    private Runnable runnable;

    public void getStandbyNetData() {
        wifiBackup.getBackupWifiList(new ITuyaDataCallback<BackupWifiListInfo>() {
            @Override
            public void onSuccess(BackupWifiListInfo result) {
                // Clearing before addAll makes a repeated load replace the list instead of
                // appending duplicates.
                backupWifiBeans.clear();
                try {
                    // maxNum arrives as a string, e.g. "5" gives max 5; if parsing throws, the
                    // previous max (3 at first) stays.
                    max = Integer.parseInt(result.maxNum);
                }catch (Exception e){

                }
                backupWifiBeans.addAll(result.backupList);
                standbyNetView.refreshRecyclerView(result.backupList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.i(TAG, errorMessage);
            }
        });
    }

    public void getCurrentNetData() {
        wifiBackup.getCurrentWifiInfo(currentCallback);
    }

    public void getDeviceNetInfo() {
        // Reads the device bean again instead of using dev, so it reflects current state; the
        // offline dialog appears only when the bean exists and both LAN and MQTT report offline.
        DeviceBean deviceBean=TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null && !deviceBean.getCommunicationOnline(CommunicationEnum.LAN)
                && !deviceBean.getCommunicationOnline(CommunicationEnum.MQTT)){
            standbyNetView.showOfflineDialog();
        }
    }


    public void addNet() {
        // Example: with max 3 and three entries in backupWifiBeans, the limit toast shows and no
        // dialog opens.
        if (backupWifiBeans.size() >= max) {
            ToastUtil.makeToast(context, context.getString(R.string.ty_net_pool_standby_upper_limit_tip), Gravity.CENTER, 0, 0, 0).show();
            return;
        }

        if (currentWifiInfoBean == null) {
            return;
        }
        addWifiDialog = new AddWifiDialog(context, context.getString(R.string.ty_net_pool_confirm));
        addWifiDialog.setClickAddWifiDialogListener(new AddWifiDialog.ClickAddWifiDialogListener() {
            @Override
            public void onClickConnect(String ssid,String pwd) {
                addNetCheckExist(ssid,pwd);

            }
        });
        addWifiDialog.setSSID(null);
        addWifiDialog.show();
    }

    private void addNetCheckExist(final String ssid, final String pwd) {
        // Checks run in order: a match with a stored backup is rejected with a toast and the
        // dialog stays open for correction, a match with the current network asks for
        // confirmation, anything else is appended at once.
        if (hasSameWIFI(ssid,pwd)){
            ToastUtil.makeToast(context, context.getString(R.string.ty_net_pool_add_wifi_equal_to_standby_tip),
                    Gravity.CENTER, 0, 0, 0).show();
            hindKeybord();
            return;
        }
        if (isSameCurrentWIFI(ssid,pwd)){
            FamilyDialogUtils.showConfirmAndCancelDialog(context, "",
                    context.getString(R.string.ty_net_pool_add_wifi_equal_to_current_tip),
                    context.getString(R.string.ty_net_pool_confirm),
                    context.getString(R.string.ty_net_pool_cancel),
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            // Confirming adds the network anyway and closes the input dialog, the
                            // same as the direct path below.
                            pushBackupList(ssid, pwd);
                            addWifiDialog.dismiss();
                            addWifiDialog = null;
                            return true;
                        }
                        @Override
                        public boolean onCancel(Object o) {
                            return true;
                        }
                    });
            return;
        }
        pushBackupList(ssid, pwd);
        addWifiDialog.dismiss();
        addWifiDialog = null;
    }


    private boolean hasSameWIFI(String ssid, String pwd){
        // Hash is the Base64 SHA-256 of localKey + ssid + pwd, the same formula pushBackupList
        // stores, so equal hashes mean the same name and password for this device.
        String hash = SHA256Util.getBase64Hash(dev.getLocalKey() + ssid + pwd);
        for (BackupWifiBean backupWifiBean : backupWifiBeans) {
            if (TextUtils.equals(hash, backupWifiBean.hash)) {
                return true;
            }
        }
        return false;
    }
    private boolean isSameCurrentWIFI(String ssid, String pwd){
        // Returns false when either the device or the current network info is missing, so the
        // entry is then treated as new.
        if (dev != null && currentWifiInfoBean != null) {
            String hash = SHA256Util.getBase64Hash(dev.getLocalKey() + ssid + pwd);
            return TextUtils.equals(hash, currentWifiInfoBean.hash);
        }
        return false;
    }

    private void pushBackupList(String ssid, String passwd) {
        BackupWifiBean backupWifiBean=new BackupWifiBean();
        backupWifiBean.ssid=ssid;
        backupWifiBean.passwd=passwd;
        // Each entry keeps the plain password and its hash; the hash lets later entries be checked
        // for duplicates.
        backupWifiBean.hash= SHA256Util.getBase64Hash(dev.getLocalKey() + ssid + passwd);
        backupWifiBeans.add(backupWifiBean);
        hasChange = true;
        // Only the displayed list changes here; nothing reaches the device until saveBackupList.
        standbyNetView.refreshRecyclerView(backupWifiBeans);
    }

    public void removeBackupWifi(int index) {
        // The view's index counts the current network as its first row when that is known, so it
        // is shifted down by one. Example: current network shown, row 2 tapped, entry 1 of
        // backupWifiBeans removed; indexes past the end are ignored.
        if (currentWifiInfoBean != null) {
            index--;
        }
        if (backupWifiBeans.size() > index) {
            backupWifiBeans.remove(index);
            hasChange = true;
            standbyNetView.refreshRecyclerView(backupWifiBeans);
        }
    }

    public void hindKeybord() {
        if (addWifiDialog == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the input dialog's window token, so it returns early when no dialog exists.
        imm.hideSoftInputFromWindow(addWifiDialog.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the timeout keeps the runnable from showing a dialog after the screen is gone;
        // the view and context are released and the backup manager is shut down.
        handler.removeCallbacks(runnable);
        standbyNetView = null;
        context = null;
        wifiBackup.onDestroy();
    }

    public void saveBackupList() {
        if (!hasChange) {
            ((Activity) context).finish();
            return;
        }
        // When the device reports an MQTT connection the user must agree before uploading, and
        // declining shows a failure toast and closes the screen; otherwise the upload starts
        // directly.
        boolean mqtt = TuyaHomeSdk.newDeviceInstance(devId).isMqttConnect();
        if (mqtt) {
            FamilyDialogUtils.showConfirmAndCancelDialog(context, "",
                    context.getString(R.string.ty_net_pool_upload_tip),
                    context.getString(R.string.ty_net_pool_agree),
                    context.getString(R.string.ty_net_pool_no_agree),
                    false,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            saveBackupWifiList();
                            return true;
                        }
                        @Override
                        public boolean onCancel(Object o) {
                            ToastUtil.showToast(context, context.getString(R.string.ty_net_pool_upload_standby_fail_toast));
                            ((Activity) context).finish();
                            return true;
                        }
                    });
        }else{
            saveBackupWifiList();
        }
    }

    private void saveBackupWifiList() {
        // Shows the loading dialog, sends the full list, then arms the timeout at 10 * 1000 =
        // 10000 ms; whichever of callback and runnable runs first dismisses the loading dialog.
        loadingDialog = ProgressUtils.showLoadingDialog(context);
        wifiBackup.setBackupWifiList(backupWifiBeans, callback);

        handler.postDelayed(runnable, 10*1000);
    }
}
