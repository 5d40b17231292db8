/*
 * Shows the IoT card's dialogs and messages for a presenter and sends the user's choices back to
 * it. In the certification and recharge prompts, the button listeners call presenter methods such
 * as gotoCertification, backToHome and requestValueAddedUrl. Error and plain text messages go
 * straight to shared helpers. The view holds only the context and presenter given at construction.
 */
package com.tuya.smart.sim.view;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sim.R;
import com.tuya.smart.sim.api.util.IotCardStatUtils;
import com.tuya.smart.sim.contract.IotCardContract;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

public class IotCardDataViewImpl implements IotCardContract.IIotCardDataView {
    private final Context mContext;
    private final IotCardContract.IIotCardPresenter mPresenter;

    public IotCardDataViewImpl(Context ctx, IotCardContract.IIotCardPresenter iotCardPresenter) {
        mContext = ctx;
        mPresenter = iotCardPresenter;
    }

    @Override
    public void showCertificationTip(String url) {
        // The title is empty, and pressing the exit button calls backToHome rather than only
        // closing the dialog.
        FamilyDialogUtils.showConfirmAndCancelDialogWithCancleAble(mContext,
                "",
                mContext.getString(R.string.ty_iot_card_auth_tip),
                mContext.getString(R.string.ty_iot_card_go_auth),
                mContext.getString(R.string.ty_exit_panel),
                false, false, new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        // With an empty or null url, confirm calls no presenter method.
                        if (!TextUtils.isEmpty(url)) {
                            mPresenter.gotoCertification(url);
                        }
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        mPresenter.backToHome();
                        return true;
                    }
                });
    }

    @Override
    public void showErrorTip(String errorCode, String error) {
        // Passes the code and the text through unchanged.
        NetworkErrorHandler.showErrorTip(mContext, errorCode, error);
    }

    @Override
    public void showRechargeTip(String devId, boolean isShared) {
        // The shared-device notice has listeners that both do nothing, so no recharge can start
        // from it; the other branch offers recharge.
        if (isShared) {
            FamilyDialogUtils.showConfirmAndCancelDialogWithCancleAble(mContext,
                    mContext.getString(R.string.ty_iot_card_data_reminder),
                    mContext.getString(R.string.ty_iot_card_data_shared_exhausted_tip),
                    mContext.getString(R.string.ty_later), "",
                    false, false, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialogWithCancleAble(mContext,
                    mContext.getString(R.string.ty_iot_card_data_reminder),
                    mContext.getString(R.string.ty_iot_card_data_exhausted_tip),
                    mContext.getString(R.string.ty_iot_card_data_recharge),
                    mContext.getString(R.string.ty_later),
                    false, false, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            // The statistics event with source "2" is sent only when the presenter
                            // knows the device, because its product id is needed. The value-added
                            // url request runs either way.
                            if (mPresenter.getDeviceInfo(devId) != null) {
                                IotCardStatUtils.uploadRechargeEntranceSource("2", mPresenter.getDeviceInfo(devId).getProductId());
                            }
                            mPresenter.requestValueAddedUrl(devId);
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
        }
    }

    @Override
    public void showToast(String msg) {
        // Short-duration toast on the stored context.
        ToastUtil.shortToast(mContext, msg);
    }

}
