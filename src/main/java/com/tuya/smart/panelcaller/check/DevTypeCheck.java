/*
 * Opens native camera pages for devices whose UI type is "NA", after confirming that the device is
 * still in the core device cache. A device with any other UI type returns 2 with no navigation. A
 * camera UI name that matches is routed through UrlRouter, posts a panel-open event and returns 1.
 * A missing device, or an unmatched "NA" device, returns 4 after a toast or an update check.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panelcaller.R;
import com.tuya.smart.panelcaller.event.EventSender;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.upgrade.TYRCTUpdateUtil;
import com.tuya.smart.utils.ToastUtil;

/**
 * 面板入口检查
 */
public class DevTypeCheck extends BaseClickDeal<DeviceBean> {

    /**
     * Bit 5 of the device attribute (value 32). When it is set on an unmatched "NA" device, a
     * version toast replaces the update check.
     */
    private static final long ATTR_ZZ_CAMERA_FLAG = 1L << 5;

    private Activity mActivity;

    public DevTypeCheck(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCancel() {
    }

    private void gotoCameraBaseStationPanel(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "ipc_base_station").putExtras(bundle));
    }

    /**
     * The commonCamera and commonCamera2 routes carry five extras (id, name, product id, share
     * flag, local key); the other camera routes pass only the device id under extra_camera_uuid.
     */
    private void gotoCameraPanel(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        bundle.putString("extra_camera_name", deviceBean.getName());
        bundle.putString("extra_camera_product_id", deviceBean.getProductId());
        bundle.putBoolean("extra_camera_is_share", deviceBean.getIsShare());
        bundle.putString("extra_camera_local_key", deviceBean.getLocalKey());

        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "camera_panel").putExtras(bundle));
    }

    private void gotoCameraPanel2(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        bundle.putString("extra_camera_name", deviceBean.getName());
        bundle.putString("extra_camera_product_id", deviceBean.getProductId());
        bundle.putBoolean("extra_camera_is_share", deviceBean.getIsShare());
        bundle.putString("extra_camera_local_key", deviceBean.getLocalKey());

        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "camera_panel_2").putExtras(bundle));
    }

    private void gotoCameraPanel3(DeviceBean deviceBean) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_camera_uuid", deviceBean.getDevId());
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "ipc_camera_panel_3").putExtras(bundle));
    }

    private void gotoDoorBellCameraPanel(DeviceBean deviceBean) {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "doorbell_camera_panel")
                .putString("extra_camera_uuid", deviceBean.getDevId()));
    }

    private void gotoTocoCameraPanel(DeviceBean deviceBean) {
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "toco_camera_panel")
                .putString("extra_camera_uuid", deviceBean.getDevId()));
    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        // A null bean and a bean whose id is absent from the core cache are treated the same way:
        // a no-device toast and 4, before any UI-type field is read.
        if (deviceBean != null) {
            // cache 数据校验
            if (BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(deviceBean.getDevId()) == null) {
                ToastUtil.showToast(mActivity, R.string.no_device_found);
                return 4;
            }
        } else {
            ToastUtil.showToast(mActivity, R.string.no_device_found);
            return 4;
        }
        int result;

        // Only the exact UI type "NA" is handled here; any other value, including null, yields 2.
        if ("NA".equals(deviceBean.getUiType())) {
            // uiName is compared case-sensitively against six fixed names, each mapped to one
            // router target. For example, "commonCamera2" opens camera_panel_2 and sets result 1.
            if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("commonCamera")) {
                gotoCameraPanel(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("CameraPbList")) {
                gotoDoorBellCameraPanel(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("TOSEECamera")) {
                gotoTocoCameraPanel(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("commonCamera2")) {
                //其他相机UI
                gotoCameraPanel2(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("ipcBaseStation")) {
                //WIFI基站UI
                gotoCameraBaseStationPanel(deviceBean);
                result = 1;
            } else if (!TextUtils.isEmpty(deviceBean.getUiName()) && deviceBean.getUiName().equals("singleHalfFisheyeCamera")) {
                //半鱼眼摄像机
                gotoCameraPanel3(deviceBean);
                result = 1;
            } else {
                // Example: attribute 33 (binary 100001) & 32 = 32, so the toast is shown;
                // attribute 1 & 32 = 0, so TYRCTUpdateUtil's check runs instead. Either way the
                // result is 4.
                if ((deviceBean.getAttribute() & ATTR_ZZ_CAMERA_FLAG) != 0) {
                    ToastUtil.shortToast(mActivity.getBaseContext(), "camera version not support.");
                } else {
                    TYRCTUpdateUtil.getInstance(mActivity).check();
                }
                result = 4;
            }
        } else {
            result = 2;
        }
        // The panel-open event is sent only when a camera page was launched, with -1L as the
        // second argument.
        if (result == 1) {
            EventSender.notifyPanelOpen(deviceBean.getDevId(), -1L);
        }
        return result;
    }

}
