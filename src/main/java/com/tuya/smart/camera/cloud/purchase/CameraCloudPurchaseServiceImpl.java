/*
 * Opens the cloud storage purchase page for a camera. buyCloudStorage fetches the domain entries,
 * takes each entry keyed "ipc", builds a query string from the device's UUID, device id, language,
 * service type and home id, and launches BrowserActivity with the full address. For a device under
 * an NVR or DVR gateway, the UUID and device id come from the gateway, which is found through the
 * device's meshId. Device lookups go through the device plugin service and yield null when the
 * plugin, its list manager or the device is absent.
 */
package com.tuya.smart.camera.cloud.purchase;

import android.content.Context;
import android.content.Intent;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.syteno.stencil.base.activity.BrowserActivity;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Describe: ipcsdk 动态订阅服务实现类
 */

public class CameraCloudPurchaseServiceImpl extends AbsCameraCloudPurchaseService {

    /**
     * Created on the first buyCloudStorage call and set back to null by destroy, so a later
     * purchase creates it again.
     */
    CameraCloudPurchaseApi cameraCloudPurchaseApi;

    /**
     * 请求云服务的URL拼接需求的device id
     *
     * @param bean 设备信息bean
     * @return 返回传递给wba的 devId
     */
    private String getDevIdForCloudUrl(DeviceBean bean) {
        if (bean == null) {
            return null;
        }
        String devId = bean.getDevId();
        // A sub-device sends its meshId, which is the gateway's device id, in place of its own
        // devId.
        if (isNvrSubDevice(bean)) {
            devId = bean.getMeshId();
        }
        return devId;
    }

    /**
     * Returns null at each missing step instead of throwing, so every caller must check the result
     * for null.
     */
    private DeviceBean getDeviceBean(String devid) {
        ITuyaDevicePlugin tuyaDevicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (tuyaDevicePlugin == null) {
            return null;
        }
        ITuyaDeviceListManager tuyaDevice = tuyaDevicePlugin.getSyteNoDeviceInstance();
        if (tuyaDevice == null){
            return null;
        }
        return tuyaDevice.getDev(devid);
    }

    /**
     * 获取 UUID
     *
     * @param bean 设备信息bean
     * @return 返回对应的UUID
     */
    private String getUUID(DeviceBean bean) {
        if (bean == null)
            return null;

        String uuid = null;
        // A sub-device takes its gateway's UUID. It stays null if the gateway lookup finds
        // nothing.
        if (isNvrSubDevice(bean)) {
            DeviceBean gatewayBean = getDeviceBean(bean.getMeshId());
            if (gatewayBean != null) {
                uuid = gatewayBean.getUuid();
            }
        } else {
            uuid = bean.getUuid();
        }
        return uuid;
    }

    /**
     * NVR下的子设备
     *
     * @param bean 设备信息 bean
     * @return 是否 NVR 下的子设备
     */
    private boolean isNvrSubDevice(DeviceBean bean) {
        //如果 meshId 为空,就不是子设备
        String meshId = bean.getMeshId();
        // Example: a null meshId gives false at once. A meshId whose gateway has category "ipc"
        // also gives false.
        if (meshId == null) {
            return false;
        }
        DeviceBean gateway = getDeviceBean(bean.getMeshId());
        //网关信息为空，就不是子设备
        if (gateway == null) {
            return false;
        }
        String gatewayCategory = gateway.getProductBean().getCategory();

        // Only the exact lowercase categories "nvr" and "dvr" count as a gateway that has
        // sub-devices.
        return gatewayCategory.equals("nvr") || gatewayCategory.equals("dvr");
    }

    @Override
    public void buyCloudStorage(Context context, DeviceBean deviceBean, String homeId, AbsCloudCallback callback) {
        if (null == cameraCloudPurchaseApi) {
            cameraCloudPurchaseApi = new CameraCloudPurchaseApi();
        }
        cameraCloudPurchaseApi.getCloudStorageUrl(new Business.ResultListener<ArrayList<CloudUrlBean>>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> urlBean, String apiName) {
                L.e("CameraCloudManager", "getCloudStorageUrl error -" + apiName);
                if (callback != null) {
                    // This failure is reported with the error code "-1".
                    callback.onError("-1", "getCloudStorageUrl error -" + apiName);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> urlBean, String apiName) {
                if (urlBean != null) {
                    // Each entry keyed "ipc" opens its own page. With no such entry, no page opens
                    // and the callback is not called.
                    for (CloudUrlBean bean : urlBean) {
                        if ("ipc".equals(bean.getKey())) {
                            // Only the https scheme is prepended. The entry's appPort and uri are
                            // not used.
                            String appDomain = "https://" + bean.getAppDomain();
                            // The device is checked only after an "ipc" entry has been found. A
                            // null device therefore gives an error only when such an entry exists.
                            if (deviceBean == null) {
                                L.e("CameraCloudManager", "DeviceBean is null");
                                if (callback != null) {
                                    callback.onError("-1", "DeviceBean is null");
                                }
                                return;
                            }
                            // Example: UUID u1, device d1, language en and home 7 give
                            // ?instanceId=u1&deviceId=d1&lang=en&serveType=cloud_storage&homeId=7.
                            // Each value is appended as it is.
                            StringBuilder params = new StringBuilder();
                            params.append("?instanceId=").append(getUUID(deviceBean));

                            //拼接 WBA 用到的 device id
                            params.append("&deviceId=").append(getDevIdForCloudUrl(deviceBean));
                            // Locale.getLanguage gives the language code of the default locale,
                            // such as "en".
                            params.append("&lang=").append(Locale.getDefault().getLanguage());
                            params.append("&serveType=").append("cloud_storage");

                            params.append("&homeId=").append(homeId);

                            Intent intent = new Intent(context, BrowserActivity.class);
                            // BrowserActivity reads the full page address from the "Uri" extra.
                            intent.putExtra("Uri", appDomain + params.toString());
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        if (cameraCloudPurchaseApi != null) {
            cameraCloudPurchaseApi.onDestroy();
        }
        // The field is cleared even when it was already null, so the next purchase builds a new
        // API object.
        cameraCloudPurchaseApi = null;
    }

}
