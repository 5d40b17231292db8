/*
 * Activates a batch of devices found by a lightning search and collects one result row per device
 * for the view. startActive keeps the scan list, gathers each non-null entry's
 * LightningSearchBean, starts one LIGHTNING active manager for all of them, and posts a timeout
 * check. Success and limited callbacks each add a row and record the uuid. The first error, or the
 * timeout while devices are still unanswered, adds failure rows for every scanned device left.
 * Each change calls onShowActiveResult, and the view reads rows and counters back through the
 * getters.
 */
package com.tuya.smart.activator.auto.ui.auto.presenter;

import android.content.Context;

import com.tuya.smart.activator.auto.ui.auto.bean.ActiveResultUiBean;
import com.tuya.smart.activator.auto.ui.auto.view.ILightningBindContract;
import com.tuya.smart.activator.core.api.ITyActiveManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class LightningDeviceBindPresenter extends BasePresenter implements ILightningBindContract.Presenter {
    /**
     * Passed to the builder as 120 and, multiplied by 1000, used as the 120000 ms handler delay
     * for the timeout check.
     */
    private static final long CONFIG_TIME_OUT = 120;
    private ILightningBindContract.View mView;
    private ITyActiveManager mITyActiveManager;
    private boolean hasStop;
    /**
     * Rows in arrival order; getUiBeans returns this same list, not a copy.
     */
    private List<ActiveResultUiBean> uiBeans;
    //失败的数量
    private int failureCount;
    //成功
    private int successCount;
    //超限
    private int limitCount;
    /**
     * Guards the one-time building of failure rows in showActiveFailure.
     */
    private boolean hasShowFailure;
    //发现的数量
    private int fountCount;
    private String configId;
    private List<DeviceScanConfigBean> scanList;
    /**
     * Gets the uuid of every success and every limited result; the timeout check compares its size
     * with fountCount.
     */
    private List<String> successUuids;

    public LightningDeviceBindPresenter(Context context, ILightningBindContract.View view) {
        super(context);
        mView = view;
        uiBeans = new ArrayList<>();
        successUuids = new ArrayList<>();
    }

    /**
     * Each call increments failureCount, but the rows are built only once: every scanned device
     * without a result so far is marked failed, using the first error's code and message. scanList
     * must be set, and its non-null entries must have a lightning bean, or this throws.
     */
    private void showActiveFailure(String errorCode, String errorMsg) {
        failureCount++;
        if (!hasShowFailure) {
            hasShowFailure = true;
            // scanList is set in startActive. A device counts as answered only if its uuid is in
            // successUuids.
            for (DeviceScanConfigBean bean : scanList) {
                if (bean != null && !successUuids.contains(bean.getLightningBean().getUuid())) {
                    ActiveResultUiBean resultBean = new ActiveResultUiBean();
                    resultBean.setUuid(bean.getLightningBean().getUuid());
                    resultBean.setName(bean.getDeviceConfigName());
                    resultBean.setIcon(bean.getDeviceConfigIcon());
                    resultBean.setSuccess(false);
                    resultBean.setErrorCode(errorCode);
                    resultBean.setErrorMsg(errorMsg);
                    uiBeans.add(resultBean);
                }
            }
            mView.onShowActiveResult();
        }

    }

    /**
     * Any non-success row counts as a limit here, since failure rows are added by
     * showActiveFailure instead. The uuid is recorded after the view is notified.
     */
    private void showActiveResult(ActiveResultUiBean bean) {
        if (bean.isSuccess()) {
            successCount++;
        } else {
            limitCount++;
        }
        uiBeans.add(bean);
        mView.onShowActiveResult();
        successUuids.add(bean.getUuid());
    }

    /**
     * Holds the config id of the last non-null entry in the scanned list.
     */
    public String getConfigId() {
        return configId;
    }

    /**
     * Counts calls, not devices: an error followed by the timeout with devices still missing gives
     * 2, although the rows were built once.
     */
    public int getFailureCount() {
        return failureCount;
    }

    public int getFountCount() {
        return fountCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getSuccessCount() {
        return successCount;
    }


    public List<ActiveResultUiBean> getUiBeans() {
        return uiBeans;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopActive();
    }

    @Override
    public void startActive(List<DeviceScanConfigBean> beanList) {
        // beanList must be non-null, since it is iterated at once and kept for showActiveFailure.
        scanList = beanList;
        List<LightningSearchBean> searchBeans = new ArrayList<>();
        for (DeviceScanConfigBean bean : scanList) {
            if (bean != null) {
                searchBeans.add(bean.getLightningBean());
                configId = bean.getDeviceConfigId();
            }
        }
        // Counts non-null entries only; for [a, null, b] it is 2.
        fountCount = searchBeans.size();
        // With nothing to activate, no manager starts, no timeout is posted and the view is never
        // notified.
        if (!searchBeans.isEmpty()) {
            mITyActiveManager = TyDeviceActivator.INSTANCE.newTyActiveManager();
            mITyActiveManager.startActive(new TyDeviceActiveBuilder()
                    .setLightningSearchBeans(searchBeans)
                    .setTimeOut(CONFIG_TIME_OUT)
                    .setActiveModel(TyDeviceActiveModeEnum.LIGHTNING)
                    .setListener(new ITyDeviceActiveListener() {

                        @Override
                        public void onFind(String uuid) {

                        }

                        @Override
                        public void onBind(String uuid) {

                        }

                        @Override
                        public void onActiveSuccess(DeviceBean devResp) {
                            // The success row uses the name, icon and uuid the SDK returns, not
                            // those of the scanned config.
                            BindDeviceManager.getInstance().configDevSuccess(devResp);
                            ActiveResultUiBean resultBean = new ActiveResultUiBean();
                            resultBean.setDevId(devResp.getDevId());
                            resultBean.setIcon(devResp.getIconUrl());
                            resultBean.setName(devResp.getName());
                            resultBean.setUuid(devResp.getUuid());
                            resultBean.setSuccess(true);
                            showActiveResult(resultBean);

                        }

                        @Override
                        public void onActiveError(TyDeviceActiveErrorBean errorBean) {
                            showActiveFailure(errorBean.getErrCode(), errorBean.getErrMsg());

                        }


                        @Override
                        public void onActiveLimited(TyDeviceActiveLimitBean limitBean) {
                            // Recorded in BindDeviceManager as a failure, then added as a
                            // non-success row carrying the limit's error code and message.
                            BindDeviceManager.getInstance().configDevFailure(limitBean);
                            ActiveResultUiBean resultBean = new ActiveResultUiBean();
                            resultBean.setDevId(limitBean.getId());
                            resultBean.setIcon(limitBean.getIconUrl());
                            resultBean.setName(limitBean.getName());
                            resultBean.setUuid(limitBean.getUuid());
                            resultBean.setErrorCode(limitBean.getErrorCode());
                            resultBean.setErrorMsg(limitBean.getErrorMsg());
                            resultBean.setSuccess(false);
                            showActiveResult(resultBean);
                        }
                    }));
            // After the timeout, every device that still has no result is marked failed with empty
            // error text. This is not cancelled by stopActive; it does not run once every device
            // has a result, and it adds no rows if a failure was already shown.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For 3 found devices with 2 results, 2 < 3, so showActiveFailure marks the
                    // third failed unless a failure was already shown.
                    if (successUuids.size() < fountCount) {
                        showActiveFailure("", "");
                    }
                }
            }, CONFIG_TIME_OUT * 1000);
        }

    }

    @Override
    public void stopActive() {
        // Runs once; hasStop is set even when no manager was created.
        if (!hasStop) {
            hasStop = true;
            if (mITyActiveManager != null) {
                mITyActiveManager.stopActive();
            }
        }
    }
}
