/*
 * Asks the server which family a device belongs to by posting its devId to one API and delivering
 * the parsed GroupBean to the listener asynchronously.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * 为了获取用户家庭id而封装的业务类
 */
public class DeviceBusiness extends Business {

    private static final String GET_FAMILY_BY_DEVICE = "tuya.m.device.family.get";

    /**
     * 根据设备获取家庭id
     */
    public void getFamilyByDevice(String devId, ResultListener<GroupBean> resultListener) {
        ApiParams apiParam = new ApiParams(GET_FAMILY_BY_DEVICE, "1.0");
        // Marks the request as requiring the user's session.
        apiParam.setSessionRequire(true);
        apiParam.putPostData("devId", devId);
        asyncRequest(apiParam, GroupBean.class, resultListener);
    }

}
