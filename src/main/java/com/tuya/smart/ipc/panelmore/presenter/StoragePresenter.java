/*
 * Drives an SD card storage settings screen: user actions show a loading indicator and are
 * forwarded to the model, and replies arrive as handler messages that handleMessage turns into
 * view updates, toasts and follow-up requests. The model is built with mHandler, the same handler
 * these message codes are read from. Formatting runs as a polling loop: a start reply schedules a
 * percent request one second later, each percent below 100 moves the progress dialog and schedules
 * the next poll, and 100 closes the dialog and schedules a storage refresh. mProgressView is the
 * only state carried between messages; it is set when the format dialog opens and nulled when the
 * dialog is destroyed.
 */
package com.tuya.smart.ipc.panelmore.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.activity.CameraRecordModeActivity;
import com.tuya.smart.ipc.panelmore.model.IStorageCardModel;
import com.tuya.smart.ipc.panelmore.model.StorageCardModel;
import com.tuya.smart.ipc.panelmore.utils.PanelMoreUtils;
import com.tuya.smart.ipc.panelmore.view.IStorageCardView;
import com.tuya.smart.ipc.panelmore.view.ProgressTitleView;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

public class StoragePresenter extends BasePanelMorePresenter {
    private static final String TAG = "StoragePresenter";
    private IStorageCardView mView;
    private IStorageCardModel mModel;
    private Context mContext;
    private ProgressTitleView mProgressView;
    /**
     * Percent that ends format polling; only an exact 100 counts as success.
     */
    private static final int FULL_PERCENT = 100;
    private static final int TIME_SPACE = 150;

    /**
     * Codes this presenter posts to its own handler to schedule the next model request, 1025 and
     * 1026, kept apart from the reply codes handled below.
     */
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1000 + 25;
    private static final int MSG_REQUEST_SD_STORGE = 1000 + 26;

    /**
     * Poll delays in milliseconds; the long one is used only when a percent reply reports failure,
     * so polling backs off to two seconds.
     */
    private static final int MESSAGE_DELAY_LONG = 2000;
    private static final int MESSAGE_DELAY_SHORT = 1000;

    /**
     * Status values compared with the integer carried in msg.obj by handleSDStatus.
     */
    private static final int DISPLAY_WRONG_CODE = 2;
    private static final int DISPLAY_INSUFFICIENT_CODE=3;
    private static final int FORMAT_CODE = 4;
    private static final int NO_SD_CODE = 5;


    /**
     * The list view is cast to IStorageCardView, so a view that does not implement it throws
     * ClassCastException here. The model's current list data is shown at once.
     */
    public StoragePresenter(Context context, final IBaseListView iBaseListView, String devId) {
        super(context);
        mContext = context;
        mView = (IStorageCardView) iBaseListView;
        mModel = new StorageCardModel(context, mHandler, devId);
        setmModel(mModel);
        mView.updateSettingList(mModel.getListShowData());
    }

    public void requestSDStorage() {
        mModel.requestSDStorage();
    }

    /**
     * The loading indicator is left for a reply handler, such as handleSDStatus, to hide.
     */
    public void requestIsExistSDcard() {
        mView.showLoading();
        mModel.isExistSDCard();
    }

    /**
     * Every message, whether matched or not, falls through to super.handleMessage, whose result is
     * returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;

            case MSG_REQUEST_SD_STORGE:
                mModel.requestSDStorage();
                break;

            case 2060:
                handleSDcardStatus(msg);
                break;

            // arg1 of 1 is failure with the error text in obj. Otherwise the progress dialog opens
            // and the first percent request goes out after 1000 ms.
            case 2059:
                if (msg.arg1 == 1) {//fail
                    ToastUtil.shortToast(mContext, (String) msg.obj);
                } else {
                    showFormatSdCard();
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;

            case 2061:
                handleSDStatus(msg);
                break;

            case 2062:
                updateSDFormatCallback(msg);
                break;

            case 2064:
                mView.hideLoading();
                mView.confirmSDCardFormatDialog();
                break;

            // On failure any open progress dialog is destroyed and nulled, so later percent
            // replies are ignored. On success polling resumes after 1000 ms.
            case 2063:
                mView.hideLoading();
                if (msg.arg1 == 1) {//fail
                    if (mProgressView != null) {
                        mProgressView.onDestroy();
                        mProgressView = null;
                    }
                    ToastUtil.shortToast(mContext, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;

            case 111:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 112:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                break;
            case 117:
                mView.showSDCardNoneDialog();
                break;

            // Builds a one-item JSON list holding the record switch state as 1 or 0 and opens the
            // alarm screen with the tag "sdCard".
            case 119:
                mView.hideLoading();
                AlarmDpBean bean = PanelMoreUtils.alarmParam("150",
                        mContext.getResources().getString(R.string.ipc_sdcard_record_switch),
                        mContext.getResources().getString(R.string.open),
                        mContext.getResources().getString(R.string.close),
                        mModel.isSDCardRecordSwitch() ? 1 : 0);
                List<AlarmDpBean> dpBeanList = new ArrayList<>();
                dpBeanList.add(bean);
                String dpBeanListStr = JSON.toJSONString(dpBeanList);
                PanelMoreUtils.startAlarmActivity(mContext, mModel.getDevId(), dpBeanListStr, "sdCard");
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

            case 1680:
                mView.hideLoading();
                ToastUtil.shortToast(mContext, R.string.fail);
                break;

            case 118:
                mView.hideLoading();
                mView.gotoActivity(CameraRecordModeActivity.gotoCameraRecordModeActivity(mModel.getDevId(), mContext));
                break;

            case 1203:
                mView.updateSettingList(mModel.getListShowData());
                break;

            // Starts an unmount behind a loading indicator; this message comes from the handler
            // rather than from a user action method.
            case 120:
                mView.showLoading();
                mModel.requestSDCardUMount();
                break;

            case 1679:
                ToastUtil.shortToast(mContext, R.string.success);
                mView.hideLoading();
                break;
            default:
                break;

        }

        return super.handleMessage(msg);
    }

    /**
     * arg1 of 0 means obj holds an Integer status, so the cast fails for any other type. A null
     * obj, or arg1 of 1, shows the timeout dialog. Example: obj 3 shows the low-space dialog and
     * returns; obj 1 matches no code and only dismisses the no-card dialog.
     */
    private void handleSDStatus(Message msg) {
        mView.hideLoading();
        switch (msg.arg1) {
            case 0:
                L.d(TAG, msg.obj + " ------------------------------------");
                int status;
                if (null != msg.obj) {
                    status = (int) msg.obj;
                    if (status == DISPLAY_WRONG_CODE) {
                        mView.showSDCardErrorDialog();
                        return;
                    }

                    if (status == DISPLAY_INSUFFICIENT_CODE){
                        mView.showSDCardMerroylessDialog();
                        return;
                    }
                    if (status == FORMAT_CODE){
                        mView.showSDCardFormat();
                        return;
                    }
                    if (status == NO_SD_CODE) {
                        mView.showSDCardNoneDialog();
                        return;
                    }else{
                        // Only a status outside codes 2 to 5 reaches this line.
                        mView.dismissSDCardNoneDialog();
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

    /**
     * obj must be a CameraSDInfoBean. Total space is compared as the string "0", so "0.0" or an
     * empty string counts as a card being present.
     */
    private void handleSDcardStatus(Message msg) {
        CameraSDInfoBean camera = (CameraSDInfoBean) msg.obj;
        String sdTotalSpace = camera.getTotalSpace();
        if ("0".equals(sdTotalSpace)) {  //没sd卡
            // Goes through the handler, so the no-card dialog appears on a later pass of
            // handleMessage through case 117.
            mHandler.sendEmptyMessage(117);
        } else {
            mView.updateSettingList(mModel.getListShowData());
            mView.showRecycleView();
        }
    }

    /**
     * The dialog cannot be cancelled, so it stays until updateSDFormatCallback destroys it at 100
     * percent or on an out-of-range value, or a failed 2063 reply destroys it.
     */
    private void showFormatSdCard() {
        mProgressView = new ProgressTitleView(mContext);
        mProgressView.setDialogCannotCancel();
        mProgressView.setTipVisible(true);
        mProgressView.showTip(mContext.getString(R.string.ty_keep_power_working));
        // Both colours share the same RGB; the background adds alpha 0x33, about 20 percent
        // opacity.
        mProgressView.setBarColor(Color.parseColor("#7ED321"));
        mProgressView.setBgBarColor(Color.parseColor("#337ED321"));
        mProgressView.showDialog();
    }

    /**
     * arg1 of 0 means obj is a percent parsed as an int; non-numeric text throws
     * NumberFormatException. Example: "45" moves the bar and polls again in 1000 ms; "100" toasts
     * success, destroys the dialog and refreshes storage in 1000 ms; "-1" or "120" destroys the
     * dialog and sends 116, which hides loading and toasts failure. With no dialog open, a percent
     * reply is dropped and polling stops. Non-zero arg1 retries after 2000 ms.
     */
    private void updateSDFormatCallback(Message msg) {
        if (msg.arg1 == 0) {
            String result = String.valueOf(msg.obj);
            int percent = Integer.parseInt(result);
            if (mProgressView != null) {
                if (percent >= 0 && percent < FULL_PERCENT) {
                    mProgressView.showProgress(percent, TIME_SPACE);
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                } else if (percent == FULL_PERCENT) {
                    mProgressView.showProgress(percent, TIME_SPACE);
                    ToastUtil.shortToast(mContext, R.string.pps_format_succeed);
                    mProgressView.onDestroy();
                    mProgressView = null;
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_STORGE, MESSAGE_DELAY_SHORT);
                } else {
                    mProgressView.onDestroy();
                    mProgressView = null;
                    mHandler.sendEmptyMessage(116);
                }
            }
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_LONG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each of these entry points shows loading first; the model's reply message, such as 111 or
     * 112, hides it.
     */
    public void onClick(String s) {
        mView.showLoading();
        mModel.onOperateClick(s);
    }

    public void onChecked(String checkText, boolean isSwitchOn) {
        mView.showLoading();
        mModel.onOperateCheck(checkText, isSwitchOn);
    }

    public void onSwitch(String text, boolean mCheckedState) {
        mView.showLoading();
        mModel.onOperateSwitch(text, mCheckedState);
    }

    /**
     * The dialog opens before the request so polling replies have somewhere to draw.
     */
    public void formatSDcard() {
        showFormatSdCard();
        mModel.formatSDCard();
    }

}
