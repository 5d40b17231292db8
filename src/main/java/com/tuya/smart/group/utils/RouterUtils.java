/*
 * Decides whether a device or group can open a group create or edit screen, and routes there by
 * URL name with a Bundle of ids. jumpCreateGroup looks the device up, rejects it through
 * isNotSupport, then picks one of four create routes by standard-group support and BLE mesh.
 * jumpEditGroup picks one of four edit routes by group type, standard flag and mesh id. Both
 * return NONE when no bean exists and SUPPORT after routing; only creation returns NOT_SUPPORT.
 */
package com.tuya.smart.group.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.group_ui_api.GroupState;
import com.tuya.group_usecase_api.relation.TyGroupCoreKit;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

public class RouterUtils {

    /**
     * Checks run in order and the first hit decides. The order is: groups unsupported, shared
     * device, virtual Zigbee sub-device or Bluetooth-only or beacon device, then a Zigbee
     * sub-device whose mesh device is missing or has a cadv below "1.0.2".
     */
    private static boolean isNotSupport(DeviceBean deviceBean) {
        if (!deviceBean.isSupportGroup()) {
            return true;
        }

        if (deviceBean.isShare) {
            return true;
        }

        // BLE mesh counts as Bluetooth-only unless it is also BLE mesh Wi-Fi.
        boolean isBluetooth = deviceBean.isBleMesh() && !deviceBean.isBleMeshWifi();
        boolean isBeacon = deviceBean.isBeacon();
        if (deviceBean.isVirtual() && (deviceBean.isZigBeeSubDev() || isBluetooth || isBeacon)) {
            return true;
        }

        if (deviceBean.isZigBeeSubDev()) {
            if (deviceBean.getMeshId() == null) {
                return true;
            }
            DeviceBean mesh = TyGroupCoreKit.INSTANCE.getDeviceBean(deviceBean.getMeshId());
            if (mesh == null) {
                return true;
            }
            // A negative comparison marks the sub-device unsupported. Zigbee sub-devices that
            // pass, and all other devices, are supported.
            return TuyaUtil.compareVersion(mesh.getCadv(), "1.0.2") < 0;
        }

        return false;
    }

    public static GroupState jumpCreateGroup(Context context, String devId) {
        DeviceBean deviceBean = TyGroupCoreKit.INSTANCE.getDeviceBean(devId);
        if (deviceBean == null) {
            return GroupState.NONE;
        }

        if (isNotSupport(deviceBean)) {
            return GroupState.NOT_SUPPORT;
        }

        // productId is null without a product bean. Only the general route uses it; the mesh
        // routes pass getProductId() instead.
        String productId = deviceBean.getProductBean() != null ? deviceBean.getProductBean().getId() : null;
        ProductBean product = deviceBean.getProductBean();
        //是否走sigmesh标准化方案
        if (null != product && product.isSupportSGroup()) {
            // Standard-group products split by BLE mesh. Mesh devices send devId, productId,
            // meshId and the category as vendorId; others send only extra_dev_id.
            if (deviceBean.isBleMesh()) {
                Bundle bundle = new Bundle();
                bundle.putString("devId", devId);
                bundle.putString("productId", deviceBean.getProductId());
                bundle.putString("meshId", deviceBean.getMeshId());
                bundle.putString("vendorId", deviceBean.getCategory());

                UrlRouter.execute(UrlRouter.makeBuilder(context, "add_miveren_standard").putExtras(bundle));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("extra_dev_id", devId);

                UrlRouter.execute(UrlRouter.makeBuilder(context, "add_wifi_standard_group").putExtras(bundle));
            }
        } else if(deviceBean.isBleMesh()) {
            Bundle bundle = new Bundle();
            bundle.putString("devId", devId);
            bundle.putString("productId", deviceBean.getProductId());
            bundle.putString("meshId", deviceBean.getMeshId());
            bundle.putString("vendorId", deviceBean.getCategory());

            UrlRouter.execute(UrlRouter.makeBuilder(context, "meshGroupAdd").putExtras(bundle));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra_dev_id", devId);
            bundle.putString("extra_product_id", productId);

            UrlRouter.execute(UrlRouter.makeBuilder(context, "add_general_group").putExtras(bundle));
        }

        return GroupState.SUPPORT;
    }

    public static GroupState jumpEditGroup(Context context, long groupId) {
        GroupBean bean = TyGroupCoreKit.INSTANCE.getGroupBean(groupId);
        if (bean == null) {
            return GroupState.NONE;
        }

        // Branch order matters: standard type 3 groups are taken by the next branch before the
        // mesh branch, which also accepts type 3.
        if (bean.getGroupType() == 0 && bean.isStandard()) {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_group_id", groupId);
            UrlRouter.execute(UrlRouter.makeBuilder(context, "edit_wifi_standard_group").putExtras(bundle));
        } else if (bean.getGroupType() == 3 && bean.isStandard()) { // sigmesh标准化组方案
            Bundle bundle = new Bundle();
            bundle.putLong("groupId", groupId);
            bundle.putString("productId", bean.getProductId());
            bundle.putString("meshId", bean.getMeshId());
            bundle.putString("vendorId", bean.getCategory());

            UrlRouter.execute(UrlRouter.makeBuilder(context, "edit_miveren_standard").putExtras(bundle));
        }
        else if (!TextUtils.isEmpty(bean.getMeshId()) && (bean.getGroupType() == 1 || bean.getGroupType() == 3)) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", bean.getProductId());
            bundle.putString("meshId", bean.getMeshId());
            bundle.putLong("groupId", groupId);
            bundle.putString("vendorId", bean.getCategory());
            UrlRouter.execute(UrlRouter.makeBuilder(context, "meshGroupEdit").putExtras(bundle));
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_group_id", groupId);
            UrlRouter.execute(UrlRouter.makeBuilder(context, "edit_general_group").putExtras(bundle));
        }

        return GroupState.SUPPORT;
    }


}
