/*
 * Activates a wired device through the gateway described by an HgwBean, in WN mode, and reports
 * the outcome to the local bind fragment. The constructor reads "hgwBean" and "configId" from the
 * fragment's arguments, and startConfig starts a new active manager. Its callbacks forward find,
 * bind, success, error and limit events to the base presenter's hooks. The success and failure
 * hooks, overridden here, show the status for configId on the fragment when the host is
 * FreeScanDeviceBindActivity.
 */
package com.tuya.smart.activator.auto.ui.auto.presenter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.auto.ui.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.activator.auto.ui.auto.fragment.FreeScanLocalDeviceBindFragment;
import com.tuya.smart.activator.core.api.ITyActiveManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter;
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class FreeScanWiredDeviceBindPresenter extends BindDevicePresenter {
    private ITyActiveManager mITyActiveManager;
    /**
     * Holds the same activity given to super and hides the inherited mActivity within this class.
     */
    private Activity mActivity;
    private Fragment mFragment;

    private String configId;
    /**
     * Read from the fragment's "hgwBean" argument and handed to the builder. Like configId, it
     * stays null when the fragment has no arguments.
     */
    private HgwBean hgwBean;
    public FreeScanWiredDeviceBindPresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, fragment, view);
        mActivity = activity;
        mFragment = fragment;
        // mFragment must be non-null here, since its arguments are read directly.
        Bundle bundle =mFragment.getArguments();
        if(bundle!=null){
            hgwBean = bundle.getParcelable("hgwBean");
            configId = bundle.getString("configId");
        }
    }

    @Override
    public void onConfigFailure(String errorCode, String errorMsg) {
        // Reached from onActiveError, and from onActiveLimited with a null code and message.
        // Unlike onConfigSuccess, it casts the fragment without an instanceof check.
        if (mActivity instanceof FreeScanDeviceBindActivity) {
            ((FreeScanLocalDeviceBindFragment)mFragment).showConfigStatus(configId,false);
        }
    }

    @Override
    public void onConfigSuccess(String devId) {
        // The base hook runs first, then the fragment shows a success status for configId.
        super.onConfigSuccess(devId);
        if (mActivity instanceof FreeScanDeviceBindActivity) {
            if(mFragment instanceof FreeScanLocalDeviceBindFragment){
                ((FreeScanLocalDeviceBindFragment)mFragment).showConfigStatus(configId,true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopConfig();

    }

    @Override
    public void startConfig() {
        super.startConfig();
        mITyActiveManager = TyDeviceActivator.INSTANCE.newTyActiveManager();
        mITyActiveManager.startActive(new TyDeviceActiveBuilder()
                .setContext(mActivity)
                .setHgwBean(hgwBean)
                .setTimeOut(120L)
                .setActiveModel(TyDeviceActiveModeEnum.WN)
                .setListener(new ITyDeviceActiveListener() {

                    @Override
                    public void onFind(String uuid) {
                        // Find and bind events are forwarded to the base presenter's hooks.
                        onFindDevSuccess(uuid);
                    }

                    @Override
                    public void onBind(String uuid) {
                        onBindSuccess(uuid);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        BindDeviceManager.getInstance().configDevSuccess(devResp);
                        onConfigSuccess(devResp.getDevId());
                    }

                    @Override
                    public void onActiveError(TyDeviceActiveErrorBean errorBean) {
                        onConfigFailure(errorBean.getErrCode(), errorBean.getErrMsg());
                    }

                    @Override
                    public void onActiveLimited(TyDeviceActiveLimitBean limitBean) {
                        // A limited result is recorded in BindDeviceManager as a failure, then
                        // shown as a failure with no code or message.
                        BindDeviceManager.getInstance().configDevFailure(limitBean);
                        onConfigFailure(null, null);
                    }
                }));
    }

    @Override
    public void stopConfig() {
        // mStop comes from the base class. It is set even when no manager exists, so a later
        // stopConfig does nothing.
        if (!mStop) {
            if (mITyActiveManager != null) {
                mITyActiveManager.stopActive();
            }
            mStop = true;
        }
    }
}
