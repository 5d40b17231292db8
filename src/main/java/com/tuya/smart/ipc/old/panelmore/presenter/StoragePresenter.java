/*
 * Presenter for a storage-card settings screen: it forwards list actions, card checks and
 * formatting to a StorageCardModel, and turns the model's handler messages into list refreshes,
 * toasts and dialogs. Formatting is driven by a polling loop on mHandler. Once a format has
 * started, a progress dialog shows, MSG_REQUEST_SD_FORMAT_PERCENT asks the model for the
 * percentage, and each reply either schedules the next poll or, when done, closes the dialog and
 * asks for storage figures. mProgressView is shared by formatSDcard and the message cases, and is
 * nulled whenever the dialog is torn down.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.old.panelmore.model.IStorageCardModel;
import com.tuya.smart.ipc.old.panelmore.model.StorageCardModel;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.old.panelmore.view.IStorageCardView;
import com.tuya.smart.uispecs.component.ProgressView;
import com.tuya.smart.utils.ToastUtil;

public class StoragePresenter extends BasePresenter {

    private IStorageCardModel mModel;

    private IStorageCardView mView;

    private Context mContext;

    private ProgressView mProgressView;

    private static final String TAG = "StoragePresenter huohuo";

    /**
     * Wait before re-polling after a percentage reply that reported failure.
     */
    private static final int MESSAGE_DELAY_LONG = 2000;

    /**
     * Wait before each regular poll and before the storage refresh that follows a finished format.
     */
    private static final int MESSAGE_DELAY_SHORT = 1000;

    /**
     * Passed to showProgress along with each percentage.
     */
    private static final int TIME_SPACE = 150;

    private static final int FULL_PERCENT = 100;

    /**
     * Status codes carried in msg.obj and read by handleSDStatus.
     */
    private static final int DISPLAY_WRONG_CODE = 2;

    private static final int DISPLAY_INSUFFICIENT_CODE = 3;

    private static final int FORMAT_CODE = 4;

    private static final int NO_SD_CODE = 5;

    /**
     * Private message ids that the handler sends to itself to trigger model requests.
     */
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 0x401;

    private static final int MSG_REQUEST_SD_STORGE = 0x402;

    public StoragePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        mContext = context;
        // The view passed in must also implement IStorageCardView, or this cast throws.
        mView = (IStorageCardView) view;
        mModel = new StorageCardModel(context, mHandler, devId);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void onChecked(String devId, boolean isChecked) {
        mView.showLoading();
        mModel.onOperateCheck(devId, isChecked);
    }

    public void onClick(String devId) {
        mView.showLoading();
        mModel.onOperateClick(devId);
    }

    public void onSwitch(String devId, boolean isOn) {
        mView.showLoading();
        mModel.onOperateSwitch(devId, isOn);
    }

    public void requestIsExistSDcard() {
        mView.showLoading();
        mModel.isExistSDCard();
    }

    public void requestSDStorage() {
        mModel.requestSDStorage();
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 1678:
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 1679:
                ToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;

            case 1680:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;
            case 2059:
                // arg1 1 shows the text in msg.obj; otherwise the format has started, so a
                // progress dialog opens and the first poll is scheduled one second later.
                if (msg.arg1 == 1) {
                    ToastUtil.shortToast(mContext, (String) msg.obj);
                } else {
                    mProgressView = new ProgressView(mContext);
                    mProgressView.setDialogCannotCancel();
                    mProgressView.showTip(mContext.getString(R.string.pps_formate_sd));
                    mProgressView.showDialog();
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case 2062:
                if (msg.arg1 == 0) {
                    // obj is turned into text and parsed, so either an Integer or a numeric string
                    // works; any other text throws NumberFormatException.
                    int percent = Integer.parseInt(String.valueOf(msg.obj));
                    // With no dialog open, the reply is dropped and polling stops.
                    if (mProgressView != null) {
                        if (percent >= 0 && percent <= FULL_PERCENT) {
                            mProgressView.showProgress(percent, TIME_SPACE);
                        }
                        // Below 100 polling continues each second, while 100 or any out-of-range
                        // value ends the loop. For example, 40 draws 40 and polls again; 100 draws
                        // 100, toasts success, closes the dialog and asks for storage one second
                        // later; -1 draws nothing but also ends the loop.
                        if (percent >= 0 && percent < FULL_PERCENT) {
                            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                        } else {
                            ToastUtil.shortToast(mContext, R.string.pps_format_succeed);
                            mProgressView.onDestroy();
                            mProgressView = null;
                            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE, MESSAGE_DELAY_SHORT);
                        }
                    }
                } else {
                    // A percentage reply with a nonzero arg1 retries after the longer two-second
                    // delay.
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_LONG);
                }
                break;
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;

            case MSG_REQUEST_SD_STORGE:
                mModel.requestSDStorage();
                break;

            case 2063:
                mView.hideLoading();
                // arg1 1 aborts the format: the dialog closes and the message text shows;
                // otherwise polling starts one second later.
                if (msg.arg1 == 1) {
                    if (mProgressView != null) {
                        mProgressView.onDestroy();
                        mProgressView = null;
                    }
                    ToastUtil.shortToast(mContext, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case 2064:
                mView.hideLoading();
                mView.confirmSDCardFormatDialog();
                break;

            case 2060:
                handleSDcardStatus(msg);
                break;

            case 2061:
                handleSDStatus(msg);
                break;

            // 111 and 112 both end loading and refresh the list; 113 to 116 only end loading with
            // a toast, and 117 shows the no-card dialog.
            case 111:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                break;

            case 113:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.success);
                break;

            case 114:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;

            case 115:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.success);
                break;

            case 116:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;

            case 117:
                mView.showSDCardNoneDialog();
                break;

            case 112:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                break;
            default:
                break;
        }

        return super.handleMessage(msg);
    }


    private void handleSDcardStatus(Message msg) {
        CameraSDInfoBean bean = (CameraSDInfoBean) msg.obj;
        // A total space of the text "0" counts as no card and is routed through message 117; the
        // test is on the string, so "0.0" does not match.
        if ("0".equals(bean.getTotalSpace())) {
            mHandler.sendEmptyMessage(117);
        } else {
            mView.updateSettingList(mModel.getListShowData());
            mView.showRecycleView();
        }
    }

    private void handleSDStatus(Message msg) {
        mView.hideLoading();
        // arg1 0 carries a status code and 1 means a timeout; any other value only ends loading.
        switch (msg.arg1) {
            case 0:
                L.d(TAG, msg.obj + " ------------------------------------");
                // A null code is treated as a timeout too.
                if (msg.obj == null) {
                    mView.showTimeOutDialog();
                    return;
                }
                // obj is unboxed from an Integer; codes 2 to 5 open their dialogs, and any other
                // code, such as 1, closes the no-card dialog.
                int c = (int) msg.obj;
                if (c == DISPLAY_WRONG_CODE) {
                    mView.showSDCardErrorDialog();
                } else if (c == DISPLAY_INSUFFICIENT_CODE) {
                    mView.showSDCardMerroylessDialog();
                } else if (c == FORMAT_CODE) {
                    mView.showSDCardFormat();
                } else if (c == NO_SD_CODE) {
                    mView.showSDCardNoneDialog();
                } else {
                    mView.dismissSDCardNoneDialog();
                }
                break;
            case 1:
                mView.showTimeOutDialog();
                break;
        }
    }

    public void formatSDcard() {
        // The dialog opens before the request, so it is in place when the model's messages arrive;
        // it cannot be cancelled and stays until a finished percentage or an abort message closes
        // it.
        mProgressView = new ProgressView(mContext);
        mProgressView.setDialogCannotCancel();
        mProgressView.showTip(mContext.getString(R.string.pps_formate_sd));
        mProgressView.showDialog();
        mModel.formatSDCard();
    }

}
