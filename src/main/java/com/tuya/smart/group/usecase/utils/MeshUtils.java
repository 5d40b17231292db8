/*
 * Selects the devices of one mesh whose main vendor id matches any id in a comma-separated list,
 * then appends devices looked up by node id, returning both as one GroupDeviceDetailBean list.
 * getRemoteControlList drives the flow. getVendorIdList splits the input, getDeviceMainVenderId
 * reduces each device category to its first comma field, and the two MiveRen helpers slice
 * 4-character ids for the comparison on devices that are not Blue mesh. A matched device that is
 * also found by node id is kept only in the node-id part, so it appears once.
 */
package com.tuya.smart.group.usecase.utils;

import android.text.TextUtils;

import com.tuya.group_usecase_api.bean.GroupDeviceDetailBean;
import com.tuya.group_usecase_api.relation.TyGroupCoreKit;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.group.usecase.ext.GroupExtKt;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MeshUtils {

    /**
     * 查找 mesh 设备下符合条件的子设备
     * @param meshId 子设备所从属的 mesh
     * @param vendorIdString 逗号分隔的 vendorId，用于在 mesh 设备列表里筛选
     * @param nodeIds 需要单独作为子设备展示的 nodeId，对应设备会从筛选结果中移除
     * @return vendorIdString 为空时返回 null
     */
    public static List<GroupDeviceDetailBean> getRemoteControlList(String meshId, String vendorIdString, List<String> nodeIds) {
        List<DeviceBean> devices = TyGroupCoreKit.INSTANCE.getMeshDeviceList(meshId);
        List<String> vendorIdList = getVendorIdList(vendorIdString);
        if (vendorIdList.isEmpty()) {
            return null;
        }
        //同一设备可能匹配多个 vendorId，用 Set 去重
        Set<DeviceBean> deviceSet = new HashSet<>();
        for (DeviceBean bean : devices) {
            for (String vendorId : vendorIdList) {
                // The main id is the category text before the first comma, e.g. "1203,05" gives
                // "1203". A device with no category never matches any vendorId.
                String category = getDeviceMainVenderId(bean.getCategory());
                if (TextUtils.isEmpty(category)) {
                    continue;
                }
                /**
                 * 以 "FF" 开头的 vendorId 只比较第3、4位
                 **/

                if (bean.isBlueMesh()) {
                    // Example: vendorId "FF0A" matches any category whose third and fourth
                    // characters are "0A". This assumes both strings have at least four
                    // characters.
                    if(vendorId.startsWith("FF")){
                        if(TextUtils.equals(vendorId.substring(2,4), category.substring(2,4))){
                            deviceSet.add(bean);
                        }
                    }else {
                        //其余情况要求 category 完全相同
                        if (TextUtils.equals(vendorId, category)) {
                            deviceSet.add(bean);
                        }
                    }
                }else {// MiveRen
                    // The second character of vendorId selects the wildcard case. For "1F23" the
                    // product type is "31", so any category such as "1A03" matches. A vendorId
                    // that is not 4 characters long has an empty small type and falls to the exact
                    // comparison.
                    if(getMiveRenSmallProductType(vendorId).equals("F")){
                        //小类为 F 时，只比较 product 类别
                        if(TextUtils.equals(getMiveRenProductType(vendorId), getMiveRenProductType(category))){
                            deviceSet.add(bean);
                        }
                    }else {
                        // 其余情况要求 category 完全相同
                        if (TextUtils.equals(vendorId, category)) {
                            deviceSet.add(bean);
                        }
                    }

                }

            }
        }
        // The order follows HashSet iteration and is not stable. The list form allows the removals
        // below.
        List<DeviceBean> controlledDevices = new ArrayList<>(deviceSet);
        for (int i = 0; i < controlledDevices.size(); i++) {
            DeviceBean deviceBean = controlledDevices.get(i);
            L.i("RemoteControlMeshModel","found device = "+deviceBean.getName()+"devId="+deviceBean.getDevId());
        }
        ArrayList<DeviceBean> mSubDeviceBeans = new ArrayList<>();
        // 按 nodeId 查找子设备
        for(String ids :nodeIds){
            // Each nodeId is resolved within the same mesh. Ids that resolve to null are skipped,
            // so this list can be shorter than nodeIds.
            DeviceBean subDeviceBeanByNodeId = TyGroupCoreKit.INSTANCE.getSubDeviceBeanByNodeId(meshId, ids);
            if(subDeviceBeanByNodeId != null){
                mSubDeviceBeans.add(subDeviceBeanByNodeId);
                L.i("RemoteControlMeshModel","added device = "+subDeviceBeanByNodeId.getName()+"devId="+subDeviceBeanByNodeId.getDevId());
            }
        }

        // Iterating over a copy lets entries be removed from controlledDevices inside the loop. A
        // device is dropped when any node-id device has the same devId.
        List<DeviceBean> removeList = new ArrayList<>();
        removeList.addAll(controlledDevices);
        //遍历，移除重复的
        for (DeviceBean device : removeList) {
            for (DeviceBean subDevice : mSubDeviceBeans) {
                if (TextUtils.equals(subDevice.getDevId(), device.getDevId())) {
                    controlledDevices.remove(device);
                }
            }
        }

        // Matched devices come first, converted with flag false, followed by the node-id devices
        // converted with flag true.
        List<GroupDeviceDetailBean> groupDeviceBeans = GroupExtKt.toGroupDeviceDetail(controlledDevices, false);
        List<GroupDeviceDetailBean> groupDeviceSubBeans = GroupExtKt.toGroupDeviceDetail(mSubDeviceBeans, true);
        List<GroupDeviceDetailBean> groupDeviceDetailBeans = new ArrayList<>();
        groupDeviceDetailBeans.addAll(groupDeviceBeans);
        groupDeviceDetailBeans.addAll(groupDeviceSubBeans);
        return groupDeviceDetailBeans;
    }

    /**
     * 获取mesh下设备的主厂家ID
     */
    public static String getDeviceMainVenderId(String category) {
        // Input without a comma is returned whole; null or empty input yields "".
        L.d("ParseMeshUtils", "getDeviceMainVenderId " + category);
        if (!TextUtils.isEmpty(category)) {
            return category.split(",")[0];
        }
        return "";
    }

    /**
     * 取4位品类的第4位与第1位拼成 product 类别
     *
     * @param vendorId 需要处理的品类
     * @return 返回截取后的字符串，长度不为4时返回空串
     */
    public static String getMiveRenProductType(String vendorId) {
        String productType = "";
        // Example: "1234" gives "41".
        if (!TextUtils.isEmpty(vendorId) && vendorId.length() == 4) {
            productType = vendorId.substring(3, 4) + vendorId.substring(0, 1);
        }
        return productType;
    }

    /**
     * 取4位品类的第二位
     *
     * @param vendorId 需要处理的品类
     * @return 返回截取后的字符串，长度不为4时返回空串
     */
    public static String getMiveRenSmallProductType(String vendorId) {
        String vendorIdSmall = "";
        if (!TextUtils.isEmpty(vendorId) && vendorId.length() == 4) {
            // Example: "1F23" gives "F", the wildcard value checked in getRemoteControlList.
            vendorIdSmall = vendorId.substring(1, 2);
        }
        return vendorIdSmall;
    }

    /**
     * 将逗号分隔的字符串转为List
     */
    private static List<String> getVendorIdList(String vendorIdString) {
        List<String> vendorIdList = new ArrayList<>();
        // Leading or inner empty fields are kept and trailing ones are dropped by split. So ","
        // gives an empty list, and getRemoteControlList then returns null.
        if (!TextUtils.isEmpty(vendorIdString)) {
            List<String> item_id = Arrays.asList(vendorIdString.split(","));
            return item_id;
        }
        return vendorIdList;
    }
}
