/*
 * Turns a GroupBean into a DeviceBean so group data can be handled like a device. The product bean
 * comes from the device core cache. If it has no schema yet, one is built from the cached standard
 * product config and set on it. The group's id, dps, share flag, key, product id, time, pv, name
 * and icon are then copied over.
 */
package com.tuya.smart.panelcaller.utils;

import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import com.tuya.smart.sdk.bean.StandSchema;

import java.util.ArrayList;
import java.util.List;

public final class DevUtils {
    private DevUtils() {
    }

    /**
     * Builds a DeviceBean that stands in for the given group.
     */
    public static DeviceBean getDeviceBeanIntance(GroupBean groupBean) {
        DeviceBean deviceBean = new DeviceBean();
        // With a null product id, or a product missing from the cache, the DeviceBean gets no
        // product bean or panel config but still receives all the group fields below.
        if (groupBean.getProductId() != null) {
            ProductBean productBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(groupBean.getProductId());
            if (productBean != null) {
                deviceBean.setProductBean(productBean);
                deviceBean.setPanelConfig(productBean.getPanelConfig());
                // The schema is built only when absent, so a product that already has one keeps it
                // unchanged.
                if (productBean.getsSchema() == null){
                    ProductStandardConfig standardProductConfig = BusinessInjectManager.getInstance().getDeviceCoreCache().getStandardProductConfig(productBean.getId());
                    if (standardProductConfig != null) {
                        List<ProductStandardConfig.FunctionSchemaBean> functionSchemaList = standardProductConfig.functionSchemaList;
                        List<ProductStandardConfig.StatusSchemaBean> statusSchemaList = standardProductConfig.statusSchemaList;
                        // Each standard function and status entry is copied field by field into
                        // the StandSchema form; a null list leaves that part of the schema unset.
                        StandSchema standSchema = new StandSchema();
                        if (functionSchemaList != null) {
                            List<StandSchema.FunctionSchemaListBean> list = new ArrayList<>();
                            for (ProductStandardConfig.FunctionSchemaBean functionSchemaB : functionSchemaList) {
                                StandSchema.FunctionSchemaListBean functionSchemaL = new StandSchema.FunctionSchemaListBean();
                                functionSchemaL.setStandardCode(functionSchemaB.standardCode);
                                functionSchemaL.setStandardType(functionSchemaB.standardType);
                                functionSchemaL.setStrategyCode(functionSchemaB.strategyCode);
                                functionSchemaL.setStrategyValue(functionSchemaB.strategyValue);
                                list.add(functionSchemaL);
                            }
                            standSchema.setFunctionSchemaList(list);
                        }
                        if (statusSchemaList != null) {
                            List<StandSchema.StatusSchemaListBean> list = new ArrayList<>();
                            for (ProductStandardConfig.StatusSchemaBean statusSchemaB : statusSchemaList) {
                                StandSchema.StatusSchemaListBean statusSchemaL = new StandSchema.StatusSchemaListBean();
                                statusSchemaL.setDpCode(statusSchemaB.dpCode);
                                statusSchemaL.setStandardType(statusSchemaB.standardType);
                                statusSchemaL.setStrategyCode(statusSchemaB.strategyCode);
                                statusSchemaL.setStrategyValue(statusSchemaB.strategyValue);
                                list.add(statusSchemaL);
                            }
                            standSchema.setStatusSchemaList(list);
                        }
                        // Stored on the product bean returned by the cache, so the next call for
                        // the same product skips this rebuild.
                        productBean.setsSchema(standSchema);
                    }
                }
            }
        }
        // The numeric group id becomes the device id as text, e.g. 1024 gives "1024".
        deviceBean.setDevId(groupBean.getId() + "");
        deviceBean.setDps(groupBean.getDps());
        deviceBean.setIsShare(groupBean.isShare());
        deviceBean.setLocalKey(groupBean.getLocalKey());
        deviceBean.setProductId(groupBean.getProductId());
        deviceBean.setTime(groupBean.getTime());
        deviceBean.setPv(groupBean.getPv());
        // Groups are always marked online, whatever the state of their member devices.
        deviceBean.setIsOnline(true);
        deviceBean.setName(groupBean.getName());
        deviceBean.setIconUrl(groupBean.getIconUrl());
        return deviceBean;
    }

}
