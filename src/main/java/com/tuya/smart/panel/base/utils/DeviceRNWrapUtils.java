/*
 * Converts a DeviceBean into a React Native WritableMap for panels. wrapCommonProperty fills the
 * fields shared by every variant; the mesh wrapper then adds mesh ids and device-or-group naming,
 * and the plain wrapper adds share, version and home data. getGroupInfo starts from the plain
 * wrapper and overlays group schema, dp codes, the group name and id.
 */
package com.tuya.smart.panel.base.utils;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.bluemesh.util.ParseMeshUtils;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.panel.reactnative.utils.TypesUtil;
import com.tuya.smart.rnplugin.tyrctpanelmanager.utils.PanelUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.Map;

public class DeviceRNWrapUtils {

    /**
     * Returns null for a null bean, unlike the wrappers below, which return an empty map.
     */
    public static WritableMap getGroupInfo(DeviceBean deviceBean, long groupId) {
        if (deviceBean == null) return null;
//        公共属性
        WritableMap deviceMap = wrapRNDeviceBean(deviceBean, false);
//        对象属性
        if (deviceBean.getProductBean() != null) {
            WritableMap standSchemaModel = TYRCTCommonUtil.parseToWritableMap(deviceBean.getProductBean().getsSchema());
            deviceMap.putMap("standSchemaModel", standSchemaModel);
        }
        // Overrides the device's own online state from wrapCommonProperty, so a group always
        // reports online.
        deviceMap.putBoolean("isOnline", true);
        Map<String, String> dpCodes = deviceBean.getDpCodes();
        WritableMap dpCodesModel = TYRCTCommonUtil.parseToWritableMap(dpCodes);
        deviceMap.putMap("dpCodes", dpCodesModel);

        GroupBean bean = InnerDeviceCoreProxy.getGroupBean(groupId);
        if (bean != null) {
            // Replaces the device name set by the wrapper when the group bean exists. Otherwise
            // the device name stays.
            deviceMap.putString("name", bean.getName());
        }
        deviceMap.putString("groupId", String.valueOf(groupId));
        return deviceMap;
    }

    private static void wrapCommonProperty(WritableMap deviceMap, DeviceBean deviceBean) {
        if (deviceMap == null || deviceBean == null) return;
        // Schema, dps and uiConfig are converted from the bean's maps through TYRCTCommonUtil.
        WritableArray schema = TYRCTCommonUtil.schemaParseToWritableArray(deviceBean.getSchemaMap());
        WritableMap dps = TYRCTCommonUtil.parseToWritableMap(deviceBean.getDps());
        deviceMap.putArray("schema", schema);
        deviceMap.putMap("dps", dps);
        deviceMap.putString("icon", deviceBean.getIconUrl());
        deviceMap.putString("devId", deviceBean.getDevId());
        // devId and gwId are both filled with the device's own id.
        deviceMap.putString("gwId", deviceBean.getDevId());

        if (deviceBean.getProductBean() != null) {
            deviceMap.putInt("capability", deviceBean.getProductBean().getCapability());
        }

        if (deviceBean.getDpName() != null && deviceBean.getDpName().size() > 0) {
            deviceMap.putMap("dpName", TypesUtil.mapToNativeMap(deviceBean.getDpName()));
        }
        // The attribute is converted to a double by parsing its decimal string.
        deviceMap.putDouble("attribute", Double.parseDouble(String.valueOf(deviceBean.getAttribute())));
        deviceMap.putInt("ability", deviceBean.getAbility());
        deviceMap.putString("ui", deviceBean.getUi());
        deviceMap.putMap("uiConfig", TYRCTCommonUtil.parseToWritableMap(deviceBean.getUiConfig()));
        if (deviceBean.getUi() != null) {
            // uiId is the part of ui before the first underscore. For example, "abc_1.2" gives
            // "abc", and a ui with no underscore is used whole.
            deviceMap.putString("uiId", deviceBean.getUi().split("_")[0]);
        }
        deviceMap.putString("uiPhase", deviceBean.getUiPhase());
        deviceMap.putString("productId", deviceBean.getProductId());
        deviceMap.putMap("panelConfig", TYRCTCommonUtil.panelConfigToWritableMap(deviceBean.getPanelConfig()));
        deviceMap.putBoolean("isLocalOnline", deviceBean.getIsLocalOnline());
        deviceMap.putDouble("activeTime", (double) deviceBean.getTime());
        deviceMap.putDouble("devAttribute", (double) deviceBean.getDevAttribute());
        deviceMap.putString("uuid", deviceBean.getUuid());
        // A null or empty node id is sent as "".
        deviceMap.putString("nodeId", TextUtils.isEmpty(deviceBean.getNodeId()) ? "" : deviceBean.getNodeId());
        deviceMap.putBoolean("isOnline", deviceBean.getIsOnline());
        deviceMap.putString("parentDevId", deviceBean.getParentDevId());
        deviceMap.putString("category", deviceBean.getCategory());
        deviceMap.putString("categoryCode", deviceBean.getCategoryCode());
    }

    /**
     * When isMesh is true, isGroup is ignored and the mesh wrapper runs with groupId -1, that is,
     * as a single device.
     */
    public static WritableMap wrapRNDeviceBean(DeviceBean deviceBean, boolean isGroup, boolean isMesh) {
        return isMesh ? wrapRNMeshDeviceBean(deviceBean, -1) : wrapRNDeviceBean(deviceBean, isGroup);
    }

    public static WritableMap wrapRNMeshDeviceBean(DeviceBean deviceBean, long groupId) {
        WritableMap deviceMap = Arguments.createMap();
        if (deviceBean == null) return deviceMap;
        wrapCommonProperty(deviceMap, deviceBean);
        deviceMap.putBoolean("isVDevice", false);
        deviceMap.putString("pcc", deviceBean.getCategory());
        L.i("DeviceRNWrap", "DeviceBean.name = " + deviceBean.name + "，devBean.nodeId= " + deviceBean.getNodeId() + ", isOnline = " + ParseMeshUtils.isMeshOnline(deviceBean));
        deviceMap.putString("parentId", deviceBean.getParentId());
        // parentId and meshId both come from the parent id, while miverenId holds the mesh id.
        deviceMap.putString("meshId", deviceBean.getParentId());
        deviceMap.putString("miverenId", deviceBean.getMeshId());
        long homeId = 0;
        long roomId;
        // A groupId of -1 means a single device: it gets the device name and homeId stays 0. Any
        // other value uses the group's name (or "" if the group is not cached), adds groupId as a
        // string and looks up the home id.
        if (groupId == -1) {
            deviceMap.putString("name", deviceBean.getName());
            roomId = PanelUtil.getRoomId(deviceBean.getDevId());
        } else {
            GroupBean groupBean = InnerDeviceCoreProxy.getGroupBean(groupId);
            deviceMap.putString("name", groupBean != null ? groupBean.getName() : "");
            deviceMap.putString("groupId", String.valueOf(groupId));
            homeId = PanelUtil.getHomeId();
            roomId = PanelUtil.getRoomId(deviceBean.getDevId());
        }
        // Room and home ids are longs passed as doubles, the numeric type WritableMap accepts
        // here.
        deviceMap.putDouble("roomId", roomId);
        deviceMap.putDouble("homeId", homeId);


        return deviceMap;
    }

    private static WritableMap wrapRNDeviceBean(DeviceBean deviceBean, boolean isGroup) {
        WritableMap deviceMap = Arguments.createMap();
        if (deviceBean == null) return deviceMap;
        wrapCommonProperty(deviceMap, deviceBean);
        // isVDevice marks the map as a group. pcc is always empty, and parentId takes the mesh id,
        // unlike the mesh wrapper.
        deviceMap.putBoolean("isVDevice", isGroup);
        deviceMap.putString("pcc", "");
        deviceMap.putString("parentId", deviceBean.getMeshId());


        long homeId = PanelUtil.getHomeId();
        long roomId = PanelUtil.getRoomId(deviceBean.getDevId());

        deviceMap.putString("name", deviceBean.getName());
        deviceMap.putString("verSw", deviceBean.getVerSw());
        deviceMap.putBoolean("isShare", deviceBean.getIsShare());
        deviceMap.putString("bv", deviceBean.getBv());
        deviceMap.putDouble("homeId", homeId);
        deviceMap.putDouble("roomId", roomId);
        return deviceMap;
    }
}
