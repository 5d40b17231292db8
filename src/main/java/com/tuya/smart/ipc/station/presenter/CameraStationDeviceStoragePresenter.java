/*
 * Drives the station storage screen: it checks whether a card is present, shows its space, formats
 * it and unmounts it. Every answer from the model comes back as a message on the shared handler.
 * Formatting runs as a poll loop: format() is sent, reply 9011 schedules a percent request, and
 * each percent reply (9012) schedules the next one, with queryTime bounding the loop. storageType
 * is fixed at construction and passed to every model request.
 */
package com.tuya.smart.ipc.station.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.station.contract.CameraStationDeviceStorageContract;
import com.tuya.smart.ipc.station.model.CameraStationDeviceStorageModel;
import com.tuya.smart.uispecs.component.ProgressView;
import com.tuya.smart.utils.ToastUtil;

public class CameraStationDeviceStoragePresenter extends BasePresenter {
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;
    private static final int MSG_REQUEST_SD_STORGE = MSG_REQUEST_SD_FORMAT_PERCENT + 1;
    private final static int TIME_SPACE = 150;
    /**
     * This is the poll limit. At one request every three seconds it allows about 60 × 3 s = 180 s
     * of formatting before the attempt is reported as failed.
     */
    private static final int QUERY_TIME_OUT_COUNT = 60;
    private final static int FULL_PERCENT = 100;
    private static final int ERROR_EXCEPTION_CODE = 2;
    private static final int ERROR_INSUFFICIENT_CODE = 3;
    private static final int ERROR_FORMATTING_CODE = 4;
    private static final int ERROR_NO_SD_CODE = 5;

    private Context context;
    private CameraStationDeviceStorageContract.ICameraStationDeviceStorageView mView;
    private CameraStationDeviceStorageContract.ICameraStationDeviceStorageModel model;
    private ProgressView mProgressView;

    private int storageType;

    /**
     * Counts the percent requests sent for the current format. It is incremented each time a
     * request is sent and reset to 0 on start, success and timeout.
     */
    private int queryTime;
    private static final int MESSAGE_DELAY_SHORT = 3 * 1000;
    private static final int MESSAGE_DELAY_LONG = 5 * 1000;

    public CameraStationDeviceStoragePresenter(Context context, String devId, CameraStationDeviceStorageContract.ICameraStationDeviceStorageView view, int storageType) {
        super(context);
        this.context = context;
        this.mView = view;
        this.storageType = storageType;
        model = new CameraStationDeviceStorageModel(context, devId, mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9010:
                handleStorageStatus(storageType, msg);
                break;
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                queryTime++;
                model.requestFormatPercent(storageType);
                break;
            case MSG_REQUEST_SD_STORGE:
                getStorageValues();
                break;
            case 9012:
                updateFormatCallback(msg);
                break;
            case 9013:
                handleStorageValues(msg);
                break;
            case 9021:
                handleStorageUninstall(msg);
                break;
            case 9011: {
                mView.hideLoading();
                // arg1 1 stops here: obj is shown as the toast text and no polling starts. In the
                // other path, any pending poll is removed first, so at most one poll is ever
                // queued.
                if (msg.arg1 == 1) {
                    ToastUtil.shortToast(context, (String) msg.obj);
                    break;
                }
                if (mHandler.hasMessages(MSG_REQUEST_SD_FORMAT_PERCENT)) {
                    mHandler.removeMessages(MSG_REQUEST_SD_FORMAT_PERCENT);
                }
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
            }
            break;
        }
        return super.handleMessage(msg);
    }

    private void handleStorageUninstall(Message msg) {
        // arg1 0 shows the removal toast and closes the screen. Any other value only shows a
        // failure toast.
        if (msg.arg1 == 0) {
            ToastUtil.shortToast(context, R.string.ipc_sdcard_remove);
            mView.finish();
        } else {
            ToastUtil.shortToast(context, R.string.fail);
        }
    }

    public boolean isSupportUmountSDCard() {
        return model.isSupportUmountSDCard();
    }

    public void umountSDCard() {
        model.requestUmountSDCard();
    }

    private void updateFormatCallback(Message msg) {
        // The timeout check runs first, so once the limit is reached the reply's percent is
        // ignored. queryTime is reset even when no dialog is showing.
        if (queryTime >= QUERY_TIME_OUT_COUNT) {
            if (mProgressView != null) {
                ToastUtil.shortToast(context, R.string.fail);
                mProgressView.onDestroy();
                mProgressView = null;
            }
            queryTime = 0;
            return;
        }
        if (msg.arg1 == 0) {
            String percent = String.valueOf(msg.obj);
            // obj must print as a decimal integer, as an Integer or a numeric String does; any
            // other text makes parseInt throw.
            int format = Integer.parseInt(percent);
            // If the dialog is already gone, the percent is dropped and no further poll is queued.
            if (mProgressView != null) {
                if (format >= 0 && format <= FULL_PERCENT) {
                    mProgressView.showProgress(format, TIME_SPACE);
                }
                // Values 0 to 99 keep polling every three seconds. 100, or any value outside 0 to
                // 100, takes the else branch, which ends the loop with the success toast and a
                // storage refresh one second later. For example, 42 moves the bar and polls again,
                // while 100 finishes.
                if (format >= 0 && format < FULL_PERCENT) {
                    if (mHandler.hasMessages(MSG_REQUEST_SD_FORMAT_PERCENT)) {
                        mHandler.removeMessages(MSG_REQUEST_SD_FORMAT_PERCENT);
                    }
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                } else {
                    ToastUtil.shortToast(context, R.string.pps_format_succeed);

                    mProgressView.onDestroy();
                    mProgressView = null;

                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE, 1 * 1000);
                    queryTime = 0;
                }
            }
        } else {
            // A failed percent query is retried after five seconds. Each retry still increments
            // queryTime when it is sent, so failures also count toward the limit.
            if (mHandler.hasMessages(MSG_REQUEST_SD_FORMAT_PERCENT)) {
                mHandler.removeMessages(MSG_REQUEST_SD_FORMAT_PERCENT);
            }
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_LONG);
        }
    }

    public void formatSDcard() {
        // A new, non-cancelable dialog is created for each format. updateFormatCallback needs it
        // to be present, and handleStorageStatus checks it so the format prompt for code 4 is not
        // shown while it is visible.
        mProgressView = new ProgressView(context);
        mProgressView.setDialogCannotCancel();
        mProgressView.showTip(context.getString(R.string.pps_formate_sd));
        mProgressView.showDialog();
        model.format(storageType);
        queryTime = 0;
    }

    public void isStorageExit() {
        mView.showLoading();
        model.isExistStorage(storageType);
    }

    public void getStorageValues() {
        mView.showLoading();
        model.requestStorage(storageType);
    }

    private void handleStorageStatus(int storageType, Message msg) {
        mView.hideLoading();
        // arg1 0 with an Integer obj carries a card state code. arg1 1, or arg1 0 with any other
        // obj, shows the timeout dialog; any other arg1 value does nothing.
        switch (msg.arg1) {
            case 0:
                Object obj = msg.obj;
                if (obj instanceof Integer) {
                    int errorId = (int) obj;
                    if (errorId == ERROR_EXCEPTION_CODE) {
                        mView.showSDCardErrorDialog();
                    } else if (errorId == ERROR_INSUFFICIENT_CODE) {
                        mView.showSDCardMerroylessDialog();
                        getStorageValues();
                    } else if (errorId == ERROR_FORMATTING_CODE) {
                        if (mProgressView == null || !mProgressView.isShow()) {
                            mView.showSDCardFormat();
                        }
                    } else if (errorId == ERROR_NO_SD_CODE) {
                        mView.showSDCardNoneDialog();
                    } else {
                        // Any code other than 2 to 5 is treated as a usable card: the no-card
                        // dialog is closed and the space values are requested.
                        mView.dismissSDCardNoneDialog();
                        getStorageValues();
                    }
                } else {
                    mView.showTimeOutDialog();
                }
                break;
            case 1:
                mView.showTimeOutDialog();
                break;
            default:
                break;
        }

    }

    private void handleStorageValues(Message msg) {
        mView.hideLoading();
        CameraSDInfoBean sdInfoBean = (CameraSDInfoBean) msg.obj;
        // A missing bean, or a total space of exactly "0", is shown as no card. Otherwise the bean
        // fills the view.
        if (sdInfoBean == null || "0".equals(((CameraSDInfoBean) msg.obj).getTotalSpace())) {
            mView.showSDCardNoneDialog();
        } else {
            mView.updateStorageView((CameraSDInfoBean) msg.obj);
        }
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }

}
