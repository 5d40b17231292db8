/*
 * Implements the plugin-facing data-card interface by forwarding every call to an IotCardPresenter
 * created from the given context. Its only logic of its own is in checkRealNameAuthStatus, which
 * adapts the caller's authorization callback to the presenter's data callback. onDestroy passes
 * the end of use on to the presenter.
 */
package com.tuya.smart.sim.logic;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sim.api.bean.IotCardInfoBean;
import com.tuya.smart.sim.api.bean.RealNameAuthBean;
import com.tuya.smart.sim.api.listener.IAuthorizationResultCallback;
import com.tuya.smart.sim.api.plugin.IIotCardLogic;
import com.tuya.smart.sim.contract.IotCardContract;
import com.tuya.smart.sim.presenter.IotCardPresenter;

public class IotCardLogic implements IIotCardLogic {
    private final IotCardContract.IIotCardPresenter mPresenter;

    public IotCardLogic(Context context) {
        mPresenter = new IotCardPresenter(context);
    }

    @Override
    public void checkCardDataRecharge(String devId, String iccId,ITuyaDataCallback<IotCardInfoBean> callback) {
        mPresenter.requestIotCardData(devId, iccId, callback);
    }

    @Override
    public void checkIotCardState(String devId) {
        // This is the same request as checkRealNameAuthStatus without a callback, so the presenter
        // alone handles the result.
        mPresenter.requestRealNameAuthData(devId, null);
    }

    @Override
    public void checkRealNameAuthStatus(String devId, final IAuthorizationResultCallback callback) {
        if (callback == null){
            // With no callback the presenter still runs the request, and no adapter is created.
            mPresenter.requestRealNameAuthData(devId, null);
        }else{
            // Both outcomes are forwarded unchanged, so the caller sees the presenter's result
            // bean, or its error code and message.
            mPresenter.requestRealNameAuthData(devId, new ITuyaDataCallback<RealNameAuthBean>() {
                @Override
                public void onSuccess(RealNameAuthBean result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public boolean needCertification(String devId) {
        return mPresenter.needRealNameCertification(devId);
    }

    @Override
    public boolean supportDataRecharge(String devId) {
        return mPresenter.supportDataRecharge(devId);
    }

    @Override
    public void navigateToValueAddedUrl(String devId) {
        mPresenter.requestValueAddedUrl(devId);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
    }
}
