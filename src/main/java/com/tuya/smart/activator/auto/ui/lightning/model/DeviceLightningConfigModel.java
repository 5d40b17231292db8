/*
 * Runs two device discoveries against one gateway at once and turns their results into
 * DeviceScanConfigBean entries for the UI. startScanConfig records the gateway id, then starts a
 * sub-device activation through an ITyActiveManager and a lightning search through an
 * ITyLightningSearchManager. Their callbacks feed parseSuccessData, parseFailureData and
 * parseLightningSearchData. All three parsers share mBoundDevices, so each device is reported at
 * most once, via resultSuccess under WHAT_ADD_DEVICE_SUCCESS. stopScanConfig, also reached from
 * onDestroy, stops both managers a single time, and cancelScannedDevices hands the lightning
 * results collected so far back to the search manager.
 */
package com.tuya.smart.activator.auto.ui.lightning.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.activator.core.api.ITyActiveManager;
import com.tuya.smart.activator.core.api.ITyLightningSearchManager;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.callback.IDataResponse;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.bean.LightningSearchBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceLightningConfigModel extends BaseModel {

    private static final String TAG = "DeviceLightningConfigModel";

    /**
     * Message code used for every reported device, whether it succeeded or was limited; the
     * presenter's handleMessage switches on it.
     */
    public static final int WHAT_ADD_DEVICE_SUCCESS = 1;
    /**
     * In seconds, passed to the sub-device activation; the presenter also uses it to schedule its
     * check at 120 * 1000 - 5000 = 115000 ms.
     */
    public static final long CONFIG_TIME_OUT = 120;
    /**
     * Both lightning search timeouts are passed to startSearch, client value first, then server
     * value.
     */
    private static final long SERVER_TIMEOUT = 120;
    private static final long CLIENT_TIMEOUT = 120;

    /**
     * Every device already reported, keyed by device id for activation results or by lightning
     * uuid for search results; a key seen again is ignored, so repeated callbacks or rescans send
     * nothing new.
     */
    private Map<String,DeviceScanConfigBean> mBoundDevices = new HashMap<>();

    private ITyActiveManager mITyActiveManager;
    private ITyLightningSearchManager mITyLightningSearchManager;
    /**
     * Gateway of the current scan; lightning results whose server id differs from it are dropped.
     */
    private String mGwId;
    /**
     * Set by the first stopScanConfig and not cleared anywhere here, so any later stop call does
     * nothing.
     */
    private boolean hasStop;

    /**
     * Lightning beans reported so far, in arrival order; cancelScannedDevices passes this list to
     * cancelActive.
     */
    private List<LightningSearchBean> lightingScanned = new ArrayList<>();

    public DeviceLightningConfigModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    /**
     * Builds a type-8 entry for a device the activation flagged as limited; it keeps the limit
     * bean as the error response, so the presenter files it under failures rather than successes.
     */
    private void parseFailureData(TyDeviceActiveLimitBean tyDeviceActiveLimitBean) {
        String deviceid = tyDeviceActiveLimitBean.getId();
        if (!mBoundDevices.containsKey(deviceid)){
            DeviceScanConfigBean BoneConfigBean = new DeviceScanConfigBean();
            BoneConfigBean.setDeviceType(8);
            BoneConfigBean.setDeviceConfigId(deviceid);
            BoneConfigBean.setDeviceConfigName(tyDeviceActiveLimitBean.getName());
            BoneConfigBean.setDeviceConfigIcon(tyDeviceActiveLimitBean.getIconUrl());
            BoneConfigBean.setErrorRespBean(tyDeviceActiveLimitBean);
            mBoundDevices.put(deviceid, BoneConfigBean);
            resultSuccess(WHAT_ADD_DEVICE_SUCCESS, BoneConfigBean);
        }
    }

    private void parseLightningSearchData(SearchDeviceInfoBean devInfoBean) {
        // The gateway filter relies on mGwId, which startScanConfig sets before the search starts.
        if (!TextUtils.equals(mGwId, devInfoBean.getLightningSearchBean().getServerId())){
            return;
        }
        // Here the uuid is the key, unlike the device id used by the other two parsers.
        if (!mBoundDevices.containsKey(devInfoBean.getLightningSearchBean().getUuid())){
            DeviceScanConfigBean LightningConfigBean = new DeviceScanConfigBean();
            LightningConfigBean.setDeviceType(9);
            LightningConfigBean.setDeviceConfigId(devInfoBean.getLightningSearchBean().getUuid());
            LightningConfigBean.setDeviceConfigName(devInfoBean.getName());
            LightningConfigBean.setDeviceConfigIcon(devInfoBean.getIcon());
            LightningConfigBean.setLightningBean(devInfoBean.getLightningSearchBean());
            mBoundDevices.put(devInfoBean.getLightningSearchBean().getUuid(), LightningConfigBean);
            resultSuccess(WHAT_ADD_DEVICE_SUCCESS, LightningConfigBean);
            // Only new uuids are added, so the cancel list never holds duplicates.
            lightingScanned.add(devInfoBean.getLightningSearchBean());
        }
    }

    /**
     * Type-8 entry for a device that activated successfully; the attached DeviceBean is what marks
     * it as a success in the presenter. A null bean is ignored.
     */
    private void parseSuccessData(DeviceBean beanInfo) {
        if (beanInfo != null) {
            String deviceId = beanInfo.getDevId();
            if (!mBoundDevices.containsKey(deviceId)) {
                DeviceScanConfigBean BoneConfigBean = new DeviceScanConfigBean();
                BoneConfigBean.setDeviceType(8);
                BoneConfigBean.setDeviceConfigId(deviceId);
                BoneConfigBean.setDeviceConfigName(beanInfo.getName());
                BoneConfigBean.setDeviceConfigIcon(beanInfo.getIconUrl());
                BoneConfigBean.setDeviceBean(beanInfo);
                mBoundDevices.put(deviceId, BoneConfigBean);
                resultSuccess(WHAT_ADD_DEVICE_SUCCESS, BoneConfigBean);
            }
        }
    }

    /**
     * Creates a fresh active manager on each call and keeps it in mITyActiveManager so
     * stopLightningSubConfig can reach it. Only the success and limited callbacks produce entries;
     * find, bind and error do nothing.
     */
    private void startLightningSubConfig(String gwId) {
        mITyActiveManager = TyDeviceActivator.INSTANCE.newTyActiveManager();
        mITyActiveManager.startActive(new TyDeviceActiveBuilder()
                                              .setGwId(gwId)
                                              .setTimeOut(CONFIG_TIME_OUT)
                                              .setActiveModel(TyDeviceActiveModeEnum.SUB)
                                              .setListener(new ITyDeviceActiveListener() {

                                                  @Override
                                                  public void onFind(String deviceId) {

                                                  }

                                                  @Override
                                                  public void onBind(String deviceId) {

                                                  }

                                                  @Override
                                                  public void onActiveSuccess(DeviceBean beanInfo) {
                                                      L.d(TAG, "SubSearch onActiveSuccess: " + beanInfo.getName());
                                                      parseSuccessData(beanInfo);
                                                  }

                                                  @Override
                                                  public void onActiveError(TyDeviceActiveErrorBean tyDeviceActiveErrorBean) {
                                                  }

                                                  @Override
                                                  public void onActiveLimited(TyDeviceActiveLimitBean tyDeviceActiveLimitBean) {
                                                      parseFailureData(tyDeviceActiveLimitBean);
                                                  }
                                              }));
    }

    /**
     * Searches just this one gateway, wrapped in a single-element list because startSearch takes a
     * list of server ids.
     */
    private void startLightningWifiConfig(String gwId) {
        List<String> serverIds = new ArrayList<>();
        serverIds.add(gwId);
        mITyLightningSearchManager = TyDeviceActivator.INSTANCE.newTyLightningSearchManager();
        mITyLightningSearchManager.startSearch(serverIds, CLIENT_TIMEOUT, SERVER_TIMEOUT, new IDataResponse<SearchDeviceInfoBean>() {
            @Override
            public void onResponse(SearchDeviceInfoBean response) {

                // Responses without a lightning bean are dropped, because parseLightningSearchData
                // dereferences it right away.
                if (response != null && response.getLightningSearchBean() != null) {
                    L.d(TAG, "Lightning onResponse: " + response.getName());

                    parseLightningSearchData(response);
                }
            }
        });
    }

    /**
     * The null check covers a stop that comes before any start.
     */
    private void stopLightningSubConfig() {
        if (mITyActiveManager != null) {
            mITyActiveManager.stopActive();
        }
    }

    private void stopLightningWifiConfig() {
        if (mITyLightningSearchManager != null) {
            mITyLightningSearchManager.stopSearch();
        }
    }

    /**
     * If nothing has been scanned or the search was never started, there is nothing to cancel, and
     * cancelActive is never called with an empty list.
     */
    public void cancelScannedDevices() {
        if (lightingScanned == null || lightingScanned.isEmpty()) {
            return;
        }
        if (mITyLightningSearchManager != null) {
            mITyLightningSearchManager.cancelActive(lightingScanned);
        }
    }

    @Override
    public void onDestroy() {
        stopScanConfig();
    }

    /**
     * mGwId must be set before the lightning search starts so its filter has a gateway to compare
     * with.
     */
    public void startScanConfig(String gwId) {
        L.d(TAG, "startScanConfig: gwId = " + gwId);
        mGwId = gwId;

        startLightningSubConfig(gwId);
        startLightningWifiConfig(gwId);
    }

    public void stopScanConfig() {
        // Runs once: both managers are stopped on the first call, whether that comes from stopScan
        // or from onDestroy.
        if (!hasStop) {
            hasStop = true;

            stopLightningSubConfig();
            stopLightningWifiConfig();
        }
    }

}
