/*
 * Base presenter for a firmware-upgrade screen. Subclasses supply the model through getModel and
 * implement the five ota hooks, while this class runs the shared steps. The model reports progress
 * through onStatusChanged, which routes numeric statuses to those hooks. Before an upgrade,
 * checkWifiSignal asks the model for signal strength and then either calls confirm directly or
 * asks the user through a dialog on iView. Handler messages cover cancel results and a pending
 * signal query, the latter released through countDownLatch. Reading and changing the auto-upgrade
 * switch work only when the model is an OTANormalModel.
 */
package com.tuya.smart.panel.newota.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.newota.model.OTABaseModel;
import com.tuya.smart.panel.newota.model.OTANormalModel;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.utils.ActivityStackUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.concurrent.CountDownLatch;

public abstract class OTAPresenter extends BasePresenter implements IOTAView.IOTAControlModel {
    /**
     * Taken from the runtime class, so log lines carry the concrete subclass name rather than
     * OTAPresenter.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected OTABaseModel mModel;
    protected Context mContext;
    protected String mDevId;
    protected IOtaUpdateView iView;
    /**
     * Message.what codes handled in handleMessage: the two cancel codes carry the outcome of a
     * cancel request, and OTA_QUERY_RSSI means no signal reply has arrived yet.
     */
    public static final int OTA_CANCEL_FAILED = 18;
    public static final int OTA_CANCEL_SUCCESS = 19;
    public static final int OTA_QUERY_RSSI = 100;
    /**
     * Read by handleMessage for OTA_QUERY_RSSI. When it is null or already at zero, that message
     * does nothing, and onDestroy clears it.
     */
    protected CountDownLatch countDownLatch;
    /**
     * Leaves mDevId, iView and mModel null, so methods that use the model or the view need the
     * three-argument constructor.
     */
    public OTAPresenter(Context context){
        mContext = context;
    }
    public OTAPresenter(Context context, String devId, IOtaUpdateView iView) {
        mContext = context;
        mDevId = devId;
        this.iView = iView;
        // getModel runs while this superclass constructor is still executing, so a subclass
        // override sees its own fields not yet assigned.
        mModel = getModel(context, devId ,iView);
    }

    /**
     * Empty hook, called once the signal check passes or the user chooses to go on anyway;
     * subclasses override it to continue the upgrade.
     */
    public void confirm() {

    }

    public abstract OTABaseModel getModel(Context context, String devId, IOtaUpdateView iView);

    /**
     * For any model other than OTANormalModel, nothing is queried and the view is left as is. A
     * value of 1 shows the switch on and any other value shows it off. A failed query shows it off
     * and displays the error tip.
     */
    public void checkForAutoUpgradeSwitchState() {
        if (mModel instanceof OTANormalModel) {
            ((OTANormalModel) mModel).getAutoUpgradeState(new ITuyaDataCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    iView.showAutoUpgradeStateAfterChange(result == 1);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    iView.showAutoUpgradeStateAfterChange(false);
                    NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * A true result with moduleCheckSupport also true goes straight to confirm. A false result, or
     * a true one while moduleCheckSupport is false, shows the weak-signal dialog: cancelling
     * restores the upgrade button, and confirming still proceeds. A null result skips the dialog
     * and proceeds to confirm.
     */
    public void checkWifiSignal() {
        mModel.queryWifiSignal(new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result != null) {
                    if (result && moduleCheckSupport()) {
                        iView.hideLoadingView();
                        confirm();
                    }else {
                        iView.showDialog(null, mContext.getString(R.string.ota_wifi_signal_weak_tips), mContext.getString(R.string.ota_I_know), mContext.getString(R.string.ota_still_update), new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onCancel(Object value) {
                                iView.hideLoadingView();
                                iView.showOperationButton();
                                iView.setOperationButtonText(mContext.getString(R.string.ota_upgrade));
                                return true;
                            }

                            @Override
                            public boolean onConfirm(Object value) {
                                iView.hideLoadingView();
                                confirm();
                                return true;
                            }
                        });
                    }
                } else {
                    iView.hideLoadingView();
                    confirm();
                }
            }

            // On a query error the upgrade does not start. The button is restored so the user can
            // retry, and both dialog buttons simply close the dialog.
            @Override
            public void onError(String errorCode, String errorMessage) {
                iView.hideLoadingView();
                iView.showOperationButton();
                iView.setOperationButtonText(mContext.getString(R.string.ota_upgrade));
                iView.showDialog("", errorMessage, "", mContext.getString(R.string.ota_I_know), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object value) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object value) {
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Sizes below 1024 print as whole bytes, sizes below 1024*1024 print as kilobytes, and larger
     * ones print as megabytes, each with two decimals rounded half-up. For example, 512 gives
     * 512B; 1536 gives 1536/1024 = 1.5, printed 1.50KB; and 1048576 gives 1.00MB. A negative size
     * fails both first tests and is formatted in the megabyte branch.
     */
    public String getFileSizeMB(long size) {
        if (size >= 0 && size < 1024) {
            return size + "B";
        } else if (size >= 1024 && size < 1024 * 1024) {
            DecimalFormat df = new DecimalFormat("#.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(size / 1024.0) + "KB";
        } else {
            double sizeMb = size / (1024 * 1024.0);
            DecimalFormat df = new DecimalFormat("#.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(sizeMb) + "MB";
        }
    }

    /**
     * Status 0 goes to otaStart, 1 to otaProgress, 2 to otaFailed, 3 to otaSuccess and 5 to
     * otaWaitWaking. Any other value, including 4, is ignored, and total, error and code are
     * passed on unchanged.
     */
    @Override
    public void onStatusChanged(int status, int total, String error, Object code) {
        switch (status) {
            case 0:
                otaStart(total, error, code);
                break;
            case 5:
                otaWaitWaking(total, error, code);
                break;
            case 1:
                otaProgress(total, error, code);
                break;
            case 3:
                otaSuccess(total, error, code);
                break;
            case 2:
                otaFailed(total, error, code);
                break;
            default:
                break;
        }
    }

    public abstract void otaStart(int total, String error, Object code);

    public abstract void otaWaitWaking(int total, String error, Object code);

    public abstract void otaProgress(int total, String error, Object code);

    public abstract void otaSuccess(int total, String error, Object code);

    public abstract void otaFailed(int total, String error, Object code);

    /**
     * Returns false only when ActivityStackUtil reports no foreground activity.
     */
    public boolean isForeground(Context context, String className) {
        Context foreActivity = ActivityStackUtil.getForeActivity();
        if (foreActivity == null) {
            return false;
        }
        return true;
    }

    /**
     * Shows a page loading view, then asks the model to set the switch to 1 for true or 0 for
     * false. On success only the loading view is hidden. On error the displayed switch is reset to
     * !currentState and the error tip is shown.
     */
    public void modifyAutoUpgradeSwitchState(final boolean currentState) {
        ProgressUtils.showLoadViewInPage(mContext, mContext.getString(R.string.loading));
        if (mModel instanceof OTANormalModel) {
            ((OTANormalModel) mModel).switchAutoUpgradeState(currentState ? 1 : 0, new IResultCallback() {
                @Override
                public void onSuccess() {
                    ProgressUtils.hideLoadingViewInPage();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    iView.showAutoUpgradeStateAfterChange(!currentState);
                    ProgressUtils.hideLoadingViewInPage();
                    NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Always true here. A subclass that returns false makes checkWifiSignal show the weak-signal
     * dialog even when the signal is reported good.
     */
    public boolean moduleCheckSupport() {
        return true;
    }

    /**
     * Every message, handled here or not, is also passed to BasePresenter.handleMessage, and its
     * result is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case OTA_CANCEL_SUCCESS:
                iView.refreshPage();
                break;
            case OTA_CANCEL_FAILED:
                // OTA_CANCEL_FAILED expects msg.obj to hold a Result, whose error text is shown in
                // the dialog.
                final Result otaCancelResult = (Result) msg.obj;
                iView.showDialog("", otaCancelResult.error, "", mContext.getString(R.string.Confirm), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object value) {
                        return false;
                    }

                    @Override
                    public boolean onConfirm(Object value) {
                        return true;
                    }
                });
                break;
            case OTA_QUERY_RSSI:
                L.d(TAG, "OTA_QUERY_RSSI");
                // The count check makes this act only while the signal query is still pending.
                // Counting down lets any thread waiting on the latch continue, and the flow then
                // proceeds to confirm, just as a good signal result would.
                if (countDownLatch != null && countDownLatch.getCount() > 0) {
                    L.d(TAG, "not received signal");
                    countDownLatch.countDown();
                    iView.hideLoadingView();
                    confirm();
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the latch makes any OTA_QUERY_RSSI message delivered after destruction a no-op.
        countDownLatch = null;
    }
}
