/*
 * Model for a base station page. It loads the gateway's sub-devices (filtered, and for NVR or DVR
 * gateways sorted by channel), controls the station siren, loads sub-camera panel themes and
 * requests sub-device cover images. Results go back to the presenter through the shared
 * SafeHandler, either directly or through the base class's resultSuccess and resultError. The
 * sub-device list is requested from the constructor, and one list instance is refilled on every
 * fetch; onDestroy releases the two network helpers.
 */
package com.tuya.smart.ipc.station.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.business.HBusiness;
import com.tuya.smart.camera.base.model.BaseStationModel;
import com.tuya.smart.camera.base.utils.CameraSettingThemeUtils;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.station.bean.SubDeviceCoverBean;
import com.tuya.smart.ipc.station.business.CameraStationBusiness;
import com.tuya.smart.ipc.station.contract.CameraStationContract;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraStationModel extends BaseStationModel implements CameraStationContract.ICameraStationModel {

    /**
     * The same list object is sent as the message payload, so the receiver holds a list that a
     * later fetch clears and refills.
     */
    private List<DeviceBean> subDeviceList = new ArrayList<>();
    private CameraStationBusiness cameraStationBusiness;
    private HBusiness mHBusiness;

    public CameraStationModel(Context context, String gwId, SafeHandler mHandler) {
        super(context, gwId, mHandler);
        // Runs before the two helpers below are created; the fetch uses only the SDK, not them.
        getStationSubList(gwId);
        cameraStationBusiness = new CameraStationBusiness();
        mHBusiness = new HBusiness();
    }

    @Override
    public boolean isNVRDevice(String gwId) {
        // Looks up the cached device bean; an unknown id gives false, and only the categories
        // "nvr" and "dvr" count.
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(gwId);
        if (deviceBean == null) {
            return false;
        }
        String category = deviceBean.getProductBean().getCategory();
        return category.equals("nvr") || category.equals("dvr");
    }

    @Override
    public void getStationSubList(String gatewayId) {
        // Decided once before the asynchronous call, so the sort choice reflects the device data
        // at request time.
        final boolean isNvr = isNVRDevice(gatewayId);
        TuyaIPCSdk.getHomeProxy()
                .newGatewayInstance(gatewayId)
                .getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {
                    @Override
                    public void onSuccess(List<DeviceBean> result) {
                        // Clearing first means a success with a null or empty result yields an
                        // empty list rather than old entries.
                        subDeviceList.clear();
                        if (result != null) {
                            for (DeviceBean deviceBean : result) {
                                // Only non-null beans whose product category is "sp" are kept.
                                if (deviceBean != null && deviceBean.getProductBean() != null
                                        && "sp".equals(deviceBean.getProductBean().getCategory())) {
                                    subDeviceList.add(deviceBean);
                                }
                            }
                        }
                        if (isNvr) {
                            // Orders sub-devices by the number in the last three characters of the
                            // node id, e.g. "0a012" reads 12 and "5" reads 5, so "5" sorts first.
                            Collections.sort(subDeviceList, new Comparator<DeviceBean>() {
                                @Override
                                public int compare(DeviceBean lhs, DeviceBean rhs) {
                                    try {
                                        String lhsStr = lhs.getNodeId();
                                        String rhsStr = rhs.getNodeId();
                                        int skipLength = 0;
                                        if (lhsStr.length() >= 3) {
                                            skipLength = lhsStr.length() - 3;
                                        }
                                        int lhsInt = Integer.parseInt(lhsStr.substring(skipLength));
                                        skipLength = 0;
                                        if (rhsStr.length() >= 3) {
                                            skipLength = rhsStr.length() - 3;
                                        }
                                        int rhsInt = Integer.parseInt(rhsStr.substring(skipLength));
                                        // Both values come from at most three characters, so they
                                        // lie between -99 and 999 and the difference cannot
                                        // overflow; it is reduced to -1, 0 or 1.
                                        int result = lhsInt - rhsInt;
                                        if (result > 0) {
                                            return 1;
                                        } else if (result < 0) {
                                            return -1;
                                        }
                                    } catch (Exception e) {
                                        //如果排序错误，不影响用户其他操作，不需要做异常上抛处理
                                    }
                                    // A null node id, or one whose last three characters are not a
                                    // number, makes the pair compare equal instead of throwing out
                                    // of the sort.
                                    return 0;
                                }
                            });
                        }
                        // Success is sent as code 9000 with status 0 and the list; the error path
                        // uses 9000 with status 1 and no payload.
                        mHandler.sendMessage(MessageUtil.getMessage(9000, 0, subDeviceList));
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        mHandler.sendMessage(MessageUtil.getMessage(9000, 1));
                    }
                });
    }

    @Override
    public void loadSubCameraPanelConfig(@NonNull String devId, CameraSettingThemeUtils.OnGetCameraUIConfigListener uiListener) {
        // Theme style 1 is chosen only when the device's UI name is "commonCamera2"; an unknown
        // device or any other name gets 2.
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        int themeStyle = 2;
        if (deviceBean != null) {
            themeStyle = TextUtils.equals("commonCamera2", deviceBean.getUiName()) ? 1 : 2;
        }
        CameraSettingThemeUtils.getCameraThemeUI(mContext,mHBusiness, devId,  2, themeStyle, uiListener);
    }

    @Override
    public void requestAlertSiren(boolean enable) {
        // Does nothing without a station camera; the outcome comes back as a STATION_ALERT_SIREN
        // notification handled by alertSirenEventDeal.
        if (mMQTTGWCamera == null) {
            return;
        }
        mMQTTGWCamera.requestStationAlertSiren(enable);
    }

    @Override
    public void registerListener(String gwId, ISubDevListener listener) {
        // Each call builds a new gateway instance for the id and registers the listener on it.
        TuyaIPCSdk.getHomeProxy()
                .newGatewayInstance(gwId)
                .registerSubDevListener(listener);
    }

    @Override
    public void unRegisterListener(String gwId) {
        TuyaIPCSdk.getHomeProxy()
                .newGatewayInstance(gwId)
                .unRegisterSubDevListener();
    }

    @Override
    public boolean isShare() {
        return super.isShare();
    }

    @Override
    public boolean inOnline() {
        return super.inOnline();
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isSupportAlertSiren() {
        if (mMQTTGWCamera == null) {
            return false;
        }
        return mMQTTGWCamera.isSupportStationAlertSiren();
    }

    @Override
    public boolean isOpenAlertSiren() {
        if (mMQTTGWCamera == null) {
            return false;
        }
        return mMQTTGWCamera.isOpenStationAlertSiren();
    }

    @Override
    public String getDeviceName() {
        return super.getDeviceName();
    }

    /**
     * Status 1 reports success with code 2005 and the payload; any other status reports an error
     * with the notification's code and message.
     */
    private void alertSirenEventDeal(CameraNotifyModel notification) {
        if (notification.getHashCode() != System.identityHashCode(this)) {
            return;
        }

        if (notification.getStatus() == 1) {
            resultSuccess(2005, notification.getObj());
        } else {
            resultError(2005,
                    notification.getErrorCode(), notification.getErrorMsg());
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notification) {
        super.onEventMainThread(notification);
        // Siren results are filtered by instance inside alertSirenEventDeal, while DEVICE_REMOVE
        // sends an empty 9020 message without that check.
        switch (notification.getAction()) {
            case STATION_ALERT_SIREN:
                alertSirenEventDeal(notification);
                break;
            case DEVICE_REMOVE:
                mHandler.sendEmptyMessage(9020);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Releases both network helpers after the base teardown; only mHBusiness is set to null
        // afterwards.
        super.onDestroy();
        if (cameraStationBusiness != null) {
            cameraStationBusiness.onDestroy();
        }
        if (mHBusiness != null) {
            mHBusiness.onDestroy();
            mHBusiness = null;
        }
    }

    /**
     * Both multi-view queries read the "ipc_multi_view" data point from the station camera, which
     * must be present.
     */
    public boolean isSupportMulti() {
        return mMQTTGWCamera.querySupportByDPCode("ipc_multi_view");
    }

    public String getSupportMulti() {
        return (String) mMQTTGWCamera.queryValueByDPCode("ipc_multi_view", String.class);
    }

    /**
     * 请求子设备封面图回复
     */
    @Override
    public void requestSubDeviceCoverPic(ArrayList<String> mIdString) {
        // The ids are sent as a JSON array string, e.g. ["a","b"]; the reply comes back with code
        // 9030 through resultSuccess or resultError.
        if (cameraStationBusiness != null) {
            final String mEmojiString = JSON.toJSONString(mIdString);
            cameraStationBusiness.requestCameraGatewayCover(mEmojiString, new Business.ResultListener<ArrayList<SubDeviceCoverBean>>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ArrayList<SubDeviceCoverBean> subDeviceCoverBeanArrayList, String s) {
                    resultError(9030, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ArrayList<SubDeviceCoverBean> subDeviceCoverBeanArrayList, String s) {
                    resultSuccess(9030, subDeviceCoverBeanArrayList);
                }
            });
        }
    }
}
